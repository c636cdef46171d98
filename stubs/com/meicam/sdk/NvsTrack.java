// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// What video and audio tracks share: an ordered list of clips.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public abstract class NvsTrack {
    /** How long an image lasts until its clip is trimmed. */
    static final long IMAGE_DURATION = 4_000_000L;

    final List<NvsClip> clips = new ArrayList<>();

    long getEnd() {
        long end = 0;
        for (NvsClip clip : clips) {
            end = Math.max(end, clip.getOutPoint());
        }
        return end;
    }

    void shiftAfter(NvsClip clip, long delta) {
        for (int i = clips.indexOf(clip) + 1; i > 0 && i < clips.size(); i++) {
            clips.get(i).inPoint += delta;
        }
    }

    /** The file's info, or null when it can't be read or is an image on an audio track. */
    NvsAVFileInfo probe(String path, boolean audio) {
        NvsAVFileInfo info = NvsAVFileInfo.probe(path);
        return info == null || (audio && info.isImage) ? null : info;
    }

    static long lengthOf(NvsAVFileInfo info) {
        return info.isImage ? IMAGE_DURATION : info.durationUs;
    }
}
