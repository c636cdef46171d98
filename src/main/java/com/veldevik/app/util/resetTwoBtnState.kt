package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.R
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

/**
 * 重置按钮的状态
 */
fun resetTwoBtnState(
    openBtn: TextView?,
    openIv: ImageView?,
    createBtnEffect: PAGView?,
    createBtnIcon: LottieAnimationView?,
    this2: SimpleActivity,
    tvCreateBtnTips: TextView?,
    openLayout: View?,
    videoSampleCallback: ((Boolean) -> Unit)?
) {
    openBtn?.setTextColor(Color.parseColor("#000000"))
    // Zero resource ids clear all four compound drawables, removing any icon set beside the text.
    openBtn?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    openIv?.visibility = View.GONE
    createBtnEffect?.visibility = View.GONE
    createBtnIcon?.visibility = View.GONE
    openBtn?.text = this2.getString(R.string.create_now)
    tvCreateBtnTips?.visibility = View.GONE // 更新提示
    // Same white rounded background that resetAIVideoButtonText restores.
    openLayout?.setBackgroundResource(R.drawable.shape_white_corner32)
    // Runs last, with false, after every view has been reset.
    videoSampleCallback?.invoke(false)
}
