// Stand-in for Android-RatioLayout's RatioFrameLayout (net.soulwolf.widget.ratiolayout.widget), which no
// registry serves. The app sets no ratio on it, so it lays out and draws as a plain FrameLayout.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RatioFrameLayout extends FrameLayout {

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
