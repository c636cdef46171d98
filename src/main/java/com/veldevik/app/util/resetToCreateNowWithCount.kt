package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.R
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

/**
 * Returns the create-now button to its plain state showing countDownTime, then reports false. Each
 * null view is skipped.
 */
internal fun resetToCreateNowWithCount(
  tvCreateNow: TextView?,
  ivCreateNowReward: ImageView?,
  pagView: PAGView?,
  lottie: LottieAnimationView?,
  act: SimpleActivity,
  tvCountDownTime: TextView?,
  countDownTime: Int,
  flCreate: View?,
  llCountDownTimeBg: TextView?,
  onResult: ((Boolean) -> Unit)?,
) {
  tvCreateNow?.setTextColor(Color.parseColor("#000000"))
  tvCreateNow?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
  ivCreateNowReward?.isGone = true
  pagView?.isGone = true
  lottie?.isGone = true
  // Resource id 0 clears any reward background.
  ivCreateNowReward?.setBackgroundResource(0)
  tvCreateNow?.text = act.getString(R.string.create_now)
  tvCountDownTime?.text = countDownTime.toString()
  tvCountDownTime?.isVisible = true
  flCreate?.setBackgroundResource(R.drawable.shape_white_corner32)
  llCountDownTimeBg?.isGone = true
  // The callback runs last, after every view is updated.
  onResult?.invoke(false)
}
