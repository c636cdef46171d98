package com.veldevik.app.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Blocks all touch input while enableAll is false, which is its default. Dispatch, intercept and
 * touch handling each return false, so neither the pager nor its pages receive or consume touches.
 * Calling setEnableAll(true) restores ordinary ViewPager behaviour.
 */
public class CustomViewPager extends ViewPager {
    private boolean enableAll = false;


    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableAll(boolean enable) {
        this.enableAll = enable;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (enableAll) {
            return super.dispatchTouchEvent(event);
        }
        // Skipping super here is what keeps touches from reaching the views of the current page.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enableAll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enableAll) {
            return super.onTouchEvent(event);
        }
        Log.e("TAG", "onTouchEvent");
        return false;
    }
}
