/*
 * A view that draws a watermark bitmap and lets the user drag it, rotate it with a handle, or
 * remove it with another handle. onDraw paints the bitmap rotated about its centre and refreshes
 * boundingRect. onTouchEvent reads that rect to hit-test, so touch handling depends on an earlier
 * draw. On down, checkForControls picks a handle, or a touch inside the rect starts a drag. On
 * move, the view either translates and clamps the bitmap or recomputes the rotation. On up, a
 * pressed delete handle clears the bitmap, and the gesture state is reset.
 */
package com.veldevik.app.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.orhanobut.logger.Logger
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class DraggableWatermarkView(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    /**
     * Upper bounds used when clamping the watermark's position; they stay 0 until
     * setVideoDimensions is called.
     */
    private var videoWidth: Float = 0f
    private var videoHeight: Float = 0f
    private var watermarkBitmap: Bitmap? = null
    /**
     * Top-left corner of the unrotated bitmap.
     */
    private var watermarkX = 0f
    private var watermarkY = 0f
    /**
     * Rotation in degrees, applied about the bitmap's centre.
     */
    private var watermarkRotation = 0f

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }
    private val controlPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLUE
        style = Paint.Style.FILL
    }
    /**
     * Unrotated bounds of the bitmap, rewritten on each draw; both the border and the handle
     * positions come from it.
     */
    private val boundingRect = RectF()
    private var isDragging = false
    /**
     * -1 means no control is engaged; otherwise it holds one of the CONTROL_ constants.
     */
    private var activeControl = -1
    /**
     * The last touch position, updated on each move so that drag deltas are incremental.
     */
    private val downPoint = PointF()

    private companion object {
        const val CONTROL_DELETE = 1
        const val CONTROL_ROTATE = 2
        const val CONTROL_DRAG = 3
        // Diameter of each handle circle; the hit radius is half of it, 25.
        const val CONTROL_SIZE = 50f
    }

    init {
        // 允许执行自定义绘制
        setWillNotDraw(false)
    }



    /**
     * A snapshot of the placement; the numeric fields are copied when it is built, and the bitmap
     * reference is shared.
     */
    data class WatermarkInfo(
        var x: Float = 0f,
        var y: Float = 0f,
        var width: Int = 0,
        var height: Int = 0,
        var rotation: Float = 0f,
        var bitmap: Bitmap? = null
    )


    fun setVideoDimensions(videoWidth: Float, videoHeight: Float) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
    }

    fun setWatermark(watermarkBitmap: Bitmap?) {
        this.watermarkBitmap = watermarkBitmap
        invalidate()
    }

    public fun getWatermarkInfo(): WatermarkInfo {
        // Width and height are 0 when no bitmap is set.
        return WatermarkInfo(watermarkX, watermarkY, watermarkBitmap?.width?:0, watermarkBitmap?.height?:0, watermarkRotation, watermarkBitmap)
    }

    public fun getVideoDimensionsArray(): FloatArray {
        return floatArrayOf(videoWidth, videoHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        watermarkBitmap?.let { bitmap ->
            canvas.save()
            // The canvas is translated to the bitmap centre, rotated, and translated back, so the
            // rotation pivots on the centre: with x 100 and width 200, the pivot x is 200.
            canvas.translate(watermarkX + bitmap.width / 2f, watermarkY + bitmap.height / 2f)
            canvas.rotate(watermarkRotation)
            canvas.translate(-(watermarkX + bitmap.width / 2f), -(watermarkY + bitmap.height / 2f))
            canvas.drawBitmap(bitmap, watermarkX, watermarkY, null)
            canvas.restore()
            // Set after restore, so the rect and the handles stay axis-aligned even when the
            // bitmap is rotated.
            boundingRect.set(
                watermarkX, watermarkY, watermarkX + bitmap.width, watermarkY + bitmap.height
            )
            canvas.drawRect(boundingRect, borderPaint)
            // The delete handle is centred 25 inside the right edge and 25 above the top; the
            // rotate handle is centred 25 inside both the right and bottom edges.
            drawControl(
                canvas, CONTROL_DELETE, boundingRect.right - CONTROL_SIZE / 2, boundingRect.top - CONTROL_SIZE / 2
            )
            drawControl(
                canvas,
                CONTROL_ROTATE,
                boundingRect.right - CONTROL_SIZE / 2,
                boundingRect.bottom - CONTROL_SIZE / 2
            )
        }
    }

    private fun drawControl(canvas: Canvas, control: Int, x: Float, y: Float) {
        controlPaint.color = when (control) {
            // Matching on activeControl highlights whichever handle is currently pressed.
            activeControl -> 0xFF00FFFF.toInt()
            else -> 0xFF0000FF.toInt()
        }
        canvas.drawCircle(x, y, CONTROL_SIZE / 2, controlPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.set(event.x, event.y)
                checkForControls(downPoint)
                when {
                    // A handle was hit, so no drag begins.
                    activeControl != -1 -> {

                    }

                    // Stops parent containers from intercepting the gesture while the watermark is
                    // dragged.
                    boundingRect.contains(event.x, event.y) -> {
                        parent.requestDisallowInterceptTouchEvent(true)
                        isDragging = true
                        activeControl = CONTROL_DRAG
                    }
                }
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                when {
                    isDragging -> {
                        // A down at (100,100) followed by a move to (110,95) shifts the watermark
                        // by +10 and -5.
                        val dx = event.x - downPoint.x
                        val dy = event.y - downPoint.y
                        watermarkX += dx
                        watermarkY += dy
                        // Clamps the new position; with no bitmap, it returns early and leaves the
                        // values unclamped.
                        updatePositionWithBoundaryCheck(watermarkX, watermarkY)
                        downPoint.set(event.x, event.y)
                    }

                    activeControl == CONTROL_ROTATE -> {
                        // Angle from the bitmap centre to the finger; subtracting 45 means that
                        // grabbing the bottom-right of a square bitmap, at 45°, gives a rotation
                        // of 0.
                        val angle = atan2(
                            (event.y - (watermarkY + (watermarkBitmap?.height ?: 0) / 2f)).toDouble(),
                            (event.x - (watermarkX + (watermarkBitmap?.width ?: 0) / 2f)).toDouble()
                        )
                        watermarkRotation = Math.toDegrees(angle).toFloat()-45
                    }
                }
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                isDragging = false
                when(activeControl){
                    CONTROL_DELETE -> {
                        // Deletion happens only on release; emptying the rect moves the hit areas
                        // to the origin's corner.
                        watermarkBitmap = null
                        boundingRect.setEmpty()
                        invalidate()
                    }
                }
                parent.requestDisallowInterceptTouchEvent(false)
                activeControl = -1
                Logger.wtf("watermarkX:${watermarkX},watermarkY:${watermarkY}")
                Logger.wtf("videoWidth:${videoWidth},videoHeight:${videoHeight}")
            }
        }
        // Consumes the event only while a control is active; otherwise View's default handling
        // decides.
        return if (activeControl in listOf(CONTROL_DELETE, CONTROL_ROTATE, CONTROL_DRAG)) true
        else super.onTouchEvent(event)
    }

    private fun checkForControls(point: PointF) {
        // Delete is tested first, so it wins where the two handle areas overlap.
        activeControl = -1
        val deleteX = boundingRect.right - CONTROL_SIZE / 2
        val deleteY = boundingRect.top - CONTROL_SIZE / 2
        if (distanceTo(point, PointF(deleteX, deleteY)) < CONTROL_SIZE / 2) {
            activeControl = CONTROL_DELETE

            return
        }
        val rotateX = boundingRect.right - CONTROL_SIZE / 2
        val rotateY = boundingRect.bottom - CONTROL_SIZE / 2
        if (distanceTo(point, PointF(rotateX, rotateY)) < CONTROL_SIZE / 2) {
            activeControl = CONTROL_ROTATE
            return
        }
    }

    private fun distanceTo(a: PointF, b: PointF): Float {
        val dx = a.x - b.x
        val dy = a.y - b.y
        return sqrt(dx.pow(2) + dy.pow(2))
    }

    private fun updatePositionWithBoundaryCheck(newX: Float, newY: Float) {
        val scaledBitmap = watermarkBitmap ?: return
        val tempRect = RectF(
            newX, newY, newX + scaledBitmap.width, newY + scaledBitmap.height
        )
        // Requires the video dimensions to be at least the bitmap's size, otherwise coerceIn
        // throws; with a width of 1000, a bitmap width of 200 and newX 900, x becomes 800.
        val clampedX = tempRect.left.coerceIn(0f, videoWidth - scaledBitmap.width)
        val clampedY = tempRect.top.coerceIn(0f, videoHeight - scaledBitmap.height)
        watermarkX = clampedX
        watermarkY = clampedY
        invalidate()
    }
}
