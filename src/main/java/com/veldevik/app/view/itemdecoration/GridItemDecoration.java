/*
 * Connects GridEntrust to RecyclerView's decoration callbacks. The first offsets or draw call
 * picks a helper based on the parent's layout manager and caches it, and both callbacks forward to
 * that helper. The defaults are 20px gaps and color 0.
 */
package com.veldevik.app.view.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    SpacesItemDecorationEntrust entrust;
    int leftRight=20;
    int topBottom=20;
    int color=0;
    public GridItemDecoration(){}
    public GridItemDecoration(int leftRight,int topBottom,@ColorInt int color){
        this.leftRight=leftRight;
        this.topBottom=topBottom;
        this.color=color;
    }

    /**
     * This returns null for any layout manager other than GridLayoutManager, which makes both
     * callbacks do nothing. The lookup then repeats on every call until it finds a grid.
     */
    private SpacesItemDecorationEntrust getEntrust(RecyclerView parent){
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            return new GridEntrust(leftRight,topBottom,color);
        }
        return null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Once set, the helper is kept even if the parent's layout manager is replaced later.
        if (null == entrust) {
            entrust = getEntrust(parent);
        }

        if (null != entrust) {
            entrust.getItemOffsets(outRect, view, parent, state);
        }
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (null == entrust) {
            entrust = getEntrust(parent);
        }
        if (null != entrust) {
            entrust.onDraw(c,parent,state);
        }
        super.onDraw(c, parent, state);
    }
}
