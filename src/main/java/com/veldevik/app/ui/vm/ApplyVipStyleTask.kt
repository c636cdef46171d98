package com.veldevik.app.ui.vm

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.applyStyle

import org.libpag.PAGView

class ApplyVipStyleTask(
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
     * Shows the badge; ApplyVipStyleHideTask runs the same styling steps with the badge hidden.
     */
    fun run() {
        // The callback gets true before any view changes.
        onResult?.invoke(true)
        model.applyVipButtonStyle(titleView, iconView, pagView, lottieView)
        frameView?.applyStyle(31)
        badgeView?.visibility = View.VISIBLE
        onResult?.invoke(true)
    }
}
