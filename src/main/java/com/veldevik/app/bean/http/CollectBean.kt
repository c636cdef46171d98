/*
 * Describes one collected entry and derives thumbRatio for it, with mid checked before proportion.
 */
package com.veldevik.app.bean.http

import com.veldevik.app.util.NumberUtil
import android.text.TextUtils

data class CollectBean(
    val collect_id: Int,
    val id: Int,
    val mid: Int,
    val name: String,
    val proportion: String,
    val thumbimage: String,
    val cover_dose: String?
) {
    // Ratio parsed from a "w*h" proportion unless mid fixes it; 0.56 otherwise.
    val thumbRatio: Float
        get() {
            // Unlike BannerItem, mid 1 always gives 0.75, even when proportion holds a valid
            // ratio.
            if(mid==1) return 0.75f
            val ratio = if (!TextUtils.isEmpty(proportion)) {
                val strArray = proportion.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (strArray.size == 2) {
                    val value = NumberUtil.parseFloat(strArray[0]) / NumberUtil.parseFloat(strArray[1])
                    // For "16*9" this gives about 1.78; a zero, negative or NaN result gives 0.56.
                    if (value > 0) value else 0.56f

                } else 0.56f
            } else 0.56f
            return ratio
        }
}
