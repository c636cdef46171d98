/*
 * Passes its three constructors straight to LinearLayout and overrides nothing, so it measures and
 * lays out children exactly as an ordinary LinearLayout with the same attributes.
 */
package com.veldevik.app.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the picture text editor.
 */
public class KeyboardLinearLayout extends LinearLayout {

    public KeyboardLinearLayout(Context context) {
        super(context);
    }

    public KeyboardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
