package com.veldevik.app.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.applyViewStyle
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

/**
 * Matches showGoldSuccessState, except the gold count is made visible instead of hidden. The
 * callback receives true before and after.
 */
private suspend fun finishGoldUnlock(
    workflowCallback: ((Boolean) -> Unit)?,
    activity: SimpleActivity,
    goldTitle: TextView?,
    goldIcon: ImageView?,
    pagView: PAGView?,
    lavGold: LottieAnimationView?,
    btnCreate: View?,
    goldCount: TextView?,
) {
    workflowCallback?.invoke(true)
    updateGoldViews(activity, goldTitle, goldIcon, pagView, lavGold)
    btnCreate?.applyViewStyle(31)
    goldCount?.visibility = View.VISIBLE
    workflowCallback?.invoke(true)
}
