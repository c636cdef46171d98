/*
 * Builds a DividerItemDecoration whose divider drawable comes from a theme attribute the caller
 * picks, and can add the same amount of space before the first item. Every constructor leads into
 * the four-argument one, which resolves the drawable once. getItemOffsets keeps the parent's
 * per-item spacing and adds a leading gap only at adapter position 0.
 */
package com.veldevik.app.view.itemdecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevik.app.R;

/**
 * 从主题属性中读取分割线 Drawable 的 DividerItemDecoration，
 * 可选择在第一个 item 之前也留出分割线大小的间距
 */
public class BlankItemDecorator extends DividerItemDecoration {

    /**
     * Each array holds one theme attribute, and the constructor reads only index 0, so any array
     * passed in must put the divider drawable there.
     */
    private static final int[] ATTRS = new int[]{R.attr.blankListDivider};
    public static final int[] ATTRS4 = new int[]{R.attr.blankListDivider4};
    public static final int[] ATTRSBLACK1 = new int[]{R.attr.blackListDivider1};
    public static final int[] ATTRS10 = new int[]{R.attr.blankListDivider10};
    public static final int[] ATTRS15 = new int[]{R.attr.blankListDivider15};
    public static final int[] ATTRS23 = new int[]{R.attr.blankListDivider23};
    public static final int[] ATTRS30 = new int[]{R.attr.blankListDivider30};
    public static final int[] ATTRS40 = new int[]{R.attr.blankListDivider40};
    public static final int[] ATTRSDASH = new int[]{R.attr.listDividerDashLine};
    public static final int[] ATTRS_EDEBF3_1DP = new int[]{R.attr.ebedf3_dp1};

    /**
     * 是否需要在list 的第一个item 的 top 设置offset
     */
    private boolean needOffsetFirst;
    /**
     * This is null when the theme does not resolve the attribute. In that case the inherited
     * default divider stays in use and no leading gap is added.
     */
    private Drawable drawable;
    private int orientation;


    public BlankItemDecorator(Context context, int orientation) {
        this(context, orientation, ATTRS, true);
    }

    public BlankItemDecorator(Context context, int orientation, boolean needOffsetFirst){
        this(context, orientation, ATTRS, needOffsetFirst);
    }

    public BlankItemDecorator(Context context, int orientation, int[]attr) {
        this(context, orientation, attr, true);
    }

    public BlankItemDecorator(Context context, int orientation, int[]attr, boolean needOffsetFirst) {
        super(context, orientation);
        this.orientation=orientation;
        this.needOffsetFirst = needOffsetFirst;
        TypedArray a = context.obtainStyledAttributes(attr);
        drawable = a.getDrawable(0);
        if(drawable!=null) {
            setDrawable(drawable);
        }
        // The TypedArray is recycled only after the drawable has been read from it, and it must
        // not be touched after this call.
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example: a vertical list with a drawable 10px tall gives item 0 a top of 10 as well as
        // the parent's bottom of 10, so the first item is framed like the gaps between the other
        // items.
        if(drawable!=null&&parent.getChildAdapterPosition(view)==0&&needOffsetFirst){
            if(orientation==HORIZONTAL){//横向
                outRect.left = drawable.getIntrinsicWidth();
            }else {//纵向
                outRect.top = drawable.getIntrinsicHeight();
            }
        }
    }
}
