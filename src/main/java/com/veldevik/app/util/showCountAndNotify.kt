package com.veldevik.app.util

import android.widget.TextView
import androidx.core.view.isVisible

internal fun showCountAndNotify(
  onResult: ((Boolean) -> Unit)?,
  view: TextView?,
  count: Int,
) {
  // The callback gets true first, even if the view is null.
  onResult?.invoke(true)
  view?.text = count.toString()
  view?.isVisible = true
}
