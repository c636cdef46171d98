/*
 * Holds one banner entry: type, icon, id, link file, name, sort order and thumbnail, each with a
 * getter and setter. It also offers a video check on the link file.
 */
package com.veldevik.app.bean;

import com.veldevik.app.util.FileUtil;

import java.io.Serializable;

/**
 * 会员中心头部tab栏
 */
public class MemberBannerBean implements Serializable {
    private String type;
    private String icon;
    private int id;
    private String linkfile;
    private String name;
    /**
     * A plain int; this class does no ordering itself.
     */
    private int sort;
    private String thumbimage;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLinkfile() {
        return linkfile;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public String getType() {
        return type;
    }

    /**
     * Asks FileUtil.isVideoFile about linkfile on each call, so nothing is cached and the answer
     * follows later setLinkfile changes.
     */
    public boolean isVideo() {
        return FileUtil.isVideoFile(linkfile);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkfile(String linkfile) {
        this.linkfile = linkfile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public void setType(String type) {
        this.type = type;
    }

}
