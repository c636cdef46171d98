/*
 * Keeps a bound bottom view above the soft keyboard by shifting a chosen container view, either by
 * animating its scrollY or its translationY. The constructor registers the instance for global
 * layout and focus changes on the decor root view and switches the window to resize mode, so the
 * visible display frame shrinks when the keyboard opens. Each layout pass detects the keyboard
 * from the visible frame, reports show and hide transitions to the listener, and recomputes the
 * shift through adjustForFocus. A focus change while the keyboard is up schedules the same
 * recompute 100 ms later. Configure with the setters and bindFocusViews before the keyboard opens,
 * and call release to unregister.
 */
package com.veldevik.app.common.utils.keyboard

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator

class SoftInputScrollUtils(activity: Activity) :
    ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnGlobalFocusChangeListener {

    private val rootView: View
    private val window: Window
    private var scrollView: View? = null
    private var animDuration: Long = 300
    /**
     * Maps each focusable view to the view whose bottom edge must stay visible while it has focus;
     * binding the same focus view again replaces its bottom view, and several focus views may
     * share one bottom view.
     */
    private val focusToBottomMap: HashMap<View, View> = HashMap<View, View>()
    /**
     * When true the shift is applied as scrollY on scrollView, otherwise as a negative
     * translationY.
     */
    private var useScrollY = false
    private var softInputListener: OnSoftInputListener? = null
    private var keyboardShown = false
    /**
     * Target shift in pixels that scrollView should end at; it never goes negative, because
     * adjustForFocus only adds positive amounts and clamps releases at zero.
     */
    private var scrollOffset = 0
    private val adjustRunnable = Runnable { adjustForFocus() }
    /**
     * True while a delayed adjustRunnable is posted, so a layout pass arriving first can drop that
     * call and adjust at once.
     */
    private var pendingRecheck = false
    /**
     * Animator currently moving scrollView; each new animation cancels it first so two animators
     * do not drive the same property.
     */
    private var offsetAnimator: ObjectAnimator? = null

    interface OnSoftInputListener {
        fun onSoftInputShown()

        fun onSoftInputHidden()
    }

    init {
        window = activity.getWindow()
        rootView = window. getDecorView (). getRootView ()
        val viewTreeObserver = rootView.getViewTreeObserver()
        viewTreeObserver?.addOnGlobalLayoutListener(this)
        viewTreeObserver?.addOnGlobalFocusChangeListener(this)
        // Resize mode makes the visible display frame shrink by the keyboard height, which
        // isKeyboardShown depends on.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    fun setDuration(duration: Long): SoftInputScrollUtils? {
        animDuration = duration
        return this
    }

    fun setSoftInputListener(listener: OnSoftInputListener?): SoftInputScrollUtils {
        softInputListener = listener
        return this
    }

    fun setScrollView(v: View?): SoftInputScrollUtils {
        this.scrollView = v
        return this
    }

    fun bindFocusViews(bottomView: View, vararg focusViews: View): SoftInputScrollUtils {
        for (v in focusViews) {
            focusToBottomMap.put(v, bottomView)
        }
        return this
    }

    fun enableScrollY(): SoftInputScrollUtils {
        useScrollY = true
        return this
    }

    fun disableScrollY(): SoftInputScrollUtils {
        useScrollY = false
        return this
    }

    override fun onGlobalLayout() {
        val nowShown = isKeyboardShown()
        if (nowShown) {
            if (!keyboardShown) {
                keyboardShown = true
                if (softInputListener != null) softInputListener!!.onSoftInputShown()
            }
            // The shift is recomputed on every layout pass while the keyboard is up, not only on
            // the show transition, so later size and focus changes are followed.
            if (scrollView != null) {
                if (pendingRecheck) {
                    pendingRecheck = false
                    rootView.removeCallbacks(adjustRunnable)
                }
                adjustForFocus()
            }
        } else {
            if (keyboardShown) {
                keyboardShown = false
                if (softInputListener != null) softInputListener!!.onSoftInputHidden()
            }
            if (scrollView != null) {
                // With the keyboard gone the container is animated back to no shift.
                scrollOffset = 0
                applyScrollOffset()
            }
        }
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (keyboardShown && scrollView != null) {
            // The adjustment waits 100 ms for layout to settle; if a layout pass comes sooner,
            // onGlobalLayout removes this posted call and adjusts immediately.
            pendingRecheck = true
            rootView.postDelayed(adjustRunnable, 100)
        }
    }

    private fun getVisibleFrame(): Rect {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        return r
    }

    // The keyboard counts as shown when it hides more than a quarter of the root view
    private fun isKeyboardShown(): Boolean {
        val r = getVisibleFrame()
        val screenH = rootView.height
        val frameH = r.bottom - r.top
        // Example: a 2000 px root with a 1200 px visible frame gives 800, which exceeds 500, so
        // the keyboard counts as shown.
        return (screenH - frameH) > screenH / 4
    }

    /**
     * Returns the window's current focus only if it is one of the bound focus views, compared by
     * identity; otherwise null.
     */
    private fun getBoundFocusedView(): View? {
        val focus = window.getCurrentFocus()
        for (v in focusToBottomMap.keys) {
            if (focus === v) return v
        }
        return null
    }

    private fun getViewBottom(v: View): Int {
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        return loc[1] + v.height
    }

    // The shift currently on screen, which differs from scrollOffset while an animation runs
    private fun appliedOffset(): Int {
        val v = scrollView ?: return scrollOffset
        return if (useScrollY) v.getScrollY() else Math.round(-v.getTranslationY())
    }

    private fun adjustForFocus() {
        val focused = getBoundFocusedView()
        // Focus outside the bound views undoes any shift.
        if (focused == null) {
            scrollOffset = 0
            applyScrollOffset()
            return
        }

        val bottomView = focusToBottomMap.get(focused)
        if (bottomView == null) return

        val r = getVisibleFrame()
        // Adding the shift already on screen and subtracting the target gives where the bottom
        // edge will sit once scrollOffset is fully applied. Example: bottom 1500 with 200 applied
        // and scrollOffset 200 gives 1500; against a visible bottom of 1300 the need is 200 and
        // scrollOffset becomes 400.
        val bottom = getViewBottom(bottomView) + appliedOffset() - scrollOffset

        if (bottom > r.bottom) {
            val need = bottom - r.bottom
            scrollOffset += need
            applyScrollOffset()
        } else if (bottom < r.bottom) {
            // Free space below the bottom view is handed back from the shift, clamped at zero, so
            // the container only moves down as far as it was moved up.
            val release = -(bottom - r.bottom)
            if (scrollOffset > 0) {
                if (scrollOffset >= release) scrollOffset -= release
                else scrollOffset = 0
                applyScrollOffset()
            }
        }
    }

    private fun applyScrollOffset() {
        if (useScrollY) {
            animateScrollY(scrollOffset)
        } else {
            // Negated so a positive offset moves the container up.
            animateTranslationY(-scrollOffset)
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun animateScrollY(target: Int) {
        offsetAnimator?.cancel()
        val current = scrollView?.getScrollY()
        // Returns early when the view already sits at the target, after any running animation was
        // cancelled.
        if (current == target) return
        val anim = ObjectAnimator.ofInt(scrollView, "scrollY", current ?: 0, target)
        anim.setInterpolator(DecelerateInterpolator())
        anim.setDuration(animDuration)
        offsetAnimator = anim
        anim.start()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun animateTranslationY(target: Int) {
        offsetAnimator?.cancel()
        val current = scrollView?.getTranslationY()
        if (current == target.toFloat()) return
        val anim = ObjectAnimator.ofFloat(scrollView, "translationY", current ?: 0f, target.toFloat())
        anim.setInterpolator(DecelerateInterpolator())
        anim.setDuration(animDuration)
        offsetAnimator = anim
        anim.start()
    }

    fun release() {
        // Removing listeners from a ViewTreeObserver that is no longer alive throws, so both
        // removals are guarded by this check.
        if (rootView.getViewTreeObserver().isAlive()) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            rootView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this)
        }
    }

    companion object {
        fun create(activity: Activity): SoftInputScrollUtils {
            return SoftInputScrollUtils(activity)
        }
    }
}
