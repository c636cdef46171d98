/*
 * Describes one title template entry in a selectable list. It holds remote fields such as link,
 * thumb and sort, local paths for caption, style, font and mask resources, and selection and
 * download state. Through CommonConfigAdapterBean it exposes thumb as the image, the selected flag
 * and a padding. An id equal to TEMPLATE_CLEAR marks a special entry that counts as clear and as
 * already downloaded. Most members are plain accessors, and callers set the download and selection
 * flags.
 */
package com.veldevik.app.bean.http;

import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.view.bean.template.TemplateExtraBean;

import java.io.Serializable;

/**
 * Title模板实体类
 */
public class TitleTemplateBean implements Serializable, CommonConfigAdapterBean {
    /**
     * Sentinel id: an entry with this id makes isClear true, and makes isDownloaded true whatever
     * the downloaded flag holds.
     */
    public static final int TEMPLATE_CLEAR = -1;

    private int id;
    private String title;

    /**
     * These path fields are public, so callers can read or write them directly as well as through
     * their accessors.
     */
    public String captionRendererPath;
    public String stylePath;
    public String fontPath;
    private String maskPath;
    public String captionContextPath;

    private String link;
    private String thumb;
    /**
     * Because the class is Serializable, serializing an instance with a non-null extraJson
     * succeeds only if TemplateExtraBean is serializable too.
     */
    private TemplateExtraBean extraJson;
    private int enabled;
    private int sort;
    private boolean selected = false;
    private String desc;
    /**
     * Null until the second constructor or setLocalPath sets it.
     */
    private String localPath = null;
    private String deCompressPath;
    private boolean downloaded = false;
    private String bitmap;
    private String name;
    public String lic;
    public int type;
    /**
     * A String separate from the int field type: getGetType returns this one, and getType returns
     * the int.
     */
    private String getType;
    private int isTrends;
    private int contentPadding;//内边距
    private int is_vip;
    private int isUnlock;     //是否单独解锁

    public TitleTemplateBean() {
    }

    /**
     * Gives the same value as getContentPadding, supplied for the interface.
     */
    @Override
    public int contentPadding() {
        return contentPadding;
    }

    /**
     * Sets only the id, local path and selection; downloaded stays false, so isDownloaded is true
     * only if id is TEMPLATE_CLEAR.
     */
    public TitleTemplateBean(int id, String localPath, boolean selected) {
        this.id = id;
        this.localPath = localPath;
        this.selected = selected;
    }

    public String getBitmap() {
        return bitmap;
    }

    public String getCaptionContextPath() {
        return captionContextPath;
    }

    public String getCaptionRendererPath() {
        return captionRendererPath;
    }

    public int getContentPadding() {
        return contentPadding;
    }

    public String getDeCompressPath() {
        return deCompressPath;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public int getEnabled() {
        return enabled;
    }

    public TemplateExtraBean getExtraJson() {
        return extraJson;
    }

    public String getFontPath() {
        return fontPath;
    }

    public String getGetType() {
        return getType;
    }

    public int getId() {
        return id;
    }

    public int getIsTrends() {
        return isTrends;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getLic() {
        return lic;
    }

    public String getLink() {
        return link;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getStylePath() {
        return stylePath;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * The interface image resource is the thumb string as stored, or null if it was never set.
     */
    @Override
    public Object imgRes() {
        return thumb;
    }

    @Override
    public boolean isClear() {
        return id == TEMPLATE_CLEAR;
    }

    /**
     * Example: id -1 with downloaded false gives true, while id 5 with downloaded false gives
     * false.
     */
    public boolean isDownloaded() {
        return id == TEMPLATE_CLEAR || downloaded;
    }

    /**
     * Constant false, as is isMore, so this type never reports itself as an extra or a more entry.
     */
    @Override
    public boolean isExtra() {
        return false;
    }

    @Override
    public boolean isMore() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns false whatever is_vip holds; is_vip is read only through getIs_vip.
     */
    @Override
    public boolean isVip() {
        return false;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public void setCaptionContextPath(String captionContextPath) {
        this.captionContextPath = captionContextPath;
    }

    public void setCaptionRendererPath(String captionRendererPath) {
        this.captionRendererPath = captionRendererPath;
    }

    public void setContentPadding(int contentPadding) {
        this.contentPadding = contentPadding;
    }

    public void setDeCompressPath(String deCompressPath) {
        this.deCompressPath = deCompressPath;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setExtraJson(TemplateExtraBean extraJson) {
        this.extraJson = extraJson;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsTrends(int isTrends) {
        this.isTrends = isTrends;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setLic(String lic) {
        this.lic = lic;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStylePath(String stylePath) {
        this.stylePath = stylePath;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists only id, title, link, thumb, enabled and sort; paths and flags are left out.
     */
    @Override
    public String toString() {
        return "TitleTemplateBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", thumb='" + thumb + '\'' +
                ", enabled=" + enabled +
                ", sort=" + sort +
                '}';
    }
}
