/*
 * Represents one material item: fields filled from JSON, some under alternate keys through
 * SerializedName, plus client-side state such as local paths, download progress, task id,
 * selection and playback flags. It answers the dispatch interface with its stored link type, link
 * id and link URL, and the adapter and download interfaces with its thumbnail, VIP flag and
 * download state. Negative sentinel ids mark placeholder entries (clear, more and extra), which
 * isDownloaded reports as downloaded. A few derived getters compute an aspect ratio from
 * proportion, sort imageNum into display cases and check for a local GIF.
 */
package com.veldevik.app.bean.http;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.ui.adapter.Downable;
import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.NumberUtil;
import android.text.TextUtils;

import java.io.Serializable;

public class MaterialBean extends ExtendData implements CommonConfigAdapterBean, MainFunctionDispachModelBehavior, Serializable, Downable {

    /**
     * Sentinel ids compared against id by isClear, isMore and isExtra; entries with them count as
     * downloaded whatever the downloaded flag says.
     */
    public static final int IMG_CLEAR = -1;  // 空图片
    public static final int IMG_MORE = -2;  //更多图片
    public static final int IMG_EXTRA = -3;
    /**
     * The value 1 turns on isFixNew, which is separate from the tag value that drives isNew.
     */
    private int new_tag_fixed;

    private int isTrends;
    private String describe;
    private int category;

    /**
     * The JSON key class is a Java keyword, so it is mapped onto linkClass.
     */
    @SerializedName("class")
    private int linkClass;
    private String type_name;
    private int typefather;

    private long timelen;
    private int sort;

    private String file;
    private String linkfile_pic;
    private String source_file;

    private String linkfile2;
    /**
     * Drives the isShow checks, and only the values 0, 1 and 2 match any of them.
     */
    private int imageNum;

    private String videoThumb;
    /**
     * Accepts either thumb or thumbimage from JSON; imgRes hands this string to adapters.
     */
    @SerializedName(alternate = "thumbimage", value = "thumb")
    private String thumb;

    /**
     * The convenience constructors set 2 for an image and 1 otherwise.
     */
    private int type;
    private int linkid;
    private String extra;
    /**
     * 跳转的地址
     */
    @SerializedName(alternate = "linkfile", value = "link")
    private String link;
    private int linktype;
    private String color;
    private int belong;

    /**
     * Width*height text parsed by getThumbRatio.
     */
    private String proportion;
    private String typeName;
    /**
     * The value 1 makes isHot true and 2 makes isNew true; any other value makes both false, and
     * the two can never be true together.
     */
    private int tag;

    @SerializedName(alternate = "isDownload", value = "downloaded")
    private boolean downloaded = true;
    private String name;
    private String title;
    private String username;


    /**
     * Local file location read by getLocalPath and isGif.
     */
    private String localPath = null;
    private String deCompressPath;
    private String localSourcePath = null;

    private int downloadProgress;
    private int taskID;

    /**
     * Client-side selection state exposed through isSelected and setSelected.
     */
    private boolean selected = false;
    private boolean isPlaying;

    private String getType;

    private String modelName;
    private String cover_dose;

    private int contentPadding;
    private int enabled;
    private String combo_id;

    /**
     * Only the value 1 makes isVip true.
     */
    private int is_vip;
    private int isUnlock;

    private int width;
    private int height;
    private String content;
    private int top;
    private int koutu;
    private String report_name;
    private int add_time;
    private int left;



    /**
     * Field initializers run here, so an instance built this way starts with downloaded true,
     * selected false and both local paths null.
     */
    public MaterialBean() {
    }

    /**
     * Sets only the inherited id, which is enough to build an IMG_CLEAR, IMG_MORE or IMG_EXTRA
     * placeholder.
     */
    public MaterialBean(int id) {
        this.id = id;
    }

    /**
     * type becomes 2 when isimage is true and 1 otherwise; for example, (5, true) gives id 5 and
     * type 2.
     */
    public MaterialBean(int id,boolean isimage){
        this.id = id;
        this.type = isimage?2:1;
    }
    public MaterialBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Same type rule as the two-argument form, also presetting the selection flag.
     */
    public MaterialBean(int id, boolean isImage, boolean selected) {
        this.id = id;
        this.type = isImage ? 2 : 1;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsTrends() {
        return isTrends;
    }

    public void setIsTrends(int isTrends) {
        this.isTrends = isTrends;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getLinkClass() {
        return linkClass;
    }

    public void setLinkClass(int linkClass) {
        this.linkClass = linkClass;
    }

    public String getType_name() {
        // Empty or null type_name falls back to the label 全部, so this getter never returns null.
        return TextUtils.isEmpty(type_name) ? "全部" : type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getTypefather() {
        return typefather;
    }

    public void setTypefather(int typefather) {
        this.typefather = typefather;
    }

    public long getTimelen() {
        return timelen;
    }

    public void setTimelen(long timelen) {
        this.timelen = timelen;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }



    public String getLinkfile_pic() {
        return linkfile_pic;
    }

    public void setLinkfile_pic(String linkfile_pic) {
        this.linkfile_pic = linkfile_pic;
    }

    public String getSource_file() {
        return source_file;
    }

    public void setSource_file(String source_file) {
        this.source_file = source_file;
    }

    public String getLinkfile2() {
        return linkfile2;
    }

    public void setLinkfile2(String linkfile2) {
        this.linkfile2 = linkfile2;
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * 返回缩略图的宽：高（默认返回0.56）
     */
    public float getThumbRatio() {
        // For proportion 9*16 this gives 9/16 = 0.5625. Empty text, a split not giving exactly two
        // parts, or a zero, negative or NaN quotient fall back to 0.56. Unlike getProportionFloat
        // in MainFunctionData, nothing here catches an exception thrown during parsing.
        if (!TextUtils.isEmpty(proportion)) {
            String[] split = proportion.split("\\*");
            if (split != null && split.length == 2) {
                float v = NumberUtil.parseFloat(split[0]) / NumberUtil.parseFloat(split[1]);
                if (v > 0) {
                    return v;
                }
            }
        }
        return 0.56f;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLinkid() {
        return linkid;
    }

    public void setLinkid(int linkid) {
        this.linkid = linkid;
    }

    public int getLinktype() {
        return linktype;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public boolean isResDownloaded() {
        // Interface entry point for the same check as isDownloaded.
        return isDownloaded();
    }

    public boolean isDownloaded() {
        // True when the flag is set or the id is one of the three placeholder sentinels, so a
        // placeholder never looks pending even after setDownloaded(false).
        return downloaded || isClear() || isExtra() ||isMore();
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        // Only changes the flag; placeholder entries still report downloaded.
        this.downloaded = downloaded;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }


    public String getLocalSourcePath() {
        return localSourcePath;
    }

    public void setLocalSourcePath(String localSourcePath) {
        this.localSourcePath = localSourcePath;
    }

    public String getDeCompressPath() {
        return deCompressPath;
    }

    public void setDeCompressPath(String deCompressPath) {
        this.deCompressPath = deCompressPath;
    }


    public boolean isHot() {
        return tag == 1;
    }

    public boolean isNew() {
        return tag == 2;
    }

    public boolean isFixNew() {
        return new_tag_fixed == 1;
    }

    public int getContentPadding() {
        return contentPadding;
    }

    public void setContentPadding(int contentPadding) {
        this.contentPadding = contentPadding;
    }

    public String getGetType() {
        return getType;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    @Nullable
    public String getCover_dose() {
        return cover_dose;
    }

    public void setCover_dose(String cover_dose) {
        this.cover_dose = cover_dose;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getCombo_id() {
        return combo_id;
    }

    public void setCombo_id(String combo_id) {
        this.combo_id = combo_id;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public int getIs_collect() {
        // is_collect is inherited, not declared in this class.
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    /**
     * The four isShow checks split on imageNum: 0 here, 1 divided by whether linkfile2 is empty,
     * and 2 last. For imageNum 1 with a linkfile2 URL, only isShow1AddPicNeedMix is true.
     */
    public boolean isShow1To2Pic() {
        return imageNum == 0;
    }

    public boolean isShow1AddPic() {
        // Empty and null linkfile2 both count as absent.
        return imageNum == 1 && TextUtils.isEmpty(linkfile2);
    }

    public boolean isShow1AddPicNeedMix() {
        return imageNum == 1 && !TextUtils.isEmpty(linkfile2);
    }

    public boolean isShow2AddPic() {
        return imageNum == 2;
    }

    @Override
    public int getFunctionType() {
        // Returns the stored int directly, unlike MainFunctionData, which parses its link fields
        // from strings.
        return linktype;
    }

    @Override
    public int getFunctionId() {
        return linkid;
    }

    @Override
    public String getFunctionUrl() {
        // link is filled from either the link or the linkfile JSON key.
        return link;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isGif() {
        // The file must exist before the suffix is checked; the match is case-sensitive after
        // trimming, so a path ending in .GIF returns false.
        return FileUtil.isFileExists(localPath) && localPath.trim().endsWith(".gif");
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNew_tag_fixed() {
        return new_tag_fixed;
    }

    public void setNew_tag_fixed(int new_tag_fixed) {
        this.new_tag_fixed = new_tag_fixed;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getKoutu() {
        return koutu;
    }

    public void setKoutu(int koutu) {
        this.koutu = koutu;
    }

    public String getReport_name() {
        return report_name;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    @Override
    public int getLinkId() {
        // Same value as getFunctionId.
        return linkid;
    }

    @Override
    public String getLinkUrl() {
        // Same URL as getFunctionUrl and getLink.
        return link;
    }

    /**
     * Second accessor pair for linktype, interchangeable with getLinktype and setLinktype.
     */
    public int getLinkType() {
        return linktype;
    }

    public void setLinkType(int linktype) {
        this.linktype = linktype;
    }

    @Override
    public boolean isVip() {
        return is_vip == 1;
    }


    @Override
    public boolean isClear() {
        // Compares the inherited id with IMG_CLEAR; isExtra and isMore do the same for their
        // sentinels.
        return id == IMG_CLEAR;
    }

    @Override
    public boolean isExtra() {
        return id == IMG_EXTRA;
    }

    @Override
    public Object imgRes() {
        // Returns the remote thumb string, not localPath, even after a download.
        return thumb;
    }

    @Override
    public boolean isMore() {
        return id == IMG_MORE;
    }
}
