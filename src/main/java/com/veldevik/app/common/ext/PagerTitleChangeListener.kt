/*
 * Styles one pager title as the indicator's selection changes: the selected title is marked
 * selected and drawn bold, and a deselected title returns to the default typeface.
 */
package com.veldevik.app.common.ext

import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class PagerTitleChangeListener(private val titleView: AppCompatTextView) : CommonPagerTitleView.OnPagerTitleChangeListener {
    /**
     * Scroll progress is ignored, so the title's style changes only in onSelected and
     * onDeselected.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    override fun onSelected(index: Int, totalCount: Int) {
        titleView.isSelected = true
        titleView.typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        // Clears the selected state as well as the bold typeface, so any selector-based colour on
        // the text view follows the selection.
        titleView.isSelected = false
        titleView.typeface = Typeface.DEFAULT
    }
}
