/*
 * Draws a banner page indicator as a row of bitmaps, one per page, with the selected page shown
 * using a separate bitmap. The two bitmaps come from drawable resource IDs or from the
 * DrawableIndicator styled attributes, which can give either a bitmap drawable or a gradient
 * drawable turned into a bitmap. Page count, current position and spacing are read from the
 * inherited config during measure and draw.
 */
package com.veldevik.app.view.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.veldevik.app.util.BitmapUtil;
import com.youth.banner.R;
import com.youth.banner.indicator.BaseIndicator;

public class CustomDrawableIndicator extends BaseIndicator {

    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;

    public CustomDrawableIndicator(Context context) {
        this(context, null);
    }

    /**
     * Bitmaps are decoded directly from the resources, with no styled attributes read.
     */
    public CustomDrawableIndicator(Context context, @DrawableRes int normalDrawableId, @DrawableRes int selectedDrawableId) {
        super(context);
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalDrawableId);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedDrawableId);
    }

    public CustomDrawableIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableIndicator);
        // index 0: unselected drawable, index 1: selected drawable
        Drawable normalDrawable = typedArray.getDrawable(R.styleable.DrawableIndicator_normal_drawable);
        Drawable selectedDrawable = typedArray.getDrawable(R.styleable.DrawableIndicator_selected_drawable);

        // A drawable of any other type, or none, leaves the bitmap null, and onDraw then paints
        // nothing.
        if (normalDrawable instanceof BitmapDrawable) {
            normalBitmap = ((BitmapDrawable) normalDrawable).getBitmap();
        } else if (normalDrawable instanceof GradientDrawable) {
            normalBitmap = BitmapUtil.gradientDrawableToBitmap((GradientDrawable) normalDrawable);
        }

        if (selectedDrawable instanceof BitmapDrawable) {
            selectedBitmap = ((BitmapDrawable) selectedDrawable).getBitmap();
        } else if (selectedDrawable instanceof GradientDrawable) {
            selectedBitmap = BitmapUtil.gradientDrawableToBitmap((GradientDrawable) selectedDrawable);
        }
        typedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int indicatorSize = config.getIndicatorSize();
        // A single page or none shows no indicator.
        if (indicatorSize <= 1) {
            return;
        }

        float left = 0;
        if (normalBitmap != null && selectedBitmap != null) {
            for (int i = 0; i < indicatorSize; i++) {
                Bitmap realDrawable = config.getCurrentPosition() == i ? selectedBitmap : normalBitmap;
                canvas.drawBitmap(realDrawable, left, 0, mPaint);
                // Each step uses the unselected bitmap's width plus spacing, even after drawing
                // the selected bitmap.
                left += normalBitmap.getWidth() + config.getIndicatorSpace();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // For example 3 pages, unselected width 10, selected width 20 and spacing 5 give 10 * 2 +
        // 20 + 5 * 2 = 50.
        int width = normalBitmap.getWidth() * (count - 1) + Math.max(normalBitmap.getWidth(), selectedBitmap.getWidth()) + config.getIndicatorSpace() * (count - 1);
        int height = Math.max(normalBitmap.getHeight(), selectedBitmap.getHeight());

        setMeasuredDimension(width, height);
    }


}
