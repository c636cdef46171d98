package com.veldevik.app.util

import android.view.View
import android.widget.TextView

private suspend fun showGoldCountWithCallback(
    visibleCallback: ((Boolean) -> Unit)?,
    goldCount: TextView?,
    gold: Int,
) {
    // The callback receives true before the count text is set.
    visibleCallback?.invoke(true)
    goldCount?.text = gold.toString()
    goldCount?.visibility = View.VISIBLE
}
