package com.veldevik.app.ui.vm

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.setRoundCorner

import org.libpag.PAGView

suspend fun showGoldLoaded(
    onChecked: ((Boolean) -> Unit)?,
    viewModel: AIClothesViewModel,
    tvGold: TextView?,
    leftBg: ImageView?,
    pagView: PAGView?,
    animLottie: LottieAnimationView?,
    tvGoldNum: TextView?,
    ivGoldLottie: View?,
    userInfoRestRed: TextView?
) {
    // onChecked receives true twice, before and after showGoldAnimation, so listeners must
    // tolerate the repeat.
    onChecked?.invoke(true)
    viewModel.showGoldAnimation(
        tvGold, leftBg, pagView, animLottie
    )
    tvGoldNum?.visibility = View.GONE
    ivGoldLottie?.setRoundCorner(31)
    userInfoRestRed?.visibility = View.GONE
    onChecked?.invoke(true)
}
