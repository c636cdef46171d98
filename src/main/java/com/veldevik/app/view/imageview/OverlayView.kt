/*
 * Draws a resizable crop frame over a RatioCropView's image in free mode and turns drags of the
 * frame's corners and edge midpoints into margin ratios on that view. A touch down refreshes
 * imageRect from cropView, picks the handle under the finger and saves the frame's starting edges.
 * Each move rebuilds the frame from those saved edges plus the total finger offset, clamps every
 * edge between the view bounds and the image bounds, stores it in borderRect, pushes ratios to
 * cropView and redraws. onDraw paints the mask bitmap, the clipped original image, then the border
 * strokes, and only while cropView reports FREE mode.
 */
package com.veldevik.app.view.imageview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.withClip

import com.veldevik.app.R
import com.orhanobut.logger.Logger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class OverlayView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Shared between the thin outline and the thick handle strokes; drawBorders resets its stroke
    // width before each use, so the width left over from the last frame never leaks into the
    // outline.
    private var borderPaint: Paint? = null
    // Decoded once at construction and stretched to the frame on every draw.
    private lateinit var maskBitmap: Bitmap
    private lateinit var originBitmap: Bitmap
    // Must be assigned for anything to appear: with it null, onDraw's mode check fails,
    // updateImageRect leaves imageRect unchanged and no ratios are written.
    var cropView: RatioCropView? = null

    // Frame in this view's pixel coordinates; moves only widen it outward from the image, since
    // each dragged edge is clamped to lie outside imageRect.
    var borderRect = RectF()  // 可拖动的框
    // Image's displayed bounds as reported by cropView; used as the inner limit for every dragged
    // edge and as the minimum frame size.
    private var imageRect = RectF() // 图片的绘制区域

    private enum class Handle {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT, CENTER
    }

    // Null means no drag is active, and onActionMove then ignores movement.
    private var touchedHandle: Handle? = null
    // 记录当前拖动的手指
    private var currentPointerId: Int? = null
    // Finger position at touch down; moves measure their offset from here rather than from the
    // previous move event.
    private var initialX = 0f
    private var initialY = 0f
    // Frame edges saved at touch down. Each move starts again from these plus the total offset, so
    // clamping on one event does not stick to later events.
    private var initialLeft = 0f
    private var initialTop = 0f
    private var initialRight = 0f
    private var initialBottom = 0f

    private val minBorderRatio = 1.0f
    // Length of each corner arm and of each midpoint bar, in pixels.
    private val handleSize = 50f  // 画线长度

    // 增加触摸区域的大小,让手柄更容易触摸
    private val handleTouchSize = 80f
    // Thin outline width; corners and midpoint bars use thickBorderWidth instead.
    private val borderWidth = 3f
    private val thickBorderWidth = 6f

    init {
        initPaints()
    }

    private fun initPaints() {
        borderPaint = Paint().apply {
            color = Color.WHITE
            strokeWidth = borderWidth
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

        maskBitmap = loadMaskBitmap()
    }

    private fun loadMaskBitmap(): Bitmap {
        // 从资源文件加载遮罩图片
        return BitmapFactory.decodeResource(resources, R.mipmap.icon_ai_img_expand_bg1)
    }

    // The mask is drawn first so the image clipped to imageRect paints over it, leaving the mask
    // visible only in the band between image and frame.
    private fun drawBackground(canvas: Canvas) {
        // 1. 在边框区域内绘制遮罩图片
        canvas.drawBitmap(maskBitmap, null, RectF(borderRect), null)
        // 2. 绘制图片，限制在图片区域内
        val clipPath = Path().apply {
            addRect(
                imageRect,
                Path.Direction.CW
            )
        }
        // withClip restores the canvas afterwards, so the clip does not reach the border strokes
        // drawn next.
        canvas.withClip(clipPath) {
            cropView?.findViewById<ImageView>(R.id.iv_original)?.draw(this)
        }
    }

    // Draws a 3px outline, then 6px L-shaped corners whose arms run 50px along each edge, then
    // 50px bars centred on each side.
    private fun drawBorders(canvas: Canvas) {
        val rect = borderRect
        borderPaint?.let { paint ->
            // 绘制主边框
            paint.strokeWidth = borderWidth
            canvas.drawRect(rect, paint)

            // 绘制粗线角
            paint.strokeWidth = thickBorderWidth

            // 左上角
            canvas.drawLine(
                rect.left, rect.top,
                rect.left + handleSize, rect.top, paint
            )
            canvas.drawLine(
                rect.left, rect.top,
                rect.left, rect.top + handleSize, paint
            )

            // 右上角
            canvas.drawLine(
                rect.right - handleSize, rect.top,
                rect.right, rect.top, paint
            )
            canvas.drawLine(
                rect.right, rect.top,
                rect.right, rect.top + handleSize, paint
            )

            // 左下角
            canvas.drawLine(
                rect.left, rect.bottom - handleSize,
                rect.left, rect.bottom, paint
            )
            canvas.drawLine(
                rect.left, rect.bottom,
                rect.left + handleSize, rect.bottom, paint
            )

            // 右下角
            canvas.drawLine(
                rect.right - handleSize, rect.bottom,
                rect.right, rect.bottom, paint
            )
            canvas.drawLine(
                rect.right, rect.bottom - handleSize,
                rect.right, rect.bottom, paint
            )

            // 绘制中点线
            val centerX = rect.centerX()
            val centerY = rect.centerY()

            // 上边中点
            canvas.drawLine(
                centerX - handleSize / 2, rect.top,
                centerX + handleSize / 2, rect.top, paint
            )

            // 下边中点
            canvas.drawLine(
                centerX - handleSize / 2, rect.bottom,
                centerX + handleSize / 2, rect.bottom, paint
            )

            // 左边中点
            canvas.drawLine(
                rect.left, centerY - handleSize / 2,
                rect.left, centerY + handleSize / 2, paint
            )

            // 右边中点
            canvas.drawLine(
                rect.right, centerY - handleSize / 2,
                rect.right, centerY + handleSize / 2, paint
            )
        }
    }

    private fun drawHandles(canvas: Canvas) {
    }

    // Tests square hit zones of side touchSize centred on the four corners first, then the four
    // edge midpoints, returning the first match. With touchSize 80 and the frame's top-left at
    // (100,200), a touch at (130,230) gives TOP_LEFT. When the frame is narrower or shorter than
    // touchSize the zones overlap, and the earlier check (corners before midpoints, left before
    // right, top before bottom) wins.
    private fun getTouchedHandle(x: Float, y: Float, touchSize: Float): Handle? {
        val borderRect = borderRect
        val halfTouchSize = touchSize / 2
        val centerX = borderRect.centerX()
        val centerY = borderRect.centerY()

        // 检查角落区域
        if (x >= borderRect.left - halfTouchSize && x <= borderRect.left + halfTouchSize &&
            y >= borderRect.top - halfTouchSize && y <= borderRect.top + halfTouchSize
        ) {
            return Handle.TOP_LEFT
        }
        if (x >= borderRect.right - halfTouchSize && x <= borderRect.right + halfTouchSize &&
            y >= borderRect.top - halfTouchSize && y <= borderRect.top + halfTouchSize
        ) {
            return Handle.TOP_RIGHT
        }
        if (x >= borderRect.left - halfTouchSize && x <= borderRect.left + halfTouchSize &&
            y >= borderRect.bottom - halfTouchSize && y <= borderRect.bottom + halfTouchSize
        ) {
            return Handle.BOTTOM_LEFT
        }
        if (x >= borderRect.right - halfTouchSize && x <= borderRect.right + halfTouchSize &&
            y >= borderRect.bottom - halfTouchSize && y <= borderRect.bottom + halfTouchSize
        ) {
            return Handle.BOTTOM_RIGHT
        }

        // 检查边中点区域
        if (y >= borderRect.top - halfTouchSize && y <= borderRect.top + halfTouchSize && x >= centerX - halfTouchSize && x <= centerX + halfTouchSize) {
            return Handle.TOP
        }
        if (y >= borderRect.bottom - halfTouchSize && y <= borderRect.bottom + halfTouchSize && x >= centerX - halfTouchSize && x <= centerX + halfTouchSize) {
            return Handle.BOTTOM
        }
        if (x >= borderRect.left - halfTouchSize && x <= borderRect.left + halfTouchSize && y >= centerY - halfTouchSize && y <= centerY + halfTouchSize) {
            return Handle.LEFT
        }
        if (x >= borderRect.right - halfTouchSize && x <= borderRect.right + halfTouchSize && y >= centerY - halfTouchSize && y <= centerY + halfTouchSize) {
            return Handle.RIGHT
        }
        return null
    }

    // imageRect is refreshed here so later moves clamp against the image's current display bounds.
    private fun onActionDown(x: Float, y: Float) {
        updateImageRect()
        touchedHandle = getTouchedHandle(x, y, handleTouchSize)
        // A touch outside every handle zone leaves touchedHandle null, so the whole gesture's
        // moves are ignored.
        if (touchedHandle != null) {
            initialX = x
            initialY = y
            initialLeft = borderRect.left
            initialTop = borderRect.top
            initialRight = borderRect.right
            initialBottom = borderRect.bottom
            invalidate()
        }
    }

    // For TOP_LEFT, with initialLeft 100, imageRect.left 120 and dx -150: 100-150 = -50, raised to
    // 0 by the view bound, then min(0,120) keeps 0. With dx +50: 150 is cut to 120, so the left
    // edge can never cross into the image.
    private fun onActionMove(x: Float, y: Float) {
        if (touchedHandle == null) return

        val dx = x - initialX
        val dy = y - initialY

        // 创建新的边框RectF，用于计算和约束
        val newRect = RectF(initialLeft, initialTop, initialRight, initialBottom)

        // Each branch clamps the moved edge to the view bound first and the image edge second, so
        // when the two conflict the image edge takes precedence.
        when (touchedHandle) {
            // 处理四个角的拖动
            Handle.TOP_LEFT -> {
                // 同时调整左边和上边
                newRect.left = (initialLeft + dx)
                    .coerceAtLeast(0f)                  // 不小于View最左边
                    .coerceAtMost(imageRect.left)           // 不大于图片左边
                newRect.top = (initialTop + dy)
                    .coerceAtLeast(0f)                      // 不小于View最上边
                    .coerceAtMost(imageRect.top)             // 不大于图片上边
            }

            Handle.TOP_RIGHT -> {
                // 同时调整右边和上边
                newRect.right = (initialRight + dx)
                    .coerceAtMost(width.toFloat())                               // 不大于View最右边
                    .coerceAtLeast(imageRect.right)                    // 不小于图片右边
                newRect.top = (initialTop + dy)
                    .coerceAtLeast(0f)                      // 不小于View最上边
                    .coerceAtMost(imageRect.top)           // 不大于图片顶边
            }

            Handle.BOTTOM_LEFT -> {
                // 同时调整左边和底边
                newRect.left = (initialLeft + dx)
                    .coerceAtLeast(0f)                      // 不小于View最左边
                    .coerceAtMost(imageRect.left)          // 不大于图片左边
                newRect.bottom = (initialBottom + dy)
                    .coerceAtMost(this.height.toFloat())                               // 不大于View最下边
                    .coerceAtLeast(imageRect.bottom)         // 不小于图片底边
            }

            Handle.BOTTOM_RIGHT -> {
                // 同时调整右边和底边
                newRect.right = (initialRight + dx)
                    .coerceAtMost(width.toFloat())                                   // 不大于View最右边
                    .coerceAtLeast(imageRect.right)                    // 不小于图片右边
                newRect.bottom = (initialBottom + dy)
                    .coerceAtMost(this.height.toFloat())                                  // 不大于View最下边
                    .coerceAtLeast(imageRect.bottom)         // 不小于图片底边
            }
            // 处理四条边的拖动
            Handle.TOP -> {
                // 只调整上边
                newRect.top = (initialTop + dy)
                    .coerceAtLeast(0f)                      // 不小于View最上边
                    .coerceAtMost(imageRect.top)           // 不大于图片顶边
            }

            Handle.BOTTOM -> {
                // 只调整底边
                newRect.bottom = (initialBottom + dy)
                    .coerceAtMost(this.height.toFloat()) // 不大于View最下边
                    .coerceAtLeast(imageRect.bottom) // 不小于图片底边
            }

            Handle.LEFT -> {
                // 只调整左边
                newRect.left = (initialLeft + dx)
                    .coerceAtLeast(0f)  // 不小于0
                    .coerceAtMost(imageRect.left)     // 不大于图片左边
            }

            Handle.RIGHT -> {
                // 只调整右边
                newRect.right = (initialRight + dx)
                    .coerceAtMost(width.toFloat())  // 不大于View宽度
                    .coerceAtLeast(imageRect.right)      // 不小于图片右边
            }

            // The box is moved only if the clamped result still spans at least the image's width
            // and height; otherwise newRect keeps the saved edges.
            Handle.CENTER -> {
                // 拖动整个框
                val newLeft = (initialLeft + dx).coerceAtLeast(0f)
                val newTop = (initialTop + dy).coerceAtLeast(0f)
                val newRight = (initialRight + dx).coerceAtMost(width.toFloat())
                val newBottom = (initialBottom + dy).coerceAtMost(height.toFloat())

                // 确保拖动时框不会太小
                if ((newRight - newLeft) >= imageRect.width() &&
                    (newBottom - newTop) >= imageRect.height()
                ) {
                    newRect.set(newLeft, newTop, newRight, newBottom)
                }
            }

            null -> {}
        }

        // 如果最终宽度小于图片宽度，强制设置为图片宽度
        if (newRect.width() < imageRect.width()) {
            when (touchedHandle) {
                Handle.TOP_LEFT, Handle.BOTTOM_LEFT, Handle.LEFT -> {
                    // 如果改变的是左边，则保持右边不动，调整左边
                    newRect.left = newRect.right - imageRect.width()
                }

                Handle.TOP_RIGHT, Handle.BOTTOM_RIGHT, Handle.RIGHT -> {
                    // 如果改变的是右边，则保持左边不动，调整右边
                    newRect.right = newRect.left + imageRect.width()
                }

                else -> {}
            }
        }
        // 如果最终高度小于图片高度，强制设置为图片高度
        if (newRect.height() < imageRect.height()) {
            when (touchedHandle) {
                Handle.TOP_LEFT, Handle.TOP_RIGHT, Handle.TOP -> {
                    // 如果改变的是上边，则保持下边不动，调整上边
                    newRect.top = newRect.bottom - imageRect.height()
                }

                Handle.BOTTOM_LEFT, Handle.BOTTOM_RIGHT, Handle.BOTTOM -> {
                    // 如果改变的是下边，则保持上边不动，调整下边
                    newRect.bottom = newRect.top + imageRect.height()
                }

                else -> {}
            }
        }

        // 更新边框
        borderRect.set(newRect)
        // Ratios are pushed on every move, so cropView tracks the frame while the finger is still
        // down.
        updateCropViewMargins()
        invalidate()
    }

    // Ends the drag only; borderRect keeps its last value.
    private fun onActionUp() {
        if (touchedHandle != null) {
            touchedHandle = null
            invalidate()
        }
    }


    // Maps the frame from view pixels into unscaled image pixels, assuming the scaled image is
    // centred in cropView, and expresses each margin as a fraction of the image size. Example:
    // cropView width 1000, imageWidth 500, scale 1.5 gives scaled width 750 and image left 125. A
    // frame left of 50 gives (50-125)/1.5 = -50, so leftRatio 50/500 = 0.1. A frame right of 950
    // gives 825/1.5 = 550, so rightRatio |500-550|/500 = 0.1.
    private fun updateCropViewMargins() {
        cropView?.let { cropView ->
            val borderRect = this.borderRect
            val currentScale = cropView.currentScale

            // 计算缩放后的图片尺寸
            val scaledImageWidth = cropView.imageWidth * currentScale
            val scaledImageHeight = cropView.imageHeight * currentScale

            // 计算图片在View中的起始位置
            val imageTopLeftX = (cropView.width - scaledImageWidth) / 2f
            val imageTopLeftY = (cropView.height - scaledImageHeight) / 2f

            // 调整框位置，相对于图片左上角
            val adjustedLeft = borderRect.left - imageTopLeftX
            val adjustedTop = borderRect.top - imageTopLeftY
            val adjustedRight = borderRect.right - imageTopLeftX
            val adjustedBottom = borderRect.bottom - imageTopLeftY

            // 考虑缩放，获取实际距离
            val actualLeft = adjustedLeft / currentScale
            val actualTop = adjustedTop / currentScale
            val actualRight = adjustedRight / currentScale
            val actualBottom = adjustedBottom / currentScale

            // 计算比例
            val leftRatio =
                max(0f, min(1f, abs(actualLeft) / cropView.imageWidth))
            // abs makes a margin outside the image and one inside give the same ratio; each result
            // is then clamped to the range 0 to 1.
            val topRatio =
                max(0f, min(1f, abs(actualTop) / cropView.imageHeight))
            val rightRatio =
                max(0f, min(1f, abs(cropView.imageWidth - actualRight) / cropView.imageWidth))
            val bottomRatio =
                max(0f, min(1f, abs(cropView.imageHeight - actualBottom) / cropView.imageHeight))

            // 记录计算结果
            Logger.wtf("leftRatio:$leftRatio,topRatio:$topRatio,rightRatio:$rightRatio,bottomRatio:$bottomRatio")
            // 更新 CropView 的比例值
            cropView.targetLeftRatio = leftRatio
            cropView.targetTopRatio = topRatio
            cropView.targetRightRatio = rightRatio
            cropView.targetBottomRatio = bottomRatio
        }
    }


    // A null display rect leaves the previous imageRect in place.
    private fun updateImageRect() {
        // 获取ImageView的实际缩放后的边界
        cropView?.getImageDisplayRect()?.let { rect ->
            imageRect.set(rect)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Any other mode, or a null cropView, leaves the overlay blank.
        if (cropView?.currentMode == RatioCropView.Mode.FREE) {
            // 绘制遮罩和边框
            drawBackground(canvas)
            drawBorders(canvas)
            drawHandles(canvas)
        }
    }

    // Compares the raw action, so a pointer-down or pointer-up from a second finger matches no
    // case and returns false. Coordinates always come from pointer index 0.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 只有在可用状态下才处理触摸事件
        if (!isEnabled) return false
        when (event.action) {
            // Returns true even when no handle was hit, so this view keeps receiving the rest of
            // the gesture.
            MotionEvent.ACTION_DOWN -> {
                // 记录第一个手指的ID
                currentPointerId = event.getPointerId(0)
                onActionDown(event.x, event.y)
                return true
            }

            // Moves proceed only while index 0 still carries the id recorded at touch down. After
            // a cancel or up the id is null and the event falls through to false.
            MotionEvent.ACTION_MOVE -> {
                // 只处理按下时记录的那根手指的移动
                currentPointerId?.let {
                    if (it == event.getPointerId(0)) {
                        onActionMove(event.x, event.y)
                        // 通知父视图不要拦截交由自己处理
                        parent.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }

            // Cancel is handled like up, so an intercepted gesture still ends the drag.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentPointerId = null
                onActionUp()
                return true
            }
        }
        return false
    }

    // 设置初始边框位置
    fun setInitialBorderRect(rect: RectF) {
        borderRect.set(rect)
        updateImageRect()
        invalidate()
    }

}
