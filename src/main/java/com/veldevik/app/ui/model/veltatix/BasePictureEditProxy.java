/*
 * Extends the live-window proxy with picture-editing helpers over the shared timeline and
 * streaming context: adding a packaged video effect over the first 5000000 µs, mapping canonical
 * points to view coordinates, measuring the view bounds of a four-point quad, drawing random
 * nonzero ids, and seeking the timeline. getQuadBounds builds on mapPointsToView, so both need
 * liveWindow, which clearWindow sets to null.
 */
package com.veldevik.app.ui.model.veltatix;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineVideoFx;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BasePictureEditProxy extends MSLiveWindowProxy {
    protected static final float SCALE_STEP = 0.05f;

    public BasePictureEditProxy(NvsLiveWindow window, NvsTimeline timeline) {
        super(window, timeline);
    }

    @Override
    public void clearWindow() {
        super.clearWindow();
    }


    /**
     * Returns the effect the timeline gives back, or null when it is not added; intensity is set
     * to full only on success.
     */
    public NvsTimelineVideoFx addPackagedFx(String packageId) {
        NvsTimelineVideoFx fx = timeline.addPackagedTimelineVideoFx(0, 5000000L, packageId);
        if (fx != null) {
            fx.setFilterIntensity(1.0f);
        }
        return fx;
    }

    /**
     * Builds a new list in input order; an empty input gives an empty list.
     */
    protected List<PointF> mapPointsToView(List<PointF> list) {
        List<PointF> pointFArray = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            pointFArray.add(liveWindow.mapCanonicalToView(list.get(i)));
        }
        return pointFArray;
    }

    /**
     * nextInt draws from 0 to Integer.MAX_VALUE - 1 and the loop retries on 0, so the result is
     * always positive; a new Random is made per call.
     */
    public int generateId() {
        Random random = new Random();
        int id = 0;
        do {
            id = random.nextInt(Integer.MAX_VALUE);
        } while (id == 0);
        return id;
    }

    /**
     * Needs at least four points; only the first four are joined, in order, into a closed path,
     * and its bounds in view coordinates are returned, so even a crossed quad yields its full
     * bounding box.
     */
    protected RectF getQuadBounds(List<PointF> list) {
        RectF rectF = new RectF();
        List<PointF> pointFArray = mapPointsToView(list);
        Path path = new Path();
        path.moveTo(pointFArray.get(0).x, pointFArray.get(0).y);
        path.lineTo(pointFArray.get(1).x, pointFArray.get(1).y);
        path.lineTo(pointFArray.get(2).x, pointFArray.get(2).y);
        path.lineTo(pointFArray.get(3).x, pointFArray.get(3).y);
        path.close();
        path.computeBounds(rectF, true);
        return rectF;
    }


    /**
     * Re-seeks to the current playback position, setting the 0x10 bit on top of the caller's
     * flags.
     */
    public void seekToCurrentFrame(int i) {
        streamingContext.seekTimeline(timeline, streamingContext.getTimelineCurrentPosition(timeline), 1, i | 0x10);
    }

    /**
     * Unlike seekToCurrentFrame, the flags here are fixed and the caller only picks the position.
     */
    public void seekToFrame(int i) {
        streamingContext.seekTimeline(timeline, i, 1, 278);

    }
}
