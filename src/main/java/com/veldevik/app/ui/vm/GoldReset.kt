package com.veldevik.app.ui.vm

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.veldevik.app.App
import com.veldevik.app.R

/**
 * Unlike showGoldDefault, PAG and Lottie views are left untouched; leftBg here is a TextView.
 */
suspend fun showGoldReset(
    tvGold: TextView?,
    leftBg: TextView?,
    rightBg: View?,
    tvGoldNum: TextView?,
    onChecked: ((Boolean) -> Unit)?
) {
    tvGold?.setTextColor(Color.parseColor("#000000"))
    tvGold?.text = App.instance
        .getString(R.string.create_now)
    leftBg?.visibility = View.GONE
    rightBg?.setBackgroundResource(R.drawable.shape_white_corner32)
    tvGoldNum?.visibility = View.GONE
    onChecked?.invoke(false)
}
