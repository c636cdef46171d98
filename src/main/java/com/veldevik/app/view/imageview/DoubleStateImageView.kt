/*
 * An image view that holds two bitmaps, an original and a result, and shows the one chosen by the
 * current display mode. Each bitmap is loaded with Glide into its own CustomTarget, and every load
 * callback ends in refreshDisplay. Drawing is clipped to a rounded rectangle rebuilt on each size
 * change. After the first layout with a positive size, the view keeps that size until unlockSize
 * is called, so swapping images does not resize it.
 */
package com.veldevik.app.view.imageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.veldevik.app.R

class DoubleStateImageView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, set, defStyle) {

    enum class DisplayMode { ORIGINAL, RESULT }

    /**
     * Picks which slot refreshDisplay shows; the view starts in ORIGINAL mode.
     */
    private var currentMode = DisplayMode.ORIGINAL
    private var originalBitmap: Bitmap? = null
    private var resultBitmap: Bitmap? = null
    /**
     * Kept so a new load for the same slot can cancel the earlier request before it delivers a
     * stale bitmap.
     */
    private var originalTarget: CustomTarget<Bitmap>? = null
    private var resultTarget: CustomTarget<Bitmap>? = null
    private val glide: RequestManager = Glide.with(context)

    /**
     * Read from attributes with a default of 0, which turns clipping off.
     */
    private val cornerRadius: Float
    private val path = Path()
    private val rect = RectF()

    private var lockedWidth: Int = 0
    private var lockedHeight: Int = 0
    private var isSizeLocked = false

    init {
        context.obtainStyledAttributes(set, R.styleable.DoubleStateImageView, defStyle, 0).run {
            try {
                cornerRadius = getDimension(R.styleable.DoubleStateImageView_cornerRadius, 0f)
                // A resource id of 0 means the attribute is absent, so no load starts; a found id
                // is handed to Glide as the load model.
                getResourceId(R.styleable.DoubleStateImageView_originalSrc, 0).takeIf { it != 0 }?.let(::setOriginalImage)
                getResourceId(R.styleable.DoubleStateImageView_resultSrc, 0).takeIf { it != 0 }?.let(::setResultImage)
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        path.reset()
        // The clip path is rebuilt at the new size so the rounded corners follow the view's edges.
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius > 0f) {
            // Clipping before super.onDraw cuts the bitmap to the rounded shape.
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }

    // Once locked, keep the first laid-out size so switching images does not resize the view
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isSizeLocked && lockedWidth > 0 && lockedHeight > 0) {
            // The locked size is returned whatever the parent's measure specs ask for.
            setMeasuredDimension(lockedWidth, lockedHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only the first layout with a positive size sets the lock; later layouts leave it as is.
        if (!isSizeLocked && width > 0 && height > 0) {
            lockedWidth = width
            lockedHeight = height
            isSizeLocked = true
        }
    }

    private fun loadImage(input: Any?, isOriginal: Boolean) {
        (if (isOriginal) originalTarget else resultTarget)?.let { glide.clear(it) }
        // Callers have already nulled this slot, so a null input only redraws, leaving the view
        // blank if this slot is showing.
        if (input == null) {
            refreshDisplay()
            return
        }

        // Each callback writes only the slot captured by isOriginal; a failed or cleared load
        // empties that slot.
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (isOriginal) originalBitmap = resource else resultBitmap = resource
                refreshDisplay()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                if (isOriginal) originalBitmap = null else resultBitmap = null
                refreshDisplay()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (isOriginal) originalBitmap = null else resultBitmap = null
                refreshDisplay()
            }
        }

        // The current size is used when available; otherwise the locked size is used.
        val targetWidth = if (width > 0) width else lockedWidth
        val targetHeight = if (height > 0) height else lockedHeight
        // Stored before the load starts so a later call can clear this request.
        if (isOriginal) originalTarget = target else resultTarget = target

        glide.asBitmap()
            .load(input)
            .override(targetWidth, targetHeight)
            .into(target)
    }

    private fun refreshDisplay() {
        // A null bitmap for the current mode clears the displayed image.
        val targetBitmap = when (currentMode) {
            DisplayMode.ORIGINAL -> originalBitmap
            DisplayMode.RESULT -> resultBitmap
        }
        setImageBitmap(targetBitmap)
    }

    fun setOriginalImage(input: Any?) {
        originalBitmap = null
        loadImage(input, isOriginal = true)
    }

    fun setResultImage(input: Any?) {
        resultBitmap = null
        loadImage(input, isOriginal = false)
    }

    fun switchMode(mode: DisplayMode) {
        // Choosing the mode already shown skips the redraw.
        if (currentMode == mode) return
        currentMode = mode
        refreshDisplay()
    }

    fun toggleMode() {
        currentMode = when (currentMode) {
            DisplayMode.ORIGINAL -> DisplayMode.RESULT
            DisplayMode.RESULT -> DisplayMode.ORIGINAL
        }
        refreshDisplay()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Requests aimed at the view itself and both slot targets are cleared, then the held
        // bitmaps are dropped.
        glide.clear(this)
        originalTarget?.let { glide.clear(it) }
        resultTarget?.let { glide.clear(it) }
        originalBitmap = null
        resultBitmap = null
    }

    /**
     * The next onMeasure runs normally, and the onLayout that follows locks the newly measured
     * size.
     */
    fun unlockSize() {
        isSizeLocked = false
        requestLayout()
    }
}
