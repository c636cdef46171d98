// Stand-in for IndicatorSeekBar (com.warkiz.widget), which no registry serves: the app only places
// it in a layout, so it is a plain seek bar (no indicator bubble, no tick marks).
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
