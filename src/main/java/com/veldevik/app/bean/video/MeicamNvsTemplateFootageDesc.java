package com.veldevik.app.bean.video;

import com.meicam.sdk.NvsAssetPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A template footage description that also records, outermost first, the track and clip indices
 * of the nested timeline clips it was reached through.
 */
public class MeicamNvsTemplateFootageDesc extends NvsAssetPackageManager.NvsTemplateFootageDesc {
    private List<Integer> clipIndexInTimelineList = new ArrayList<>();
    private List<Integer> clipTrackIndexInTimelineList = new ArrayList<>();

    public void setNvsTemplateFootageDesc(NvsAssetPackageManager.NvsTemplateFootageDesc desc) {
        id = desc.id;
        type = desc.type;
        canReplace = desc.canReplace;
        correspondingClipInfos = desc.correspondingClipInfos;
        timelineClipFootages = desc.timelineClipFootages;
    }

    public List<Integer> getClipIndexInTimelineList() {
        return clipIndexInTimelineList;
    }

    /**
     * Takes a copy, so indices a child adds stay out of its parent's and siblings' lists.
     */
    public void setClipIndexInTimelineList(List<Integer> list) {
        clipIndexInTimelineList = new ArrayList<>(list);
    }

    public void addClipIndexInTimeline(int clipIndex) {
        clipIndexInTimelineList.add(clipIndex);
    }

    public List<Integer> getClipTrackIndexInTimelineList() {
        return clipTrackIndexInTimelineList;
    }

    public void setClipTrackIndexInTimelineList(List<Integer> list) {
        clipTrackIndexInTimelineList = new ArrayList<>(list);
    }

    public void addClipTrackIndexInTimeline(int trackIndex) {
        clipTrackIndexInTimelineList.add(trackIndex);
    }
}
