/*
 * Fills the whole view with one color except a rounded rectangle left open in the middle, placed
 * by setInnerRect with the corner radius from setRadius.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ShadowView extends View {
    private Rect innerRect;
    private int shadowColor;
    private float radius;
    public ShadowView(Context context) {
        this(context,null);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

    }

    public ShadowView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Saving and restoring keeps the clip from affecting anything drawn after this view.
        canvas.save();
        Path path = new Path();
        // With no inner rect the path stays empty, so the difference clip removes nothing and the
        // whole view is filled.
        if(innerRect != null){
            path.addRoundRect(innerRect.left, innerRect.top, innerRect.right, innerRect.bottom,radius,radius,
                    Path.Direction.CW);
        }
        //裁剪掉中间一块矩形
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(shadowColor);
        canvas.restore();
    }

    /**
     * 设置中间镂空的区域
     * @param rect
     */
    public void setInnerRect(Rect rect) {
        this.innerRect = rect;
        invalidate();
    }



    /**
     * Only stores the radius; it shows on the next redraw, such as the one setInnerRect requests.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Like the radius, a new color requests no redraw here.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }
}
