/*
 * Shows an image the user can draw freehand strokes on with one finger and zoom with a two-finger
 * pinch. A single-finger down starts a Path, and move events extend it with quadratic segments.
 * When the finger lifts, a new Paint is swapped in and mOnOverListener is notified. A second
 * finger switches to pinch mode, where changes in finger spread set the view's own scale between 1
 * and 5 and finger movement shifts the pivot while zoomed. Strokes kept in mPathLines are painted
 * over the image in onDraw, and the view's scale applies to them too.
 */
package com.veldevik.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.sqrt

class ScaleImageView : AppCompatImageView, View.OnTouchListener {


    private var downX = 0f
    private var downY = 0f
    private var moveX = 0f
    private var moveY = 0f
    /**
     * Finger positions captured when the second finger goes down; pinch moves measure displacement
     * from these, not from the previous move.
     */
    private var downX1 = 0f
    private var downX2 = 0f
    private var downY1 = 0f
    private var downY2 = 0f
    private var oldDist = 0f
    private var moveDist = 0f
    /**
     * Set when a second finger lands and cleared only by the next single-finger down, so after a
     * pinch no drawing happens until a fresh touch starts.
     */
    private var isScale = false
    private val minScale = 1f
    private val maxScale = 5f

    private var mPaint = Paint()
    /**
     * The stroke being drawn. The newest DrawPath holds this same Path object, so quadTo calls in
     * move events grow the stored stroke.
     */
    private var mPath = Path()

    private var mWidth = 300
    private var mHeight = 300

    /**
     * Stroke width of new paints, and half of it is subtracted from each recorded coordinate.
     */
    private var paintSize = 50f

    @ColorInt
    private var paintColor = Color.parseColor("#FFFFFF")

    /**
     * When false, touches skip drawing and zoom, and onDraw paints no strokes, though they stay in
     * mPathLines.
     */
    private var isCanTouch = true

    fun setCanTouch(isCanTouch: Boolean) {
        this.isCanTouch = isCanTouch
        invalidate()
    }

    var mPathLines = mutableListOf<DrawPath>()

    //路径
    inner class DrawPath {
        var mPaint: Paint? = null
        var mPath: Path? = null
        // Touch points strictly inside the view, each shifted up and left by half the stroke
        // width; coordWidth keeps the width in use when the stroke began.
        var coords: MutableList<Pair<Float, Float>> = mutableListOf()
        var coordWidth = 50f
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setOnTouchListener(this)
        refreshPaint()
    }

    private fun refreshPaint() {
        val paint = Paint()
        paint.color = paintColor
        paint.isAntiAlias = true
        paint.strokeWidth = paintSize
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND//线头处理
        paint.strokeJoin = Paint.Join.ROUND
        mPaint = paint
    }

    private fun setPivot(x: Float, y: Float) {
        pivotX = x
        pivotY = y
    }

    /**
     * Moves the pivot by the given offset. In a 1000x800 view, pivot (500,400) with offset
     * (-600,50) gives (-100,450), which hits the third branch and becomes (0,450).
     */
    private fun setSelfPivot(x: Float, y: Float) {
        val pivotX = pivotX + x
        val pivotY = pivotY + y
        when {
            pivotX < 0 && pivotY < 0 -> {
                setPivot(0f, 0f)
            }
            pivotX > 0 && pivotY < 0 -> {
                setPivot(if (pivotX > width) width.toFloat() else pivotX, 0f)
            }
            pivotX < 0 && pivotY > 0 -> {
                setPivot(0f, if (pivotY > height) height.toFloat() else pivotY)
            }
            else -> {
                setPivot(if (pivotX > width) width.toFloat() else pivotX, if (pivotY > height) height.toFloat() else pivotY)
            }
        }
    }

    /**
     * Straight-line distance between the first two pointers, e.g. (0,0) and (30,40) give 50; any
     * other pointer count gives 0.
     */
    private fun spacing(event: MotionEvent): Float {
        return if (event.pointerCount == 2) {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            sqrt((x * x + y * y).toDouble()).toFloat()
        } else 0f
    }

    fun cleanDoodle() {
        mPathLines.clear()
        invalidate()
    }

    fun doodleCount():Int {
        return mPathLines.size
    }

    /**
     * Returns the live list the view draws from, so a caller's changes show on the next redraw.
     */
    fun getDoole(): MutableList<DrawPath> {
        return mPathLines
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mPathLines.isNotEmpty()&&isCanTouch) {
            mPathLines.forEach { it ->
                it.mPath?.let { mPath ->
                    it.mPaint?.let { mPaint ->
                        canvas.drawPath(mPath, mPaint)
                    }
                }
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!isCanTouch) {
            // With touch disabled the event goes to the view's default handling instead.
            return super.onTouchEvent(event)
        }
        val pointerCount = event.pointerCount
        // Masking strips the pointer index bits so ACTION_POINTER_DOWN matches whichever finger
        // lands.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_POINTER_DOWN -> if (pointerCount == 2) {
                downX1 = event.getX(0)
                downX2 = event.getX(1)
                downY1 = event.getY(0)
                downY2 = event.getY(1)
                oldDist = spacing(event)
                isScale = true
            }
            MotionEvent.ACTION_MOVE -> if (pointerCount == 2) {
                if (isScale) {
                    val firstX = event.getX(0)
                    val secondX = event.getX(1)
                    val firstY = event.getY(0)
                    val secondY = event.getY(1)
                    val firstDx = firstX - downX1
                    val secondDx = secondX - downX2
                    val firstDy = firstY - downY1
                    val secondDy = secondY - downY2
                    // Only when zoomed in, the pivot moves against the average finger
                    // displacement; if both fingers move right by 20, pivotX drops by 20 on that
                    // event.
                    if (this.scaleX > 1) setSelfPivot(-(firstDx / 2 + secondDx / 2), -(firstDy / 2 + secondDy / 2))
                    moveDist = spacing(event)
                    // Finger spread is scaled by view width. With a width of 1000, going from
                    // oldDist 200 to 300 adds 0.1. oldDist then takes the new spread, so each
                    // move event adds only its own change.
                    val scale = scaleX + (moveDist - oldDist) / v.width
                    oldDist = moveDist
                    // Keeps the zoom between 1 and 5; a computed 5.3 becomes 5.
                    when {
                        scale < minScale -> setScale(minScale)
                        scale > maxScale -> setScale(maxScale)
                        else -> setScale(scale)
                    }
                }
            } else if (pointerCount == 1) {
                if (!isScale) {
                    val x = event.x
                    val y = event.y
                    // The previous point is the control point and the current one the end, which
                    // smooths the line.
                    mPath.quadTo(moveX, moveY, x, y)
                    // Points outside the view still extend the path but are not recorded in
                    // coords.
                    if (x > 0 && x < width && y > 0 && y < height) {
                        if (mPathLines.size > 0) mPathLines.last().coords.add(Pair(x - paintSize / 2, y - paintSize / 2))
                    }
                    invalidate()
                    moveX = event.x
                    moveY = event.y
                }
            }
            MotionEvent.ACTION_DOWN -> if (pointerCount == 1) {
                isScale = false
                downX = event.x
                downY = event.y
                // A new Path per stroke leaves earlier strokes untouched by later quadTo calls.
                mPath = Path()
                mPath.moveTo(downX, downY)
                // A DrawPath is added only when the touch starts inside the view; it shares mPaint
                // until refreshPaint replaces it on lift.
                if (downX > 0 && downX < width && downY > 0 && downY < height) {
                    val path = DrawPath()
                    path.mPaint = mPaint
                    path.mPath = mPath
                    path.coords.add(Pair(downX - paintSize / 2, downY - paintSize / 2))
                    path.coordWidth = paintSize
                    mPathLines.add(path)
                }
                invalidate()
                moveX = event.x
                moveY = event.y
            }
            MotionEvent.ACTION_UP -> if (pointerCount == 2) {
                if (isScale) {
                    downX1 = 0f
                    downX2 = 0f
                    downY1 = 0f
                    downY2 = 0f
                }
            } else if (pointerCount == 1) {
                if (!isScale) {
                    // A fresh Paint for each stroke keeps finished strokes unchanged by later
                    // setPaintColor or setPaintSize calls. The new Paint keeps the current
                    // colour at paintSize.
                    refreshPaint()
                    // Fires only after a drawn stroke, not after a pinch.
                    mOnOverListener?.onResult()
                }
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true
    }

    fun setInitScale() {
        scaleX = 1f
        scaleY = 1f
        // Resets zoom and puts the pivot back at the centre, undoing any pivot shifts from
        // pinching.
        setPivot(width / 2f, height / 2f)
    }

    var mOnOverListener: OnOverListener? = null
    interface OnOverListener {
        fun onResult()
    }

    fun setOnOverListener(mOnOverListener: OnOverListener) {
        this.mOnOverListener = mOnOverListener
    }

    fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }

    fun setPaintColor(@ColorInt colorInt: Int) {
        paintColor = colorInt
        // Changing the shared Paint in place also recolours a stroke still in progress; finished
        // strokes keep their own Paint.
        mPaint.color = colorInt
    }

    fun setPaintSize(size: Float) {
        paintSize = size
        // The stroke in progress keeps its old Paint; the new width applies from the next stroke.
        refreshPaint()
    }

    fun undo() {
        // Removes the newest stroke; does nothing when no strokes remain.
        if (mPathLines.isNotEmpty()) {
            mPathLines.removeAt(mPathLines.size - 1)
            invalidate()
        }
    }
}
