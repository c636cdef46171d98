/*
 * RelativeLayout that sizes itself by a width-to-height ratio through a RatioLayoutDelegate from
 * the ratiolayout library. The delegate is built from the layout attributes in the constructors,
 * and onMeasure swaps the incoming measure specs for the delegate's adjusted specs before normal
 * RelativeLayout measuring. The ratio setters forward to the same delegate, so a changed ratio
 * takes effect the next time the layout is measured.
 */
package com.veldevik.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.RatioLayoutDelegate;
import net.soulwolf.widget.ratiolayout.RatioMeasureDelegate;

/**
 *  MyRatiolayout
 */

public class MyRatioRelateLaoyut extends RelativeLayout implements RatioMeasureDelegate {
    /**
     * Stays null when the view is built with the one-argument constructor; then each ratio setter
     * does nothing and onMeasure keeps the parent's specs.
     */
    private RatioLayoutDelegate mRatioLayoutDelegate;

    public MyRatioRelateLaoyut(Context context) {
        super(context);
    }

    public MyRatioRelateLaoyut(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor that has attributes passes its own style arguments to the matching
        // obtain overload, so ratio attributes from styles are read too.
        mRatioLayoutDelegate = RatioLayoutDelegate.obtain(this, attrs);
    }

    public MyRatioRelateLaoyut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRatioLayoutDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public MyRatioRelateLaoyut(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mRatioLayoutDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;

        // With a delegate, update receives both specs, and getWidthMeasureSpec and
        // getHeightMeasureSpec then supply the specs to measure with; without one, the incoming
        // specs are passed through as they are.
        if (null != mRatioLayoutDelegate) {
            mRatioLayoutDelegate.update(widthSpec, heightSpec);
            widthSpec = mRatioLayoutDelegate.getWidthMeasureSpec();
            heightSpec = mRatioLayoutDelegate.getHeightMeasureSpec();
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void setAspectRatio(float ratio) {
        if (null != mRatioLayoutDelegate) {
            mRatioLayoutDelegate.setAspectRatio(ratio);
        }
    }

    @Override
    public void setRatio(RatioDatumMode mode, float widthRatio, float heightRatio) {
        if (null != mRatioLayoutDelegate) {
            mRatioLayoutDelegate.setRatio(mode, widthRatio, heightRatio);
        }
    }

    @Override
    public void setSquare(boolean square) {
        if (null != mRatioLayoutDelegate) {
            mRatioLayoutDelegate.setSquare(square);
        }
    }
}
