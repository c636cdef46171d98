package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.R
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

/**
 * A full reset that hides the icon, PAG and Lottie views and shows the count. resetCreateNowState
 * leaves those views as they are.
 */
private suspend fun resetGoldCreateState(
    goldTitle: TextView?,
    goldIcon: ImageView?,
    pagView: PAGView?,
    lavGold: LottieAnimationView?,
    activity: SimpleActivity,
    goldCount: TextView?,
    gold: Int,
    btnCreate: View?,
    tvMovieHint: TextView?,
    visibleCallback: ((Boolean) -> Unit)?,
) {
    goldTitle?.setTextColor(Color.parseColor("#000000"))
    // All zero ids remove every compound drawable from the title.
    goldTitle?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    goldIcon?.visibility = View.GONE
    pagView?.visibility = View.GONE
    lavGold?.visibility = View.GONE
    // Resource id 0 clears the icon background.
    goldIcon?.setBackgroundResource(0)
    goldTitle?.text = activity.getString(R.string.create_now)
    goldCount?.text = gold.toString()
    goldCount?.visibility = View.VISIBLE
    btnCreate?.setBackgroundResource(R.drawable.shape_white_corner32)
    tvMovieHint?.visibility = View.GONE
    visibleCallback?.invoke(false)
}
