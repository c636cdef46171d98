package com.veldevik.app.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.setViewState
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

private class QuerySingleTemplateGoldTwoBtnAction11(
    private val callback: ((Boolean) -> Unit)?,
    private val activity: SimpleActivity,
    private val titleView: TextView?,
    private val iconView: ImageView?,
    private val pagView: PAGView?,
    private val lottieView: LottieAnimationView?,
    private val subtitleView: TextView?,
    private val buttonView: View?,
    private val extraView: TextView?
) {
    /**
     * The callback receives true twice, once before the reset and again as the return value, so it
     * must tolerate repeated calls.
     */
    suspend operator fun invoke(): Unit? {
            callback?.invoke(true)
            // Runs after the first callback, so listeners are notified before any view changes.
            resetGoldAnimation(activity, titleView, iconView, pagView, lottieView)
            subtitleView?.visibility = View.GONE
            buttonView?.setViewState(31)
            extraView?.visibility = View.GONE
            return callback?.invoke(true)
        }
}
