/*
 * Holds one replaceable clip's place in the template timeline, with the user's file that fills it.
 * That place is its in point, track, clip index and the index paths of any nested timelines it
 * sits in. The setters return this so a clip is built in one chained expression, and the two index
 * lists default to empty rather than null.
 */
package com.veldevik.app.bean.video;

import java.util.ArrayList;
import java.util.List;

/**
 * One clip of a template's replaceable footage, and the file that replaces it. Clips sort in
 * timeline order: by in point, then by track.
 */
public class TemplateClip implements Comparable<TemplateClip> {
    private String footageId;
    private int type;
    private long duration;
    private long trimDuration;
    private long inPoint;
    private boolean needReverse;
    private int trackIndex;
    private int clipIndex;
    private boolean hasGroup;
    private int groupIndex;
    private List<Integer> clipIndexInTimelineList = new ArrayList<>();
    private List<Integer> clipTrackIndexInTimelineList = new ArrayList<>();
    private String filePath;
    private String reversePath;

    public TemplateClip setFootageId(String footageId) {
        this.footageId = footageId;
        return this;
    }

    public String getFootageId() {
        return footageId;
    }

    public TemplateClip setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    public TemplateClip setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public TemplateClip setTrimDuration(long trimDuration) {
        this.trimDuration = trimDuration;
        return this;
    }

    public TemplateClip setInPoint(long inPoint) {
        this.inPoint = inPoint;
        return this;
    }

    public TemplateClip setNeedReverse(boolean needReverse) {
        this.needReverse = needReverse;
        return this;
    }

    public TemplateClip setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
        return this;
    }

    public TemplateClip setClipIndex(int clipIndex) {
        this.clipIndex = clipIndex;
        return this;
    }

    public TemplateClip setHasGroup(boolean hasGroup) {
        this.hasGroup = hasGroup;
        return this;
    }

    public TemplateClip setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
        return this;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
     * clip.
     */
    public TemplateClip setClipIndexInTimelineList(List<Integer> clipIndexInTimelineList) {
        this.clipIndexInTimelineList = clipIndexInTimelineList;
        return this;
    }

    public TemplateClip setClipTrackIndexInTimelineList(List<Integer> clipTrackIndexInTimelineList) {
        this.clipTrackIndexInTimelineList = clipTrackIndexInTimelineList;
        return this;
    }

    /**
     * Unlike the setters above, this returns nothing, so it cannot end a chain.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The reversed copy of the file for clips that play backwards; none is made, so null.
     */
    public String getReversePath() {
        return reversePath;
    }

    /**
     * For example, clips at (in point 0, track 1), (0, track 0) and (2000000, track 0) sort as
     * track 0 at 0, then track 1 at 0, then the one at 2000000.
     */
    @Override
    public int compareTo(TemplateClip other) {
        if (inPoint != other.inPoint) {
            // Long.compare avoids the overflow a subtraction cast to int could give with large in
            // points.
            return Long.compare(inPoint, other.inPoint);
        }
        // Equal in point and equal track compare as 0, so such clips keep the order a stable sort
        // finds them in.
        return Integer.compare(trackIndex, other.trackIndex);
    }
}
