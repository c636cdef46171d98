/*
 * A value object: the constructor sets all four final fields once, so a TargetContext cannot
 * change after it is built, and each getter only returns its field.
 */
package com.veldevik.app.view.loadSir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Where a registered target sat: its context, its former parent and its index there. */
public class TargetContext {

    private final Context context;
    private final ViewGroup parentView;
    private final View oldContent;
    /**
     * This is the position oldContent held among parentView's children; the value is not
     * range-checked here.
     */
    private final int childIndex;

    public TargetContext(Context context, ViewGroup parentView, View oldContent, int childIndex) {
        this.context = context;
        this.parentView = parentView;
        this.oldContent = oldContent;
        this.childIndex = childIndex;
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public View getOldContent() {
        return oldContent;
    }

    public int getChildIndex() {
        return childIndex;
    }
}
