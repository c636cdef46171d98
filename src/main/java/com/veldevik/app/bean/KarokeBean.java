/*
 * A list-item model for a downloadable entry shown in an adapter. It holds server fields (thumb,
 * link, VIP flag, sort, enabled) alongside client state such as download progress, task id,
 * selection, a switch toggle and a preset color. The negative ids add, clear, multi and switch
 * mark special items. isDownloaded reports those items as downloaded regardless of the flag, while
 * the is* checks identify them by id alone.
 */
package com.veldevik.app.bean;

import com.veldevik.app.ui.adapter.Downable;

import java.io.Serializable;

public class KarokeBean implements Downable, Serializable, CommonConfigAdapterBean {
    /**
     * Sentinel ids matched against id by isExtra, isClear, isMulti, isSwitch and isDownloaded.
     */
    public static final int NOTE_ADD = -2;
    public static final int NOTE_CLEAR = -1;

    public static final int NOTE_MULTI = -3;

    public static final int SWITCH = -4;


    private int id;
    private String thumb;
    private String link;
    private String title;
    private int is_vip;
    private int sort;
    private int enabled;
    /**
     * Null unless the path constructor or setLocalPath supplies a value.
     */
    private String localPath = null;
    private int type;
    /**
     * Defaults to true; an item only counts as not downloaded after setDownloaded(false).
     */
    private boolean downloaded = true;
    private int downloadProgress;
    private boolean selected = false;
    private int taskID;
    private boolean switchOn = false;
    /**
     * An ARGB int, opaque red by default, returned unchanged by getPresetColor.
     */
    private int presetColor = 0xFFFF0000;

    /**
     * Encodes the VIP flag as 1 or 0, the form isVip compares against. All other fields keep their
     * declared defaults.
     */
    public KarokeBean(boolean isVip, boolean isSelected, int id) {
        this.is_vip = isVip ? 1 : 0;
        selected = isSelected;
        this.id = id;
    }

    /**
     * The id remains 0, so an item built from a path never matches a sentinel.
     */
    public KarokeBean(String filePath) {
        localPath = filePath;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String getLinkUrl() {
        // Returns thumb rather than link; getLink is the only accessor for the link field.
        return thumb;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    public int getPresetColor() {
        return presetColor;
    }

    public int getSort() {
        return sort;
    }

    public int getTaskID() {
        return taskID;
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

    @Override
    public Object imgRes() {
        return null;
    }

    public boolean isDownloaded() {
        // Sentinel ids short-circuit to true. For example, id -4 with downloaded false returns
        // true, but id 12 with downloaded false returns false.
        return getId() == NOTE_CLEAR || downloaded || getId() == NOTE_ADD || getId() == NOTE_MULTI || getId() == SWITCH;
    }

    @Override
    public boolean isMore() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isVip() {
        // Only an is_vip value of exactly 1 counts as VIP; any other value, such as 2, returns
        // false.
        return getIs_vip() == 1;
    }

    public boolean isMulti() {
        return getId() == NOTE_MULTI;
    }

    public boolean isSwitch() {
        return getId() == SWITCH;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    @Override
    public boolean isExtra() {
        return getId() == NOTE_ADD;
    }

    @Override
    public boolean isClear() {
        return getId() == NOTE_CLEAR;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setPresetColor(int presetColor) {
        this.presetColor = presetColor;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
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
}
