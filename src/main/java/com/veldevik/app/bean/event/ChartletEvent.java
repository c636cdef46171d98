/*
 * Serializable record of one placed sticker: its path, a scale defaulting to 1, a rotation
 * defaulting to 0, absolute and relative centres, start and end times, and a tag. Only the path is
 * set by the constructor, so both centres stay null until their setters run.
 */
package com.veldevik.app.bean.event;

import com.veldevik.app.view.bean.BgPoint;

import java.io.Serializable;

public class ChartletEvent  implements Serializable {

    private String path;
    private float  scale=1;
    private float  degree=0;

    /**
     * Java serialization of this object succeeds only if the BgPoint values held here and in
     * relateCenter are null or serializable themselves.
     */
    private BgPoint center;
    private BgPoint relateCenter; //相对于videoview居中位置的位移
    private long    startTime;
    private long    endTime;
    private String  tag;

    public ChartletEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public BgPoint getCenter() {
        return center;
    }

    public void setCenter(BgPoint center) {
        this.center = center;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public BgPoint getRelateCenter() {
        return relateCenter;
    }

    public void setRelateCenter(BgPoint relateCenter) {
        this.relateCenter = relateCenter;
    }
}
