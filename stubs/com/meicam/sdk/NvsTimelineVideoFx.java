// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// A packaged effect over a span of the timeline.
package com.meicam.sdk;

public class NvsTimelineVideoFx extends NvsFx {
    private final String packageId;
    private final long inPoint;
    private final long outPoint;

    NvsTimelineVideoFx(String packageId, long inPoint, long outPoint) {
        this.packageId = packageId;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    /** "" : the stand-in adds packaged timeline effects only. */
    public String getBuiltinTimelineVideoFxName() {
        return "";
    }

    public String getTimelineVideoFxPackageId() {
        return packageId;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }
}
