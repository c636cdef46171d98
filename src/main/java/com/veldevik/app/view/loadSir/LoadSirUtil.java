/*
 * Detaches a target's content view from its parent and records where it sat, so a load-state
 * wrapper can later be inserted in the same place. Also reports whether the caller is on the main
 * thread.
 */
package com.veldevik.app.view.loadSir;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.veldevik.app.view.loadSir.core.TargetContext;

public class LoadSirUtil {

    /**
     * Activity target: the parent is the content frame and the old content is its first child at
     * index 0. View target: the parent is the view's own parent, found by scanning the children.
     * Example: with a parent holding A, B, C and target B, the index is 1, and the parent keeps A
     * and C. A view with no parent gives index 0 and is not removed.
     */
    public static TargetContext getTargetContext(Object target) {
        Context context = null;
        ViewGroup parentView = null;
        View oldContent = null;
        int childCount = 0;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            context = activity;
            parentView = activity.findViewById(android.R.id.content);
        } else if (target instanceof View) {
            View view = (View) target;
            // A parent that is not a ViewGroup throws ClassCastException here.
            parentView = (ViewGroup) view.getParent();
            context = view.getContext();
        } else {
            throw new IllegalArgumentException("The target must be within Activity, Fragment, View.");
        }
        childCount = parentView == null ? 0 : parentView.getChildCount();
        int index = 0;
        if (target instanceof View) {
            View targetView = (View) target;
            oldContent = targetView;
            for (int i = 0; i < childCount; i++) {
                View childView = parentView.getChildAt(i);
                if (childView == targetView) {
                    index = i;
                    break;
                }
            }
        } else {
            // An empty content frame leaves oldContent null, which leads to the exception below.
            oldContent = parentView != null ? parentView.getChildAt(0) : null;
        }
        if (oldContent == null) {
            throw new IllegalArgumentException(String.format("enexpected error when register LoadSir in %s", target.getClass().getSimpleName()));
        }
        // Removing the content leaves its slot free for the wrapper; TargetContext keeps the
        // parent and index needed to fill it.
        if (parentView != null) {
            parentView.removeView(oldContent);
        }
        return new TargetContext(context, parentView, oldContent, index);
    }

    /**
     * True only when the calling thread's looper is the main looper; a thread without a looper
     * gets null and so returns false.
     */
    public static boolean isMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        } else {
            return false;
        }
    }

}
