// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// The strip of thumbnails under a trim bar. It draws no thumbnails; it maps an x position on the
// strip to a timeline position.
package com.meicam.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NvsMultiThumbnailSequenceView extends View {
    private int startPadding;
    private double pixelPerMicrosecond = 1.0 / 1000;

    public NvsMultiThumbnailSequenceView(Context context) {
        super(context);
    }

    public NvsMultiThumbnailSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartPadding(int startPadding) {
        this.startPadding = startPadding;
    }

    public void setPixelPerMicrosecond(double pixelPerMicrosecond) {
        this.pixelPerMicrosecond = pixelPerMicrosecond;
    }

    /** Microseconds: (x + scroll - start padding) / pixels per microsecond. */
    public long mapTimelinePosFromX(int x) {
        return (long) Math.floor((x + getScrollX() - startPadding) / pixelPerMicrosecond + 0.5);
    }
}
