/*
 * Turns a Spacing into per-item offsets. getItemOffsets first reads, from whichever layout manager
 * is attached, the span count, the item's column, the orientation and whether the item sits in the
 * first or last row. It then shares the outer padding and the column gaps so that every column
 * gets the same total inset.
 */
package com.veldevik.app.common.decration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Lays out a Spacing: the padding on the outer edges, the gaps shared out so every column gets the
 * same width. Works with linear, grid and staggered layouts, vertical or horizontal.
 */
class SpacingItemDecoration(private val spacing: Spacing) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val lm = parent.layoutManager
        // These defaults serve a linear list: one span, where only the first and last positions
        // are edge rows.
        var spanCount = 1
        var spanIndex = 0
        var vertical = true
        var firstRow = position == 0
        var lastRow = position == count - 1
        when (lm) {
            is GridLayoutManager -> {
                spanCount = lm.spanCount
                spanIndex = lm.spanSizeLookup.getSpanIndex(position, spanCount)
                vertical = lm.orientation == RecyclerView.VERTICAL
                // Rows are span groups, so every item in the first or last group gets the outer
                // top or bottom padding.
                val group = lm.spanSizeLookup.getSpanGroupIndex(position, spanCount)
                firstRow = group == 0
                lastRow = group == lm.spanSizeLookup.getSpanGroupIndex(count - 1, spanCount)
            }
            is StaggeredGridLayoutManager -> {
                spanCount = lm.spanCount
                spanIndex = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
                vertical = lm.orientation == RecyclerView.VERTICAL
                // In a staggered grid, the first spanCount positions count as the first row and
                // the last spanCount positions as the last.
                firstRow = position < spanCount
                lastRow = position >= count - spanCount
            }
            is LinearLayoutManager -> vertical = lm.orientation == RecyclerView.VERTICAL
        }
        val p = spacing.padding
        if (vertical) {
            val gap = spacing.horizontal
            // Example: padding 12 and 12, gap 6 and 3 columns give total 36, or 12 px per item.
            // Columns 0, 1 and 2 get left/right 12/0, 6/6 and 0/12, so each shared gap is 6.
            val total = p.left + p.right + gap * (spanCount - 1)
            outRect.left = p.left + spanIndex * gap - spanIndex * total / spanCount
            outRect.right = total / spanCount - outRect.left
            outRect.top = if (firstRow) p.top else spacing.vertical
            outRect.bottom = if (lastRow) p.bottom else 0
        } else {
            val gap = spacing.vertical
            val total = p.top + p.bottom + gap * (spanCount - 1)
            outRect.top = p.top + spanIndex * gap - spanIndex * total / spanCount
            outRect.bottom = total / spanCount - outRect.top
            outRect.left = if (firstRow) p.left else spacing.horizontal
            outRect.right = if (lastRow) p.right else 0
        }
    }
}
