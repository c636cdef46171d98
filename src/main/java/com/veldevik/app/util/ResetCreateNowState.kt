package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.veldevik.app.R
import com.veldevik.app.ui.SimpleActivity

/**
 * Restores the create-now text and background but leaves the gold icon and animations untouched.
 * The callback receives false after every view change.
 */
private suspend fun resetCreateNowState(
    goldTitle: TextView?,
    activity: SimpleActivity,
    tvHint: TextView?,
    btnCreate: View?,
    tvBottomTip: TextView?,
    visibleCallback: ((Boolean) -> Unit)? ,
) {
    goldTitle?.setTextColor(Color.parseColor("#000000"))
    goldTitle?.text = activity.getString(R.string.create_now)
    tvHint?.visibility = View.GONE
    btnCreate?.setBackgroundResource(R.drawable.shape_white_corner32)
    tvBottomTip?.visibility = View.GONE
    visibleCallback?.invoke(false)
}
