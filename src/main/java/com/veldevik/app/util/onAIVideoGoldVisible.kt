package com.veldevik.app.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.common.ext.playPulse
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

/**
 * Every argument is nullable; a null view or callback is skipped, so callers can pass only the
 * views their layout has.
 */
fun SimpleActivity.onAIVideoGoldVisible(
    videoSampleCallback: ((Boolean) -> Unit)?,
    tvOpenBtn: TextView?,
    ivOpenBtn: ImageView?,
    createBtnEffect: PAGView?,
    createBtnIcon: LottieAnimationView?,
    tvCreateBtnTips: TextView?,
    openLayout: View?
) {
    // Passes true, as onAIVideoGoldHidden also does; the two differ only in the visibility of the
    // tips text.
    videoSampleCallback?.invoke(true)
    // 先重置按钮的状态
    resetGoldEffects(
        tvOpenBtn = tvOpenBtn,
        ivOpenBtn = ivOpenBtn,
        createBtnEffect = createBtnEffect,
        createBtnIcon = createBtnIcon
    )
    tvCreateBtnTips?.visibility = View.VISIBLE // 更新提示
    openLayout?.playPulse(31)
}
