package com.veldevik.app.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Hides the keyboard when the user touches the root outside the focused text field and outside
 * the given views (such as the field's clear button).
 */
object KeyboardUtil {

    @SuppressLint("ClickableViewAccessibility")
    fun attach(activity: Activity, root: View, keepViews: List<View> = emptyList()) {
        root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val focused = activity.currentFocus
                if (focused is EditText && !isInside(focused, event) && keepViews.none { isInside(it, event) }) {
                    val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focused.windowToken, 0)
                    focused.clearFocus()
                }
            }
            false
        }
    }

    private fun isInside(view: View, event: MotionEvent): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }
}
