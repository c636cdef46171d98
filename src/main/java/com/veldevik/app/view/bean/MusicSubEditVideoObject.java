/*
 * A SubEditVideoObject that keeps its main-frame PicInPicBean inside an optional ControlableEvent
 * rather than in a field of its own.
 */
package com.veldevik.app.view.bean;

import com.veldevik.app.bean.http.PicInPicBean;

import java.io.Serializable;

public class MusicSubEditVideoObject extends SubEditVideoObject implements Serializable {
    private boolean isRecommendMusic = false;
    private float pipVolume = 0;
    private ControlableEvent customPipEvent;

    public ControlableEvent getCustomPipEvent() {
        return customPipEvent;
    }

    public void setCustomPipEvent(ControlableEvent customPipEvent) {
        this.customPipEvent = customPipEvent;
    }

    @Override
    public String getFilePath() {
        return super.getFilePath();
    }

    public boolean isRecommendMusic() {
        return isRecommendMusic;
    }

    public void setRecommendMusic(boolean recommendMusic) {
        isRecommendMusic = recommendMusic;
    }

    /**
     * Returns null when no custom event is attached.
     */
    public PicInPicBean getMainFrameBean() {
        if (getCustomPipEvent() != null) {
            return getCustomPipEvent().getMainFrameBean();
        }
        return null;
    }

    /**
     * Without a custom event the bean is dropped, so attach the event before setting it.
     */
    public void setMainFrameBean(PicInPicBean mainFrameBean) {
        if (getCustomPipEvent() != null) {
            getCustomPipEvent().setMainFrameBean(mainFrameBean);
        }
    }
}
