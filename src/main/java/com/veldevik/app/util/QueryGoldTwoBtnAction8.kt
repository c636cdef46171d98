package com.veldevik.app.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.setViewState
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

/**
 * Sends true to the callback before resetting the gold views. Every view is optional, so a null
 * view only skips its own step.
 */
private class QueryGoldTwoBtnAction8(
    private val callback: ((Boolean) -> Unit)?,
    private val activity: SimpleActivity,
    private val titleView: TextView?,
    private val iconView: ImageView?,
    private val pagView: PAGView?,
    private val lottieView: LottieAnimationView?,
    private val buttonView: View?,
    private val subtitleView: TextView?
) {
    suspend operator fun invoke() {
        callback?.invoke(true)
        resetGoldAnimation(activity, titleView, iconView, pagView, lottieView)
        buttonView?.setViewState(31)
        subtitleView?.visibility = View.GONE
    }
}
