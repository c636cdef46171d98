package com.veldevik.app.ui.vm

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.applyStyle
import org.libpag.PAGView

/**
 * tvDashUpdate is hidden here. Callback runs first, so its handler sees views not yet restyled.
 */
internal fun queryGoldTwoBtnLogic8(
    callback: ((Boolean) -> Unit)?,
    vm: AIClothesViewModel,
    tvGenerateNow: TextView?,
    ivGold: ImageView?,
    pagGold: PAGView?,
    lottieGold: LottieAnimationView?,
    llTwoBtn: View?,
    tvDashUpdate: TextView?,
) {
    callback?.invoke(true)
    AIClothesViewModel.updateGoldViews(vm, tvGenerateNow, ivGold, pagGold, lottieGold)
    llTwoBtn?.applyStyle(31)
    tvDashUpdate?.visibility = View.GONE
}
