/*
 * Holds one picture template's listing and loading data: id, title, thumbnail, unlock and VIP
 * codes, template and license file paths, the layer description in PictureTemplateLayersParams,
 * and an adjust flag. It is Serializable, so layerTypeParam is serialized along with it.
 */
package com.veldevik.app.bean.video;

import java.io.Serializable;

public class PictureTemplateParams implements Serializable {

    private int id;

    private String title;

    private String thumb;

    /**
     * A raw int code. Unlike isVip, it has no boolean accessor.
     */
    private int isUnlock;

    private int isVip;

    private String templatePath;

    private PictureTemplateLayersParams layerTypeParam;

    private String licenseFilePath;

    /**
     * Starts true, so a template counts as adjustable unless setAdjustTemplate(false) is called.
     */
    private boolean isAdjustTemplate =true;

    public int getId() {
        return id;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public int getIsVip() {
        return isVip;
    }

    public PictureTemplateLayersParams getLayerTypeParam() {
        return layerTypeParam;
    }

    public String getLicenseFilePath() {
        return licenseFilePath;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdjustTemplate() {
        return isAdjustTemplate;
    }

    /**
     * Only the value 1 counts as VIP, so 0, 2 or -1 all return false. getIsVip still returns the
     * raw code.
     */
    public boolean isVip() {
        return isVip == 1;
    }

    public void setAdjustTemplate(boolean adjustTemplate) {
        isAdjustTemplate = adjustTemplate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLayerTypeParam(PictureTemplateLayersParams layerTypeParam) {
        this.layerTypeParam = layerTypeParam;
    }

    public void setLicenseFilePath(String licenseFilePath) {
        this.licenseFilePath = licenseFilePath;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
