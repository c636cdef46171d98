package com.veldevik.app.util

import android.widget.TextView
import androidx.core.view.isGone

internal fun hideCountView(view: TextView?) {
  // Gone, not invisible, so the view frees its layout space.
  view?.isGone = true
}
