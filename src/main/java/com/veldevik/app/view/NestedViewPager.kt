/*
 * Lets a ViewPager sit inside a vertical nested-scrolling chain, acting both as a parent for
 * scrolling descendants and as a child of its own ancestors. A descendant's vertical scroll is
 * accepted in onStartNestedScroll. onNestedScrollAccepted then records it in parentHelper and
 * opens an upward vertical scroll through childHelper. Pre-scroll, scroll, pre-fling and fling
 * events are relayed unchanged to the ancestor, and onStopNestedScroll closes both sides.
 */
package com.veldevik.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import androidx.viewpager.widget.ViewPager

class NestedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs), NestedScrollingParent, NestedScrollingChild {

    private val parentHelper = NestedScrollingParentHelper(this)
    private val childHelper = NestedScrollingChildHelper(this)

    init {
        // Runs after both helpers exist, since property initializers and init blocks execute in
        // order; the overridden setter stores the flag in childHelper.
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) = childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) = childHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?) = childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?) = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun getNestedScrollAxes() = parentHelper.nestedScrollAxes

    override fun hasNestedScrollingParent() = childHelper.hasNestedScrollingParent()

    override fun isNestedScrollingEnabled() = childHelper.isNestedScrollingEnabled

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean) = dispatchNestedFling(velocityX, velocityY, consumed)

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float) = dispatchNestedPreFling(velocityX, velocityY)

    /**
     * The descendant's consumed array goes straight to the ancestor, so whatever the ancestor
     * takes is reported back as consumed; no window offset is tracked.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        dispatchNestedPreScroll(dx, dy, consumed, null)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes)
        // Always opens the upward chain on the vertical axis, whatever axes the descendant
        // offered.
        startNestedScroll(SCROLL_AXIS_VERTICAL)
    }

    /**
     * Only vertical scrolls are accepted: a descendant offering only SCROLL_AXIS_HORIZONTAL gets
     * false, so no upward scroll is started for it.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int) = nestedScrollAxes and SCROLL_AXIS_VERTICAL != 0

    override fun onStopNestedScroll(target: View) {
        parentHelper.onStopNestedScroll(target)
        stopNestedScroll()
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int) = childHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = childHelper.stopNestedScroll()
}
