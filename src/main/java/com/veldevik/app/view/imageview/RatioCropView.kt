/*
 * Shows a bitmap over an optional background template inside a FrameLayout, lets the user pinch
 * and drag it, and reports how much of the view the image leaves uncovered on each side. Setup
 * builds three stacked children: a centre-cropped background, a matrix-scaled image and an
 * OverlayView that keeps a reference back to this view. onMeasure sizes the view from the parent's
 * free space and the mode. A changed layout then calls resetImagePosition, which derives
 * baseScale, currentScale and the translation limits and writes them into the image matrix.
 * Gestures and setters change scale or translation, reapply the matrix and recompute the margin
 * ratios that getMarginRatios returns.
 */
package com.veldevik.app.view.imageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.GestureDetectorCompat
import com.veldevik.app.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 比例裁剪视图（支持三种模式：自由、固定比例、等比例）
 *
 * 模式说明：
 *    - 自由模式：视图占满父视图可用空间，图片按适配缩放比例的2/3显示，背景隐藏
 *    - 固定比例模式：视图按目标宽高比测量，图片比例接近目标比例时初始缩放为0.75倍，支持缩放与拖动
 *    - 等比例模式：视图按图片宽高比测量，支持缩放与拖动
 *
 * 使用示例：
 *    ```
 *    cropView.setMode(RatioCropView.Mode.FIXED_RATIO)
 *    cropView.setImageBitmap(bitmap)
 *    ```
 */
class RatioCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The mode decides how onMeasure sizes the view, how calculateBaseScale fits the image, and
     * whether pinch and drag are handled; FREE ignores both gestures.
     */
    enum class Mode { FREE, FIXED_RATIO, EQUAL_RATIO }

    private lateinit var backgroundView: ImageView
    private lateinit var imageView: ImageView
    private lateinit var overlayView: OverlayView

    // 尺寸与比例属性
    var imageWidth = 0
    var imageHeight = 0

    /**
     * Fractions of the view's height or width left empty between each view edge and the image
     * edge, each clamped to 0..1; an image edge outside the view gives 0.
     */
    var leftRatio: Float = 0f
    var topRatio: Float = 0f
    var rightRatio: Float = 0f
    var bottomRatio: Float = 0f

    // 用于记录当前裁剪图片的边距应当是背景模板宽高的比例
    var targetLeftRatio: Float = 0f
    /**
     * Each of these is set from the matching side ratio above, rescaled to the displayed image
     * size: for example a 315px top gap over an 810px-high image gives 315 / 810, about 0.389.
     */
    var targetTopRatio: Float = 0f
    var targetRightRatio: Float = 0f
    var targetBottomRatio: Float = 0f

    // 变换相关属性
    var currentScale = 1f
    private var translationX = 0f
    private var translationY = 0f
    /**
     * Fit scale from calculateBaseScale; the pinch limits are baseScale × minScaleFactor and
     * baseScale × maxScaleFactor.
     */
    private var baseScale = 1f
    /**
     * Half of the spare space on each axis, so translation stays within ±this value and the image
     * never crosses the view edge; it is 0 on any axis the image fills or overflows.
     */
    private var maxTranslationX = 0f                // 最大可移动距离
    private var maxTranslationY = 0f                // 最大可移动距离
    private var minScaleFactor = 0.5f               // 最小缩放因子
    private var maxScaleFactor = 3f                 // 最大缩放因子
    // 状态与配置
    var currentMode = Mode.FIXED_RATIO      // 当前模式设置为固定比例
    /**
     * Read by onMeasure in FIXED_RATIO mode as width / height; both setImageBitmap and
     * setTargetAspectRatio overwrite it.
     */
    private var currentAspectRatio = 1f             // 从外部获取背景模板的比例
    private val initialScaleFactor = 0.75f          // 固定比例模式初始缩放
    private val initialFreeScaleFactor = 2f / 3f    // 自由模式初始缩放

    // 触摸相关变量
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var isDragging = false
    /**
     * Available size taken in onMeasure, either from the parent minus its padding or from the
     * measure specs.
     */
    private var maxWidth = 0
    private var maxHeight = 0

    // 触摸相关常量
    private val handleSize = 50f        // 控制点尺寸
    private val handleTouchSize = 80f   // 触摸区域
    private val borderWidth = 3f        // 边框宽度
    private val thickBorderWidth = 6f                 // 加宽边框宽度

    // 手势检测器
    private val scaleGestureDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetectorCompat

    init {
        setupViews()
        // 初始化缩放手势检测器
        scaleGestureDetector = ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // 只在固定比例和等比例模式下允许缩放
                    if (currentMode != Mode.FIXED_RATIO && currentMode != Mode.EQUAL_RATIO) {
                        return false
                    }
                    
                    // The new scale is clamped around baseScale. For example, with baseScale 0.27
                    // it stays between 0.135 and 0.81.
                    val scaleFactor = detector.scaleFactor
                    // 更新缩放值
                    currentScale *= scaleFactor
                    // 限制缩放范围
                    currentScale = currentScale.coerceIn(
                        baseScale * minScaleFactor,
                        baseScale * maxScaleFactor
                    )
                    
                    // A new scale changes how much spare space there is, so the limits are
                    // recomputed and the existing translation is clamped again before the matrix
                    // is rebuilt.
                    calculateMaxTranslation()
                    translationX = translationX.coerceIn(-maxTranslationX, maxTranslationX)
                    translationY = translationY.coerceIn(-maxTranslationY, maxTranslationY)
                    applyImageTransform()
                    calculateMargins()
                    return true
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    // isDragging is cleared here but is not read anywhere in this class.
                    isDragging = false
                    return true
                }
            }
        )
        gestureDetector = GestureDetectorCompat(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // 双击重置图片位置
                    resetImagePosition()
                    return true
                }

                // GestureDetector reports distances as previous position minus current position,
                // so they are negated to move the image with the finger.
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // 只在固定比例和等比例模式下允许拖动
                    if (currentMode != Mode.FIXED_RATIO && currentMode != Mode.EQUAL_RATIO) {
                        return false
                    }
                    
                    // 正在缩放时不处理拖动
                    if (scaleGestureDetector.isInProgress) {
                        return false
                    }

                    // 更新平移（距离是相反的）
                    updateTranslation(-distanceX, -distanceY)
                    return true
                }
            }
        )
    }

    /**
     * 设置子视图
     */
    private fun setupViews() {
        // 背景 ImageView
        backgroundView = ImageView(context).apply {
            // CENTER_CROP fills the measured bounds with the template, so the template always
            // matches the crop frame's size.
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.TRANSPARENT)   // 设置背景透明度
        }
        addView(backgroundView)

        // 主要内容 ImageView
        imageView = ImageView(context).apply {
            // MATRIX scale type makes the imageView draw through imageMatrix, which
            // applyImageTransform sets.
            scaleType = ImageView.ScaleType.MATRIX
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            id = R.id.iv_original
        }
        addView(imageView)

        // 覆盖层 OverlayView
        overlayView = OverlayView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // The overlay is given this view as its cropView.
            cropView = this@RatioCropView
        }
        addView(overlayView)
    }

    /**
     * 设置图像
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        // A null bitmap leaves the previous image and all state unchanged.
        bitmap ?: return
        imageView.setImageBitmap(bitmap)
        imageWidth = bitmap.width
        imageHeight = bitmap.height
        // This replaces any target ratio set earlier with the image's own aspect. A FIXED_RATIO
        // frame therefore follows the image until setTargetAspectRatio is called again.
        currentAspectRatio = imageWidth.toFloat() / imageHeight
        requestLayout()
    }

    /**
     * 设置背景画布图像
     */
    fun setCanvasBitmap(bitmap: Bitmap) {
        backgroundView.setImageBitmap(bitmap)
    }

    /**
     * 设置背景画布资源
     */
    fun setCanvasResource(resId: Int) {
        backgroundView.setImageResource(resId)
    }

    /**
     * 设置缩放模式
     */
    fun setMode(mode: Mode, forced: Boolean = false) {
        // A repeated mode is ignored unless forced. Forcing it re-runs the reset and the layout
        // request.
        if (mode == currentMode && !forced) return
        this.currentMode = mode
        backgroundView.visibility = if (currentMode == Mode.FREE) View.GONE else View.VISIBLE
        // The reset runs at the current size. If the new mode changes the measured size, onLayout
        // runs with changed set and resets again.
        resetImagePosition()
        requestLayout()
    }

    /**
     * 设置等比例模式缩放
     */
    fun setEqualRatioScale(scale: Float){
        if(currentMode == Mode.EQUAL_RATIO){
            // The result is baseScale divided by the argument, so 2 shows the image at half its
            // fit size. The pinch clamp range is not applied here, and the call does nothing
            // outside EQUAL_RATIO.
            currentScale = baseScale/scale
            calculateMaxTranslation()
            translationX = translationX.coerceIn(-maxTranslationX, maxTranslationX)
            translationY = translationY.coerceIn(-maxTranslationY, maxTranslationY)
            applyImageTransform()
            calculateMargins()
        }
    }
    /**
     * 设置目标宽高比
     */
    fun setTargetAspectRatio(ratio: Float, forced: Boolean = false) {
        // Ratios of zero or below are rejected. An unchanged ratio is skipped unless forced.
        if (ratio <= 0 || (ratio == currentAspectRatio && !forced)) return
        currentAspectRatio = ratio
        resetImagePosition()
        requestLayout()
    }

    /**
     * 更新视图尺寸
     */
    fun updateSize(width: Int, height: Int) {
        // This writes into the existing layoutParams, so the view must already have them, for
        // example by having been added to a parent.
        layoutParams.width = width
        layoutParams.height = height
        requestLayout()
    }

    /**
     * 布局过程重新计算裁剪框
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The reset runs only when the bounds actually moved or resized. Relayouts at the same
        // size keep the user's pan and zoom.
        if (changed) {
            resetImagePosition()
        }
    }

    /**
     * 测量尺寸
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 1. 获取父容器信息
        (parent as? ViewGroup)?.let { parentView ->
            // 使用父视图的可用空间作为最大尺寸
            maxWidth = parentView.width - parentView.paddingLeft - parentView.paddingRight
            // The parent's current size is used rather than the incoming specs, so the view can
            // claim the parent's whole padded area.
            maxHeight = parentView.height - parentView.paddingTop - parentView.paddingBottom
        } ?: run {
            // 如果没有父视图，使用传入的MeasureSpec
            maxWidth = MeasureSpec.getSize(widthMeasureSpec)
            maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        }
        // 父视图尚未布局时，使用传入的MeasureSpec
        if (maxWidth <= 0 || maxHeight <= 0) {
            maxWidth = MeasureSpec.getSize(widthMeasureSpec)
            maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        }

        // 根据模式计算期望尺寸
        val (w, h) = when(currentMode) {
            Mode.FREE -> maxWidth to maxHeight
            // Height is tried first, then width limits it. For example, with 1080×1500 available
            // and ratio 0.75, w = 1125 → 1080 and h = 1440, giving 1080×1440.
            Mode.FIXED_RATIO -> {
                var w = (maxHeight * currentAspectRatio).toInt()
                w = min(maxWidth, w)
                var h = (w / currentAspectRatio).toInt()
                h = min(maxHeight, h)
                w to h
            }
            // The view takes the image's aspect and fits it to the limiting side. For example, a
            // 4000×3000 image has aspect 1.33, which is greater than 1080/1500, so the view is
            // 1080×810.
            Mode.EQUAL_RATIO -> {
                val imgAspect = imageWidth.toFloat() / imageHeight
                if(imgAspect > maxWidth.toFloat()/maxHeight) {
                    maxWidth to (maxWidth/imgAspect).toInt()
                } else {
                    (maxHeight*imgAspect).toInt() to maxHeight
                }
            }
        }

        // 保存计算好的尺寸
        setMeasuredDimension(w, h)
        
        // 对子视图进行测量，传入具体的宽高
        measureChildren(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
    }

    /**
     * 设置自由模式的初始边框
     */
    private fun setupFreeModeInitialState() {
        // 计算图片在视图中的位置
        val imageW = imageWidth * currentScale
        val imageH = imageHeight * currentScale
        
        // The rectangle is the centred, untranslated image. That is accurate here because
        // resetImagePosition has just zeroed the translation.
        val left = (width - imageW) / 2 + 0
        val top = (height - imageH) / 2 + 0
        val right = left + imageW
        val bottom = top + imageH
        
        // 设置边框位置等于图片在视图中的实际位置
        overlayView.setInitialBorderRect(RectF(left, top, right, bottom))
    }

    /**
     * 重置图片位置
     */
    private fun resetImagePosition() {
        // 重置平移值
        translationX = 0f
        // Translation is zeroed even when the check below returns early, so a pan never survives a
        // reset.
        translationY = 0f

        // 检查视图是否有效
        if (imageWidth == 0 || imageHeight == 0 || width == 0 || height == 0) return

        // 计算基础缩放比例
        calculateBaseScale()

        // 在固定比例模式下，如果图片比例接近目标比例，使用初始缩放因子
        if (currentMode == Mode.FIXED_RATIO) {
            val imageAspect = imageWidth.toFloat() / imageHeight
            // For example, a 0.75 image in a 0.75 frame starts at baseScale × 0.75, so it does not
            // fill the frame. Any other aspect starts at exactly the fit scale.
            if (abs(imageAspect - currentAspectRatio) < 0.01f) {
                currentScale = baseScale * initialScaleFactor
            } else {
                currentScale = baseScale
            }
        }

        // 计算最大可移动距离
        calculateMaxTranslation()

        // 应用变换
        applyImageTransform()
        // 计算边距
        calculateMargins()
        
        // 自由模式下，设置边框位置
        if (currentMode == Mode.FREE) {
            setupFreeModeInitialState()
        }
    }

    /**
     * 计算基础缩放
     */
    private fun calculateBaseScale() {
        if (width == 0 || height == 0) return

        // The side whose aspect dominates decides the scale. For example, a 1080×1440 view (0.75)
        // and a 4000×3000 image (1.33) give 1080 / 4000 = 0.27, or 0.18 in FREE mode after ×2/3.
        val viewAspect = width.toFloat() / height
        val imageAspect = imageWidth.toFloat() / imageHeight

        baseScale = when (currentMode) {
            Mode.FREE -> {
                // 自由模式：取宽高比例中较小的缩放比例
                if (imageAspect > viewAspect) {
                    (width.toFloat() / imageWidth) * initialFreeScaleFactor
                } else {
                    (height.toFloat() / imageHeight) * initialFreeScaleFactor
                }
            }
            Mode.FIXED_RATIO,Mode.EQUAL_RATIO -> {
                // 固定比例模式：取宽高比例中较小的缩放比例
                if (imageAspect > viewAspect) {
                    width.toFloat() / imageWidth
                } else {
                    height.toFloat() / imageHeight
                }
            }
        }
        // This also resets any pinch zoom, so every caller that ends up here loses the user's
        // scale.
        currentScale = baseScale
    }

    /**
     * 使用当前变换更新图片矩阵
     */
    private fun applyImageTransform() {
        val matrix = Matrix().apply {
            setScale(currentScale, currentScale)
            val imageW = imageWidth * currentScale
            val imageH = imageHeight * currentScale
            // The scaled image is centred first, then offset by the pan. For example, 1080×810 in
            // 1080×1440 gives centerY 315, so the image starts at y = 315 + translationY.
            val centerX = (width - imageW) / 2f
            val centerY = (height - imageH) / 2f
            postTranslate(centerX + translationX, centerY + translationY)
        }
        imageView.imageMatrix = matrix
        // 如果是自由模式，重绘覆盖层
        if (currentMode == Mode.FREE) {
            // In FREE mode the overlay is redrawn on every transform.
            overlayView.invalidate()
        }
    }

    /**
     * 计算边距
     */
    private fun calculateMargins() {
        // FREE mode leaves all ratio fields at whatever they last held.
        if (width == 0 || height == 0 || imageWidth == 0 || imageHeight == 0 
            || currentMode == Mode.FREE) 
            return
        val imageW = imageWidth * currentScale
        val imageH = imageHeight * currentScale
        val centerX = (width - imageW) / 2f
        val centerY = (height - imageH) / 2f
        val actualImageLeft = centerX + translationX
        val actualImageTop = centerY + translationY

        // The max with 0 stops an image edge that lies outside the view from producing a negative
        // gap.
        topRatio = (max(0f, actualImageTop) / height).coerceIn(0f, 1f)
        bottomRatio = (max(0f, height - (actualImageTop + imageH)) / height).coerceIn(0f, 1f)
        leftRatio = (max(0f, actualImageLeft) / width).coerceIn(0f, 1f)
        rightRatio = (max(0f, width - (actualImageLeft + imageW)) / width).coerceIn(0f, 1f)
        // 边距相对于图片显示尺寸的比例
        targetTopRatio = (topRatio * (height/(imageHeight*currentScale))).coerceIn(0f, 1f)
        targetBottomRatio =  (bottomRatio * (height/(imageHeight*currentScale))).coerceIn(0f, 1f)
        targetLeftRatio =  (leftRatio * (width/(imageWidth*currentScale))).coerceIn(0f, 1f)
        targetRightRatio = (rightRatio * (width/(imageWidth*currentScale))).coerceIn(0f, 1f)
    }
    /**
     * 计算最大可移动距离
     */
    private fun calculateMaxTranslation() {
        if (width == 0 || height == 0) return
            
        val scaledWidth = imageWidth * currentScale
        val scaledHeight = imageHeight * currentScale

        // 计算最大X轴移动距离
        maxTranslationX = if (width > scaledWidth) {
            (width - scaledWidth) / 2f
        } else {
            0f
        }

        // 计算最大Y轴移动距离
        maxTranslationY = if (height > scaledHeight) {
            (height - scaledHeight) / 2f
        } else {
            0f
        }
        
        // 确保最大移动距离不为负数
        if (maxTranslationX < 0) maxTranslationX = 0f
        if (maxTranslationY < 0) maxTranslationY = 0f
    }

    /**
     * 处理触摸事件
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // 覆盖层会消费按下事件，所以在分发给子视图之前先把事件交给手势检测器
        scaleGestureDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Returning true keeps later events of a gesture coming to this view when no child took the
     * down event.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 这里只需要返回true，表示我们消费了事件
        return true
    }

    /**
     * 更新平移值
     */
    private fun updateTranslation(dx: Float, dy: Float) {
        // 固定比例和等比例模式下，图片覆盖整个视图时不允许拖动
        if (currentMode == Mode.FIXED_RATIO || currentMode == Mode.EQUAL_RATIO) {
            val imageW = imageWidth * currentScale
            val imageH = imageHeight * currentScale

            // 只有当图片尺寸小于视图尺寸时才允许拖动
            val canDragHorizontal = imageW < width
            val canDragVertical = imageH < height

            // When only one axis has spare room, the other axis's limit is 0, so the clamps below
            // keep that axis centred.
            if (!canDragHorizontal && !canDragVertical) return
        }

        // 更新平移值，确保不超过最大限制
        translationX += dx
        translationX = translationX.coerceIn(-maxTranslationX, maxTranslationX)

        translationY += dy
        translationY = translationY.coerceIn(-maxTranslationY, maxTranslationY)

        applyImageTransform()
        calculateMargins()
    }

    /**
     * 获取图片显示区域
     */
    fun getImageDisplayRect(): RectF {
        // This uses the same centring-plus-pan formula as applyImageTransform, so the rectangle
        // matches what is drawn, in this view's coordinates.
        val imageW = imageWidth * currentScale
        val imageH = imageHeight * currentScale
        val centerX = (width - imageW) / 2f
        val centerY = (height - imageH) / 2f
        val left = centerX + translationX
        val top = centerY + translationY
        return RectF(left, top, left + imageW, top + imageH)
    }

    /**
     * 获取边距比例
     */
    fun getMarginRatios(): MarginRatios {
        // 确保边距是最新的
        if (currentMode != Mode.FREE) {
            calculateMargins()
        }
        return MarginRatios(targetLeftRatio, targetTopRatio, targetRightRatio, targetBottomRatio)
    }

    /**
     * 边距比例数据类
     */
    data class MarginRatios(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float
    )

}
