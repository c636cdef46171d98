/*
 * Describes one material template: id, name, charge flag, background size, activity type, unlock
 * state and a list of sticker events. Its only constructor takes that list. getData turns a
 * missing list into an empty one.
 */
package com.veldevik.app.bean;

import com.veldevik.app.view.bean.ChartletControlableEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialTemplate implements Serializable {
    /**
     * id : 模板id
     * name : 模板名称
     */

    private int id;
    private String name;
    private int is_vip;         //1 收费，其他不收费
    private int bgW;
    private int bgH;
    private int activityType;
    private String getType;
    /**
     * Package-private, so classes in this package can read it directly and bypass the null check
     * in getData.
     */
    List<ChartletControlableEvent> data;
    //1 已解锁
    private int isUnlock;

    public MaterialTemplate(List<ChartletControlableEvent> data) {
        this.data = data;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getBgH() {
        return bgH;
    }

    public int getBgW() {
        return bgW;
    }

    /**
     * Creates and stores an empty list when data is null, so the result is never null and callers
     * can add to it. A later setData(null) puts the null back until the next call here.
     */
    public List<ChartletControlableEvent> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public String getGetType() {
        return getType;
    }

    public int getId() {
        return id;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getName() {
        return name;
    }

    /**
     * Turns the raw int into a boolean. For example, 2 gives false.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setBgH(int bgH) {
        this.bgH = bgH;
    }

    public void setBgW(int bgW) {
        this.bgW = bgW;
    }

    public void setData(List<ChartletControlableEvent> data) {
        this.data = data;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setName(String name) {
        this.name = name;
    }
}
