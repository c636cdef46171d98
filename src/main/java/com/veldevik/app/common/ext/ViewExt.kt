package com.veldevik.app.common.ext

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import java.util.WeakHashMap

/** Clips the view to rounded corners of radiusDp dp. */
fun View.setRoundCorner(radiusDp: Int) {
    val radius = radiusDp.dp.toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

/**
 * Sizes the view to the largest width x height with width / height = ratio that fits in
 * maxWidth x maxHeight (a ratio of 0 or less fills the box).
 */
fun View.fitSizeByRatio(ratio: Float, maxWidth: Int, maxHeight: Int = Int.MAX_VALUE) {
    var width = maxWidth
    var height = maxHeight
    if (ratio > 0f) {
        height = (maxWidth / ratio).toInt()
        if (height > maxHeight) {
            height = maxHeight
            width = (maxHeight * ratio).toInt()
        }
    }
    val params = layoutParams ?: return
    params.width = width
    params.height = height
    layoutParams = params
}

/** A breathing scale pulse (1 -> 1.08 -> 1), repeating, not yet started. */
fun View.createPulseAnimator(): ObjectAnimator =
    ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f),
    ).apply {
        duration = 1200L
        repeatCount = ValueAnimator.INFINITE
    }

private val pulses = WeakHashMap<View, ValueAnimator>()

/** Starts the pulse on the view (restarting one that runs). */
fun View.startPulse() {
    stopPulse()
    val animator = createPulseAnimator()
    pulses[this] = animator
    animator.start()
}

fun View.stopPulse() {
    pulses.remove(this)?.cancel()
    scaleX = 1f
    scaleY = 1f
}
