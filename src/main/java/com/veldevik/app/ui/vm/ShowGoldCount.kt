package com.veldevik.app.ui.vm

import android.view.View
import android.widget.TextView

/**
 * The count is shown as plain text, with zero and negative values shown as they are.
 */
internal fun showGoldCount(tvCount: TextView?, productCount: Int) {
    tvCount?.setText("$productCount")
    tvCount?.setVisibility(View.VISIBLE)
}
