/*
 * A FrameLayout with no behaviour of its own: each constructor only passes its arguments to the
 * matching FrameLayout constructor, so children are laid out exactly as FrameLayout lays them out.
 */
package com.veldevik.app.view.timelineEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Timeline strip of the video trim screen.
 */
public class NvsTimelineEditor extends FrameLayout {

    public NvsTimelineEditor(Context context) {
        super(context);
    }

    public NvsTimelineEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NvsTimelineEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
