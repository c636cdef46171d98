// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// A span of one media file placed on a track: [trimIn, trimOut) of the file sits at
// [inPoint, inPoint + trimOut - trimIn) of the timeline. Times are microseconds.
package com.meicam.sdk;

public class NvsClip {
    String filePath;
    NvsAVFileInfo fileInfo;
    long trimIn;
    long trimOut;
    long inPoint;
    NvsTrack track;

    NvsClip(NvsTrack track, String filePath, NvsAVFileInfo fileInfo, long inPoint, long trimIn, long trimOut) {
        this.track = track;
        this.filePath = filePath;
        this.fileInfo = fileInfo;
        this.inPoint = inPoint;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    long getOutPoint() {
        return inPoint + trimOut - trimIn;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTrimIn() {
        return trimIn;
    }

    /** Moves the end of the clip in its file; an image may last any time, a video only its own length. */
    public long changeTrimOutPoint(long newTrimOut, boolean affectSibling) {
        if (!fileInfo.isImage && fileInfo.durationUs > 0) {
            newTrimOut = Math.min(newTrimOut, fileInfo.durationUs);
        }
        if (newTrimOut > trimIn) {
            long oldOut = getOutPoint();
            trimOut = newTrimOut;
            if (affectSibling) {
                track.shiftAfter(this, getOutPoint() - oldOut);
            }
        }
        return trimOut;
    }

    public long changeTrimInPoint(long newTrimIn, boolean affectSibling) {
        newTrimIn = Math.max(0, newTrimIn);
        if (newTrimIn < trimOut) {
            long oldOut = getOutPoint();
            trimIn = newTrimIn;
            if (affectSibling) {
                track.shiftAfter(this, getOutPoint() - oldOut);
            }
        }
        return trimIn;
    }
}
