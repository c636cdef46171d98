/*
 * Dims the whole view with translucent black except for a rectangle given by the caller, which
 * stays clear. setRect stores the rectangle and asks for a redraw; onDraw traces a path around it,
 * clips that path out and fills the rest. Nothing is drawn until the view has a sized parent and a
 * non-empty rectangle.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class RectTintView extends View {
    private Path path;
    private Paint paint;
    /**
     * Held by reference, so later changes to the caller's RectF show up on the next redraw without
     * another setRect call.
     */
    private RectF rectF;
    private int shadowColor = Color.parseColor("#99000000");


    public RectTintView(Context context) {
        this(context, null);

    }

    public RectTintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectTintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewGroup parent = (ViewGroup)getParent();
        if (parent == null || parent.getWidth() <= 0 || parent.getHeight() <= 0){
            return ;
        }
        if (rectF == null || rectF.isEmpty()) {
            return;
        }

        path.reset();
        path.moveTo(rectF.left, rectF.top);
        path.lineTo(rectF.right, rectF.top);
        path.lineTo(rectF.right, rectF.bottom);
        path.lineTo(rectF.left, rectF.bottom);
        path.close();

        // clipOutPath needs API level 26 or higher and excludes the rectangle, so the fill below
        // covers only its surroundings.
        canvas.clipOutPath(path);

        canvas.drawColor(shadowColor);
    }

    public void setRect(RectF rectF) {
        this.rectF = rectF;
        invalidate();
    }
}
