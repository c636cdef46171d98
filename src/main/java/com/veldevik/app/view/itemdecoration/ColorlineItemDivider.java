/*
 * Draws a solid line of the given color and stroke width under each visible child of a
 * RecyclerView, across the list's inner width. init builds the Paint once from the constructor
 * values, and onDrawOver only reuses it. No item offsets are reserved, so the line is painted over
 * whatever lies at each child's lower edge.
 */
package com.veldevik.app.view.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

public class ColorlineItemDivider extends RecyclerView.ItemDecoration {
    Paint paint;

    @ColorInt
    int color;
    int width;
    public ColorlineItemDivider( @ColorInt int color, int width){
        this.color=color;
        this.width=width;
        init();
    }
    private void init(){
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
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
            // The y value is the child's bottom plus its bottom margin. The stroke is centred on
            // this y, so half of its width falls above it.
            int top = child.getBottom() + params.bottomMargin;
            Path path = new Path();
            path.moveTo(left, top);
            path.lineTo(right, top);
            c.drawPath(path, paint);
        }
    }
}
