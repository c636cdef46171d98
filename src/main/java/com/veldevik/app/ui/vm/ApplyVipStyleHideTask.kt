package com.veldevik.app.ui.vm

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.applyStyle

import org.libpag.PAGView

class ApplyVipStyleHideTask(
    private val onResult: ((Boolean) -> Unit)?,
    private val model: AIHairViewModel,
    private val titleView: TextView?,
    private val iconView: ImageView?,
    private val pagView: PAGView?,
    private val lottieView: LottieAnimationView?,
    private val frameView: View?,
    private val badgeView: TextView?
) {
    /**
     * Same styling as ApplyVipStyleTask, but the badge ends hidden and the callback fires once,
     * before styling.
     */
    fun run() {
        onResult?.invoke(true)
        model.applyVipButtonStyle(titleView, iconView, pagView, lottieView)
        frameView?.applyStyle(31)
        badgeView?.visibility = View.GONE
    }
}
