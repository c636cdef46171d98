package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.veldevik.app.R
import com.veldevik.app.ui.SimpleActivity

/**
 * 重置文案状态
 */
fun SimpleActivity.resetAIVideoButtonText(
    openBtn: TextView?,
    openLayout: View?,
    vipIv: TextView?,
    giftIv: TextView?
) {
    // Black text and the create-now label match what showAIVideoButtonText sets, so both states
    // show the same label.
    openBtn?.setTextColor(Color.parseColor("#000000"))
    openBtn?.text = this.getString(R.string.create_now)
    openLayout?.setBackgroundResource(R.drawable.shape_white_corner32)

    // Both badges are hidden here, and no function shown makes them visible again.
    vipIv?.visibility = View.GONE
    giftIv?.visibility = View.GONE
}
