package com.veldevik.app.util

import android.widget.TextView
import androidx.core.view.isVisible

/**
 * A null view does nothing; negative counts show with a leading minus.
 */
internal fun showCountText(view: TextView?, count: Int) {
  view?.text = count.toString()
  view?.isVisible = true
}
