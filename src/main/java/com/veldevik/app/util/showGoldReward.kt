package com.veldevik.app.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.updateBackground
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

/**
 * The callback gets true twice: once before the reward setup, and again after the countdown
 * becomes visible.
 */
internal fun showGoldReward(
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
  // The same reward setup is used by hideGoldReward.
  setupCreateNowReward(act, tvCreateNow, ivCreateNowReward, pagView, lottie)
  llCreateNow?.updateBackground(31)
  llRewardCountDown?.isVisible = true
  onResult?.invoke(true)
}
