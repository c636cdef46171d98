package com.veldevik.app.view.veltatix;

import android.content.Context;
import android.util.AttributeSet;

import com.meicam.sdk.NvsLiveWindow;

/**
 * Live preview window of the picture and video editors; the streaming context draws the timeline
 * into it.
 */
public class MSLiveWindow extends NvsLiveWindow {

    public MSLiveWindow(Context context) {
        super(context);
    }

    public MSLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MSLiveWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
