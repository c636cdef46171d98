/*
 * Reserves gaps around RecyclerView items and paints them as filled rectangles of one color, for
 * linear lists, uniform grids and staggered grids. A Builder collects the spacing, the color and
 * four margins, and build() passes it to the private constructor, which copies the values into
 * read-only fields and configures one shared Paint. RecyclerView first calls getItemOffsets for
 * each child to reserve space, then calls onDraw to fill that space. Both entry points pick a
 * branch from the layout manager type and then from its orientation. Small arithmetic helpers at
 * the end turn an adapter position and a span count into row, column, first and last tests.
 */
package com.veldevik.app.view.itemdecoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * An extremely flexible RecyclerView.ItemDecoration that automatically handles
 * various layout types like Linear, Grid, and Staggered.
 *
 * Uses a Builder pattern for a clean, readable API.
 */
class UniversalDivider private constructor(builder: Builder) : RecyclerView.ItemDecoration() {
    /**
     * Gap between neighbouring items in pixels. Linear lists reserve it whole after each item,
     * while grids give spacing / 2 to each side of an inner edge, so an odd value loses a pixel (9
     * becomes 4 + 4).
     */
    private val spacing: Int = builder.spacing
    /**
     * Reserved before the first item, and in grids on both the first row and the first column;
     * several draw paths stretch dividers across it so the bar reaches the outer edge.
     */
    private val startMargin: Int = builder.startMargin
    private val endMargin: Int = builder.endMargin
    /**
     * bottomMargin and topMargin are read only when drawing horizontal-list dividers, where they
     * shorten each bar away from the parent's padded bottom and top edges.
     */
    private val bottomMargin: Int = builder.bottomMargin
    private val topMargin: Int = builder.topMargin
    @ColorInt private val color: Int = builder.color

    /**
     * One Paint serves every rectangle and is configured once in init, so drawing allocates
     * nothing per frame.
     */
    private val paint = Paint()

    init {
        paint.color = color
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }


    /**
     * The builder class for UniversalDivider.
     */
    class Builder(
        val spacing: Int,
    ) {
        /**
         * Defaults are gray with all margins zero; only spacing must be given to the constructor.
         */
        @ColorInt var color: Int = Color.GRAY
        var startMargin: Int = 0
        var endMargin: Int = 0
        var bottomMargin: Int = 0
        var topMargin: Int = 0

        /** Sets the divider color. */
        fun color(@ColorInt color: Int) = apply { this.color = color }
        /** Sets the margin at the start of the divider. */
        fun startMargin(startMargin: Int) = apply { this.startMargin = startMargin }
        /** Sets the margin at the end of the divider. */
        fun endMargin(endMargin: Int) = apply { this.endMargin = endMargin }

        fun bottomMargin(bottomMargin: Int) = apply { this.bottomMargin = bottomMargin }

        fun topMargin(topMargin: Int) = apply { this.topMargin = topMargin }


        /**
         * The divider copies every value when it is constructed, so changing the Builder after
         * build() does not affect dividers that already exist.
         */
        fun build(): UniversalDivider {
            return UniversalDivider(this)
        }
    }

    // --- Main Layer: Dispatch Logic ---

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base implementation zeroes outRect, so any side that a branch below leaves untouched
        // gets no offset.
        super.getItemOffsets(outRect, view, parent, state)

        // This can be RecyclerView.NO_POSITION (-1) for a view that is being removed, and it is
        // passed on unchanged.
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // Without a layout manager, the rect stays all zero; layout managers of any other type
        // also fall through the when with zero offsets.
        val layoutManager = parent.layoutManager ?: return

        when {
            isLinearLayout(layoutManager) -> handleLinearLayout(outRect, position, itemCount, layoutManager)
            isGridLayout(layoutManager) -> handleGridLayout(outRect, position, itemCount, layoutManager as GridLayoutManager)
            isStaggeredGridLayout(layoutManager) -> handleStaggeredGridLayout(outRect, view, position, itemCount, layoutManager as StaggeredGridLayoutManager, parent)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is painted with zero spacing, no children or no layout manager, which also makes
        // the non-null assertion below hold.
        if (parent.childCount == 0 || parent.layoutManager == null || spacing == 0) return

        super.onDraw(c, parent, state)
        val layoutManager = parent.layoutManager!!
        when {
            isLinearLayout(layoutManager) -> drawLinearDivider(c, parent, layoutManager as LinearLayoutManager)
            isGridLayout(layoutManager) -> drawGridDivider(c, parent, layoutManager as GridLayoutManager)
            isStaggeredGridLayout(layoutManager) -> drawStaggeredGridDivider(c, parent, layoutManager as StaggeredGridLayoutManager)
        }
    }

    // --- Layout Type Checkers ---

    private fun isLinearLayout(manager: RecyclerView.LayoutManager) = manager is LinearLayoutManager && !isGridLayout(manager) && !isStaggeredGridLayout(manager)

    /**
     * GridLayoutManager extends LinearLayoutManager, which is why isLinearLayout has to exclude
     * grids explicitly.
     */
    private fun isGridLayout(manager: RecyclerView.LayoutManager) = manager is GridLayoutManager

    private fun isStaggeredGridLayout(manager: RecyclerView.LayoutManager) = manager is StaggeredGridLayoutManager

    // --- Linear Layout Logic ---

    private fun handleLinearLayout(rect: Rect, position: Int, itemCount: Int, manager: RecyclerView.LayoutManager) {
        val isVertical = (manager as LinearLayoutManager).orientation == RecyclerView.VERTICAL
        if (isVertical) handleVerticalLinear(rect, position, itemCount) else handleHorizontalLinear(rect, position, itemCount)
    }

    /**
     * Example with 3 items, spacing 8, startMargin 16 and endMargin 24: item 0 gets top 16 and
     * bottom 8, item 1 gets bottom 8, and item 2 gets bottom 24. A single item matches the first
     * branch only, so it gets the top margin and no bottom offset.
     */
    private fun handleVerticalLinear(rect: Rect, position: Int, itemCount: Int) {
        when (position) {
            0 -> {
                rect.top = startMargin
                if (itemCount > 1) rect.bottom = spacing
            }
            itemCount - 1 -> rect.bottom = endMargin
            else -> rect.bottom = spacing
        }
    }

    /**
     * Same rule along the x axis using left and right, with left and right taken literally
     * whatever the layout direction.
     */
    private fun handleHorizontalLinear(rect: Rect, position: Int, itemCount: Int) {
        when (position) {
            0 -> {
                rect.left = startMargin
                if (itemCount > 1) rect.right = spacing
            }
            itemCount - 1 -> rect.right = endMargin
            else -> rect.right = spacing
        }
    }

    private fun drawLinearDivider(canvas: Canvas, parent: RecyclerView, manager: LinearLayoutManager) {
        if (manager.orientation == RecyclerView.VERTICAL) drawVerticalDividers(canvas, parent) else drawHorizontalDividers(canvas, parent)
    }

    /**
     * Each bar starts under the child's bottom margin, is spacing tall, and spans the padded width
     * inset by startMargin and endMargin. The last attached child is skipped, whichever adapter
     * item it happens to be.
     */
    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft + startMargin
        val right = parent.width - parent.paddingRight - endMargin
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + spacing
            if (i != parent.childCount - 1) {
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }

    /**
     * Mirror of the vertical case: each bar sits right of the child and spans the padded height,
     * inset by topMargin and bottomMargin.
     */
    private fun drawHorizontalDividers(canvas: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop + topMargin
        val bottom = parent.height - parent.paddingBottom - bottomMargin
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin
            val right = left + spacing
            if (i != parent.childCount - 1) {
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }

    // --- Grid Layout Logic ---

    private fun handleGridLayout(rect: Rect, position: Int, itemCount: Int, manager: GridLayoutManager) {
        val spanCount = manager.spanCount
        val orientation = manager.orientation
        // For a vertical grid the pair is (row, column); for a horizontal grid the first value is
        // the index within the span and the second is the index across spans.
        val (row, column) = getGridPosition(position, spanCount, orientation)

        when (orientation) {
            GridLayoutManager.VERTICAL -> handleVerticalGrid(rect, position, itemCount, spanCount, row, column)
            GridLayoutManager.HORIZONTAL -> handleHorizontalGrid(rect, position, itemCount, spanCount, row, column)
        }
    }

    /**
     * Outer edges take startMargin or endMargin and inner edges take spacing / 2, so two
     * neighbours together leave about one spacing. Example with spanCount 3 and 7 items: position
     * 4 is row 1, column 1, so all sides get spacing / 2; position 6 is row 2 (last), column 0, so
     * left is startMargin and bottom is endMargin.
     */
    private fun handleVerticalGrid(rect: Rect, position: Int, itemCount: Int, spanCount: Int, row: Int, column: Int) {
        // Ceiling division: 7 items over 3 spans gives (7 + 2) / 3 = 3 rows.
        val totalRows = (itemCount + spanCount - 1) / spanCount

        // Horizontal spacing between columns
        rect.left = if (column == 0) startMargin else spacing / 2
        rect.right = if (column == spanCount - 1) endMargin else spacing / 2

        // Vertical spacing between rows
        rect.top = if (row == 0) startMargin else spacing / 2
        rect.bottom = if (row == totalRows - 1) endMargin else spacing / 2
    }

    private fun handleHorizontalGrid(rect: Rect, position: Int, itemCount: Int, spanCount: Int, row: Int, column: Int) {
        // Here the number of columns is the ceiling of itemCount / spanCount, because a horizontal
        // grid fills each column of spanCount items first.
        val totalColumns = (itemCount + spanCount - 1) / spanCount

        // Vertical spacing between rows
        rect.top = if (row == 0) startMargin else spacing / 2
        rect.bottom = if (row == spanCount - 1) endMargin else spacing / 2

        // Horizontal spacing between columns
        rect.left = if (column == 0) startMargin else spacing / 2
        rect.right = if (column == totalColumns - 1) endMargin else spacing / 2
    }

    private fun drawGridDivider(canvas: Canvas, parent: RecyclerView, manager: GridLayoutManager) {
        val orientation = manager.orientation
        val spanCount = manager.spanCount

        if (orientation == GridLayoutManager.VERTICAL) {
            drawVerticalGridDivider(canvas, parent, spanCount)
        } else {
            drawHorizontalGridDivider(canvas, parent, spanCount)
        }
    }

    /**
     * Each attached child paints a bar to its right unless it is in the last column, and a bar
     * below unless it is in the last row. Bars on the outer edge are lengthened by startMargin or
     * endMargin so they meet the reserved margin.
     */
    private fun drawVerticalGridDivider(canvas: Canvas, parent: RecyclerView, spanCount: Int) {
        // This is the number of attached children, not the adapter's item count, which is looked
        // up separately for the last-row test.
        val itemCount = parent.childCount
        for (i in 0 until itemCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val (row, col) = getGridPosition(position, spanCount, GridLayoutManager.VERTICAL)

            // Right divider - extend to cover start/end margins
            if (col < spanCount - 1) {
                val left = child.right
                val right = left + spacing
                val top = child.top - if (row == 0) startMargin else 0
                val bottom = child.bottom + if (isLastRow(position, spanCount, parent.adapter?.itemCount ?: 0)) endMargin else 0
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
            // Bottom divider - extend to cover start/end margins
            if (!isLastRow(position, spanCount, parent.adapter?.itemCount ?: 0)) {
                val top = child.bottom
                val left = child.left - if (col == 0) startMargin else 0
                val right = child.right + if (col == spanCount - 1) endMargin else 0
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + spacing).toFloat(), paint)
            }
        }
    }

    /**
     * In this orientation position / spanCount is the column, so isLastRow is true for the last
     * column and suppresses the right bar there, while row < spanCount - 1 suppresses the bottom
     * bar on the last row.
     */
    private fun drawHorizontalGridDivider(canvas: Canvas, parent: RecyclerView, spanCount: Int) {
        val itemCount = parent.childCount
        for (i in 0 until itemCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val (row, col) = getGridPosition(position, spanCount, GridLayoutManager.HORIZONTAL)

            // Bottom divider - extend to cover start/end margins
            if (row < spanCount - 1) {
                val top = child.bottom
                val left = child.left - if (col == 0) startMargin else 0
                val right = child.right + if (isLastRow(position, spanCount, parent.adapter?.itemCount ?: 0)) endMargin else 0
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + spacing).toFloat(), paint)
            }
            // Right divider - extend to cover start/end margins
            if (!isLastRow(position, spanCount, parent.adapter?.itemCount ?: 0)) {
                val left = child.right
                val right = left + spacing
                val top = child.top - if (row == 0) startMargin else 0
                val bottom = child.bottom + if (row == spanCount - 1) endMargin else 0
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }

    // --- StaggeredGrid Layout Logic ---

    private fun handleStaggeredGridLayout(rect: Rect, view: View, position: Int, itemCount: Int, manager: StaggeredGridLayoutManager, parent: RecyclerView) {
        val spanCount = manager.spanCount
        val orientation = manager.orientation

        // Check if this is a full-span item
        val layoutParams = view.layoutParams
        // Full-span items only get left and right margins; their top and bottom stay zero from the
        // base call.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams && layoutParams.isFullSpan) {
            // Full-span items get margins on both sides
            rect.left = startMargin
            rect.right = endMargin
            return
        }

        // Derive the offsets from the span position of the attached children
        val childCount = parent.childCount
        // Scans the attached children for the view holding this adapter position; if none matches,
        // the rect keeps its zero offsets.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != position) continue
            val childLayoutParams = child.layoutParams as StaggeredGridLayoutManager.LayoutParams

            val (row, col) = getStaggeredGridRowAndColumn(child, childPosition, spanCount)

            when (orientation) {
                StaggeredGridLayoutManager.VERTICAL -> {
                    // Vertical staggered grid
                    handleVerticalStaggeredGrid(rect, col, spanCount)
                }
                StaggeredGridLayoutManager.HORIZONTAL -> {
                    // Horizontal staggered grid
                    handleHorizontalStaggeredGrid(rect, col, spanCount)
                }
            }
        }
    }

    /**
     * The column comes from the span index. Rows in a staggered grid do not line up, so every item
     * gets spacing / 2 above and below, including the first and last.
     */
    private fun handleVerticalStaggeredGrid(rect: Rect, column: Int, spanCount: Int) {
        // Horizontal spacing between columns
        rect.left = if (column == 0) startMargin else spacing / 2
        rect.right = if (column == spanCount - 1) endMargin else spacing / 2

        // Vertical spacing between rows
        rect.top = spacing / 2
        rect.bottom = spacing / 2
    }

    /**
     * The value arriving as row is the span index, which in a horizontal staggered grid is the
     * row; left and right are always spacing / 2.
     */
    private fun handleHorizontalStaggeredGrid(rect: Rect, row: Int, spanCount: Int) {
        // Vertical spacing between rows
        rect.top = if (row == 0) startMargin else spacing / 2
        rect.bottom = if (row == spanCount - 1) endMargin else spacing / 2

        // Horizontal spacing between columns
        rect.left = spacing / 2
        rect.right = spacing / 2
    }

    /**
     * Full-span children get a single bar through handleFullSpanItem; the others are drawn per
     * orientation, with reverseLayout passed along so that first and last tests can flip.
     */
    private fun drawStaggeredGridDivider(canvas: Canvas, parent: RecyclerView, manager: StaggeredGridLayoutManager) {
        val spanCount = manager.spanCount
        val orientation = manager.orientation

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // StaggeredGridLayoutManager gives its children this LayoutParams type, which the cast
            // depends on.
            val layoutParams = child.layoutParams as StaggeredGridLayoutManager.LayoutParams

            // Check if this is a full-span item
            if (layoutParams.isFullSpan) {
                handleFullSpanItem(canvas, child, orientation, position, parent.adapter?.itemCount ?: 0)
                continue
            }

            val (row, col) = getStaggeredGridRowAndColumn(child, position, spanCount)

            when (orientation) {
                StaggeredGridLayoutManager.VERTICAL -> {
                    drawVerticalStaggeredDivider(canvas, child, position, spanCount, manager.reverseLayout, parent)
                }
                StaggeredGridLayoutManager.HORIZONTAL -> {
                    drawHorizontalStaggeredDivider(canvas, child, position, spanCount, manager.reverseLayout, parent)
                }
            }
        }
    }

    /**
     * Column tests use the span index, while row tests use position / spanCount. Example with
     * spanCount 2 and 5 items: position 4 is row 2 of 3, so it gets no bottom bar.
     */
    private fun drawVerticalStaggeredDivider(canvas: Canvas, child: View, position: Int, spanCount: Int, reverseLayout: Boolean, parent: RecyclerView) {
        // Draw both vertical (right) and horizontal (bottom) dividers
        val spanIndex = (child.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex

        // Right divider (vertical) - between columns (always draw if not last column)
        if (!isLastColumn(spanIndex, spanCount, reverseLayout)) {
            val left = child.right
            val right = left + spacing
            val top = child.top - if (isFirstRow(position, spanCount, reverseLayout, parent)) startMargin else 0
            val bottom = child.bottom + if (isLastRow(position, spanCount, parent.adapter?.itemCount ?: 0, reverseLayout)) endMargin else 0
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }

        // Bottom divider (horizontal) - for ALL rows except the last one
        if (!isLastRow(position, spanCount, parent.adapter?.itemCount ?: 0, reverseLayout)) {
            val top = child.bottom
            val left = child.left - if (isFirstColumn(spanIndex, spanCount, reverseLayout)) startMargin else 0
            val right = child.right + if (isLastColumn(spanIndex, spanCount, reverseLayout)) endMargin else 0
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + spacing).toFloat(), paint)
        }
    }

    /**
     * Here the span index is the row and position / spanCount the column. The bottom bar is
     * skipped for the last span, the right bar for the last column, and column tests ignore
     * reverseLayout.
     */
    private fun drawHorizontalStaggeredDivider(canvas: Canvas, child: View, position: Int, spanCount: Int, reverseLayout: Boolean, parent: RecyclerView) {
        // Draw both horizontal (bottom) and vertical (right) dividers
        // In a horizontal grid the span index is the row and the position gives the column.
        val spanIndex = (child.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex

        // Bottom divider (horizontal) - between rows (always draw if not last row)
        if (!isLastColumn(spanIndex, spanCount)) {
            val top = child.bottom
            val left = child.left - if (isFirstRow(position, spanCount, reverseLayout, parent)) startMargin else 0
            val right = child.right + if (isLastRow(position, spanCount, parent.adapter?.itemCount ?: 0, reverseLayout)) endMargin else 0
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + spacing).toFloat(), paint)
        }

        // Right divider (vertical) - for ALL columns except the last one
        if (!isLastRow(position, spanCount, parent.adapter?.itemCount ?: 0, reverseLayout)) {
            val left = child.right
            val right = left + spacing
            val top = child.top - if (isFirstColumn(spanIndex, spanCount, false)) startMargin else 0
            val bottom = child.bottom + if (isLastColumn(spanIndex, spanCount)) endMargin else 0
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }

    /**
     * A bar follows each full-span item except the adapter's last. Unlike other bars, this one is
     * inset by startMargin and endMargin instead of extending outward.
     */
    private fun handleFullSpanItem(canvas: Canvas, child: View, orientation: Int, position: Int, itemCount: Int) {
        when (orientation) {
            StaggeredGridLayoutManager.VERTICAL -> {
                // For full-span items in vertical layout, draw horizontal divider
                if (position != itemCount - 1) {
                    val top = child.bottom
                    val left = child.left + startMargin
                    val right = child.right - endMargin
                    canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + spacing).toFloat(), paint)
                }
            }
            StaggeredGridLayoutManager.HORIZONTAL -> {
                // For full-span items in horizontal layout, draw vertical divider
                if (position != itemCount - 1) {
                    val left = child.right
                    val right = left + spacing
                    val top = child.top + startMargin
                    val bottom = child.bottom - endMargin
                    canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
                }
            }
        }
    }

    // --- Helper Functions ---

    private fun getGridPosition(position: Int, spanCount: Int, orientation: Int): Pair<Int, Int> {
        // Example with spanCount 3 and position 7: vertical gives (2, 1) and horizontal gives (1,
        // 2). Only position and spanCount enter the result, so span sizes play no part.
        return if (orientation == GridLayoutManager.VERTICAL) {
            Pair(position / spanCount, position % spanCount)
        } else {
            Pair(position % spanCount, position / spanCount)
        }
    }

    private fun getStaggeredGridRowAndColumn(child: View, position: Int, spanCount: Int): Pair<Int, Int> {
        // Get the actual span position from the layout params
        val layoutParams = child.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        // Uses the span the layout manager actually assigned, falling back to position % spanCount
        // when the params are not staggered ones.
        val spanIndex = layoutParams?.spanIndex ?: (position % spanCount)

        // Row is the number of earlier positions that fall into the same span
        var row = 0
        // Counts earlier positions whose index modulo spanCount equals the span index, which costs
        // time proportional to position. Example with spanCount 3, spanIndex 1 and position 7:
        // indices 1 and 4 match, giving row 2.
        for (i in 0 until position) {
            if (i % spanCount == spanIndex) {
                row++
            }
        }
        val column = spanIndex

        return Pair(row, column)
    }

    /**
     * Callers pass a span index as position, which the modulo leaves unchanged when it is below
     * spanCount. In reverse layout the last span counts as the first column.
     */
    private fun isFirstColumn(position: Int, spanCount: Int, reverseLayout: Boolean): Boolean {
        return if (reverseLayout) {
            position % spanCount == spanCount - 1
        } else {
            position % spanCount == 0
        }
    }

    /**
     * In reverse layout span 0 counts as the last column.
     */
    private fun isLastColumn(position: Int, spanCount: Int, reverseLayout: Boolean = false): Boolean {
        return if (reverseLayout) {
            // In reverse layout, first column in normal layout becomes last column
            position % spanCount == 0
        } else {
            position % spanCount == spanCount - 1
        }
    }

    /**
     * Example with reverse layout, 5 items and spanCount 2: there are 3 rows, and position 4 gives
     * 3 - 1 - 2 = 0, so it counts as the first row.
     */
    private fun isFirstRow(position: Int, spanCount: Int, reverseLayout: Boolean, parent: RecyclerView): Boolean {
        val row = if (reverseLayout) {
            val totalItems = parent.adapter?.itemCount ?: 0
            (totalItems + spanCount - 1) / spanCount - 1 - position / spanCount
        } else {
            position / spanCount
        }
        return row == 0
    }

    private fun isLastRow(position: Int, spanCount: Int, totalItems: Int, reverseLayout: Boolean = false): Boolean {
        // A totalItems of 0 gives 0 rows, so no position matches and isLastRow is false.
        val totalRows = (totalItems + spanCount - 1) / spanCount
        val row = position / spanCount
        // The reverse test reduces to row == 0, so in reverse layout the positions 0 until
        // spanCount count as the last row.
        return if (reverseLayout) {
            // In reverse layout, first row in normal layout becomes last row
            totalRows - 1 - row == totalRows - 1
        } else {
            row == totalRows - 1
        }
    }
}
