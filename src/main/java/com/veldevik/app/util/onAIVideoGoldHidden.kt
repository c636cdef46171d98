package com.veldevik.app.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.playPulse
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

/**
 * Same steps as onAIVideoGoldVisible, except that the tips text ends up GONE instead of VISIBLE.
 */
fun SimpleActivity.onAIVideoGoldHidden(
    videoSampleCallback: ((Boolean) -> Unit)?,
    tvOpenBtn: TextView?,
    ivOpenBtn: ImageView?,
    createBtnEffect: PAGView?,
    createBtnIcon: LottieAnimationView?,
    tvCreateBtnTips: TextView?,
    openLayout: View?

) {
    // Still passes true; resetTwoBtnState and showTwoBtnState pass false.
    videoSampleCallback?.invoke(true)
    // 先重置按钮的状态
    resetGoldEffects(
        tvOpenBtn = tvOpenBtn,
        ivOpenBtn = ivOpenBtn,
        createBtnEffect = createBtnEffect,
        createBtnIcon = createBtnIcon
    )
    tvCreateBtnTips?.visibility = View.GONE // 更新提示
    openLayout?.playPulse(31)
}
