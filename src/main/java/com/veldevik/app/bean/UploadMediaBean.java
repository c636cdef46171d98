/*
 * Describes one media file picked for upload or editing: where it lives (mediaPath plus
 * mediaName), its size, duration and md5, crop and cut times, audio and subtitle flags, and an
 * output destination. getCompletePath joins the path and name, and isExist checks that joined path
 * on disk. The crop limits default to 5 minutes maximum and 3 seconds minimum, in milliseconds.
 * They are only stored: nothing here checks crop or cut times against them, and all fields change
 * only through their setters.
 */
package com.veldevik.app.bean;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

public class UploadMediaBean implements Serializable {

    private String md5;
    private String fromVideoPath;//每个素材所属的视频来自的路径

    /**
     * 是否需要音频，默认 false
     */
    private boolean needAudio = false;

    /**
     * 音频文件需要识别字幕传入 true
     */
    private boolean needRecSubtitle = false;

    /**
     * Defaults to false.
     */
    private boolean needEditDirect = false;
    /**
     * 裁剪开始位置
     */
    private long cropStartTime;

    /**
     * cutStart and cutDuration are stored separately from cropStartTime, cropEndTime and
     * cropDuration, and no method here derives any of them from the others.
     */
    private long cutStart;
    /**
     * 裁剪的结束位置
     */
    private long cropEndTime;

    /**
     * 当前素材的裁剪素材持续的时长
     */
    private long cutDuration;

    /**
     * 当前素材的获取素材持续的时长
     */
    private long cropDuration;

    /**
     * 文件所在路径
     */
    private String mediaPath;

    /**
     * 文件名称
     */
    private String mediaName;

    /**
     * 所在相册ID
     */
    private long AlbumID;

    /**
     * 文件大小
     */
    private long fileLength;

    /**
     * 当前媒体文件持续的时长
     */
    private long fileDuration;

    /**
     * 5 * 60 * 1000 = 300000 ms, computed in int and widened to long; minCropMill is 3000 ms.
     */
    private long maxCropMill = 5 * 60 * 1000;//单位为毫秒
    private long minCropMill = 3 * 1000;//单位为毫秒

    /**
     * 当前媒体最终输出位置
     */
    private int destination = 2;

    public UploadMediaBean() {
    }


    public long getAlbumID() {
        return AlbumID;
    }

    /**
     * 获取完整的路径名称
     *
     * @return 返回mediaPath MediaName
     */
    public String getCompletePath() {
        // Returns an empty string when either part is null or empty. Otherwise it rewrites both
        // fields in place, so getMediaPath and getMediaName return the normalized values
        // afterwards. Example: path "/sdcard/DCIM" and name "/a.mp4" become "/sdcard/DCIM/" and
        // "a.mp4", and the result is "/sdcard/DCIM/a.mp4". Only one leading separator is removed
        // from the name.
        String mediaFile = "";
        if (TextUtils.isEmpty(mediaPath) || TextUtils.isEmpty(mediaName)) {
            return mediaFile;
        }
        if (!mediaPath.endsWith(File.separator)) {
            mediaPath += File.separator;
        }
        if (mediaName.startsWith(File.separator)) {
            mediaName = mediaName.substring(1);
        }
        mediaFile = mediaPath + mediaName;
        return mediaFile;
    }

    public long getCropDuration() {
        return cropDuration;
    }

    public long getCropEndTime() {
        return cropEndTime;
    }

    public long getCropStartTime() {
        return cropStartTime;
    }

    public long getCutDuration() {
        return cutDuration;
    }

    public long getCutStart() {
        return cutStart;
    }

    public int getDestination() {
        return destination;
    }

    public long getFileDuration() {
        return fileDuration;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFromVideoPath() {
        return fromVideoPath;
    }

    public long getMaxCropMill() {
        return maxCropMill;
    }

    public String getMd5() {
        return md5;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public long getMinCropMill() {
        return minCropMill;
    }

    public boolean isExist() {
        // Goes through getCompletePath, so calling it also normalizes mediaPath and mediaName as a
        // side effect.
        return new File(getCompletePath()).exists();
    }

    public boolean isNeedAudio() {
        return needAudio;
    }

    public boolean isNeedEditDirect() {
        return needEditDirect;
    }

    public boolean isNeedRecSubtitle() {
        return needRecSubtitle;
    }

    public void setAlbumID(long albumID) {
        AlbumID = albumID;
    }

    public void setCropDuration(long cropDuration) {
        this.cropDuration = cropDuration;
    }

    public void setCropEndTime(long cropEndTime) {
        this.cropEndTime = cropEndTime;
    }

    public void setCropStartTime(long cropStartTime) {
        this.cropStartTime = cropStartTime;
    }

    public void setCutDuration(long cutDuration) {
        this.cutDuration = cutDuration;
    }

    public void setCutStart(long cutStart) {
        this.cutStart = cutStart;
    }

    public void setDestination(int destination) {
        this.destination = destination;
    }

    public void setFileDuration(long fileDuration) {
        this.fileDuration = fileDuration;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFromVideoPath(String fromVideoPath) {
        this.fromVideoPath = fromVideoPath;
    }

    public void setMaxCropMill(long maxCropMill) {
        this.maxCropMill = maxCropMill;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setMinCropMill(long minCropMill) {
        this.minCropMill = minCropMill;
    }

    public void setNeedAudio(boolean needAudio) {
        this.needAudio = needAudio;
    }

    public void setNeedEditDirect(boolean needEditDirect) {
        this.needEditDirect = needEditDirect;
    }

    public void setNeedRecSubtitle(boolean needRecSubtitle) {
        this.needRecSubtitle = needRecSubtitle;
    }

    @Override
    public String toString() {
        // Includes only path, name, length, duration, md5 and destination; crop and cut times and
        // the flags are left out.
        return "UploadMediaBean{" +
                "mediaPath='" + mediaPath + '\'' +
                ", mediaName='" + mediaName + '\'' +
                ", fileLength=" + fileLength +
                ", fileDuration=" + fileDuration +
                ", md5='" + md5 + '\'' +
                ", destination=" + destination +
                '}';
    }
}
