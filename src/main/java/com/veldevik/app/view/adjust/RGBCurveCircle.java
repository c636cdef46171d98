/*
 * Draws a round color swatch: a ring around a smaller dot when selected, and a filled disc
 * otherwise. Both paints start white or near white, and setColor switches both to one color. Any
 * color change or layout triggers a redraw. The shape comes from the View's own selected flag, so
 * setSelected decides what onDraw paints.
 */
package com.veldevik.app.view.adjust;

import com.veldevik.app.util.ScreenUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevik.app.util.SystemUtil;

public class RGBCurveCircle extends View {
    /**
     * 2dp converted to pixels once, when the class loads.
     */
    private static final int RING_WIDTH = ScreenUtils.dp2px(2);
    private Paint selectPaint;
    private Paint ringPaint;

    public RGBCurveCircle(@NonNull Context context) {
        this(context, null);
    }

    public RGBCurveCircle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RGBCurveCircle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(Color.TRANSPARENT);
        initPaint();
    }

    private void initPaint() {
        // 圆圈里面的颜色
        if (selectPaint == null) {
            selectPaint = new Paint();
            selectPaint.setStyle(Paint.Style.FILL);
            selectPaint.setColor(Color.WHITE);
            selectPaint.setAntiAlias(true);
        }

        // 圆环
        if (ringPaint == null) {
            ringPaint = new Paint();
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setColor(0XFFFEFEFE);
            ringPaint.setStrokeWidth(RING_WIDTH);
            ringPaint.setAntiAlias(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (isSelected()) {
            // The stroke is centered on the circle's path, so insetting the radius by half the
            // stroke puts the ring's outer edge at the view's edge.
            canvas.drawCircle(this.getWidth() / 2F, this.getHeight() / 2F, this.getWidth() / 2F - ringPaint.getStrokeWidth() / 2F, ringPaint);
            // The inner dot has half the outer radius; for example, a 40px-wide view gets a 10px
            // dot inside a 19px ring.
            canvas.drawCircle(this.getWidth() / 2F, this.getHeight() / 2F, this.getWidth() / 4F, selectPaint);
        } else {
            // The radius comes from the width only, so the disc spans the full width of the view.
            canvas.drawCircle(this.getWidth() / 2F, this.getHeight() / 2F, this.getWidth() / 2F, selectPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.invalidate();
    }

    /**
     * Ring and dot get the same color, so a selected swatch shows one color in both shapes.
     */
    public void setColor(int color) {
        if (selectPaint != null) {
            selectPaint.setColor(color);
        }

        if (ringPaint != null) {
            ringPaint.setColor(color);
        }

        this.invalidate();
    }
}
