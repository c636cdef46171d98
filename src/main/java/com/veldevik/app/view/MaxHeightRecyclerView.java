/*
 * RecyclerView whose height is capped by a max_Height layout attribute read once in the
 * constructor. When a positive cap is set, onMeasure replaces the parent's height constraint with
 * an at-most constraint of that size.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevik.app.R;

/**
 * Recyclerview 高度自适应
 */

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Height cap in pixels; a value of 0 or below leaves measuring to the parent's spec.
     */
    private int mHeightMax;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获得我们所定义的自定义样式属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // max_Height is the only attribute of MaxHeightRecyclerView. If it is absent, the starting value
        // 0 is kept and the height stays uncapped.
        mHeightMax = array.getLayoutDimension(R.styleable.MaxHeightRecyclerView_max_Height, mHeightMax);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getLayoutDimension returns -1 or -2 for match_parent or wrap_content, and both fail this
        // test, so those values also leave the height uncapped.
        if (mHeightMax > 0) {
            // The parent's height spec is discarded, even an exact one: with a cap of 300 pixels,
            // content 500 tall measures 300 and content 120 tall measures 120.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeightMax, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
