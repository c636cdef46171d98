/*
 * Shows a before-and-after comparison: the destination bitmap covers the view from the left edge
 * up to a boundary at width times progress, and the original bitmap fills the rest, with a white
 * line at the boundary. Setting a destination image scales it to the view's current size and
 * starts an animator that moves progress from 0 to 1. Every progress change is clamped, reported
 * to the listener and followed by a redraw. onMeasure rescales the original bitmap to the measured
 * size.
 */
package com.veldevik.app.view.imageview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Property
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.FloatRange

import com.veldevik.app.R
import com.veldevik.app.util.BitmapUtil

class PictureComparisonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Receives each progress change and the start and end of every comparison animation.
     */
    var listener: OnPictureComparisonListener? = null

    /**
     * 是否可比对
     */
    private var isComparable = false

    /**
     * original图
     */
    private var originalBitmap: Bitmap? = null

    /**
     * 目标图
     */
    private var destBitmap: Bitmap? = null

    private var animator: ObjectAnimator? = null

    /**
     * 比对进度
     */
    private var progress: Float = 0.0f
        set(value) {
            // Clamps to the 0 to 1 range, so an input of 1.3 is stored as 1.
            field = value.coerceIn(0f, 1f)
            listener?.onChangeProgress(field)
            invalidate()
        }

    /**
     * 分割线宽
     */
    private var dividingLineWidth = context.resources.getDimension(R.dimen.dp_1)

    private val dividingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = dividingLineWidth
    }

    private fun drawComparison(canvas: Canvas, progress: Float, width: Int, height: Int) {
        var curProgress = progress
        // Before a comparison has started, a destination image is shown across the full width.
        if (!isComparable && destBitmap != null) {
            curProgress = 1f
        }
        // For example, width 400 and progress 0.25 give slideX 100, so the destination fills x 0
        // to 100 and the original fills x 100 to 400.
        val slideX = width * curProgress

        originalBitmap?.let {
            val originalRect = RectF(slideX, 0f, width.toFloat(), height.toFloat())
            canvas.withClip(originalRect) {
                drawBitmap(
                    it,
                    Rect(0, 0, it.width, it.height),
                    getCenteredRect(width, height),
                    null
                )
            }
        }

        destBitmap?.let {
            val targetRectF = RectF(0f, 0f, slideX, height.toFloat())
            canvas.withClip(targetRectF) {
                drawBitmap(
                    it,
                    Rect(0, 0, it.width, it.height),
                    getCenteredRect(width, height),
                    null
                )
            }
        }

        // The divider is drawn only while a comparison is running and the destination does not yet
        // cover the whole view.
        if (isComparable && curProgress < 1f) {
            canvas.drawLine(
                slideX - dividingLineWidth,
                0f,
                slideX - dividingLineWidth,
                height.toFloat(),
                dividingPaint
            )
        }

    }

    private fun getCenteredRect(width: Int, height: Int): RectF {
        val cx = width.toFloat() / 2f
        val cy = height.toFloat() / 2f
        // cx - cx and cy - cy are 0, so for 400 by 300 this returns (0, 0, 400, 300), and each
        // bitmap is stretched to fill the whole view.
        return RectF(cx - cx, cy - cy, cx + cx, cy + cy)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawComparison(canvas, progress, width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        originalBitmap?.let {
            // Skips scaling when the bitmap already matches the measured size.
            if (it.width == measuredWidth && it.height == measuredHeight) {
                return@let it
            }
            originalBitmap =
                BitmapUtil.scaleBitmap(
                    it,
                    measuredWidth,
                    measuredHeight,
                    true
                )
            // The measured size is then taken from the scaled bitmap instead of the measure specs.
            setMeasuredDimension(
                originalBitmap!!.width,
                originalBitmap!!.height
            )
        }
    }

    fun setOriginalImage(bitmap: Bitmap) {
        originalBitmap = bitmap
        // Resetting progress also notifies the listener.
        progress = 0f
        invalidate()
    }

    fun setDestImage(bitmap: Bitmap) {
        // Scaled to the view's size from its last layout.
        this.destBitmap =
            BitmapUtil.scaleBitmap(
                bitmap,
                width,
                height,
                true
            )
        showAnim()
    }

    fun updateProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        this.progress = progress
    }

    private fun showAnim() {
        isComparable = true
        // Cancelling the previous animator fires its cancel callback, so the listener gets an end
        // notification before the new animation starts.
        animator?.cancel()
        // Drives "progress" from 0 to 1 linearly over 2000 ms.
        val progressProperty = object : Property<PictureComparisonView, Float>(Float::class.javaObjectType, "progress") {
            override fun get(view: PictureComparisonView): Float = view.progress
            override fun set(view: PictureComparisonView, value: Float) {
                view.progress = value
            }
        }
        animator = ObjectAnimator.ofFloat(this, progressProperty, 0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 2000L
            addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also runs after a cancel, so this flag makes sure
                // onCompareAnimEnd is reported only once per animation.
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {
                    listener?.onCompareAnimStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) listener?.onCompareAnimEnd()
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    listener?.onCompareAnimEnd()
                }
            })
            start()
        }
    }

    private fun Canvas.withClip(clipRect: RectF, block: Canvas.() -> Unit) {
        // Saving and restoring keeps each clip local to its own draw; otherwise the second clip
        // would intersect the first and could leave nothing visible.
        save()
        clipRect(clipRect)
        block()
        restore()
    }

    fun cancelAnim() {
        animator?.let {
            // Only a running animator is cancelled, so calling this when idle does not trigger a
            // listener callback.
            if (!it.isRunning) {
                return@let null
            }
            it
        }?.cancel()
    }

    interface OnPictureComparisonListener {
        fun onChangeProgress(progress: Float)
        fun onCompareAnimStart()
        fun onCompareAnimEnd()
    }

}
