/*
 * Adds no behaviour to NvsLiveWindow: both constructors only forward to it, so the view renders
 * exactly as the base live window does.
 */
package com.veldevik.app.view.veltatix;

import android.content.Context;
import android.util.AttributeSet;

import com.meicam.sdk.NvsLiveWindow;

/**
 * The live preview view the layouts declare.
 */
public class MSLiveWindow extends NvsLiveWindow {
    public MSLiveWindow(Context context) {
        super(context);
    }

    public MSLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
