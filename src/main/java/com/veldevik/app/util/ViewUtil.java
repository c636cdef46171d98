/*
 * Visibility switches, hit-testing and off-screen rendering for Android views, most of them
 * tolerant of null. The hide helpers differ in the state they set: hideView, hideIfVisible and
 * setVisibleFlag(false) use GONE, while makeInvisible uses INVISIBLE. showOnlyViews combines
 * showing and hiding over a group's direct children. viewToBitmap relies on measureAndLayout to
 * give the view a size before drawing it into a new ARGB_8888 bitmap.
 */
package com.veldevik.app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {
    //传入ViewGroup，需要显示的views
    public static void showOnlyViews(Activity activity, ViewGroup viewGroup, int... keepViews) {
        // The group itself is made visible. Every direct child is then hidden with GONE, and only
        // children whose id matches an entry in keepViews are shown again. Nested descendants are
        // not searched, and with no ids all children stay hidden.
        showView(viewGroup);
        int childCount = viewGroup.getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            hideView(viewGroup.getChildAt(childIndex));
        }
        if (keepViews.length > 0) {
            for (int keepIndex = 0; keepIndex < keepViews.length; keepIndex++) {
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View childView = viewGroup.getChildAt(childIndex);
                    if (childView.getId() == keepViews[keepIndex]) {
                        showView(childView);
                    }
                }
            }
        }
    }

    public static void hideView(View view) {
        if (null == view)
            return;
        view.setVisibility(View.GONE);
    }

    public static final void hideIfVisible(View view) {
        // Only a VISIBLE view changes; an INVISIBLE view stays INVISIBLE rather than becoming
        // GONE.
        if (null != view && isViewShown(view))
            view.setVisibility(View.GONE);
    }

    /**
     * 不显示，但占用空间，区别于GONE
     */
    public static void makeInvisible(View view) {
        if (null == view)
            return;
        view.setVisibility(View.INVISIBLE);
    }

    public static boolean isVisible(View v) {
        // Unlike isViewShown, this throws NullPointerException for a null view.
        return v.getVisibility() == View.VISIBLE;
    }

    /**
     * 判定屏幕坐标是否落在View的范围内
     * @param view 被检测View
     * @param x x坐标
     * @param y y坐标
     */
    public static boolean isPointInView(View view, int x, int y) {
        if (view == null) return false;
        int[] location = new int[2];
        // Bounds are the view's on-screen position plus its measured size, so x and y must be
        // screen coordinates; all four edges count as inside.
        view.getLocationOnScreen(location);
        int left = location[0],
                top = location[1],
                right = left + view.getMeasuredWidth(),
                bottom = top + view.getMeasuredHeight();
        // 被检测View的区域包含传入的x，y坐标
        return (y >= top && y <= bottom && x >= left
                && x <= right);
    }

    public static boolean isViewShown(View view) {
        if (view == null) {
            return false;
        }
        return view.getVisibility() == View.VISIBLE;
    }

    public static void measureAndLayoutWrap(View v) {
        measureAndLayout(v, -1, -1);
    }

    public static void measureAndLayout(View v, int width, int height) {
        if(v != null) {
            v.getMeasuredWidth();
            v.getMeasuredHeight();
            // Positive width and height force that exact size and lay the view out at it.
            // Otherwise, UNSPECIFIED specs let the view take its own desired size.
            if(width  > 0 && height > 0) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                v.measure(widthSpec, heightSpec);
                v.layout(0, 0, width, height);
            } else {
                v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            }
        }
    }

    public static Bitmap viewToBitmap(View v) {
        return viewToBitmap(v, -1, -1);
    }

    public static Bitmap viewToBitmap(View v, int width, int height) {
        // v must be non-null: measureAndLayout skips null, but the size reads below would then
        // throw.
        measureAndLayout(v, width, height);
        int measureWidth = v.getMeasuredWidth();
        int measuredHeight = v.getMeasuredHeight();
        // A zero measured side is replaced by 1 because Bitmap.createBitmap rejects zero
        // dimensions.
        Bitmap bitmap = Bitmap.createBitmap((measureWidth > 0)?measureWidth:1,
                (measuredHeight > 0)?measuredHeight:1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public static void setVisibleFlag(View view, boolean visible) {
        if (null != view) {
            // false selects GONE, so the view also gives up its layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static final void showIfHidden(View view) {
        // Returns early for null or already VISIBLE views; GONE and INVISIBLE both become VISIBLE.
        if ((null == view) || ((view.getVisibility() != View.GONE) && (view.getVisibility() != View.INVISIBLE)))
            return;
        view.setVisibility(View.VISIBLE);
    }

    public static void showView(View view){
        if (null != view)
            view.setVisibility(View.VISIBLE);
    }
}
