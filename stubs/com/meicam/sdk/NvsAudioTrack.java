// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// An audio track: sound clips placed along the timeline.
package com.meicam.sdk;

public class NvsAudioTrack extends NvsTrack {

    /** Null when the file can't be read. */
    public NvsAudioClip appendClip(String path) {
        NvsAVFileInfo info = probe(path, true);
        return info == null ? null : addClip(path, info, getEnd(), 0, info.durationUs);
    }

    public NvsAudioClip addClip(String path, long inPoint, long trimIn, long trimOut) {
        NvsAVFileInfo info = probe(path, true);
        return info == null || trimOut <= trimIn ? null : addClip(path, info, inPoint, trimIn, trimOut);
    }

    private NvsAudioClip addClip(String path, NvsAVFileInfo info, long inPoint, long trimIn, long trimOut) {
        NvsAudioClip clip = new NvsAudioClip(this, path, info, inPoint, trimIn, trimOut);
        clips.add(clip);
        return clip;
    }
}
