// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// A clip on a video track, with its effect lists. Motion, pan and opacity settings are accepted
// and not kept, since nothing is drawn.
package com.meicam.sdk;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class NvsVideoClip extends NvsClip {
    private final List<NvsVideoFx> rawFx = new ArrayList<>();
    private final List<NvsVideoFx> fx = new ArrayList<>();
    private NvsVideoFx propertyFx;
    private boolean propertyFxEnabled;

    NvsVideoClip(NvsTrack track, String filePath, NvsAVFileInfo fileInfo, long inPoint, long trimIn, long trimOut) {
        super(track, filePath, fileInfo, inPoint, trimIn, trimOut);
    }

    /** 1 for an image, 0 for a video. */
    public int getVideoType() {
        return fileInfo.isImage ? 1 : 0;
    }

    /** Null: the stand-in makes no nested timelines. */
    public NvsTimeline getInternalTimeline() {
        return null;
    }

    /** Swaps the clip's file for another of the same kind; false when the file can't be read. */
    public boolean changeFilePath(String path) {
        NvsAVFileInfo info = NvsAVFileInfo.probe(path);
        if (info == null || info.isImage != fileInfo.isImage) {
            return false;
        }
        filePath = path;
        fileInfo = info;
        return true;
    }

    public void setImageMotionMode(int mode) {
    }

    public void setImageMotionAnimationEnabled(boolean enabled) {
    }

    public void setImageMotionROI(RectF startRoi, RectF endRoi) {
    }

    public void setPanAndScan(float pan, float scan) {
    }

    public void setOpacity(float opacity) {
    }

    public void enableRawSourceMode(boolean enable) {
    }

    public void enablePropertyVideoFx(boolean enable) {
        propertyFxEnabled = enable;
        if (enable && propertyFx == null) {
            propertyFx = new NvsVideoFx("");
        }
    }

    /** The same object for the clip's life once enabled; null while disabled. */
    public NvsVideoFx getPropertyVideoFx() {
        return propertyFxEnabled ? propertyFx : null;
    }

    public int getRawFxCount() {
        return rawFx.size();
    }

    public NvsVideoFx getRawFxByIndex(int index) {
        return index >= 0 && index < rawFx.size() ? rawFx.get(index) : null;
    }

    public boolean removeRawFx(int index) {
        if (index < 0 || index >= rawFx.size()) {
            return false;
        }
        rawFx.remove(index);
        return true;
    }

    public NvsVideoFx appendRawBuiltinFx(String name) {
        NvsVideoFx videoFx = new NvsVideoFx(name);
        rawFx.add(videoFx);
        return videoFx;
    }

    public NvsVideoFx appendRawPackagedFx(String packageId) {
        NvsVideoFx videoFx = new NvsVideoFx("");
        rawFx.add(videoFx);
        return videoFx;
    }

    public int getFxCount() {
        return fx.size();
    }

    public NvsVideoFx getFxByIndex(int index) {
        return index >= 0 && index < fx.size() ? fx.get(index) : null;
    }

    public NvsVideoFx appendBuiltinFx(String name) {
        NvsVideoFx videoFx = new NvsVideoFx(name);
        fx.add(videoFx);
        return videoFx;
    }
}
