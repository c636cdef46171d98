/*
 * Groups what a scrolling caption needs: a title event, the sticker view that draws the text, a
 * float progress and a scroll flag. Each value has its own getter and setter.
 */
package com.veldevik.app.bean;

import com.veldevik.app.bean.event.AddTitleEvent;
import com.veldevik.app.view.gestureView.gesturenew.MattingTextStickerView;

import java.io.Serializable;

/**
 * 字幕滚动相关bean
 */

public class MarqueeBean implements Serializable {

    private AddTitleEvent addTitleEvent;

    // 贴图
    private MattingTextStickerView mattingTextStickerView;
    /**
     * Stored as given, with no range check. The default constructor leaves it at 0 and isScroll
     * false.
     */
    private float progress;
    private boolean isScroll;

    public MarqueeBean() {
    }

    /**
     * The argument order is view, progress, scroll flag, then title event, unlike the field order.
     */
    public MarqueeBean(MattingTextStickerView mattingTextStickerView, float progress, boolean isScroll, AddTitleEvent addTitleEvent) {
        this.mattingTextStickerView = mattingTextStickerView;
        this.progress = progress;
        this.isScroll = isScroll;
        this.addTitleEvent = addTitleEvent;
    }

    public AddTitleEvent getAddTitleEvent() {
        return addTitleEvent;
    }

    public MattingTextStickerView getMattingTextStickerView() {
        return mattingTextStickerView;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isScroll() {
        return isScroll;
    }

    public void setAddTitleEvent(AddTitleEvent addTitleEvent) {
        this.addTitleEvent = addTitleEvent;
    }

    public void setMattingTextStickerView(MattingTextStickerView mattingTextStickerView) {
        this.mattingTextStickerView = mattingTextStickerView;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

}
