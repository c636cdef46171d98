// Stand-in for Android-RatioLayout's RatioLinearLayout (net.soulwolf.widget.ratiolayout.widget), which no
// registry serves. The app sets no ratio on it, so it lays out and draws as a plain LinearLayout.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RatioLinearLayout extends LinearLayout {

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
