/*
 * A mutable, serializable bean for one video material entry, handed to shared list and download
 * code through the adapter, serializable and Downable contracts. Several interface methods are
 * aliases over the same fields: imgRes and getThumb both read thumbimage, getLinkUrl and getLink
 * both read linkfile, and isSelect/isSelected and isDownload/isDownloaded each share one flag. The
 * nested page holder pairs a page index with a growing list of these items.
 */
package com.veldevik.app.bean.video;

import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.ui.adapter.Downable;
import com.veldevik.app.util.ScreenUtils;

import java.io.Serializable;
import java.util.List;

public class VideoMatterItem implements CommonConfigAdapterBean, Serializable, Downable {

    private int classification;
    private String combo_id;
    private String extend;
    private String extra;
    private String getType;
    private int imageNum;
    /**
     * Backs isDownload, isDownloaded, setDownload and setDownloaded, so a write through either
     * setter is seen by both getters.
     */
    private boolean isDownloaded;
    /**
     * Backs both isSelect and isSelected, and both setSelect and setSelected write it.
     */
    private boolean isSelect;
    private String linkfile2;
    private int linkid;
    private String linkurl;
    private String localPath;
    private String mbSearch;
    private String photourl;
    private String proportion;
    /**
     * Read by imgRes and getThumb and written only by setThumb, so changing it changes the image
     * the adapter asks for.
     */
    private String thumbimage;
    private float timelen;
    private String title;
    private int type;
    private String typeName;
    private String username;
    private int isUnlock;
    private String name;
    /**
     * Exposed as getLink and getLinkUrl; it is separate from the linkurl field, which only
     * getLinkurl returns.
     */
    private String linkfile;
    private int is_vip;
    private int id;
    private int linktype;
    private String material_info;
    /**
     * Starts false and changes only through setClear.
     */
    private boolean isClear = false;


    @Override
    public String imgRes() {
        return thumbimage;
    }

    /**
     * Calls ScreenUtils.dp2px(4.0F) on every call rather than caching the result.
     */
    @Override
    public int contentPadding() {
        return ScreenUtils.dp2px(4.0F);
    }

    public int getClassification() {
        return this.classification;
    }

    public String getCombo_id() {
        return this.combo_id;
    }

    public String getExtend() {
        return this.extend;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getGetType() {
        return this.getType;
    }

    public int getId() {
        return this.id;
    }

    public int getImageNum() {
        return this.imageNum;
    }

    public int getIsUnlock() {
        return this.isUnlock;
    }

    public int getIs_vip() {
        return this.is_vip;
    }

    public String getLink() {
        return this.linkfile;
    }

    /**
     * Delegates to getLink, so the Downable link is linkfile, not the linkurl field, despite the
     * similar names.
     */
    @Override
    public String getLinkUrl() {
        return getLink();
    }

    public String getLinkfile2() {
        return this.linkfile2;
    }

    public int getLinkid() {
        return this.linkid;
    }

    public int getLinktype() {
        return this.linktype;
    }

    /**
     * Returns the linkurl field, which no other member of this class reads.
     */
    public String getLinkurl() {
        return this.linkurl;
    }

    @Override
    public String getLocalPath() {
        return this.localPath;
    }

    public String getMbSearch() {
        return this.mbSearch;
    }

    public String getName() {
        return this.name;
    }

    public String getPhotourl() {
        return this.photourl;
    }

    public String getProportion() {
        return this.proportion;
    }

    public String getThumb() {
        return this.thumbimage;
    }

    public float getTimelen() {
        return this.timelen;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getUsername() {
        return this.username;
    }

    @Override
    public boolean isClear() {
        return this.isClear;
    }

    public boolean isDownload() {
        return this.isDownloaded;
    }

    public boolean isDownloaded() {
        return this.isDownloaded;
    }

    /**
     * Fixed at false for every item of this type, whatever its fields hold.
     */
    @Override
    public boolean isExtra() {
        return false;
    }

    /**
     * Fixed at false, like isExtra.
     */
    @Override
    public boolean isMore() {
        return false;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    @Override
    public boolean isSelected() {
        return this.isSelect;
    }

    /**
     * Only an is_vip value of exactly 1 counts; for example 0, 2 or -1 all give false.
     */
    @Override
    public boolean isVip() {
        return getIs_vip() == 1;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public void setClear(boolean clear) {
        this.isClear = clear;
    }

    public void setCombo_id(String combo_id) {
        this.combo_id = combo_id;
    }

    /**
     * Writes the same flag as setDownloaded, so the two setters are interchangeable.
     */
    public void setDownload(boolean downloaded) {
        this.isDownloaded = downloaded;
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        this.isDownloaded = downloaded;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setLink(String link) {
        this.linkfile = link;
    }

    public void setLinkfile2(String linkfile2) {
        this.linkfile2 = linkfile2;
    }

    public void setLinkid(int linkid) {
        this.linkid = linkid;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMbSearch(String mbSearch) {
        this.mbSearch = mbSearch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    /**
     * Writes the same flag as setSelect.
     */
    @Override
    public void setSelected(boolean isSelected) {
        this.isSelect = isSelected;
    }

    public void setThumb(String thumb) {
        this.thumbimage = thumb;
    }

    public void setTimelen(float timelen) {
        this.timelen = timelen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Holds one page of items together with the page index they were loaded for.
     */
    public static class VideoTemplateItemPageData {
        private List<VideoMatterItem> data;
        private int pageIndex;

        /**
         * Keeps the given list reference as is, so later addData calls append into the caller's
         * list.
         */
        public VideoTemplateItemPageData(int pageIndex, List<VideoMatterItem> data) {
            this.pageIndex = pageIndex;
            this.data = data;
        }

        /**
         * With an existing list the new items are appended in place, so a page built from 10 items
         * holds 15 in that same list object after adding 5. With no list yet, the argument itself
         * is adopted by reference. If a list already exists, a null argument makes addAll throw
         * NullPointerException.
         */
        public void addData(List<VideoMatterItem> data) {
            if (this.data != null) {
                this.data.addAll(data);
            } else {
                setNewData(data);
            }
        }

        public List<VideoMatterItem> getData() {
            return this.data;
        }

        public int getPageIndex() {
            return this.pageIndex;
        }

        /**
         * Replaces the list reference without copying, so later changes to the passed list show up
         * here.
         */
        public void setNewData(List<VideoMatterItem> list) {
            this.data = list;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }
    }

}
