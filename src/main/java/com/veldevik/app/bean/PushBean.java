/*
 * Holds a push message's link data (a URL, a link type, a link id and a task result) and exposes
 * it through MainFunctionDispachModelBehavior. linkId is returned as the function id, linktype as
 * the function type and linkurl as the function URL.
 */
package com.veldevik.app.bean;

import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;

import java.io.Serializable;

/**
 * 推送信息实体类
 */
public class PushBean implements MainFunctionDispachModelBehavior, Serializable {
    private String linkurl;
    private int linktype;
    private int linkId;
    private int task_result;

    @Override
    public int getLinkId() {
        return linkId;
    }

    public int getTask_result() {
        return task_result;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setTask_result(int task_result) {
        this.task_result = task_result;
    }

    /**
     * Always returns true, so every push of this type asks for a direct jump.
     */
    @Override
    public boolean jumpDirect() {
        return true;
    }

    /**
     * Returns the same linkId that getLinkId returns, so both getters always agree.
     */
    @Override
    public int getFunctionId() {
        return linkId;
    }

    @Override
    public int getFunctionType() {
        return linktype;
    }

    @Override
    public String getFunctionUrl() {
        return linkurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public int getLinktype() {
        return linktype;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }
}
