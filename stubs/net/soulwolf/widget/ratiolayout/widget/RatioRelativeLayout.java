// Stand-in for Android-RatioLayout's RatioRelativeLayout (net.soulwolf.widget.ratiolayout.widget), which no
// registry serves. The app sets no ratio on it, so it lays out and draws as a plain RelativeLayout.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RatioRelativeLayout extends RelativeLayout {

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
