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
 * Restores the plain button: drawables cleared, gold icon and animations hidden, black create_now
 * text, white rounded background, count shown.
 */
internal fun queryGoldTwoBtnLogic6(
    tvGenerateNow: TextView?,
    ivGold: ImageView?,
    pagGold: PAGView?,
    lottieGold: LottieAnimationView?,
    tvGold: TextView?,
    gold: Int,
    llTwoBtn: View?,
    tvDashUpdate: TextView?,
    callback: ((Boolean) -> Unit)?,
) {
    tvGenerateNow?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    ivGold?.visibility = View.GONE
    pagGold?.visibility = View.GONE
    lottieGold?.visibility = View.GONE
    tvGenerateNow?.setTextColor(Color.parseColor("#000000"))
    ivGold?.setBackgroundResource(0)
    tvGenerateNow?.text = App.instance.getString(R.string.create_now)
    tvGold?.text = gold.toString()
    tvGold?.visibility = View.VISIBLE
    llTwoBtn?.setBackgroundResource(R.drawable.shape_white_corner32)
    tvDashUpdate?.visibility = View.GONE
    // Callback gets false only after every view is reset.
    callback?.invoke(false)
}
