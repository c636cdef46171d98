/*
 * Shrinks and fades each ViewPager2 page as it moves away from the centre, and pulls it sideways
 * towards the centre so neighbouring pages stay close to the current one. Each call depends only
 * on the page size, its position and the two minimums.
 */
package com.veldevik.app.view.pagertransform

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * 页面切换时缩放并左右平移的效果
 */
class ScalePageTransformer(
    var mMinScale: Float = DEFAULT_MIN_SCALE,
    var mMinAlpha: Float = DEFAULT_MIN_ALPHA ) : ViewPager2.PageTransformer {

    /**
     * Default lower limits for the page scale and alpha. They are used when the constructor gets
     * no value.
     */
    companion object {
        val DEFAULT_MIN_SCALE = 0.85f
        val DEFAULT_MIN_ALPHA = 0.5f
    }

    override fun transformPage(view: View, position: Float) {
        val pageWidth: Int = view.width
        val pageHeight = view.height
        // Only pages within one page-width of the centre are changed. Pages farther out keep
        // whatever values were last set on them.
        if (!(position < -1) && position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well

            // 正确的缩放效果
            val scaleFactor: Float = Math.max(mMinScale.toDouble(), 1 - Math.abs(position.toDouble())).toFloat()
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            // With position 0.1, scaleFactor is 0.9. For an 800x1000 page, horzMargin = 40 and
            // vertMargin = 50, so a right-hand page gets translationX = -40 + 25 = -15.
            val horzMargin = pageWidth * (1 - scaleFactor) / 2
            if (position < 0) {
                view.translationX = horzMargin - vertMargin / 2
            } else {
                view.translationX = -horzMargin + vertMargin / 2
            }

            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
            // Alpha follows the same curve as the scale but stops at mMinAlpha. At position 0.7
            // with the defaults, alpha = max(0.5, 0.3) = 0.5.
            view.alpha = Math.max(mMinAlpha.toDouble(), 1 - Math.abs(position.toDouble())).toFloat()
        }
    }
}
