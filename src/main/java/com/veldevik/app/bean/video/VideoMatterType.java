/*
 * A category bean for video materials that adds a thumbnail, a sort value, a parent type and a
 * local resource number to the id and name inherited from TypeBaseBean. The resource-number
 * constructor fills only thumbRes and leaves every other field at its default.
 */
package com.veldevik.app.bean.video;

import com.veldevik.app.bean.http.TypeBaseBean;

public class VideoMatterType extends TypeBaseBean {
    private String thumbimage;
    private String enabled;
    private String extra2;
    private String typefather;
    private int sort;
    private int thumbRes;

    public VideoMatterType() {
    }

    /**
     * Sets only thumbRes; thumbimage and every other field stay null or zero.
     */
    public VideoMatterType(int thumbRes) {
        this.thumbRes = thumbRes;
    }

    /**
     * Reads thumbimage, the same field getThumbimage returns.
     */
    public String getCount() {
        return this.thumbimage;
    }

    public String getEnabled() {
        return this.enabled;
    }

    public String getExtra2() {
        return this.extra2;
    }

    /**
     * Returns the id field declared in TypeBaseBean.
     */
    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getSort() {
        return this.sort;
    }

    public int getThumbRes() {
        return this.thumbRes;
    }

    public String getThumbimage() {
        return this.thumbimage;
    }

    public String getTypefather() {
        return this.typefather;
    }

    /**
     * Writes thumbimage; it is the only setter for that field.
     */
    public void setCount(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setThumbRes(int thumbRes) {
        this.thumbRes = thumbRes;
    }

    public void setTypefather(String typefather) {
        this.typefather = typefather;
    }

}
