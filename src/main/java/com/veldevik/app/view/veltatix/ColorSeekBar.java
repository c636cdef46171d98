/*
 * An AppCompatSeekBar that adds nothing: each constructor hands its arguments straight to the
 * matching superclass constructor, so progress and drawing work as in a plain seek bar.
 */
package com.veldevik.app.view.veltatix;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar of an effect property's colour.
 */
public class ColorSeekBar extends AppCompatSeekBar {

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
