/*
 * Item for a downloadable handwriting entry that implements Downable for download state and
 * CommonConfigAdapterBean for display. Four reserved negative ids mark special entries: clear,
 * add, multi and switch. These always report downloaded and are recognized by the is-methods
 * through getId. VIP status is stored as the int is_vip and read as a boolean by isVip, and
 * presetColor and switchOn carry per-item settings.
 */
package com.veldevik.app.bean;

import com.veldevik.app.ui.adapter.Downable;

import java.io.Serializable;

public class HandWritingBean implements Downable, Serializable, CommonConfigAdapterBean {
    private int id;

    private int taskID;

    private String thumb;//图片地址

    private String link;//下载地址
    /**
     * Defaults to true, so a new item counts as downloaded until setDownloaded(false) is called.
     */
    private boolean downloaded = true;
    private int downloadProgress;

    private int is_vip;

    private int sort;

    private int type;

    private int enabled;

    private String title;

    private boolean selected;
    /**
     * Null until setLocalPath or the String constructor assigns it.
     */
    private String localPath = null;

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    private boolean switchOn = false;

    /**
     * Opaque red in ARGB, the starting color for every instance whichever constructor is used.
     */
    private int presetColor = 0xffff0000;


    /**
     * The type argument is stored in id, not in the type field, so passing NOTE_CLEAR builds a
     * clear entry; is_vip becomes 1 or 0 from the boolean.
     */
    public HandWritingBean(boolean isVip, boolean isSelected, int type) {
        this.is_vip = isVip ? 1 : 0;
        this.selected = isSelected;
        id = type;
    }

    /**
     * Leaves id at 0, so none of the special-id checks match, while downloaded stays true.
     */
    public HandWritingBean(String localPath) {
        this.localPath = localPath;
    }


    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getPresetColor() {
        return presetColor;
    }

    public void setPresetColor(int presetColor) {
        this.presetColor = presetColor;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Special ids return true whatever the flag says. Example: id -4 with downloaded false returns
     * true, but id 5 with downloaded false returns false.
     */
    public boolean isDownloaded() {
        return id == NOTE_CLEAR || downloaded || id == NOTE_ADD || id == NOTE_MULTI || id == SWITCH;
    }


    @Override
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }


    /**
     * Returns the same link as getLink, under the Downable method name.
     */
    @Override
    public String getLinkUrl() {
        return link;
    }

    /**
     * Always returns null because this item supplies no image object.
     */
    @Override
    public Object imgRes() {
        return null;
    }

    @Override
    public boolean isClear() {
        return getId() == NOTE_CLEAR;
    }

    @Override
    public boolean isExtra() {
        return getId() == NOTE_ADD;
    }

    /**
     * Always false; the reserved ids include no "more" entry.
     */
    @Override
    public boolean isMore() {
        return false;
    }

    public boolean isMulti() {
        return getId() == NOTE_MULTI;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public boolean isSwitch() {
        return getId() == SWITCH;
    }

    /**
     * Only 1 counts as VIP; any other int, such as 2, reads as non-VIP.
     */
    @Override
    public boolean isVip() {
        return getIs_vip() == 1;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reserved ids share the id space with real items: a real item whose id is -1 would be treated
     * as the clear entry and would always report downloaded.
     */
    public static final int NOTE_CLEAR = -1;
    public static final int NOTE_ADD = -2;
    public static final int NOTE_MULTI = -3;
    public static final int SWITCH = -4;
}
