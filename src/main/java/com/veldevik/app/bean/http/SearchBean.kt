/*
 * Holds one search result and works out the aspect ratio for its thumbnail from mid and the
 * proportion text.
 */
package com.veldevik.app.bean.http

import com.veldevik.app.util.NumberUtil
import android.text.TextUtils

data class SearchBean(
        val add_time: Int,
        val id: Int,
        val mid: Int,
        val tag: Int,
        val name: String,
        val proportion: String,
        val thumbimage: String,
        val cover_dose: String?
) {
    fun getThumbRatio(): Float {
        // A mid of 1 always gets a fixed 0.75 ratio, before proportion is read at all.
        if (mid == 1) {
            return 3 / 4f
        }
        if (TextUtils.isEmpty(proportion)) return 0.56f
        // "width*height"; trailing empty parts are dropped
        val size = proportion.split(("\\*").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size
        return if (size == 2) {
            // Width divided by height, so "16*9" gives about 1.78; a zero or negative quotient
            // falls back to 0.56.
            val parseNumber = NumberUtil.parseFloat(proportion.split(("\\*").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]) / NumberUtil.parseFloat(proportion.split(("\\*").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1])
            if (parseNumber > 0) parseNumber else 0.56f
        } else {
            0.56f
        }
    }
}
