package com.veldevik.app.util

import android.view.View
import android.widget.TextView

private suspend fun showGoldCount(
    goldCount: TextView?,
    gold: Int,
) {
    // Any Int is shown as plain decimal text, so 0 shows "0".
    goldCount?.text = gold.toString()
    goldCount?.visibility = View.VISIBLE
}
