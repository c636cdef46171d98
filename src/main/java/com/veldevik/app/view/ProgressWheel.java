/*
 * Passes each of the three standard constructors straight to ProgressBar and adds nothing, so it
 * behaves exactly as a ProgressBar set up by its layout attributes and style.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate wheel of the loading dialog.
 */
public class ProgressWheel extends ProgressBar {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
