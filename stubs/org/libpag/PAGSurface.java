// Stand-in for libpag's PAGSurface (org.libpag), whose served package needs its native renderer,
// which can't load under Robolectric. An offscreen surface that nothing is drawn on: its pixels stay
// transparent.
package org.libpag;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PAGSurface {

    private PAGSurface() {
    }

    public static PAGSurface MakeOffscreen(int width, int height) {
        return new PAGSurface();
    }

    public boolean copyPixelsTo(Bitmap bitmap) {
        bitmap.eraseColor(Color.TRANSPARENT);
        return true;
    }

    public void release() {
    }
}
