package com.veldevik.app.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The home page's refresh layout: it takes touches only while the header behavior lets it scroll.
 */
public class SmartRefreshLayoutSelf extends SmartRefreshLayout {

    private boolean canScroll = true;

    public SmartRefreshLayoutSelf(Context context) {
        super(context);
    }

    public SmartRefreshLayoutSelf(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return canScroll && super.dispatchTouchEvent(e);
    }
}
