/*
 * Draws a collage in which each PictureModel's bitmap sits inside the slot described by its
 * hollowModel, and turns touch input into edits of those models. onDraw paints the scaled
 * background, then each picture in list order, clipped either to its hollow path or to its hollow
 * rectangle. A rectangle is cut hard when blendStyle is 0, or feathered with a shared 640×640 mask
 * otherwise. Tap, long press, one-finger drag and pinch gestures change the selected model's
 * offsets, scale, bitmap or hollow, then call invalidate so the next onDraw shows the change.
 * Touch handling and drawing share mTouchPictureModel, changePicMode, willChangeModel and the
 * single mMatrix, which every drawing step resets after use. A long press sets changePicMode, and
 * the next ACTION_UP or ACTION_CANCEL clears it, swapping bitmaps on the way when the finger ended
 * over another piece.
 */
package com.veldevik.app.view.puzzle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.veldevik.app.R
import com.veldevik.app.util.BitmapUtil
import com.veldevik.app.util.ScreenUtils
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * mIsRegular selects the layout mode for the whole view: when true, hollows are hit-tested as
 * rectangles and get drag handles, and path clipping happens only where a hollow has a path; when
 * false, every hollow is drawn and hit-tested through its path.
 */
class JigsawPuzzleView(context: Context, private val mIsRegular: Boolean) : View(context) {
    companion object {
        private val TAG = JigsawPuzzleView::class.java.simpleName
        /**
         * Added to 10 ms in ACTION_UP, so a hollow that was dragged starts snapping back 110 ms
         * after the finger lifts.
         */
        private const val PICTURE_ANIMATION_DELAY = 100L
        /**
         * drawHollowWithDragSign caps each handle at this length, then subtracts 50, so a handle
         * is never longer than 150 px.
         */
        private const val SELECT_DRAG_RECT_LENGTH = 200
        /**
         * setGap multiplies the change in rate by this, giving the pixels each hollow moves inward
         * on every side.
         */
        private const val GAP_MAX = 20
        private const val ROUND_RADIUS_MAX = 10
    }

    /**
     * 0 clips each rectangular hollow hard; any positive value feathers the edges with the
     * gradient mask; 2 also overlays the puzzle_blend_style_2 texture outside the masked areas.
     */
    var blendStyle = 1
    private var downTime = 0L
    /**
     * Set by the long-press callback; while true, the selected piece is not drawn in its slot and
     * ACTION_UP may swap its bitmap with willChangeModel.
     */
    private var changePicMode = false
    /**
     * Stays true from the second pointer going down until ACTION_UP, so single-pointer moves left
     * over after a pinch are ignored instead of panning.
     */
    private var doubleTouchMode = false
    private var isNeedDrawShadow = false
    /**
     * The piece currently under the finger during a change-picture drag; it is drawn with
     * mPictureHalfAlphaPaint to mark it as the swap target.
     */
    private var willChangeModel: PictureModel? = null

    private var mLastX = 0f
    private var mLastY = 0f
    /**
     * The piece that gestures and the public edit methods act on; it is set on tap or long press
     * and stays set after cancelSelectedPuzzle.
     */
    var mTouchPictureModel: PictureModel? = null
    private val mPictureModelList = ArrayList<PictureModel>()
    /**
     * Alpha 75 of 255, used for the swap target and for the floating preview in drawPictureShadow.
     */
    private val mPictureHalfAlphaPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backgroundBitmap: Bitmap? = null
    private var mDownX = 0f
    private var mDownY = 0f
    /**
     * Opaque white fill for the solid centre of the feather mask; only its alpha matters once the
     * mask is applied with DST_IN.
     */
    val maskPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mHollowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mHollowSelectPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mHollowDragPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mListener: OnClickPuzzleListener? = null
    /**
     * Shared by every drawing step; each user builds it with post-operations from the identity and
     * resets it afterwards, so a missing reset would carry transforms into the next piece.
     */
    private val mMatrix: Matrix = Matrix()

    /**
     * Receives the model found under the finger, or null when the touch hit no hollow.
     */
    interface OnClickPuzzleListener {
        fun onLongClickPuzzle(model: PictureModel?)
        fun onClickPuzzle(model: PictureModel?)
    }

    fun setOnClickPuzzleListener(listener: OnClickPuzzleListener?) {
        this.mListener = listener
    }


    /**
     * A plain Handler created with the no-argument constructor, so it posts to the looper of the
     * thread that builds the view; it only carries the delayed long-press callback.
     */
    class DelayHandler : Handler() {

    }

    private val longClickHandler: DelayHandler = DelayHandler()
    private val viewConfig: ViewConfiguration
    val curPictureModel: PictureModel?
        get() = mTouchPictureModel

    /**
     * Only drawHollow reads this; setHollowRoundRadius sets it to the given rate times 10.
     */
    private var hollowRoundRadius = 0f
    private var hollowGap = 0f
    /**
     * Holds the last rate passed to setGap, starting at 0, and feeds both the next gap delta and
     * getPathScale.
     */
    private var mLastPicGap = hollowGap
    private var hollowDragRadius = 8f
    /**
     * The feather factor: a hollow edge marked for blending is drawn (mergeOffset - 1) / 2 of the
     * hollow size beyond that edge, so 1.4 adds 20 % per blended side.
     */
    var mergeOffset = 1.4f
    /**
     * Gradient stops running from opaque white to fully transparent white, so every gradient in
     * the mask fades only alpha.
     */
    val maskColor = intArrayOf(Color.parseColor("#FFFFFFFF"), Color.parseColor("#00FFFFFF"))
    /**
     * Thickness of the drag handles; the init block replaces the default with 6 dp.
     */
    var selectDragRectWidth = 15

    init {
        mHollowPaint.color = Color.parseColor("#FFAB90FF")
        mHollowPaint.strokeWidth = 2f
        mHollowPaint.style = Paint.Style.STROKE
        mHollowSelectPaint.color = mHollowPaint.color
        // The selection outline is 2 dp wide, while the plain hollow outline stays at 2 px.
        mHollowSelectPaint.strokeWidth = ScreenUtils.dp2px(2f).toFloat()
        mHollowSelectPaint.style = Paint.Style.STROKE
        mHollowDragPaint.color = mHollowPaint.color
        mHollowDragPaint.style = Paint.Style.FILL
        selectDragRectWidth = ScreenUtils.dp2px(6f)
        // Half the handle thickness as corner radius gives the handles fully rounded ends.
        hollowDragRadius = selectDragRectWidth / 2f
        mPictureHalfAlphaPaint.alpha = 75
        viewConfig = ViewConfiguration.get(context)
        maskPaint.color = Color.WHITE
        maskPaint.style = Paint.Style.FILL
        // Renders this view in a software layer, so every clipPath and PorterDuff blend in
        // drawPicture runs on a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    val mPaint = Paint()

    private val mMaskMatrix = Matrix()

    // 拖动空洞时同步记录最后一次触摸位置
    private var refreshLastEventListener: (MotionEvent) -> Unit = { event ->
        mLastX = event.x
        mLastY = event.y
    }


    /**
     * Returns the live backing list, so callers that change it must call invalidate themselves.
     */
    fun getPictureModelList(): MutableList<PictureModel> {
        return mPictureModelList
    }

    /**
     * Replaces all models and points each one's belongView back at this view before redrawing.
     */
    fun initPictureModelList(list: List<PictureModel>) {
        mPictureModelList.clear()
        mPictureModelList.addAll(list)
        mPictureModelList.forEach { it.belongView = this }
        invalidate()
    }

    fun setGap(rate: Float) {
        mLastPicGap.apply {
            // Works on the change from the previous rate, so calls are cumulative: going from rate
            // 0 to 0.5 gives gap 10, moving a hollow at x 0 with width 300 to x 10 with width 280,
            // and a later call with 0 gives -10 and restores it.
            val gap = GAP_MAX * (rate - mLastPicGap)
            mPictureModelList.forEach {
                it.hollowModel.let { holModel ->
                    holModel.hollowX += gap
                    holModel.hollowY += gap
                    holModel.width -= 2 * gap
                    holModel.height -= 2 * gap
                    if (it.isSelected) {
                        holModel.hollowX
                        holModel.hollowY
                        holModel.width
                        holModel.height
                    }
                }
            }
            // Must run after the loop, because every model's delta above is computed from the old
            // value.
            mLastPicGap = rate
        }
        invalidate()
    }


    /**
     * Stores the bitmap without copying or scaling; drawBackground rescales it on every frame.
     */
    fun setBackground(bitmap: Bitmap) {
        backgroundBitmap = bitmap
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        // The white fill comes first so that transparent areas of the background and pictures show
        // white.
        canvas.drawColor(Color.WHITE)
        drawBackground(canvas)
        drawPicture(canvas)
    }

    /**
     * Clears only the isSelected flags, which hides the outline and handles; mTouchPictureModel
     * keeps its value.
     */
    fun cancelSelectedPuzzle() {
        mPictureModelList.forEach {
            it.isSelected = false
        }
        invalidate()
    }

    private fun drawBackground(canvas: Canvas?) {
        backgroundBitmap?.let {
            // The scale makes the background cover one dimension of the view, and the translate
            // centres it, trimming the overflow equally on both sides: a 1000×2000 bitmap in a
            // 1080×1920 view scales by 1.08 to 1080×2160 and shifts up by 120 px.
            val scale = getCenterPicScale(it, this.width, this.height)
            mMatrix.setScale(scale, scale)
            canvas?.let { cas ->
                cas.save()
                cas.translate((this.width - it.width * scale) / 2f, (this.height - it.height * scale) / 2f)
                cas.drawBitmap(it, mMatrix, null)
                cas.restore()
                mMatrix.reset()
            }

        }
    }

    // 按图片短边铺满视图计算缩放比例
    private fun getCenterPicScale(bitmap: Bitmap, viewWidth: Int, viewHeight: Int): Float {
        // Portrait bitmaps are fitted to the view width and landscape or square ones to the view
        // height, whatever the view's own shape.
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val scale = if (bitmapWidth < bitmapHeight) {
            viewWidth.toFloat() / bitmapWidth
        } else {
            viewHeight.toFloat() / bitmapHeight
        }
        matrix.setScale(scale, scale)
        return scale
    }

    var mTypeBitmap: Bitmap? = null
    var mTypePaint: Paint? = null
    var mMaskBitmap: Bitmap? = null
    var mMaskPaint: Paint? = null

    fun changeBlendStrength(rate: Float) {
        // Maps the rate to mergeOffset: rate 0 gives 1.1 and rate 1 gives 1.5. The mask depends on
        // mergeOffset, so it is rebuilt here, and the previous one is handed to BitmapUtil.recycle
        // first.
        mergeOffset = 0.4f * rate + 1.1f
        BitmapUtil.recycle(mMaskBitmap)
        mMaskBitmap = getMaskByControl(640, 640)
        invalidate()
    }

    /**
     * 绘制图片
     *
     */
    private fun drawPicture(canvas: Canvas?) {
        // Start time for the duration logged at the end.
        val s1 = System.currentTimeMillis()
        var typeBitmap : Bitmap? = null
        var typeCacheCanvas : Canvas? = null
        // Blend style 2 draws each rectangular hollow's mask into this full-view buffer, which is
        // turned into the texture overlay after the loop; the buffer is allocated on every frame.
        if (blendStyle == 2) {
            typeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            typeCacheCanvas = Canvas(typeBitmap)
        }
        canvas?.let { cas ->
            mPictureModelList.forEach bk@{
                cas.save()
                val scaleX: Float = it.scaleX
                val scaleY: Float = it.scaleY

                val bitmap: Bitmap = it.bitmapPicture

                val hollowModel = it.hollowModel
                var hollowX: Float = hollowModel.hollowX
                var hollowY: Float = hollowModel.hollowY
                val width: Float = hollowModel.width
                val height: Float = hollowModel.height
                val path: Path? = hollowModel.path
                // Path branch: taken for every piece when mIsRegular is false, and for a
                // rectangular layout only when the hollow carries a path.
                if (!mIsRegular || path != null) {
                    // The selected piece is left out during a change-picture drag, because
                    // drawPictureShadow draws it following the finger instead.
                    if (!it.isSelected || !changePicMode) {
                        // Scaling, clipping, then scaling back leaves the clip as the hollow path
                        // shrunk about its centre by getPathScale, while the picture itself is
                        // drawn at full size.
                        cas.scale(getPathScale(), getPathScale(), hollowModel.centerPoint!!.x.toFloat(), hollowModel.centerPoint!!.y.toFloat())
                        cas.clipPath(path!!)
                        cas.scale(1 / getPathScale(), 1 / getPathScale(), hollowModel.centerPoint!!.x.toFloat(), hollowModel.centerPoint!!.y.toFloat())
                        cas.translate(hollowX, hollowY)
                        // Centres the bitmap in the hollow and then shifts it by the pan offset: a
                        // 600×400 bitmap in a 300×300 hollow with no offset starts at (-150, -50).
                        val x = width.div(2) - bitmap.width.div(2) + it.xToHollowCenter
                        val y = height.div(2) - bitmap.height.div(2) + it.yToHollowCenter
                        mMatrix.postTranslate(x, y)
                        // Scale and rotation both pivot on the hollow centre plus the pan offset,
                        // which is where the bitmap's centre lands after the translate above, so
                        // zooming and rotating keep the picture centred.
                        mMatrix.postScale(scaleX, scaleY, it.xToHollowCenter + width.div(2), it.yToHollowCenter + height.div(2))
                        mMatrix.postRotate(it.rotateDegree, width.div(2) + it.xToHollowCenter, height.div(2) + it.yToHollowCenter)
                        // Marks the piece under the finger as the swap target by drawing it at
                        // reduced alpha.
                        if (changePicMode && !it.isSelected && it == willChangeModel) {
                            cas.drawBitmap(bitmap, mMatrix, mPictureHalfAlphaPaint)
                        } else {
                            cas.drawBitmap(bitmap, mMatrix, null)
                        }
                    }
                    // Reset and restore run even when the piece was skipped above, so no transform
                    // leaks into the next piece.
                    mMatrix.reset()
                    cas.restore()
                    // The outline uses the same centre scaling as the clip, so the stroke traces
                    // the shrunk path.
                    if (it.isSelected) {
                        cas.save()
                        cas.scale(getPathScale(), getPathScale(), hollowModel.centerPoint!!.x.toFloat(), hollowModel.centerPoint!!.y.toFloat())
                        cas.drawPath(path!!, mHollowSelectPaint)
                        cas.restore()
                    }
                } else {
                    // Feathered branch: each piece is drawn into its own offscreen bitmap, cut
                    // with the mask, then copied to the canvas.
                    if (blendStyle > 0) {
                        if (mMaskBitmap == null) {
                            mMaskBitmap = getMaskByControl(640, 640)
                        }
                        // 绘制蒙版到画布(确定蒙版位置：rect)
                        val maskRect = getMaskRectByControl(hollowModel.masks, mMaskBitmap!!)
                        // 绘制蒙版后的缓存画布
                        typeCacheCanvas?.drawBitmap(mMaskBitmap!!, maskRect, RectF(hollowX, hollowY, hollowX + width, hollowY + height), null)
                        // Both dimensions use the larger factor; with mergeOffset 1.4 and masks
                        // [1] on a 300×300 hollow, X gives 1.2 and Y gives 1, so a 360×360 area is
                        // drawn.
                        val offset = max(getScaleXOffset(hollowModel.masks), getScaleYOffset(hollowModel.masks))
                        val scaleXTmp = scaleX * offset
                        val scaleYTmp = scaleY * offset
                        // Extends the drawing area past the left edge (code 1) and the top edge
                        // (code 2) by (mergeOffset - 1) × size / 2, which is 60 px for the example
                        // above; right and bottom extensions come from the larger size alone.
                        if (hollowModel.masks.contains(1)) {
                            hollowX -= (mergeOffset - 1) * width / 2f
                        }
                        if (hollowModel.masks.contains(2)) {
                            hollowY -= (mergeOffset - 1) * height / 2f
                        }
                        // Picture scale is multiplied by the same factor, so the picture fills the
                        // enlarged area as it filled the hollow.
                        val destWidth = width * offset
                        val destHeight = height * offset
                        val dstRect = android.graphics.RectF(0f, 0f, destWidth, destHeight)
                        if (!it.isSelected || !changePicMode) {
                            cas.translate(hollowX, hollowY)
                            // Allocated per piece on every frame; the size is truncated to whole
                            // pixels.
                            val tmpBitmap = Bitmap.createBitmap(destWidth.toInt(), destHeight.toInt(), Bitmap.Config.ARGB_8888)
                            val tmpCanvas = Canvas(tmpBitmap)
                            val x = destWidth.div(2) - bitmap.width.div(2) + it.xToHollowCenter
                            val y = destHeight.div(2) - bitmap.height.div(2) + it.yToHollowCenter
                            mMatrix.postTranslate(x, y)
                            mMatrix.postScale(scaleXTmp, scaleYTmp, it.xToHollowCenter + destWidth.div(2), it.yToHollowCenter + destHeight.div(2))
                            mMatrix.postRotate(it.rotateDegree, destWidth.div(2) + it.xToHollowCenter, destHeight.div(2) + it.yToHollowCenter)
                            if (changePicMode && !it.isSelected && it == willChangeModel) {
                                tmpCanvas.drawBitmap(bitmap, mMatrix, mPictureHalfAlphaPaint)
                            } else {
                                tmpCanvas.drawBitmap(bitmap, mMatrix, null)
                            }
                            // Builds the mask here if changeBlendStrength has not yet done so.
                            if (mMaskBitmap == null) {
                                mMaskBitmap = getMaskByControl(640, 640)
                            }
                            val maskBitmap = mMaskBitmap
                            if (maskBitmap != null && !maskBitmap.isRecycled) {
                                if (mMaskPaint == null) {
                                    mMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                        // DST_IN keeps the picture's pixels with the mask's alpha,
                                        // so the picture fades out where the mask's gradient does.
                                        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                                    }
                                }
                                // maskRect picks only the mask parts for the blended sides, which
                                // the drawing then stretches over the whole offscreen area.
                                tmpCanvas.drawBitmap(maskBitmap, maskRect, dstRect, mMaskPaint)
                                mMaskMatrix.reset()
                            }
                            // Drawn at the canvas origin after the translate above, so the
                            // feathered edges overlap neighbouring hollows.
                            cas.drawBitmap(tmpBitmap, null, dstRect, null)
                        }
                    } else {
                        // Hard branch: the picture is transformed as in the path branch and
                        // clipped to the hollow rectangle.
                        val dstRect = android.graphics.RectF(0f, 0f, width, height)
                        if (!it.isSelected || !changePicMode) {
                            cas.translate(hollowX, hollowY)
                            val x = width.div(2) - bitmap.width.div(2) + it.xToHollowCenter
                            val y = height.div(2) - bitmap.height.div(2) + it.yToHollowCenter
                            mMatrix.postTranslate(x, y)
                            mMatrix.postScale(scaleX, scaleY, it.xToHollowCenter + width.div(2), it.yToHollowCenter + height.div(2))
                            mMatrix.postRotate(it.rotateDegree, width.div(2) + it.xToHollowCenter, height.div(2) + it.yToHollowCenter)
                            val rectPath = Path().apply {
                                addRect(dstRect, Path.Direction.CW)
                            }
                            cas.clipPath(rectPath)
                            if (changePicMode && !it.isSelected && it == willChangeModel) {
                                cas.drawBitmap(bitmap, mMatrix, mPictureHalfAlphaPaint)
                            } else {
                                cas.drawBitmap(bitmap, mMatrix, null)
                            }
                        }
                    }
                    mMatrix.reset()
                    cas.restore()
                    // Handles are drawn after restore, in view coordinates; drawHollowWithDragSign
                    // returns at once unless the layout is rectangular and the piece is selected.
                    drawHollowWithDragSign(it, cas)
                }
            }
            // Draws the touched piece's outline and handles again after the loop so pieces drawn
            // later cannot cover them.
            mTouchPictureModel?.run {
                drawHollowWithDragSign(this, cas)
            }
            // The floating preview is drawn after all pieces so it stays on top while it is
            // dragged.
            drawPictureShadow(cas)
            // The view-sized buffer bmp and typeBitmap are recycled right after use, while the
            // decoded texture stays cached in mTypeBitmap.
            if (blendStyle == 2 && typeBitmap != null) {
                if (mTypePaint == null) {
                    mTypePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        // SRC_OUT keeps the texture only where the mask buffer is transparent, so
                        // the texture shows outside the pictures and fades along their feathered
                        // edges.
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                    }
                }
                val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val dstCanvas = Canvas(bmp)
                // Copies the mask buffer so the texture can be cut against it before the result is
                // drawn over the pictures.
                dstCanvas.drawBitmap(typeBitmap, 0f ,0f, null)
                if (mTypeBitmap == null) {
                    mTypeBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.puzzle_blend_style_2)
                }
                mTypeBitmap?.let { typeBmp ->
                    dstCanvas.drawBitmap(typeBmp, getTopCropRect(typeBmp.width, typeBmp.height, width, height),
                            Rect(0, 0, width, height), mTypePaint)
                    BitmapUtil.recycle(typeBitmap)
                    cas.drawBitmap(bmp, 0f, 0f, null)
                    BitmapUtil.recycle(bmp)
                }
            }
        }
        Log.e("TAG", "drawPictures:" + (System.currentTimeMillis() - s1))
    }

    // 按目标宽高比裁剪源图，横向居中、纵向从顶部开始
    fun getTopCropRect(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int): Rect {
        // Keeps the destination aspect ratio and crops horizontally around the centre, or keeps
        // the top and crops the bottom: a 2000×1000 source for a 500×500 target gives left 500 and
        // right 1500, and a 1000×2000 source gives bottom 1000.
        val srcW = srcWidth.toFloat()
        val srcH = srcHeight.toFloat()
        val dstRatio = dstWidth.toFloat() / dstHeight
        if (srcW / srcH > dstRatio) {
            val cropX = (srcW - srcH * dstRatio) / 2.0
            val left = floor(cropX).toInt()
            val right = ceil(srcWidth - cropX).toInt()
            return Rect(left, 0, right, srcHeight)
        }
        // The halving and doubling cancel out, so bottom reduces to ceil(srcW / dstRatio).
        val bottom = ceil(srcHeight - (srcH - srcW / dstRatio) / 2.0 * 2).toInt()
        return Rect(0, 0, srcWidth, bottom)
    }

    private fun drawPictureShadow(canvas: Canvas?) {
        // The preview is shown only during a change-picture drag, for the selected piece, and only
        // after movement or a second finger has set isNeedDrawShadow.
        if (!changePicMode) {
            return
        }
        val model = mTouchPictureModel ?: run {
            mMatrix.reset()
            return
        }
        if (!model.isSelected || !isNeedDrawShadow) {
            return
        }
        canvas?.save()
        val scaleX: Float = model.scaleX
        val scaleY: Float = model.scaleY

        val bitmap: Bitmap = model.bitmapPicture

        val hollowModel = model.hollowModel
        val hollowX: Float = hollowModel.hollowX
        val hollowY: Float = hollowModel.hollowY
        val width: Float = hollowModel.width
        val height: Float = hollowModel.height
        canvas?.translate(hollowX, hollowY)
        val x = width.div(2) - bitmap.width.div(2) + model.xToHollowCenter
        val y = height.div(2) - bitmap.height.div(2) + model.yToHollowCenter
        mMatrix.postTranslate(x, y)
        // Unlike the regular path, the preview ignores the model's scale and fits the whole bitmap
        // inside the hollow, so a 600×400 bitmap in a 300×300 hollow scales by 0.5.
        val scale = kotlin.math.min(width / bitmap.width, height / bitmap.height)
        mMatrix.postScale(scale, scale, model.xToHollowCenter + width.div(2), model.yToHollowCenter + height.div(2))
        mMatrix.postRotate(model.rotateDegree, width.div(2) + model.xToHollowCenter, height.div(2) + model.yToHollowCenter)
        canvas?.let {
            it.drawBitmap(bitmap, mMatrix, mPictureHalfAlphaPaint)
        }
        canvas?.restore()
        mMatrix.reset()
    }

    private fun getPathScale(): Float {
        // Shrinks path hollows as the gap grows: a stored rate of 0.5 gives 0.9.
        return 1 - mLastPicGap * 0.2f
    }
    

    /**
     * 绘制空洞
     *
     */
    private fun drawHollow(canvas: Canvas, x: Int, y: Int, rect: RectF, picSelected: Boolean) {
        if (picSelected) {
            canvas.drawRoundRect(rect, hollowRoundRadius, hollowRoundRadius, mHollowSelectPaint)
        } else {
            canvas.drawRoundRect(rect, hollowRoundRadius, hollowRoundRadius, mHollowPaint)
        }
    }

    /**
     * 绘制可拖动的空洞
     *
     */
    private fun drawHollowWithDragSign(model: PictureModel, canvas: Canvas) {
        // Draws the selection frame plus one handle for each code in canDragList: 0 is left, 1 is
        // top, 2 is right and 3 is bottom.
        if (!mIsRegular || !model.isSelected) {
            return
        }
        // Insetting by half the stroke keeps the whole outline inside the hollow.
        val halfStroke = mHollowSelectPaint.strokeWidth / 2f
        val dragSignRect: RectF = RectF(model.hollowModel.hollowX + halfStroke,
                model.hollowModel.hollowY + halfStroke,
                model.hollowModel.hollowX + model.hollowModel.width - halfStroke,
                model.hollowModel.hollowY + model.hollowModel.height - halfStroke
        )
        canvas.drawRect(dragSignRect, mHollowSelectPaint)
        val selectDragRectLength = SELECT_DRAG_RECT_LENGTH.toFloat().coerceAtMost(dragSignRect.height()) - 50
        val selectDragRectWidth = SELECT_DRAG_RECT_LENGTH.toFloat().coerceAtMost(dragSignRect.width()) - 50

        model.canDragList.forEach {
            when (it) {
                // Each handle is centred on the middle of its edge, spanning half the handle
                // thickness on either side of that edge.
                0 ->mHollowDragPaint.run {
                     canvas.drawRoundRect(RectF(
                            model.hollowModel.hollowX - this@JigsawPuzzleView.selectDragRectWidth / 2 + halfStroke,
                            model.hollowModel.hollowY + model.hollowModel.height / 2f - selectDragRectLength / 2,
                            model.hollowModel.hollowX + this@JigsawPuzzleView.selectDragRectWidth / 2 + halfStroke,
                            model.hollowModel.hollowY + model.hollowModel.height / 2f + selectDragRectLength / 2
                    ),
                    hollowDragRadius,hollowDragRadius, this
                    )
                }
                1 -> mHollowDragPaint.run {
                    canvas.drawRoundRect(
                            RectF(  model.hollowModel.hollowX + model.hollowModel.width / 2 - selectDragRectWidth / 2,
                            model.hollowModel.hollowY - this@JigsawPuzzleView.selectDragRectWidth / 2 + halfStroke,
                            model.hollowModel.hollowX + model.hollowModel.width / 2 + selectDragRectWidth / 2,
                            model.hollowModel.hollowY + this@JigsawPuzzleView.selectDragRectWidth / 2 + halfStroke
                    ),
                    hollowDragRadius,hollowDragRadius, this
                    )
                }
                2 -> mHollowDragPaint.run {
                    canvas.drawRoundRect(
                            RectF(
                    model.hollowModel.hollowX + model.hollowModel.width - this@JigsawPuzzleView.selectDragRectWidth / 2 - halfStroke,
                        model.hollowModel.hollowY + model.hollowModel.height / 2 - selectDragRectLength / 2,
                    model.hollowModel.hollowX + model.hollowModel.width + this@JigsawPuzzleView.selectDragRectWidth / 2 - halfStroke,
                            model.hollowModel.hollowY + model.hollowModel.height / 2 + selectDragRectLength / 2
                        ),
                        hollowDragRadius,hollowDragRadius, this
                    )
                }
                3 ->mHollowDragPaint.run {
                    canvas.drawRoundRect(
                            RectF(
                                    model.hollowModel.hollowX + model.hollowModel.width.div(2) - selectDragRectWidth / 2,
                                    model.hollowModel.hollowY + model.hollowModel.height - this@JigsawPuzzleView.selectDragRectWidth / 2 - halfStroke,
                                    model.hollowModel.hollowX + model.hollowModel.width.div(2) + selectDragRectWidth / 2,
                                    model.hollowModel.hollowY + model.hollowModel.height + this@JigsawPuzzleView.selectDragRectWidth / 2 - halfStroke
                            ),
                        hollowDragRadius,hollowDragRadius, this
                    )
                }
            }
        }

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true claims every gesture, including ones that start outside all hollows.
        event ?: return true
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Only the arrival of the second pointer starts pinch mode; a third pointer
                // changes nothing here.
                if (event.pointerCount == 2) {
                    isNeedDrawShadow = true
                    doubleTouchMode = true
                    // 双指按下时记录下初始长度
                    if (mTouchPictureModel != null) {
                        // Without a touched model the distance is not refreshed, and the pinch
                        // code below does nothing either.
                        mLastFingerDistance = distanceBetweenFingers(event)
                    }
                }
            }
            //处理手指抬起事件
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Cancels a long press that has not fired yet, so lifting within 600 ms never
                // enters change-picture mode.
                longClickHandler.removeCallbacksAndMessages(null)
                // A swap needs a touched model and a different target; both bitmaps are exchanged
                // and each model then refreshes its own state.
                if (changePicMode) {
                    mTouchPictureModel?.run {
                        willChangeModel?.run {
                            if (this != mTouchPictureModel) {
                                val temp = mTouchPictureModel!!.bitmapPicture
                                mTouchPictureModel!!.bitmapPicture = this.bitmapPicture
                                this.bitmapPicture = temp
                                mTouchPictureModel!!.refreshStateWhenChangePic()
                                this.refreshStateWhenChangePic()
                            }
                        }
                    }
                }
                // Change-picture mode always ends here, whether or not a swap happened.
                changePicMode = false
                willChangeModel = null
                // 处理点击事件,判断其距离的
                if (getDisFromDownPoint(event) < viewConfig.scaledTouchSlop) {
                    //手指抬起时，处理点击事件
                    mTouchPictureModel = getTouchPicModel(event)
                    // The listener receives the model under the lift point, or null, before the
                    // selection flags are updated.
                    mListener?.onClickPuzzle(mTouchPictureModel)
                    selectPictureModel()
                    invalidate()
                    isNeedDrawShadow = false
                    return true //点击之后的效果
                }

                // 处理滑动相关效果
                isNeedDrawShadow = false
                // After a pinch, the model returns to its centre-crop state without animation.
                if (doubleTouchMode) {
                    mTouchPictureModel?.let { model ->
                        model.backToCenterCropState(model, false, mergeOffset)
                    }
                } else {
                    //动画更改回来
                    mTouchPictureModel?.let { model ->
                        if (!model.isTouchHollow) {
                            // 对象移动动画
                            model.translatePictureCropHollowByAnimationIfNeed()
                        } else {
                            // 对象回正动画
                            postDelayed({
                                // The snap back after a hollow drag is posted 110 ms later on the
                                // view's queue and captures this model.
                                model.backToCenterCropState(model, true, mergeOffset)
                            }, PICTURE_ANIMATION_DELAY + 10)
                        }
                    }
                }

                // Runs for both pinch and single-finger releases, but not for taps, which return
                // above.
                mTouchPictureModel?.cancelHollowTouch(mTouchPictureModel!!)
                if (doubleTouchMode) {
                    doubleTouchMode = false
                }
                invalidate()
            }
            MotionEvent.ACTION_DOWN -> {
                // The touch slop for taps and move detection is measured from mDownX and mDownY,
                // while mLastX and mLastY track each move step.
                downTime = System.currentTimeMillis()
                mLastX = event.x
                mLastY = event.y
                mDownX = event.x
                mDownY = event.y
                //使用落点模拟空洞的位置
                val touchPicModel = getTouchPicModel(event)
                // The model under the down point is captured now, so the long press acts on it
                // even if the finger later drifts within the slop.
                longClickHandler.postDelayed({
                    mTouchPictureModel = touchPicModel
                    selectPictureModel()
                    mListener?.onLongClickPuzzle(touchPicModel)
                    changePicMode = true
                    invalidate()
                }, 600)
                // Checked on the model selected before this touch, so hollow dragging starts only
                // on a piece that was already selected.
                mTouchPictureModel?.refreshIsTouchHollowState(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Leaving the slop radius cancels a pending long press, so a drag never turns into
                // change-picture mode.
                if (getDisFromDownPoint(event) > viewConfig.scaledTouchSlop) {
                    longClickHandler.removeCallbacksAndMessages(null)
                }
                isNeedDrawShadow = true
                when (event.pointerCount) {
                    1 -> {
                        //单指按下
                        if (doubleTouchMode) {
                            // After a pinch, single-pointer moves are ignored until the gesture
                            // ends, so leftover fingers do not pan the picture.
                            return true
                        }
                        val dx: Int = (event.x - mLastX).toInt()
                        val dy: Int = (event.y - mLastY).toInt()
                        //若当前空洞处于正在拖动空洞的状态，则只调整空洞
                        if (mTouchPictureModel != null && mTouchPictureModel!!.isTouchHollow) {
                            // This branch returns before the mLastX and mLastY update below, so
                            // those fields change here only through refreshLastEventListener.
                            val moved = mTouchPictureModel!!.handleHollowDrag(
                                event, dx, dy, true, refreshLastEventListener
                            )
                            if (moved) invalidate()
                            return true
                        }
                        mTouchPictureModel?.let {
                            if (changePicMode) {
                                // Tracks the piece under the finger as the swap target while the
                                // selected piece's preview is dragged.
                                willChangeModel = getTouchPicModel(event)
                            }
                            // Pan offsets move by whole pixels each event, and drawing uses them
                            // to position the picture.
                            it.xToHollowCenter += dx
                            it.yToHollowCenter += dy
                            invalidate()
                        }
                        mLastX = event.x
                        mLastY = event.y
                    }
                    2 -> {
                        //双指滑动(放大，缩小）中心点不变
                        mTouchPictureModel?.let { picModel ->
                            val fingerDistance = distanceBetweenFingers(event)
                            // Scaling is relative to the last accepted distance: going from 200 to
                            // 240 px multiplies scale by 1.2.
                            val scale: Float = fingerDistance.toFloat() / mLastFingerDistance.toFloat()
                            var newScaleX = picModel.scaleX * scale
                            var newScaleY = scale * picModel.scaleY
                            // The change is applied only while |scaleX| stays between 0.5 and 3;
                            // abs lets a negative scaleX use the same bounds, and a zero stored
                            // distance gives a non-finite ratio that fails the check.
                            if (abs(newScaleX) < 3 && abs(newScaleX) > 0.5) {
                                picModel.scaleX = newScaleX
                                picModel.scaleY = newScaleY
                                invalidate()
                                // Updated only when the scale was applied, so a rejected step is
                                // measured again from the last accepted distance.
                                mLastFingerDistance = fingerDistance
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    private fun distanceBetweenFingers(event:  MotionEvent): Double {
        // Uses only the first two pointers.
        val disX = abs(event.getX(0) - event.getX(1))
        val disY = abs(event.getY(0) - event.getY(1))
        return sqrt((disX * disX + disY * disY).toDouble())
    }

    /**
     * Set when the second pointer goes down and after each accepted pinch step.
     */
    private var mLastFingerDistance = 0.0

    /**
     *  水平翻转
     */
    fun overTurnHorizontal() {
        // Applies to the last touched model even if its selection was cleared.
        mTouchPictureModel?.overTurnHorizontal()
        invalidate()
    }

    /**
     * 垂直翻转
     */
    fun overTurnVertical() {
        mTouchPictureModel?.overTurnVertical()
        invalidate()
    }

    /**
     *
     * 设置旋转角度
     */
    fun setRotateDegree(degree: Float) {
        // Stores the absolute angle the drawing code rotates by, not a change to add.
        mTouchPictureModel?.run {
            this.rotateDegree = degree
            this.rotateDegree
        }
        invalidate()
    }

    fun setHollowRoundRadius(radius: Float) {
        // A radius rate of 0.5 gives a 5 px corner radius.
        hollowRoundRadius = radius * ROUND_RADIUS_MAX
        invalidate()
    }

    private fun getTouchPicModel(event: MotionEvent): PictureModel? {
        // Returns the first matching model in list order, or null when no hollow contains the
        // touch.
        when (event.pointerCount) {
            //单指触屏
            1 -> {
                val rawX: Float = event.x
                val rawY: Float = event.y
                for (model in mPictureModelList) {
                    // Rectangular layouts use the hollow bounds, with the right and bottom edges
                    // excluded by RectF.contains.
                    if (mIsRegular) {
                        val x: Float = model.hollowModel.hollowX
                        val y: Float = model.hollowModel.hollowY
                        val width: Float = model.hollowModel.width
                        val height: Float = model.hollowModel.height
                        if (RectF(x, y, x + width, y + height).contains(rawX, rawY)) {
                            return model
                        }
                    } else {
                        val path: Path? = model.hollowModel.path
                        val region = Region()
                        val bounds = RectF()
                        if (path != null) {
                            path.computeBounds(bounds, true)
                            // Converts the path into a region clipped to its own bounds, and then
                            // tests integer-rounded coordinates.
                            region.setPath(path, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
                            if (region.contains(rawX.toInt(), rawY.toInt())) {
                                return model
                            }
                        }
                    }
                }
            }
            //双指触屏
            2 -> {
                // With two pointers, hit testing always uses hollow rectangles, even for path
                // layouts, and either finger inside a hollow counts.
                val x1: Float = event.getX(0)
                val y1: Float = event.getY(0)
                val x2: Float = event.getX(1)
                val y2: Float = event.getY(1)
                for (model in mPictureModelList) {
                    val x: Float = model.hollowModel.hollowX
                    val y: Float = model.hollowModel.hollowY
                    val width: Float = model.hollowModel.width
                    val height: Float = model.hollowModel.height
                    if (RectF(x, y, x + width, y + height).contains(x1, y1) ||
                            RectF(x, y, x + width, y + height).contains(x2, y2)
                    ) {
                        return model
                    }
                }
            }
        }
        return null
    }


    private fun getDisFromDownPoint(event: MotionEvent): Double {
        // Straight-line distance from the down point, compared against the system touch slop.
        val disX = abs(event.x - mDownX)
        val disY = abs(event.y - mDownY)
        return sqrt((disX * disX + disY * disY).toDouble())
    }

    private fun selectPictureModel() {
        // Makes the touched model the only selected one; a null touch leaves nothing selected.
        for (item in mPictureModelList) {
            item.isSelected = false
        }
        mTouchPictureModel?.isSelected = true
    }


    // 生成边缘渐变的蒙版图
    private fun getMaskByControl(width: Int, height: Int): Bitmap {
        // Builds an alpha mask with a solid centre and edges fading to transparent: with
        // mergeOffset 1.4 on 640×640, dx and dy are both 128, so the solid core spans 128 to 512
        // on each axis.
        val s1 = System.currentTimeMillis()
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bmp.setHasAlpha(true)
        val memCanvas = Canvas(bmp)
        // 根据渐变色绘制区域外围
        val dx = Math.round(bmp.width * (mergeOffset - 1) / 2f).toFloat()
        val dy = Math.round(bmp.height * (mergeOffset - 1) / 2f).toFloat()
        memCanvas.drawRect(dx, dy, bmp.width - dx, bmp.height - dy, maskPaint)

        val shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        shaderPaint.color = Color.WHITE
        shaderPaint.style = Paint.Style.FILL

        // Each edge strip runs from opaque at the core boundary to transparent at the outer edge;
        // the top and bottom strips vary with y and the side strips with x.
        shaderPaint.shader = LinearGradient(dx, dy, dx, 0f, maskColor, null, Shader.TileMode.CLAMP)
        memCanvas.drawRect(dx, 0f, bmp.width - dx, dy, shaderPaint)
        shaderPaint.shader = LinearGradient(dx, bmp.height - dy, dx, bmp.height.toFloat(), maskColor, null, Shader.TileMode.CLAMP)
        memCanvas.drawRect(dx, bmp.height - dy, bmp.width - dx, bmp.height.toFloat(), shaderPaint)

        shaderPaint.shader = LinearGradient(dx, dy, 0f, dy, maskColor, null, Shader.TileMode.CLAMP)
        memCanvas.drawRect(0f, dy, dx, bmp.height - dy, shaderPaint)
        shaderPaint.shader = LinearGradient(bmp.width - dx, dy, bmp.width.toFloat(), dy, maskColor, null, Shader.TileMode.CLAMP)
        memCanvas.drawRect(bmp.width - dx, dy, bmp.width.toFloat(), bmp.height - dy, shaderPaint)

        // Each corner gets a quarter-circle radial fade centred on the core's corner, so the
        // corner falloff matches the edge strips.
        shaderPaint.shader = RadialGradient(dx, dy, max(dx, dy), maskColor, null, Shader.TileMode.CLAMP)
        memCanvas.drawArc(0f, 0f, 2 * dx, 2 * dy, 180f, 90f, true, shaderPaint)

        shaderPaint.shader = RadialGradient(bmp.width - dx, dy, max(dx, dy), maskColor, null, Shader.TileMode.CLAMP)
        memCanvas.drawArc(bmp.width - 2 * dx, 0f, bmp.width.toFloat(), 2 * dy, 270f, 90f, true, shaderPaint)

        shaderPaint.shader = RadialGradient(dx, bmp.height - dy, max(dx, dy), maskColor, null, Shader.TileMode.CLAMP)
        memCanvas.drawArc(0f, bmp.height - 2 * dy, 2 * dx, bmp.height.toFloat(), 90f, 90f, true, shaderPaint)

        shaderPaint.shader = RadialGradient(bmp.width - dx, bmp.height - dy, max(dx, dy), maskColor, null, Shader.TileMode.CLAMP)
        memCanvas.drawArc(bmp.width - 2 * dx, bmp.height - 2 * dy, bmp.width.toFloat(), bmp.height.toFloat(), 0f, 90f, true, shaderPaint)
        Log.e("TAG", "getMaskByControl:" + (System.currentTimeMillis() - s1))
        return bmp
    }

    /**
     * Codes 1 (left) and 3 (right) set the horizontal factor: both give mergeOffset, neither gives
     * 1, and one gives half the extra, which is 1.2 when mergeOffset is 1.4.
     */
    private fun getScaleXOffset(masks: ArrayList<Int>): Float {
        return when (true) {
            (masks.contains(1) && masks.contains(3)) -> mergeOffset
            (!masks.contains(1) && !masks.contains(3)) -> 1.toFloat()
            else -> 1 + (mergeOffset - 1) / 2f
        }
    }

    /**
     * Same rule for codes 2 (top) and 4 (bottom).
     */
    private fun getScaleYOffset(masks: ArrayList<Int>): Float {
        return when (true) {
            (masks.contains(2) && masks.contains(4)) -> mergeOffset
            (!masks.contains(2) && !masks.contains(4)) -> 1.toFloat()
            else -> 1 + (mergeOffset - 1) / 2f
        }
    }

    // 根据比例获取蒙版中矩形区域
    private fun getMaskRectByControl(masks: ArrayList<Int>, mask: Bitmap): Rect {
        // Picks the part of the mask to use: a side that is not blended is cut at the core
        // boundary, and a blended side keeps its fading strip; with mergeOffset 1.4, masks [1] on
        // 640×640 give left 0, top 128, right 512 and bottom 512.
        val rectF = Rect()
        if (!masks.contains(1)) {
            rectF.left = ((mergeOffset - 1) / 2f * mask.width).roundToInt()
        }
        if (!masks.contains(2)) {
            rectF.top = ((mergeOffset - 1) / 2f * mask.height).toInt()
        }
        if (!masks.contains(3)) {
            rectF.right = (mask.width - (mergeOffset - 1) / 2f * mask.width).toInt()
        } else {
            // A blended right or bottom side reaches the full mask edge, like a blended left or
            // top side keeps 0.
            rectF.right = mask.width
        }
        if (!masks.contains(4)) {
            rectF.bottom = (mask.height - ((mergeOffset - 1) / 2f * mask.height)).toInt()
        } else {
            rectF.bottom = mask.height
        }
        return rectF
    }

    private fun getMaskRectF(pictureModel: PictureModel, mask: Bitmap): Rect? {
        Rect()
        return null
    }
}
