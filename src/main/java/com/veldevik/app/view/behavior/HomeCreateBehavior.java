/*
 * Slides its child sideways in step with a RecyclerView it depends on. The gap between the list's
 * Y and the child's height is captured once as deltaY, and later gaps, clamped at 0, are scaled
 * against it. For example, with deltaY 400 and width 200, a gap of 200 gives translationX 100.
 */
package com.veldevik.app.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public class HomeCreateBehavior extends CoordinatorLayout.Behavior<View> {
    private float deltaY;

    public HomeCreateBehavior(){}
    public HomeCreateBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The capture repeats on each call while the gap is still 0, and the translation stays 0
        // until it succeeds.
        if (deltaY == 0){
            deltaY = dependency.getY() - child.getHeight();
        }

        float y = dependency.getY() - child.getHeight();
        if (y < 0) {
            y = 0;
        }
        child.setTranslationX(deltaY == 0 ? 0 : y /deltaY * child.getWidth());

        return true;
    }

}
