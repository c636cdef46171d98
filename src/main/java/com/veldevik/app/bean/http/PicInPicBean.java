/*
 * Holds one picture-in-picture option shown through CommonConfigAdapterBean: remote image and
 * thumbnail links, local paths after download, download state and selection. An id of PIC_CLEAR
 * marks the clear entry, which isClear reports and isDownloaded always treats as downloaded. isVip
 * is true only when type is 2, and is_vip is stored, copied and returned by its getter but not
 * read by isVip.
 */
package com.veldevik.app.bean.http;

import com.veldevik.app.bean.CommonConfigAdapterBean;

import java.io.Serializable;

public class PicInPicBean implements Serializable , CommonConfigAdapterBean {

    /**
     * id value for the clear entry; isClear and isDownloaded test for it.
     */
    public static final int PIC_CLEAR = -1;
    private int id;
    private String title;
    private String link;//下载的图片链接
    private String localPath = null;//下载下来的本地图片路径
    /**
     * Starts true, so a new bean counts as downloaded until setDownloaded(false) is called.
     */
    private boolean downloaded = true;
    private int downloadProgress;;
    private String thumb;//显示缩率图
    private String localThumbPath = null;//下载下来的缩率图本地图片路径
    private int enabled;//1、是，0、否
    private int sort;//排序
    private int is_vip;// 1、是，0、否
    private int type;//类型
    private int taskID;//任务下载id
    private boolean selected = false;

    public PicInPicBean(){}
    /**
     * Stores vip as 1 or 0 in is_vip; isVip does not see it, since isVip reads type.
     */
    public PicInPicBean(boolean vip,boolean selected,int id){
        this.is_vip = vip ? 1 : 0;
        this.selected = selected;
        this.id = id;
    }

    /**
     * Copies all fourteen fields of this bean into the given bean and returns that same object; no
     * new object is made. A null argument copies nothing and returns null. It does not override
     * Object.clone, whose signature takes no argument.
     */
    public PicInPicBean clone(PicInPicBean bean) {
        if(bean != null) {
            bean.setId(this.id);
            bean.setTitle(this.title);
            bean.setLink(this.link);
            bean.setThumb(this.thumb);
            bean.setEnabled(this.enabled);
            bean.setSort(this.sort);
            bean.setIs_vip(this.is_vip);
            bean.setType(this.type);
            bean.setTaskID(this.taskID);
            bean.setLocalPath(this.localPath);
            bean.setLocalThumbPath(this.localThumbPath);
            bean.setDownloaded(this.downloaded);
            bean.setDownloadProgress(this.downloadProgress);
            bean.setSelected(this.selected);
        }
        return bean;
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

    public String getLocalPath() {
        return localPath;
    }

    public String getLocalThumbPath() {
        return localThumbPath;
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
        return link;
    }

    @Override
    public boolean isClear() {
        return id == PIC_CLEAR;
    }

    @Override
    public boolean isExtra() {
        return false;
    }

    public boolean isDownloaded() {
        // The clear entry counts as downloaded whatever the flag says.
        return id == PIC_CLEAR || downloaded;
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
        return type == 2;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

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

    public void setLocalThumbPath(String localThumbPath) {
        this.localThumbPath = localThumbPath;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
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
