package com.veldevik.app.ui.vm

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.applyStyle
import org.libpag.PAGView

/**
 * Like queryGoldTwoBtnLogic8, except tvDashUpdate is made visible here.
 */
internal fun queryGoldTwoBtnLogic7(
    callback: ((Boolean) -> Unit)?,
    vm: AIClothesViewModel,
    tvGenerateNow: TextView?,
    ivGold: ImageView?,
    pagGold: PAGView?,
    lottieGold: LottieAnimationView?,
    llTwoBtn: View?,
    tvDashUpdate: TextView?,
) {
    // Callback gets true before updateGoldViews restyles the gold views.
    callback?.invoke(true)
    AIClothesViewModel.updateGoldViews(vm,tvGenerateNow, ivGold, pagGold, lottieGold)
    llTwoBtn?.applyStyle(31)
    tvDashUpdate?.visibility = View.VISIBLE
    callback?.invoke(true)
}
