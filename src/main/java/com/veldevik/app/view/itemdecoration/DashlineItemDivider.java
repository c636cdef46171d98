/*
 * Draws a dashed line with a fixed 5px stroke under each visible child of a RecyclerView, on top
 * of the children. The Paint is created once from the constructor color, and the dash effect is
 * set on it while drawing. Each line runs from the left padding to the width minus the right
 * padding, at the child's bottom plus its bottom margin.
 */
package com.veldevik.app.view.itemdecoration;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public class DashlineItemDivider extends RecyclerView.ItemDecoration {
    Paint paint;
    @ColorInt
    int color;
    public DashlineItemDivider( @ColorInt int color){
        this.color=color;
        init();
    }
    private void init(){
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(color);
    }
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            Path path = new Path();
            // The intervals alternate between on and off lengths, giving a 15px dash then a 15px
            // gap, repeated. The phase of 5 starts the pattern 5px into the first dash.
            float[] pts = {15, 15, 15, 15};
            path.moveTo(left, top);
            path.lineTo(right, top);
            PathEffect effects = new DashPathEffect(pts, 5);
            paint.setPathEffect(effects);
            c.drawPath(path, paint);
        }
    }
}
