// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// A clip on an audio track.
package com.meicam.sdk;

public class NvsAudioClip extends NvsClip {
    NvsAudioClip(NvsTrack track, String filePath, NvsAVFileInfo fileInfo, long inPoint, long trimIn, long trimOut) {
        super(track, filePath, fileInfo, inPoint, trimIn, trimOut);
    }
}
