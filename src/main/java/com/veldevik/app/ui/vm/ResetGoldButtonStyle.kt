package com.veldevik.app.ui.vm

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.App
import com.veldevik.app.R
import org.libpag.PAGView

/**
 * Returns the button to its plain state: black text, no drawables, all gold views hidden, white
 * rounded background, and reports false to the callback. Null views are skipped.
 */
internal fun resetGoldButtonStyle(
    tvExperience: TextView?,
    ivGold: ImageView?,
    pagGold: PAGView?,
    lottieGold: LottieAnimationView?,
    tvGold: TextView?,
    clExperience: View?,
    onVipStatusChanged: ((Boolean) -> Unit)?
) {
    tvExperience?.setTextColor(Color.parseColor("#000000"))
    tvExperience?.setCompoundDrawablesRelativeWithIntrinsicBounds(
        0,
        0,
        0,
        0
    )
    ivGold?.visibility = View.GONE
    pagGold?.visibility = View.GONE
    lottieGold?.visibility = View.GONE
    tvExperience?.text = App.instance.getString(R.string.create_now)
    tvGold?.visibility = View.GONE
    clExperience?.setBackgroundResource(R.drawable.shape_white_corner32)
    onVipStatusChanged?.invoke(false)
}
