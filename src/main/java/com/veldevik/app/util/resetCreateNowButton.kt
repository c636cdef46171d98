package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import com.veldevik.app.R
import com.veldevik.app.ui.SimpleActivity

/**
 * Like resetToCreateNowWithCount, but hides the countdown instead of showing a number, and leaves
 * the reward views untouched.
 */
internal fun resetCreateNowButton(
  tvCreateNow: TextView?,
  act: SimpleActivity,
  llCreateNow: View?,
  tvCountDownTime: TextView?,
  llCountDownTimeBg: TextView?,
  onResult: ((Boolean) -> Unit)?,
) {
  tvCreateNow?.setTextColor(Color.parseColor("#000000"))
  tvCreateNow?.text = act.getString(R.string.create_now)
  llCreateNow?.setBackgroundResource(R.drawable.shape_white_corner32)
  tvCountDownTime?.isGone = true
  llCountDownTimeBg?.isGone = true
  onResult?.invoke(false)
}
