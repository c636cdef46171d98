// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// A caption on a clip. The stand-in never makes one; the code only tests for the type.
package com.meicam.sdk;

public class NvsClipCaption extends NvsCaption {
    private final long inPoint;
    private final long outPoint;

    NvsClipCaption(String text, long inPoint, long outPoint) {
        super(text);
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
