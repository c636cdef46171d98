// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// A video track: images and videos one after another.
package com.meicam.sdk;

public class NvsVideoTrack extends NvsTrack {

    public int getClipCount() {
        return clips.size();
    }

    public NvsVideoClip getClipByIndex(int index) {
        return index >= 0 && index < clips.size() ? (NvsVideoClip) clips.get(index) : null;
    }

    public void removeAllClips() {
        clips.clear();
    }

    /** Null when the file can't be read. */
    public NvsVideoClip appendClip(String path) {
        NvsAVFileInfo info = probe(path, false);
        return info == null ? null : appendClip(path, info, 0, lengthOf(info));
    }

    public NvsVideoClip appendClip(String path, long trimIn, long trimOut) {
        NvsAVFileInfo info = probe(path, false);
        return info == null || trimOut <= trimIn ? null : appendClip(path, info, trimIn, trimOut);
    }

    /** Places [trimIn, trimOut) of the file at inPoint, cut to the video's length; null when nothing is left. */
    NvsVideoClip placeClip(String path, long inPoint, long trimIn, long trimOut) {
        NvsAVFileInfo info = probe(path, false);
        if (info == null) {
            return null;
        }
        if (!info.isImage && info.durationUs > 0) {
            trimOut = Math.min(trimOut, info.durationUs);
        }
        if (trimOut <= trimIn) {
            return null;
        }
        NvsVideoClip clip = new NvsVideoClip(this, path, info, inPoint, trimIn, trimOut);
        int index = 0;
        while (index < clips.size() && clips.get(index).inPoint <= inPoint) {
            index++;
        }
        clips.add(index, clip);
        return clip;
    }

    private NvsVideoClip appendClip(String path, NvsAVFileInfo info, long trimIn, long trimOut) {
        NvsVideoClip clip = new NvsVideoClip(this, path, info, getEnd(), trimIn, trimOut);
        clips.add(clip);
        return clip;
    }
}
