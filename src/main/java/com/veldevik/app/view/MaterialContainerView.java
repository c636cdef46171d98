/*
 * RelativeLayout that lets one listener observe every touch event around its normal dispatch. The
 * listener is told before and after the children and the layout handle the event, but it cannot
 * change the result.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * MaterialContainerView
 */

public class MaterialContainerView extends RelativeLayout {
    /**
     * Null until setDispatchTouchListener is called, and dispatch then runs without callbacks.
     */
    private DispatchTouchListener mListener;

    public MaterialContainerView(Context context) {
        super(context);
    }

    public MaterialContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mListener != null) {
            // Runs before the event reaches the children, so the listener sees a down event even
            // if a child later consumes it.
            mListener.dispatchTouchEventBefore(ev);
        }
        boolean result = super.dispatchTouchEvent(ev);
        if (mListener != null) {
            mListener.dispatchTouchEventAfter(ev);
        }
        // The value returned by the framework is passed back as is, whatever the listener did in
        // either callback.
        return result;
    }

    public void setDispatchTouchListener(DispatchTouchListener listener) {
        mListener = listener;
    }

    public interface DispatchTouchListener {
        void dispatchTouchEventBefore(MotionEvent ev);

        void dispatchTouchEventAfter(MotionEvent ev);
    }
}
