/*
 * Keeps a root view clear of the soft keyboard by padding its bottom with the keyboard height, or
 * with the navigation bar height when the keyboard is hidden, and scrolls an optional container so
 * a focused field stays visible. applyInsets installs a window-insets listener for the settled
 * inset state and an inset-animation callback that repeats the padding on each animation frame.
 * Both of them call scrollFocusIntoView. The remaining public methods query, show or hide the
 * keyboard for any view.
 */
package com.veldevik.app.common.utils.keyboard

import android.graphics.Rect
import android.view.View
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用软键盘适配工具类：支持 EditText 在 RecyclerView、NestedScrollView、LinearLayout 等容器中自动避让。
 */
object KeyboardInsetsHelper {

    /**
     * Each branch posts its scroll so that it runs after the pending layout has applied the new
     * padding.
     */
    private fun scrollFocusIntoView(container: View, focusedView: View) {
        when (container) {
            is RecyclerView -> {
                // NO_POSITION comes back when focusedView is not a direct child of the list, which
                // sends control to the window-coordinate fallback.
                val pos = container.getChildAdapterPosition(focusedView)
                if (pos != RecyclerView.NO_POSITION) {
                    container.post {
                        container.smoothScrollToPosition(pos)
                    }
                } else {
                    // 回退方案
                    container.post {
                        val fieldLoc = IntArray(2)
                        val containerLoc = IntArray(2)
                        focusedView.getLocationInWindow(fieldLoc)
                        container.getLocationInWindow(containerLoc)
                        // The fallback scrolls only by the distance the field's bottom lies below
                        // the container's visible bottom.
                        val overflow = (fieldLoc[1] + focusedView.height) -
                            (containerLoc[1] + container.height - container.paddingBottom)
                        // For example, a field bottom at 1500 and a visible bottom at 1200 scroll
                        // the list by 300. A field above that line gives a negative overflow and
                        // no scroll.
                        if (overflow > 0) container.scrollBy(0, overflow)
                    }
                }
            }

            is ScrollView -> {
                container.post {
                    // top is measured from the focused view's parent, so it matches a scroll
                    // offset only when that parent is the scroll view's content.
                    container.smoothScrollTo(0, focusedView.top)
                }
            }

            is NestedScrollView -> {
                container.post {
                    container.smoothScrollTo(0, focusedView.top)
                }
            }

            else -> {
                container.post {
                    val rect = Rect()
                    focusedView.getDrawingRect(rect)
                    // The rect is in the focused view's own coordinates. immediate set to true
                    // asks for the move without animation.
                    container.requestRectangleOnScreen(rect, true)
                }
            }
        }
    }

    // ─── Shared inset application ────────────────────────────────────────

    private fun applyInsetsPadding(
        imeOffset: Int, basePaddingBottom: Int, container: View?, focusedView: View?,
        view: View, insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        // With the keyboard open, the padding is its height plus imeOffset; otherwise it is the
        // navigation bar height. The base is then added. An IME of 900, an offset of 20 and a base
        // of 10 give 930, while a hidden IME with a 48 px bar gives 58.
        val bottomPadding = if (imeHeight > 0) imeHeight + imeOffset else navHeight
        // The top padding is replaced by the status bar height here, while onProgress leaves the
        // top padding as it is.
        view.setPadding(view.paddingLeft, statusBarHeight, view.paddingRight, bottomPadding + basePaddingBottom)
        if (imeHeight > 0 && container != null && focusedView != null && focusedView.isFocused) {
            scrollFocusIntoView(container, focusedView)
        }
        return insets
    }

    private fun isNearScreenBottom(view: View, thresholdPx: Int): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        val screenHeight = view.rootView.height
        return rect.bottom > screenHeight - thresholdPx
    }

    fun applyInsets(rootView: View, extraBottomPadding: Int = 0, container: View? = null, focusedView: View? = null) {
        // The bottom padding is captured once and added to every later computation, so the padding
        // does not grow with each inset change. A second call made after insets have arrived would
        // capture the already padded value as its base.
        val basePaddingBottom = rootView.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            applyInsetsPadding(extraBottomPadding, basePaddingBottom, container, focusedView, view, insets)
        }
        // onProgress runs on each frame of the keyboard animation, so the padding follows the
        // keyboard as it slides. A scroll is posted on every such frame.
        ViewCompat.setWindowInsetsAnimationCallback(rootView, object : WindowInsetsAnimationCompat.Callback(
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
        ) {
            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: List<WindowInsetsAnimationCompat>,
            ): WindowInsetsCompat {
                val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val navHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                val bottomPadding = if (imeHeight > 0) extraBottomPadding + imeHeight else navHeight
                rootView.setPadding(
                    rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, bottomPadding + basePaddingBottom
                )
                if (imeHeight > 0 && container != null) {
                    if (focusedView != null && focusedView.isFocused) {
                        scrollFocusIntoView(container, focusedView)
                    }
                }
                return insets
            }
        })
    }

    fun isImeVisible(view: View): Boolean {
        // Returns false when the view has no root insets, as when it is not attached.
        val insets = ViewCompat.getRootWindowInsets(view) ?: return false
        return insets.isVisible(WindowInsetsCompat.Type.ime())
    }

    fun showIme(view: View) {
        // Focus is requested first so the keyboard has a target. The controller is null for a view
        // without a window, and then nothing is shown.
        view.requestFocus()
        ViewCompat.getWindowInsetsController(view)?.show(WindowInsetsCompat.Type.ime())
    }

    fun hideIme(view: View) {
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
    }
}
