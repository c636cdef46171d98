package com.veldevik.app.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.applyStyle
import com.veldevik.app.ui.SimpleActivity

import kotlinx.coroutines.CoroutineScope

import org.libpag.PAGView

/**
 * Reports success through the callback, refreshes the gold views and hides the hint and count.
 * Yields null when there is no button view.
 */
internal class ConfirmGoldSuccessSuspend(
    private val callback: ((Boolean) -> Unit)?,
    private val activity: SimpleActivity,
    private val titleView: TextView?,
    private val iconView: ImageView?,
    private val pagView: PAGView?,
    private val lottieView: LottieAnimationView?,
    private val hintView: TextView?,
    private val countView: TextView?,
    private val buttonView: View?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // The callback fires first, so it reports true even when every view below is null.
        callback?.invoke(true)
        updateGoldViews(activity, titleView, iconView, pagView, lottieView)
        hintView?.visibility = View.GONE
        countView?.visibility = View.GONE
        // The result is null only when buttonView is absent. Otherwise it is whatever applyStyle
        // returns.
        return buttonView?.applyStyle(31)
    }
}
