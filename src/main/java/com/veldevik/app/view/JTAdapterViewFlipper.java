/*
 * Adapter view flipper that claims every touch event it receives while still running the
 * framework's own touch handling.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterViewFlipper;

public class JTAdapterViewFlipper extends AdapterViewFlipper {

    public JTAdapterViewFlipper(Context context) {
        super(context);
    }

    public JTAdapterViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JTAdapterViewFlipper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public JTAdapterViewFlipper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The framework result is ignored and true is returned, so the view keeps receiving the
        // rest of each gesture after the down event.
        super.onTouchEvent(ev);
        return true;
    }

}
