/*
 * Lifts an EditText above the soft keyboard. It either smoothly scrolls a given NestedScrollView
 * by the overlap or, without one, shifts the input's parent upward through translationY. On API 30
 * and later, when root insets exist, a window-insets listener on the decor view detects the
 * keyboard; otherwise a global-layout listener infers it from the visible display frame. When the
 * keyboard hides, both paths scroll back to the top and clear the translation. Only the
 * layout-listener path is stored in activityListeners, so detachKeyboardListener affects only that
 * path.
 */
package com.veldevik.app.common.utils.keyboard

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView

/**
 * KeyboardInsetsUtils
 *
 * 通用的软键盘适配工具，支持 NestedScrollView 和普通 View。
 * 键盘弹出时自动滚动或平移，使输入框底部可见。
 */
object KeyboardInsetsUtils {

    /**
     * Keeps one layout listener per activity so detach can remove it. Attaching twice for the same
     * activity removes the first listener and stores the new one in its place.
     */
    private val activityListeners = mutableMapOf<Activity, ViewTreeObserver.OnGlobalLayoutListener>()

    private fun dpToPx(activity: Activity, dp: Float): Int {
        // The result truncates toward zero, so 16dp at density 2.625 gives 42.
        return (dp * activity.resources.displayMetrics.density).toInt()
    }

    private fun addLegacyKeyboardListener(
        activity: Activity,
        inputView: EditText,
        scrollView: NestedScrollView?,
        space: Int,
    ) {
        val rootView = activity.window.decorView
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // The listener runs on every global layout pass of the decor view, so the adjustment
            // repeats on each layout change while the keyboard is open.
            adjustLegacyLayout(rootView, inputView, space, scrollView)
        }
        activityListeners[activity]?.let { rootView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        activityListeners[activity] = listener
    }

    private fun adjustLegacyLayout(rootView: View, inputView: EditText, space: Int, scrollView: NestedScrollView?) {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.height
        val keypadHeight = screenHeight - r.bottom

        // A hidden band above 15 percent of the root height counts as a keyboard. For a 2000 px
        // root, 800 px counts and 200 px does not.
        val keyboardShow = keypadHeight > screenHeight * 0.15

        if (keyboardShow) {
            val loc = IntArray(2)
            inputView.getLocationOnScreen(loc)
            val inputBottom = loc[1] + inputView.height
            val screenBottom = r.bottom
            // For example, an input bottom at 1500, a visible bottom at 1200 and a space of 48
            // give 348, which is scrolled or applied as a translation of -348.
            val offset = inputBottom - screenBottom + space
            if (offset > 0) {
                if (scrollView != null) {
                    scrollView.post { smoothScrollLegacy(scrollView, offset) }
                } else {
                    (inputView.parent as? View)?.let { it.translationY = -offset.toFloat() }
                }
            }
        } else {
            if (scrollView != null) {
                // On hide, the scroll view returns to the top wherever the user had scrolled.
                scrollView.scrollTo(0, 0)
            }
            (inputView.parent as? View)?.let { it.translationY = 0f }
        }
    }

    private fun smoothScrollLegacy(scrollView: NestedScrollView, offset: Int) {
        scrollView.smoothScrollBy(0, offset)
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun addInsetsListener(rootView: View, inputView: EditText, scrollView: NestedScrollView?, space: Int) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            applyInsetsListener(inputView, space, scrollView, v, insets)
        }
    }

    private fun applyInsetsListener(
        inputView: EditText, space: Int, scrollView: NestedScrollView?,
        v: View, insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        if (imeInsets.bottom > 0) {
            val loc = IntArray(2)
            inputView.getLocationOnScreen(loc)
            val inputViewBottom = loc[1] + inputView.height
            // The visible bottom is the display height minus the keyboard inset, which feeds the
            // same overlap formula as the layout path.
            val screenBottomVisible = v.resources.displayMetrics.heightPixels - imeInsets.bottom
            val offset = inputViewBottom - screenBottomVisible + space
            if (offset > 0) {
                if (scrollView != null) {
                    scrollView.post { smoothScrollInsets(scrollView, offset) }
                } else {
                    (inputView.parent as? View)?.let { it.translationY = -offset.toFloat() }
                }
            }
        } else {
            if (scrollView != null) {
                scrollView.scrollTo(0, 0)
            }
            (inputView.parent as? View)?.let { it.translationY = 0f }
        }
        return insets
    }

    private fun smoothScrollInsets(scrollView: NestedScrollView, offset: Int) {
        scrollView.smoothScrollBy(0, offset)
    }

    fun attachKeyboardListener(
        activity: Activity,
        inputView: EditText,
        scrollView: NestedScrollView? = null,
        space: Int = dpToPx(activity, 16f),
    ) {
        // Root insets are null until inputView is attached to a window, so an early call takes the
        // layout-listener path even on API 30 and later.
        val insets = ViewCompat.getRootWindowInsets(inputView)
        if (insets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val rootView = activity.window.decorView
            addInsetsListener(rootView, inputView, scrollView, space)
        } else {
            addLegacyKeyboardListener(activity, inputView, scrollView, space)
        }
    }

    fun detachKeyboardListener(activity: Activity) {
        // Does nothing when no listener is stored for the activity.
        activityListeners[activity]?.let {
            activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            activityListeners.remove(activity)
        }
    }
}
