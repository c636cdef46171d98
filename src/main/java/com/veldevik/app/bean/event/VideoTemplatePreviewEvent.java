/*
 * Serializable holder for a list of VideoTemplateItem, the index of the item to show and an
 * isInStep flag. The list is kept by reference, and showItemIndex is never checked against the
 * list size. isInStep has a getter but no setter, so only the constructor sets it.
 */
package com.veldevik.app.bean.event;

import com.veldevik.app.bean.video.VideoTemplateItem;

import java.io.Serializable;
import java.util.List;

/**
 * @类说明：跳转视频模板预览
 */
public class VideoTemplatePreviewEvent implements Serializable {

    private List<VideoTemplateItem> data;
    private int showItemIndex;
    private boolean isInStep;

    public VideoTemplatePreviewEvent(List<VideoTemplateItem> data, int showItemIndex, boolean isInStep) {
        this.showItemIndex = showItemIndex;
        this.data = data;
        this.isInStep = isInStep;
    }

    public List<VideoTemplateItem> getData() {
        return data;
    }

    public int getShowItemIndex() {
        return showItemIndex;
    }

    public boolean isInStep() {
        return isInStep;
    }

    public void setData(List<VideoTemplateItem> data) {
        this.data = data;
    }

    public void setShowItemIndex(int showItemIndex) {
        this.showItemIndex = showItemIndex;
    }
}
