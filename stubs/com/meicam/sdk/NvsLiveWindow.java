// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// The preview view. It draws nothing; it maps between its own pixels (y down) and the connected
// timeline's canonical pixels (origin at the centre, y up), with the timeline fitted into the view.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class NvsLiveWindow extends View {
    NvsTimeline timeline;

    public NvsLiveWindow(Context context) {
        super(context);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointF mapCanonicalToView(PointF canonical) {
        float scale = scale();
        return new PointF(getWidth() / 2f + canonical.x * scale, getHeight() / 2f - canonical.y * scale);
    }

    public PointF mapViewToCanonical(PointF view) {
        float scale = scale();
        return new PointF((view.x - getWidth() / 2f) / scale, (getHeight() / 2f - view.y) / scale);
    }

    /** Canonical coordinates over half the timeline's size: -1..1 on each axis. */
    public PointF mapViewToNormalized(PointF view) {
        PointF canonical = mapViewToCanonical(view);
        return new PointF(canonical.x / (timelineWidth() / 2f), canonical.y / (timelineHeight() / 2f));
    }

    private float timelineWidth() {
        return timeline != null ? timeline.getVideoRes().imageWidth : Math.max(1, getWidth());
    }

    private float timelineHeight() {
        return timeline != null ? timeline.getVideoRes().imageHeight : Math.max(1, getHeight());
    }

    /** View pixels per timeline pixel; 1 while the view has no size. */
    private float scale() {
        float scale = Math.min(getWidth() / timelineWidth(), getHeight() / timelineHeight());
        return scale > 0 ? scale : 1f;
    }
}
