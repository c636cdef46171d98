/*
 * A LinearLayoutManager whose smooth scrolls stop with the target item centred in the list instead
 * of just inside its edge. smoothScrollToPosition builds a new CenterSmoothScroller for each
 * request, and that scroller's calculateDtToFit supplies the centring distance.
 * calculateCenterItem measures an attached item against the padded width. It then leaves the item
 * alone, jumps to it with an offset, or smooth-scrolls by the remaining horizontal range.
 */
package com.veldevik.app.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterZoomLayoutManager(
    context: Context, orientation: Int, reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    private var mSmoothScroller: CenterSmoothScroller? = null

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A fresh scroller is built for each call, and its target position is set before
        // startSmoothScroll hands it to the RecyclerView.
        val scroller = CenterSmoothScroller(recyclerView.context).apply {
            targetPosition = position
        }
        startSmoothScroll(scroller)
    }

    private fun calculateCenterItem(recyclerView: RecyclerView, position: Int): Int {
        val recyclerViewWidth =
            recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
        // Returns 0 when nothing is laid out yet, and returns the position unchanged when the
        // target view is not attached.
        val firstChild = getChildAt(0) ?: return 0
        val childWidth = firstChild.width
        val centerItem: View = findViewByPosition(position) ?: return position
        val left: Int = centerItem.left - recyclerView.paddingLeft
        val right: Int = centerItem.right - recyclerView.paddingRight
        val centerItemCenter = left + centerItem.width / 2f
        // Centre of the padded content width: a width of 1080 with 40 padding on each side gives
        // 1000, so the centre is 500.
        val centerState = recyclerViewWidth / 2f

        //中间的Item不在RecyclerView的中间位置，则手工调用smoothScrollBy让其居中
        if (left <= centerState && right >= centerState) {
            //中间的View正好处于RecyclerView内容区域，正中间
        } else if (left > centerState) {
            //中间的View处于RecyclerView内容区域，偏右
            val dx = (centerState - centerItemCenter).toInt()
            // With left 700 and width 200, the item's centre is 800, so dx is -300, which is
            // passed as the offset for the jump.
            scrollToPositionWithOffset(position, dx)
        } else {
            //中间的View处于RecyclerView内容区域，偏左
            val dx =
                recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent() - recyclerView.computeHorizontalScrollOffset()
            // dx is the horizontal distance still left to scroll before the end of the range; no
            // scroll happens when none remains.
            if (dx > 0) {
                recyclerView.smoothScrollBy(dx, 0)
            }
        }

        return position
    }

    private inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {


        /**
         * Ignores snapPreference and returns box centre minus view centre; a view spanning
         * 100..300 inside a box spanning 0..1000 gives 500 - 200 = 300.
         */
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
        ): Int {
            // 计算view的中心点
            val viewCenter = viewStart + (viewEnd - viewStart) / 2
            // 计算列表view的中心点
            val boxCenter = boxStart + (boxEnd - boxStart) / 2
            // 计算view和列表view的中心点的偏移量
            return boxCenter - viewCenter
        }


    }
}
