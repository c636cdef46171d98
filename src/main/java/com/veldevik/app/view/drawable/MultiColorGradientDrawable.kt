/*
 * A Drawable that fills its bounds with a linear gradient across the given colors, drawn as a
 * plain or rounded rectangle. onBoundsChange and setColors both call updateGradient, which builds
 * the shader and copies the bounds into rectF only once both a color array and bounds exist. Until
 * then rectF stays empty, so draw paints nothing.
 */
package com.veldevik.app.view.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class MultiColorGradientDrawable(private val context: Context) : Drawable() {
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var cornerRadius: Float = 0f
    /**
     * Colors are spread evenly along the gradient line because no positions array is passed; fewer
     * than two colors makes the LinearGradient constructor throw.
     */
    private var gradientColors: IntArray? = null
    private val rectF = RectF()
    private var boundsRect: Rect? = null

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        boundsRect = bounds
        updateGradient()
    }

    fun setColors(colors: IntArray) {
        gradientColors = colors
        updateGradient()
        invalidateSelf()
    }

    /**
     * Only the drawing shape depends on the radius, so the shader is not rebuilt here.
     */
    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidateSelf()
    }

    /**
     * Example: bounds of 200x100 give a gradient line from (0,0) to (200,50); with three colors
     * they sit at 0, 0.5 and 1 along it, and CLAMP extends the end colors past the line.
     */
    private fun updateGradient() {
        val colors = gradientColors ?: return
        val rect = boundsRect ?: return

        val width = rect.width().toFloat()
        val height = rect.height().toFloat()

        rectF.set(rect)

        val gradient = LinearGradient(
            0f, 0f, width, height / 2,
            colors,
            null,
            Shader.TileMode.CLAMP
        )

        paint.shader = gradient
    }

    override fun draw(canvas: Canvas) {
        // A radius of zero or less falls back to a square-cornered rectangle.
        if (cornerRadius > 0) {
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        } else {
            canvas.drawRect(rectF, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Always reports translucent, since the gradient colors and alpha may not be opaque.
     */
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
