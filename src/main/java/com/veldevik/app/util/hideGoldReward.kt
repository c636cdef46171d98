package com.veldevik.app.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.updateBackground
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

/**
 * Same setup as showGoldReward but hides the countdown, and reports true once, before any view
 * changes.
 */
internal fun hideGoldReward(
  onResult: ((Boolean) -> Unit)?,
  act: SimpleActivity,
  tvCreateNow: TextView?,
  ivCreateNowReward: ImageView?,
  pagView: PAGView?,
  lottie: LottieAnimationView?,
  llCreateNow: View?,
  llRewardCountDown: TextView?,
) {
  onResult?.invoke(true)
  setupCreateNowReward(act, tvCreateNow, ivCreateNowReward, pagView, lottie)
  llCreateNow?.updateBackground(31)
  llRewardCountDown?.isGone = true
}
