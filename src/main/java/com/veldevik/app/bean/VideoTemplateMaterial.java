/*
 * Mutable holder for one media item used by a video template. It carries a path, a numeric type,
 * selection state and order, plus target size, orientation, timing and modification date. The type
 * code drives the three predicates: 1 reads as video, 2 as image and 100 as camera, and any other
 * code answers false to all three. Either constructor leaves most fields at their defaults, so
 * callers fill the rest through the setters.
 */
package com.veldevik.app.bean;

public class VideoTemplateMaterial {
    private String originPath;
    private String path;
    private int destWidth;
    private int destHeight;
    private int orientation;
    private float duration;
    private long dateModify;
    private boolean isMainVideo;
    private int realWidth, realHeight;
    private int realDuration;

    /**
     * Single code read by isVideo, isImg and isCamera, so setType changes all three answers at
     * once.
     */
    private int type;
    /**
     * Kept apart from the float duration field; each is set and read on its own and nothing here
     * converts between them.
     */
    private long mediaDuration = 0L;
    private boolean isChecked;
    /**
     * Position of this item among checked items; it is stored as given and never checked against
     * isChecked.
     */
    private int checkedIndex;

    /**
     * Sets only type, path and the two selection fields; sizes, orientation, durations, dates and
     * originPath stay at 0, false or null until set.
     */
    public VideoTemplateMaterial(int type, String path, boolean isChecked, int checkedIndex) {
        this.type = type;
        this.path = path;
        this.isChecked = isChecked;
        this.checkedIndex = checkedIndex;
    }

    public VideoTemplateMaterial() {
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public long getDateModify() {
        return dateModify;
    }

    public int getDestHeight() {
        return destHeight;
    }

    public int getDestWidth() {
        return destWidth;
    }

    public float getDuration() {
        return duration;
    }

    public long getMediaDuration() {
        return mediaDuration;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getOriginPath() {
        return originPath;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public boolean isCamera() {
        return type == 100;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isImg() {
        return type == 2;
    }

    public boolean isMainVideo() {
        return isMainVideo;
    }

    public boolean isVideo() {
        return type == 1;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public void setDateModify(long dateModify) {
        this.dateModify = dateModify;
    }

    public void setDestHeight(int destHeight) {
        this.destHeight = destHeight;
    }

    public void setDestWidth(int destWidth) {
        this.destWidth = destWidth;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setMainVideo(boolean mainVideo) {
        isMainVideo = mainVideo;
    }

    public void setMediaDuration(long mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only type, path, isChecked and checkedIndex, under the label
        // VideoTemplateMaterialParams.
        return "VideoTemplateMaterialParams{" +
                "type=" + type +
                ", path='" + path + '\'' +
                ", isChecked=" + isChecked +
                ", checkedIndex=" + checkedIndex +
                '}';
    }
}
