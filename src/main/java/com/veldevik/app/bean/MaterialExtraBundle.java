/*
 * Bundles a list of ChartletControlableEvent objects with a flag for entry from a template page,
 * an activity type and a background width and height.
 */
package com.veldevik.app.bean;

import com.veldevik.app.view.bean.ChartletControlableEvent;

import java.io.Serializable;
import java.util.List;

public class MaterialExtraBundle implements Serializable {

    /**
     * Leaves formTemplate at its initialiser value false, because field initialisers run before
     * the constructor body. activityType, bgW and bgH start at 0.
     */
    public MaterialExtraBundle(List<ChartletControlableEvent> chartletControlableEvents) {
        this.chartletControlableEvents = chartletControlableEvents;
    }

    public MaterialExtraBundle(List<ChartletControlableEvent> chartletControlableEvents, boolean formTemplate) {
        this.chartletControlableEvents = chartletControlableEvents;
        this.formTemplate = formTemplate;
    }

    /**
     * The list is kept by reference, so edits to it are seen by whoever passed it in.
     */
    public List<ChartletControlableEvent> chartletControlableEvents;

    //是否模板信息页进来的
    public boolean formTemplate = false;

    private int activityType;
    private int bgW;
    private int bgH;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getBgH() {
        return bgH;
    }

    public int getBgW() {
        return bgW;
    }

    public void setBgH(int bgH) {
        this.bgH = bgH;
    }

    public void setBgW(int bgW) {
        this.bgW = bgW;
    }
}
