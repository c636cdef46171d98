/*
 * Draws a PuzzleTemplate as a thumbnail scaled to this view's size, treating every vertex
 * coordinate as a fraction of the view's width or height. setData stores the template and
 * selection state and calls invalidate, and onDraw then repaints from those two fields. A selected
 * view first fills each four-vertex hollow as an inset rounded rectangle. Every view then strokes
 * the hollow edges, skipping edges that lie on the outer border, so only the internal dividers
 * appear.
 */
package com.veldevik.app.view.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.veldevik.app.R;

import java.util.List;

public class PuzzleTemplateView extends View {
    Paint framePaint;
    Paint piecePaint;
    PuzzleTemplate bean;
    int radius;
    boolean isSelected;
    float piecePadding;
    int selectLineColor = 0x33ab90ff;
    int unselectLineColor = 0xffbac1cd;
    int pieceColor = 0x33ab90ff;

    public PuzzleTemplateView(Context context) {
        this(context, null);
    }

    public PuzzleTemplateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PuzzleTemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PuzzleTemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setStrokeWidth(1f);
        framePaint.setStyle(Paint.Style.STROKE);

        piecePaint = new Paint();
        piecePaint.setAntiAlias(true);
        piecePaint.setStyle(Paint.Style.FILL);
        piecePaint.setColor(pieceColor);

        // Pixel inset applied to each side of a filled cell, which leaves a visible gap between
        // neighbouring cells.
        piecePadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData supplies a template with hollows.
        if (bean == null || bean.hollows == null) return;
        int viewW = getWidth();
        int viewH = getHeight();

        if (isSelected) {
            framePaint.setColor(selectLineColor);
            for (PuzzleTemplate.Hollow hollow : bean.hollows) {
                // Only four-vertex hollows get a fill, because vertex 0 is used as the top-left
                // corner and vertex 2 as the bottom-right corner. For example, in a 100x200 view,
                // (0,0) and (0.5,1) with a padding of 3 give the rectangle 3,3 to 47,197.
                if (hollow != null && hollow.vertexs != null && hollow.vertexs.size() == 4) {
                    // The fill uses piecePaint rather than framePaint, so the line colour chosen
                    // here only affects the edge strokes below.
                    canvas.drawRoundRect(viewW * hollow.vertexs.get(0).x + piecePadding,
                            viewH * hollow.vertexs.get(0).y + piecePadding,
                            viewW * hollow.vertexs.get(2).x - piecePadding,
                            viewH * hollow.vertexs.get(2).y - piecePadding,
                            3, 3, piecePaint);
                }
            }
        } else {
            framePaint.setColor(unselectLineColor);
        }

        for (PuzzleTemplate.Hollow hollow : bean.hollows) {
            // A hollow needs at least two vertices to form an edge.
            if (hollow == null || hollow.vertexs == null || hollow.vertexs.size() <= 1) continue;

            for (int j = 0; j < hollow.vertexs.size(); j++) {

                PuzzleTemplate.Vertex curVertex = hollow.vertexs.get(j);
                PuzzleTemplate.Vertex preVertex;
                if (j == 0) {
                    // Pairing the first vertex with the last one closes the polygon, so an
                    // n-vertex hollow yields n edges.
                    preVertex = hollow.vertexs.get(hollow.vertexs.size() - 1);
                } else {
                    preVertex = hollow.vertexs.get(j - 1);
                }

                // Edges lying along x=0, y=0, y=1 or x=1 coincide with the thumbnail's outer
                // border and are skipped; an edge from (0.5,0) to (0.5,1) is still drawn.
                if (curVertex.x == 0 && preVertex.x == 0) continue;
                if (curVertex.y == 0 && preVertex.y == 0) continue;
                if (curVertex.y == 1 && preVertex.y == 1) continue;
                if (curVertex.x == 1 && preVertex.x == 1) continue;
                canvas.drawLine(viewW * curVertex.x, viewH * curVertex.y, viewW * preVertex.x, viewH * preVertex.y, framePaint);
            }
        }
    }

    public void setData(PuzzleTemplate bean, boolean isSelected) {
        this.bean = bean;
        this.isSelected = isSelected;
        invalidate();
    }
}
