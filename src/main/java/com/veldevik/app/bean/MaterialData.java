/*
 * Holds one material entry with display texts, images, link fields, sort order and flags, and
 * serves it as a MainFunctionDispachModelBehavior. The interface methods read link and related
 * fields: function id comes from related_id, link id from linkid, function type from linktype and
 * function URL from linkurl.
 */
package com.veldevik.app.bean;

import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;

import java.io.Serializable;

/**
 * Serializable, so every non-transient field goes into the serialized form, including fields this
 * class gives no accessor.
 */
public class MaterialData implements Serializable, MainFunctionDispachModelBehavior {

    private String name;
    private String describe;
    private String proportion;
    private String thumbimage;
    private String iconImage;
    private String content;
    private int linkid;
    private int linktype;
    private String linkurl;
    private String linkfile;
    private int isTrends;
    private int related_id;
    private String extra;
    private int sort;
    private int enabled;
    private String price;
    private int combo_id;
    private int isUnlock;
    private String getType;

    public String getContent() {
        return content;
    }

    public String getDescribe() {
        return describe;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Returns related_id, not linkid. getLinkId is the method that returns linkid, so the two ids
     * can differ for the same entry.
     */
    @Override
    public int getFunctionId() {
        return related_id;
    }

    /**
     * This and getFunctionUrl go through getLinktype and getLinkurl, so a change to those getters
     * also changes these interface results.
     */
    @Override
    public int getFunctionType() {
        return getLinktype();
    }

    @Override
    public String getFunctionUrl() {
        return getLinkurl();
    }

    public String getIconImage() {
        return iconImage;
    }

    @Override
    public int getLinkId() {
        return getLinkid();
    }

    public String getLinkfile() {
        return linkfile;
    }

    public int getLinkid() {
        return linkid;
    }

    public int getLinktype() {
        return linktype;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getName() {
        return name;
    }

    public int getRelated_id() {
        return related_id;
    }

    public int getSort() {
        return sort;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public void setLinkfile(String linkfile) {
        this.linkfile = linkfile;
    }

    public void setLinkid(int linkid) {
        this.linkid = linkid;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelated_id(int related_id) {
        this.related_id = related_id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }
}
