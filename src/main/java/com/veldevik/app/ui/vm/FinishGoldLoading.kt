package com.veldevik.app.ui.vm

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.setViewStyle
import org.libpag.PAGView

/**
 * The callback receives true both before and after the VIP style is applied, so listeners are
 * called twice.
 */
internal fun finishGoldLoading(
    onVipStatusChanged: ((Boolean) -> Unit)?,
    viewModel: AIHairViewModel,
    tvExperience: TextView?,
    ivGold: ImageView?,
    pagGold: PAGView?,
    lottieGold: LottieAnimationView?,
    tvGold: TextView?,
    clExperience: View?,
    tvExperience2: TextView?
) {
    onVipStatusChanged?.invoke(true)
    viewModel.applyVipButtonStyle(
        tvExperience,
        ivGold,
        pagGold,
        lottieGold
    )
    tvGold?.visibility = View.GONE
    clExperience?.setViewStyle(31)
    tvExperience2?.visibility = View.GONE
    onVipStatusChanged?.invoke(true)
}
