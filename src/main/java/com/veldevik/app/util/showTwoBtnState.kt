package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.veldevik.app.R
import com.veldevik.app.common.ext.playPulse
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

/**
 * 显示按钮的两种状态
 * @param openBtn 文案
 * @param this2 Activity
 */

fun showTwoBtnState(
    openBtn: TextView?,
    this2: SimpleActivity,
    createBtnEffect: PAGView?,
    openLay: View?,
    tvCreateBtnTips: TextView?,
    videoSampleCallback: ((Boolean) -> Unit)?
) {
    openBtn?.setTextColor(Color.parseColor("#000000"))
    openBtn?.text = this2.getString(R.string.create_now)
    // Only the effect is shown; the icon and openIv hidden by resetTwoBtnState stay hidden.
    createBtnEffect?.visibility = View.VISIBLE
    openLay?.playPulse(31)
    tvCreateBtnTips?.visibility = View.VISIBLE
    // Passes false like resetTwoBtnState, unlike the gold variants, which pass true.
    videoSampleCallback?.invoke(false)
}
