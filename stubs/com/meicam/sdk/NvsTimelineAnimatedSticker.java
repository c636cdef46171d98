// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// A sticker over a span of the timeline.
package com.meicam.sdk;

public class NvsTimelineAnimatedSticker extends NvsAnimatedSticker {
    private final long inPoint;
    private final long outPoint;

    NvsTimelineAnimatedSticker(String packageId, float width, float height, long inPoint, long outPoint) {
        super(packageId, width, height);
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }
}
