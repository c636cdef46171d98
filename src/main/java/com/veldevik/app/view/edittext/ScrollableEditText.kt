/*
 * An EditText that keeps touch gestures for itself whenever its text can scroll vertically. This
 * lets its content scroll inside a scrolling parent.
 */
package com.veldevik.app.view.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class ScrollableEditText : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Keep the parent from stealing the gesture while the text can scroll
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // The request passes up through the ancestors for the rest of the current gesture.
            // When the text fits and cannot scroll, ancestors may still take the gesture.
            parent.requestDisallowInterceptTouchEvent(true)
        }

        // The normal EditText handling runs in both cases, so cursor placement and scrolling are
        // unchanged.
        return super.onTouchEvent(event)
    }

}
