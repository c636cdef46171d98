/*
 * An image view that keeps all standard image behaviour and only logs each touch event's action
 * code at error level under a fixed tag, then returns the superclass's result unchanged.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 滑动关闭视图
 */
public class SlidingFinishView extends AppCompatImageView {
    public SlidingFinishView(Context context) {
        super(context);
    }

    public SlidingFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingFinishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("CallShowService", "======onTouchEvent:" + event.getAction());

        return super.onTouchEvent(event);
    }
}
