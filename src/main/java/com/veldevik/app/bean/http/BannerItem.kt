/*
 * Describes one banner entry and derives thumbRatio, a width-over-height float, from its
 * proportion text when that text is usable.
 */
package com.veldevik.app.bean.http

import com.veldevik.app.util.NumberUtil
import android.text.TextUtils

data class BannerItem(
    val id: Int,
    val mid: Int,
    val name: String,
    val report_name: String,
    val thumbimage: String,
    val cover_dose: String?,
    val tid: Int,
    val proportion: String
) {
    // Ratio parsed from a "w*h" proportion; falls back to a default chosen by mid.
    val thumbRatio: Float
        get() {
            if (!TextUtils.isEmpty(proportion)) {
                // Splits on a literal asterisk and drops trailing empty pieces, so "3*" leaves one
                // piece and falls through to the mid default.
                val strArray = proportion.split("\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (strArray.size == 2) {
                    // For "9*16" this gives 0.5625; a zero, negative or NaN result is rejected and
                    // the mid default is used.
                    val value = NumberUtil.parseFloat(strArray[0]) / NumberUtil.parseFloat(strArray[1])
                    if (value > 0) return value
                }
            }

            if (mid == 1)
                return 0.75f
            else
                return 0.56f
        }
}
