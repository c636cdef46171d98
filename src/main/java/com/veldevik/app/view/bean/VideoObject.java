/*
 * Holds one video's editable state: output size, durations, paths, a background, the sentences
 * shown on it, typefaces, three-D text styling and the tempKarColor and tempTextColor pairs. The
 * copy constructor gives the copy its own background and sentence objects, drops blank sentences
 * and shares every other reference. equals looks only at the background and at each sentence's
 * content, color and special flag. The content-box getters derive a horizontally centred box from
 * width and height.
 */
package com.veldevik.app.view.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.veldevik.app.bean.JadeSubtitleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class VideoObject implements Cloneable, Serializable {

    /**
     * Protected, so subclasses read and replace it directly; setBackground stores the caller's
     * instance without copying it.
     */
    protected VideoBackground background;
    private long duration;//视频持续时间毫秒
    private int width, height;//宽高
    private String filePath;//文件路径
    private List<SentenceText> sentenceList;//句子列表
    private int destination;//用途
    private String originalPath;//资源路径
    private TextTypeFace textTypeFace;

    private TextTypeFace titleTypeFace;
    private JadeSubtitleBean threeDStyle;
    private Integer threeDTextColor;
    private TextTypeFace threeDTypeFace;

    /**
     * Two-element color pairs, white and white by default; the copy constructor assigns the same
     * array references, so element writes through either object are seen by both.
     */
    private int[] tempKarColor = null;
    private int[] tempTextColor = null;

    private long mediaStart = 0;//视频开始播放的时间戳
    private long mediaDuration = 0;//视频持续时间毫秒

    /**
     * Defaults are a black background, 720 by 1280, an empty sentence list and destination 2;
     * duration, paths, typefaces and three-D fields stay 0 or null until set.
     */
    public VideoObject() {
        background = new VideoBackground(Color.BLACK);
        width = 720;
        height = 1280;
        sentenceList = new ArrayList<>();
        destination = 2;
        tempKarColor = new int[]{Color.WHITE, Color.WHITE};
        tempTextColor = new int[]{Color.WHITE, Color.WHITE};
    }

    /**
     * A null source leaves every field at its Java default, so sentenceList is then null rather
     * than empty. The three-D style, color and typeface are not carried over from the source.
     */
    public VideoObject(VideoObject videoObject) {
        if (videoObject != null) {
            this.background = videoObject.background != null ? new VideoBackground(videoObject.background) : null;
            this.duration = videoObject.duration;
            this.width = videoObject.width;
            this.height = videoObject.height;
            this.filePath = videoObject.filePath;
            this.originalPath = videoObject.originalPath;
            this.destination = videoObject.destination;
            this.textTypeFace = videoObject.textTypeFace;
            this.titleTypeFace = videoObject.titleTypeFace;
            this.sentenceList = new ArrayList<>();
            // The null check sits in the loop condition, so a source whose list is null yields an
            // empty list here.
            for (int i = 0; videoObject.getSentenceList() != null && i < videoObject.sentenceList.size(); i++) {
                // Sentences whose content trims to empty are skipped, so the copy can be shorter
                // than the source and indexes stop lining up; each content must be non-null
                // because trim is called on it.
                String trim = videoObject.getSentenceList().get(i).getContent().trim();
                if (!TextUtils.isEmpty(trim)) {
                    this.sentenceList.add(new SentenceText(videoObject.sentenceList.get(i)));
                }
            }
            this.tempTextColor = videoObject.tempTextColor;
            this.tempKarColor = videoObject.tempKarColor;
            this.mediaStart = videoObject.mediaStart;
            this.mediaDuration = videoObject.mediaDuration;
        }
    }

    /**
     * 比较背景及句子的内容、颜色、特殊标记是否相同
     */
    @Override
    public boolean equals(Object obj) {
        // Only the first getSentenceList().size() entries of the other list are compared, so
        // trailing extras there are ignored: if this object has 2 sentences and the other has 3
        // with the same first two and an equal background, the result is true.
        if (!(obj instanceof VideoObject)) {
            return false;
        }
        VideoObject other = (VideoObject) obj;
        if (other.getSentenceList().size() < getSentenceList().size()) {
            return false;
        }
        // Every check runs even after one has failed, and differs only ever turns true, so the
        // result is the same as stopping at the first difference.
        boolean differs = false;

        if (!getBackground().equals(other.getBackground())) {
            differs = true;
        }

        for (int i = 0; i < getSentenceList().size(); i++) {
            if (!getSentenceList().get(i).getContent().equals(other.getSentenceList().get(i).getContent())) {
                differs = true;
            }

            if (getSentenceList().get(i).getTextColor() != other.getSentenceList().get(i).getTextColor()) {
                differs = true;
            }

            if (getSentenceList().get(i).isSpacial() != other.getSentenceList().get(i).isSpacial()) {
                differs = true;
            }
        }

        return !differs;
    }

    public VideoBackground getBackground() {
        return background;
    }

    /**
     * 内容框中心y
     */
    public float getC_y() {
        // height / 2 is integer division done before widening to float, so a height of 1281 gives
        // 640.0, not 640.5.
        return height / 2;
    }

    /**
     * 内容框宽度
     */
    public float getContentWidth() {
        // Half the width, integer-divided: the default 720 gives 360.
        return width / 2;
    }

    /**
     * @return 用途
     */
    public int getDestination() {
        return destination;
    }

    public long getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * @return 高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * 内容框左边x
     */
    public float getL_c_x() {
        // Centres the content box horizontally: with width 720 this is (720 - 360) / 2 = 180.
        return (width - getContentWidth()) / 2;

    }

    public long getMediaDuration() {
        return mediaDuration;
    }

    public long getMediaStart() {
        return mediaStart;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /**
     * 内容框右边x
     */
    public float getR_c_x(float w) {
        // The x at which an item of width w ends flush with the box's right edge: with width 720
        // the box spans 180 to 540, so w = 100 gives 180 + (360 - 100) = 440.
        return getL_c_x() + (getContentWidth() - w);
    }

    public List<SentenceText> getSentenceList() {
        return sentenceList;
    }

    public int[] getTempKarColor() {
        return tempKarColor;
    }

    public int[] getTempTextColor() {
        return tempTextColor;
    }

    public TextTypeFace getTextTypeFace() {
        return textTypeFace;
    }

    public JadeSubtitleBean getThreeDStyle() {
        return threeDStyle;
    }

    public Integer getThreeDTextColor() {
        return threeDTextColor;
    }

    public TextTypeFace getThreeDTypeFace() {
        return threeDTypeFace;
    }

    public TextTypeFace getTitleTypeFace() {
        return titleTypeFace;
    }

    /**
     * @return 宽度
     */
    public int getWidth() {
        return width;

    }

    public void setBackground(VideoBackground background) {
        this.background = background;
    }

    /**
     * @param destination 用途
     */
    public void setDestination(int destination) {
        this.destination = destination;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * @param height 高度
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setMediaDuration(long mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public void setMediaStart(long mediaStart) {
        this.mediaStart = mediaStart;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setSentenceList(List<SentenceText> sentenceList) {
        this.sentenceList = sentenceList;
    }

    public void setTempKarColor(int[] tempKarColor) {
        this.tempKarColor = tempKarColor;
    }

    public void setTempTextColor(int[] tempTextColor) {
        this.tempTextColor = tempTextColor;
    }

    public void setTextTypeFace(TextTypeFace textTypeFace) {
        this.textTypeFace = textTypeFace;
    }

    public void setThreeDStyle(JadeSubtitleBean threeDStyle) {
        this.threeDStyle = threeDStyle;
    }

    /**
     * The int is boxed into the Integer field; getThreeDTextColor returns null until this is
     * called.
     */
    public void setThreeDTextColor(int threeDTextColor) {
        this.threeDTextColor = threeDTextColor;
    }

    public void setThreeDTypeFace(TextTypeFace threeDTypeFace) {
        this.threeDTypeFace = threeDTypeFace;
    }

    public void setTitleTypeFace(TextTypeFace titleTypeFace) {
        this.titleTypeFace = titleTypeFace;
    }

    /**
     * @param width 宽度
     */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Sentence strings are joined with no separator, and a null or empty list adds nothing;
        // typefaces, originalPath and the media times are not included in the output.
        if (sentenceList != null && sentenceList.size() > 0) {
            for (SentenceText sentenceText : sentenceList) {
                stringBuilder.append(sentenceText.toString());
            }
        }

        return "VideoObject{" + "background=" + background + ", duration=" + duration + ", filePath='"
                + filePath + '\'' + ", height=" + height + ", sentenceList=" + stringBuilder.toString() + ", width=" +
                width + '}';
    }
}
