package com.veldevik.app.view.puzzle

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import com.veldevik.app.util.ScreenUtils
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * One picture of the puzzle and the hollow it fills. The bitmap is drawn centred on the hollow
 * centre moved by (xToHollowCenter, yToHollowCenter), scaled by (scaleX, scaleY) and turned by
 * rotateDegree about its own centre; a flip is a negative scale. It starts centre-cropped: the
 * smallest scale at which it covers the hollow.
 *
 * Sides of a hollow are 0 left, 1 top, 2 right and 3 bottom. A side shared with other pictures
 * (linked by addEffectPictureModel) can be dragged, which moves the linked sides with it.
 */
class PictureModel(var bitmapPicture: Bitmap, val hollowModel: HollowModel) {

    companion object {
        private const val ANIMATION_DURATION = 100L
        private const val MIN_HOLLOW_SIZE = 100f
    }

    var belongView: View? = null
    var isSelected = false
    var scaleX = 1f
    var scaleY = 1f
    var xToHollowCenter = 0f
    var yToHollowCenter = 0f
    var rotateDegree = 0f
    var overTurnHorizontal = false
        set(value) {
            if (field != value) scaleX = -scaleX
            field = value
        }
    var overTurnVertical = false
        set(value) {
            if (field != value) scaleY = -scaleY
            field = value
        }

    /** The sides of this hollow that can be dragged. */
    val canDragList = ArrayList<Int>()

    /** True while the finger drags a side of this hollow (touchSide). */
    var isTouchHollow = false
    private var touchSide = -1

    /** For each side of this hollow, the pictures and their sides that move with it. */
    private val effectMap = LinkedHashMap<Int, MutableList<Pair<Int, PictureModel>>>()
    private var animator: ValueAnimator? = null

    init {
        scaleX = coverScale()
        scaleY = scaleX
    }

    fun addEffectPictureModel(side: Int, effectSide: Int, effectPicture: PictureModel) {
        effectMap.getOrPut(side) { ArrayList() }.add(effectSide to effectPicture)
    }

    fun initCanDragDirectionList() {
        canDragList.clear()
        canDragList.addAll(effectMap.keys.sorted())
    }

    fun overTurnHorizontal() {
        overTurnHorizontal = !overTurnHorizontal
    }

    fun overTurnVertical() {
        overTurnVertical = !overTurnVertical
    }

    /** After the bitmap was swapped: the new one is centre-cropped, keeping flips and rotation. */
    fun refreshStateWhenChangePic() {
        animator?.cancel()
        val scale = coverScale()
        scaleX = if (overTurnHorizontal) -scale else scale
        scaleY = if (overTurnVertical) -scale else scale
        xToHollowCenter = 0f
        yToHollowCenter = 0f
    }

    /**
     * Sets isTouchHollow when this selected picture is touched on (or next to) one of its
     * draggable sides.
     */
    fun refreshIsTouchHollowState(event: MotionEvent) {
        touchSide = -1
        if (isSelected) {
            val slop = ScreenUtils.dp2px(16f).toFloat()
            val left = hollowModel.hollowX
            val top = hollowModel.hollowY
            val right = left + hollowModel.width
            val bottom = top + hollowModel.height
            val x = event.x
            val y = event.y
            val inX = x > left && x < right
            val inY = y > top && y < bottom
            touchSide = canDragList.firstOrNull {
                when (it) {
                    0 -> inY && abs(x - left) < slop
                    1 -> inX && abs(y - top) < slop
                    2 -> inY && abs(x - right) < slop
                    3 -> inX && abs(y - bottom) < slop
                    else -> false
                }
            } ?: -1
        }
        isTouchHollow = touchSide >= 0
    }

    /**
     * Moves the touched side by dx (left, right) or dy (top, bottom) and, with moveLinked, the
     * linked sides of the other pictures too. The move is refused when a hollow would get thinner
     * than MIN_HOLLOW_SIZE; when it is made, onMoved gets the event. True when something moved.
     */
    fun handleHollowDrag(event: MotionEvent, dx: Int, dy: Int, moveLinked: Boolean, onMoved: (MotionEvent) -> Unit): Boolean {
        if (!isTouchHollow) return false
        val delta = (if (touchSide == 0 || touchSide == 2) dx else dy).toFloat()
        if (delta == 0f) return false
        val moves = ArrayList<Pair<Int, PictureModel>>()
        moves.add(touchSide to this)
        if (moveLinked) effectMap[touchSide]?.let { moves.addAll(it) }
        if (moves.any { (side, model) -> model.sizeAfterMove(side, delta) < MIN_HOLLOW_SIZE }) return false
        moves.forEach { (side, model) -> model.moveSide(side, delta) }
        onMoved(event)
        return true
    }

    fun cancelHollowTouch(model: PictureModel) {
        model.isTouchHollow = false
        model.touchSide = -1
    }

    /**
     * After a pinch or a drag of the hollow sides: the picture of model, and those linked to it,
     * are brought back to cover their hollows (scaled up if too small, moved if they leave a gap),
     * by an animation or at once. mergeOffset needs no share: a picture covering its hollow also
     * covers the blended margin it is drawn into.
     */
    fun backToCenterCropState(model: PictureModel, animate: Boolean, mergeOffset: Float) {
        val models = LinkedHashSet<PictureModel>()
        models.add(model)
        model.effectMap.values.forEach { list -> list.forEach { models.add(it.second) } }
        models.forEach { it.fitHollow(animate) }
    }

    /** After the picture was dragged: moved back by an animation if it leaves a gap in the hollow. */
    fun translatePictureCropHollowByAnimationIfNeed() {
        fitHollow(true)
    }

    private fun sizeAfterMove(side: Int, delta: Float): Float = when (side) {
        0 -> hollowModel.width - delta
        1 -> hollowModel.height - delta
        2 -> hollowModel.width + delta
        else -> hollowModel.height + delta
    }

    private fun moveSide(side: Int, delta: Float) {
        when (side) {
            0 -> {
                hollowModel.hollowX += delta
                hollowModel.width -= delta
            }
            1 -> {
                hollowModel.hollowY += delta
                hollowModel.height -= delta
            }
            2 -> hollowModel.width += delta
            3 -> hollowModel.height += delta
        }
    }

    /**
     * The half extents of the hollow seen in the picture's own (turned) axes: the picture covers
     * the hollow when these fit inside its half size around the moved centre.
     */
    private fun hollowHalfExtents(): Pair<Float, Float> {
        val rad = Math.toRadians(rotateDegree.toDouble())
        val c = abs(cos(rad)).toFloat()
        val s = abs(sin(rad)).toFloat()
        val w = hollowModel.width / 2f
        val h = hollowModel.height / 2f
        return (w * c + h * s) to (w * s + h * c)
    }

    /** The smallest scale at which the picture covers the hollow. */
    private fun coverScale(): Float {
        val (hx, hy) = hollowHalfExtents()
        return max(2 * hx / bitmapPicture.width, 2 * hy / bitmapPicture.height)
    }

    private fun fitHollow(animate: Boolean) {
        val (hx, hy) = hollowHalfExtents()
        val factor = max(1f, max(2 * hx / (bitmapPicture.width * abs(scaleX)), 2 * hy / (bitmapPicture.height * abs(scaleY))))
        val toScaleX = scaleX * factor
        val toScaleY = scaleY * factor
        // The offset is clamped in the picture's axes, then turned back into the view's.
        val rad = Math.toRadians(rotateDegree.toDouble())
        val c = cos(rad).toFloat()
        val s = sin(rad).toFloat()
        val localX = xToHollowCenter * c + yToHollowCenter * s
        val localY = -xToHollowCenter * s + yToHollowCenter * c
        val maxX = max(0f, bitmapPicture.width * abs(toScaleX) / 2f - hx)
        val maxY = max(0f, bitmapPicture.height * abs(toScaleY) / 2f - hy)
        val clampX = min(maxX, max(-maxX, localX))
        val clampY = min(maxY, max(-maxY, localY))
        val toX = clampX * c - clampY * s
        val toY = clampX * s + clampY * c
        if (toScaleX == scaleX && toScaleY == scaleY && toX == xToHollowCenter && toY == yToHollowCenter) return
        animator?.cancel()
        if (!animate) {
            scaleX = toScaleX
            scaleY = toScaleY
            xToHollowCenter = toX
            yToHollowCenter = toY
            belongView?.invalidate()
            return
        }
        val fromScaleX = scaleX
        val fromScaleY = scaleY
        val fromX = xToHollowCenter
        val fromY = yToHollowCenter
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                val f = it.animatedValue as Float
                scaleX = fromScaleX + (toScaleX - fromScaleX) * f
                scaleY = fromScaleY + (toScaleY - fromScaleY) * f
                xToHollowCenter = fromX + (toX - fromX) * f
                yToHollowCenter = fromY + (toY - fromY) * f
                belongView?.invalidate()
            }
            start()
        }
    }
}
