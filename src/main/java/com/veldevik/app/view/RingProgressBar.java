/*
 * Passes each constructor straight to ProgressBar without adding drawing or state, so any ring
 * look must come from the ProgressBar style or drawable it is given.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Ring that shows the export progress.
 */
public class RingProgressBar extends ProgressBar {

    public RingProgressBar(Context context) {
        super(context);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
