// Stand-in for libpag's PAGImageView (org.libpag), whose served package needs its native renderer,
// which can't load under Robolectric. The app only places it in a layout; it draws nothing.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGImageView extends View {

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
