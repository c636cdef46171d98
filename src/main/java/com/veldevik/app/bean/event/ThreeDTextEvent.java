/*
 * Extends SentenceText with 3D subtitle data: a JadeSubtitleBean style, a fixed hint, its own
 * duration, a BgPoint center, a rotation and a scale. The constructor passes content, start, size
 * and end to SentenceText through its setters but keeps duration in this class. getDuration
 * overrides the parent to return that local value.
 */
package com.veldevik.app.bean.event;

import com.veldevik.app.bean.JadeSubtitleBean;
import com.veldevik.app.view.bean.BgPoint;
import com.veldevik.app.view.bean.SentenceText;

/**
 * @类说明：3D 字幕
 */
public class ThreeDTextEvent extends SentenceText {

    private JadeSubtitleBean threeDStyle;
    private final String hint;
    private long duration;
    private BgPoint center;
    private float degree, mScale;

    public ThreeDTextEvent(String content, int textSize, long start, long end, long duration, String hint) {
        setContent(content);
        setStartTime(start);
        setTextSize(textSize);
        this.duration = duration;
        setEndTime(end);
        this.hint = hint;
    }

    /**
     * Never returns null: a missing center, or one cleared through setCenter(null), is replaced on
     * the next call by a new BgPoint that later calls share.
     */
    public BgPoint getCenter() {
        if (center == null) {
            center = new BgPoint();
        }
        return center;
    }

    public float getDegree() {
        return degree;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public String getHint() {
        return hint;
    }

    public JadeSubtitleBean getThreeDStyle() {
        return threeDStyle;
    }

    /**
     * getmScael and setmScael read and write mScale, which starts at 0 until it is set.
     */
    public float getmScael() {
        return mScale;
    }

    public void setCenter(BgPoint center) {
        this.center = center;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setThreeDStyle(JadeSubtitleBean threeDStyle) {
        this.threeDStyle = threeDStyle;
    }

    public void setmScael(float mScale) {
        this.mScale = mScale;
    }
}
