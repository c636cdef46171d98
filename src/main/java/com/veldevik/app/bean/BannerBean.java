/*
 * Banner entry with a name, a link target and link type, media URLs and ordering fields, exposed
 * through MainFunctionDispachModelBehavior so a dispatcher can act on it by id, URL, type and link
 * id. Its view type is not stored independently: getViewType recomputes it from whether a video
 * URL is present and overwrites any value given to setViewType.
 */
package com.veldevik.app.bean;

import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;
import android.text.TextUtils;

public class BannerBean implements MainFunctionDispachModelBehavior {

    /**
     * Public, but every call to getViewType reassigns it, so a value written here or through
     * setViewType lasts only until the next read through the getter.
     */
    public int viewType;

    private String name;

    /**
     * 素材分类 ID,素材 ID,模板类型:, 模板种类: ,其他:
     */
    private int     related_id;

    /**
     * 跳转链接
     */
    private String linkurl;

    /**
     * 跳转类型
     */
    private int    linktype;
    /**
     * 视频链接
     */
    private String videoUrl;

    /**
     * 缩略图
     */
    private String thumbimages;

    /**
     * 视频封面图
     */
    private String iconImage;

    private int sort;

    private int enabled;

    private String content;

    private int linkid;

    /**
     * Returns 2 when videoUrl is non-empty and 1 otherwise; for example, a banner whose videoUrl
     * is null gives 1.
     */
    public int getViewType() {
        if (hasVideo()){
            viewType = 2;
        }else{
            viewType = 1;
        }
      return viewType;
    }

    /**
     * TextUtils.isEmpty treats both null and the empty string as no video.
     */
    public boolean hasVideo(){
       return !TextUtils.isEmpty(videoUrl);
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setRelated_id(int related_id){
        this.related_id = related_id;
    }

    public int getRelated_id(){
        return related_id;
    }

    public void setLinkurl(String linkurl){
        this.linkurl = linkurl;
    }

    public String getLinkurl(){
        return linkurl;
    }

    public void setLinktype(int linktype){
        this.linktype = linktype;
    }

    public int getLinktype(){
        return linktype;
    }

    public void setThumbimages(String thumbimages){
        this.thumbimages = thumbimages;
    }

    public String getThumbimages(){
        return thumbimages;
    }

    public void setSort(int sort){
        this.sort = sort;
    }

    public int getSort(){
        return sort;
    }

    public void setEnabled(int enabled){
        this.enabled = enabled;
    }

    public int getEnabled(){
        return enabled;
    }

    public void setContent(String content){
        this.content = content;
    }

    public String getContent(){
        return content;
    }

    public void setLinkid(int linkid){
        this.linkid = linkid;
    }

    public int getLinkid(){
        return linkid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    /**
     * Has no lasting effect on what getViewType returns, because that method recomputes the field.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Lists the stored fields except videoUrl and viewType.
     */
    @Override
    public String toString() {
        return
                "{" +
                        "name='" + name + '\'' +
                        ", related_id='" + related_id + '\'' +
                        ", linkurl='" + linkurl + '\'' +
                        ", thumbimages='" + thumbimages + '\'' +
                        ", iconImage='" + iconImage + '\'' +
                        ", linktype=" + linktype +
                        ", sort=" + sort +
                        ", enabled=" + enabled +
                        ", content='" + content + '\'' +
                        ", linkid='" + linkid + '\'' +
                        '}';
    }

    /**
     * The function id is related_id, not linkid; linkid is reported separately by getLinkId.
     */
    @Override
    public int getFunctionId() {
        return related_id;
    }

    /**
     * Delegates to the getters, so the interface values always match getLinkurl and getLinktype.
     */
    @Override
    public String getFunctionUrl() {
        return getLinkurl();
    }

    @Override
    public int getFunctionType() {
        return getLinktype();
    }

    @Override
    public int getLinkId() {
        return linkid;
    }
}
