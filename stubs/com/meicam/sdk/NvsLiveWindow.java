// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// The preview view. It draws the connected timeline's frame at the current position, and maps between
// its own pixels (y down) and the connected timeline's canonical pixels (origin at the centre, y up), with the timeline fitted into the view.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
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

    @Override
    protected void onDraw(Canvas canvas) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (timeline == null || context == null) {
            return;
        }
        Bitmap frame = context.grabImageFromTimeline(timeline, context.getTimelineCurrentPosition(timeline), null);
        if (frame != null) {
            PointF topLeft = mapCanonicalToView(new PointF(-timelineWidth() / 2f, timelineHeight() / 2f));
            canvas.drawBitmap(frame, null, new RectF(topLeft.x, topLeft.y, getWidth() - topLeft.x, getHeight() - topLeft.y), null);
        }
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
