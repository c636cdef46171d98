// Stand-in for Android-RatioLayout's RatioImageView (net.soulwolf.widget.ratiolayout.widget), which no
// registry serves. The app sets no ratio on it, so it lays out and draws as a plain ImageView.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RatioImageView extends ImageView {

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
