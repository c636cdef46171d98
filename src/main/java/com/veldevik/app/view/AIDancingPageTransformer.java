/*
 * Shrinks ViewPager2 pages vertically according to their distance from the centre, and shifts them
 * by a margin along the pager's orientation. Scale falls linearly from 1 at the centre to 0.7 one
 * page away, and stays at 0.7 beyond that.
 */
package com.veldevik.app.view;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class AIDancingPageTransformer implements ViewPager2.PageTransformer {

    /**
     * MIN_SCALE + CHANGE_SCALE = 1, so both linear branches reach exactly 1 at position 0.
     */
    private static final float CHANGE_SCALE = 0.3f;
    private static final float MIN_SCALE = 0.7f;

    private final int mMarginPx;

    /** @param marginPx 两个页面的边距 */
    public AIDancingPageTransformer(@Px int marginPx) {
        this.mMarginPx = marginPx;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        final float finalScale;

        if (position >= -1 && position < 0) {
            // For example, position -0.5 gives 0.7 + 0.5 * 0.3 = 0.85; the right-hand branch
            // mirrors this.
            finalScale = MIN_SCALE + (1 + position) * CHANGE_SCALE;
        } else if (position == 0) {
            finalScale = 1;
        } else if (position > 0 && position <= 1) {
            finalScale = MIN_SCALE + (1 - position) * CHANGE_SCALE;
        } else {
            finalScale = MIN_SCALE;
        }

        page.setScaleY(finalScale);
        // 获取viewpager2实例
        ViewPager2 viewPager2 = requireViewPager(page);

        // With a 20px margin, a page at position 1 moves 20px and one at -1 moves -20px.
        final float translationOffset = mMarginPx * position;

        if (viewPager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.setTranslationX(translationOffset);
        } else {
            page.setTranslationY(translationOffset);
        }
    }

    /**
     * ViewPager2 places pages in an internal RecyclerView, so the pager is the page's grandparent;
     * any other layout throws IllegalStateException.
     */
    private ViewPager2 requireViewPager(@NonNull View page) {
        final ViewParent parent = page.getParent();
        final ViewParent grandParent = parent.getParent();

        if (parent instanceof RecyclerView && grandParent instanceof ViewPager2) {
            return (ViewPager2) grandParent;
        }
        throw new IllegalStateException(
                "Expected the page view to be managed by a ViewPager2 instance.");
    }
}
