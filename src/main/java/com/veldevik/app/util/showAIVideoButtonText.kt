package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.veldevik.app.R
import com.veldevik.app.common.ext.playPulse
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

/**
 * 显示文案状态
 */
fun SimpleActivity.showAIVideoButtonText(openBtn: TextView?, openLayout: TextView?, step: PAGView?, openLay: View?) {
    openBtn?.setTextColor(Color.parseColor("#000000"))
    openBtn?.text = this.getString(R.string.create_now)

    // Here openLayout is a TextView that becomes visible; the pulse runs on openLay instead.
    openLayout?.visibility = View.VISIBLE
    step?.visibility = View.VISIBLE
    openLay?.playPulse(31)
}
