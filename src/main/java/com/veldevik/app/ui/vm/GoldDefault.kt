package com.veldevik.app.ui.vm

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.App
import com.veldevik.app.R
import com.orhanobut.logger.Logger

import org.libpag.PAGView

/**
 * Returns the button to its plain state: black "create now" text, no drawables, animations and
 * count hidden.
 */
suspend fun showGoldDefault(
    tvGold: TextView?,
    leftBg: ImageView?,
    pagView: PAGView?,
    animLottie: LottieAnimationView?,
    tvGoldNum: TextView?,
    rightBg: View?,
    onChecked: ((Boolean) -> Unit)?
) {
    tvGold?.setTextColor(Color.parseColor("#000000"))
    tvGold?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    leftBg?.visibility = View.GONE
    pagView?.visibility = View.GONE
    animLottie?.visibility = View.GONE
    tvGold?.text = App.instance.getString(R.string.create_now)
    tvGoldNum?.visibility = View.GONE
    rightBg?.setBackgroundResource(R.drawable.shape_white_corner32)
    // Always reports unchecked, so listeners treat the gold option as off.
    onChecked?.invoke(false)
    Logger.wtf("是会员1")
}
