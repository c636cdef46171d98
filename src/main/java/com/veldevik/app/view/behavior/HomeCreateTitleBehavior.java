/*
 * Fades a title bar in and out as the header view with id create_header_layout moves. While the
 * header's translation is at most header_offset + 30, the behaviour shows the child with an alpha
 * taken from that distance. It lets the refresh layout scroll only at full alpha and starts an
 * animation on the title's first child. Outside that band it hides the child and stops the
 * animations. The frameAnimationStatus flag links startAnim and stopAnim, so the animation starts
 * once per showing.
 */
package com.veldevik.app.view.behavior;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevik.app.R;
import com.veldevik.app.util.ScreenUtils;

/**
 *      实现关联 RecycleView，通过滑动改变 Header内容
 */

public class HomeCreateTitleBehavior extends CoordinatorLayout.Behavior<View> {
    private Animation frameLayoutAnimation;
    private boolean frameAnimationStatus = false;
    private Context mContext;

    public HomeCreateTitleBehavior() {}

    public HomeCreateTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        frameLayoutAnimation = AnimationUtils.loadAnimation(context, R.anim.home_create_head_icon);
    }


    private int getHeaderOffset() {
        return mContext.getResources().getDimensionPixelOffset(R.dimen.header_offset);
    }

    /**
     * 标题头的真实高度
     */
    private int getTitleHeight() {
        return mContext.getResources().getDimensionPixelOffset(R.dimen.home_create_head_height);
    }

    /**
     * header 所占据的宽度
     */
    private int getTitleWidth() {
        return ScreenUtils.getScreenWidth();
    }

    private boolean isDependOn(View dependency) {
        return dependency != null && dependency.getId() == R.id.create_header_layout;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isDependOn(dependency);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency.getTranslationY() <= getHeaderOffset() + 30) {
            ConstraintLayout titleLayout;
            // Alpha falls linearly over 30 px from the offset: with an offset of -300, a
            // translation of -285 gives 1 - 15/30 = 0.5, and -300 gives 1.
            float alpha = 1 - Math.abs(getHeaderOffset() - dependency.getTranslationY()) / 30.0f;
            child.setAlpha(alpha);
            child.setVisibility(View.VISIBLE);
            // The casts expect the title's child 0 to be a FrameLayout and child 1 a RecyclerView;
            // any other layout order would throw ClassCastException.
            if (child instanceof ConstraintLayout) {
                //title
                titleLayout = (ConstraintLayout) child;
                RecyclerView titleRecycleView = (RecyclerView) titleLayout.getChildAt(1);
                SmartRefreshLayoutSelf smartRefreshLayoutSelf = parent.findViewById(R.id.videotemplate_refresh);
                Log.e("alalallaall","onDependentViewChanged: " + alpha);
                if (smartRefreshLayoutSelf != null) {
                    // Only an exactly aligned header yields alpha 1, so the refresh layout can
                    // scroll only when the title is fully shown.
                    if (alpha >= 1.0f) {
                        smartRefreshLayoutSelf.setCanScroll(true);
                    } else {
                        smartRefreshLayoutSelf.setCanScroll(false);
                    }
                }
                if (titleRecycleView != null) {
                    titleRecycleView.setAlpha(alpha);
                    titleRecycleView.setVisibility(View.VISIBLE);
                    titleRecycleView.invalidateItemDecorations();
                }
                FrameLayout frameLayout = (FrameLayout) titleLayout.getChildAt(0);
                if (frameLayout != null) {
                    startAnim(frameLayout,frameLayoutAnimation);
                }
            }
        } else {
            child.setAlpha(0.0f);
            child.setVisibility(View.GONE);
            if (child instanceof ConstraintLayout) {
                ConstraintLayout titleLayout = (ConstraintLayout) child;
                // Stopping the title layout itself hides the whole bar and resets the flag, so the
                // next entry into the band starts the icon animation again.
                stopAnim(titleLayout);

                FrameLayout frameLayout = (FrameLayout) titleLayout.getChildAt(0);

                RecyclerView titleRecycleView = (RecyclerView) titleLayout.getChildAt(1);

                if (frameLayout != null) {
                    stopAnim(frameLayout);
                }
                if (titleRecycleView != null) {
                    stopAnim(titleRecycleView);
                }
            }
        }
        return true;
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }


    /**
     * Runs at most once until stopAnim clears the flag; the flag belongs to this behaviour
     * instance, not to the view passed in.
     */
    public void startAnim(View view,Animation animation){
        if (frameAnimationStatus) {
            return;
        }
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
        frameAnimationStatus = true;
    }
    public void stopAnim(View view){
        view.clearAnimation();
        view.setVisibility(View.GONE);
        frameAnimationStatus = false;
    }
}
