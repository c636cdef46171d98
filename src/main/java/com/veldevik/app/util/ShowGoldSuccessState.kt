package com.veldevik.app.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.applyViewStyle
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

/**
 * Shows the gold success look and hides the count and movie hint. Any null view is skipped. The
 * callback receives true both before and after the views change.
 */
private suspend fun showGoldSuccessState(
    workflowCallback: ((Boolean) -> Unit)?,
    activity: SimpleActivity,
    goldTitle: TextView?,
    goldIcon: ImageView?,
    pagView: PAGView?,
    lavGold: LottieAnimationView?,
    goldCount: TextView?,
    btnCreate: View?,
    tvMovieHint: TextView?,
) {
    workflowCallback?.invoke(true)
    updateGoldViews(activity, goldTitle, goldIcon, pagView, lavGold)
    goldCount?.visibility = View.GONE
    btnCreate?.applyViewStyle(31)
    tvMovieHint?.visibility = View.GONE
    workflowCallback?.invoke(true)
}
