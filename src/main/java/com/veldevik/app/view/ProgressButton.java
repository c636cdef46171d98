/*
 * Forwards the three standard view constructors to AppCompatTextView and adds no behaviour, so it
 * draws as a plain text view wherever a layout inflates it.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Make button of the video template preview.
 */
public class ProgressButton extends AppCompatTextView {

    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
