/*
 * Collects what a book preview needs: the book model, a background image path with its pixel size,
 * optional video, custom picture and music paths, text styles for the main title and the body, and
 * a BookResPicBean. It is a plain holder that is filled through setters and read back through
 * getters, and it carries no logic of its own.
 */
package com.veldevik.app.bean;

import com.veldevik.app.bean.http.BookResPicBean;
import com.veldevik.app.view.bean.SentenceText;

import java.io.Serializable;

/**
 * Java serialization writes out every object these fields refer to as well, so serializing
 * succeeds only if each referenced type is itself serializable.
 */
public class PreviewBookConfig implements Serializable {
    private BookModelBean bookModelBean;
    private String bgPath;
    /**
     * Width and height stay at 0 until they are set, and nothing here ties them to the image at
     * bgPath.
     */
    private int bgWidth;
    private int bgHeight;
    private String videoPath;
    private String cusPicPath;
    private String musicPath;
    /**
     * The title and the body each get their own SentenceText, so styling one leaves the other
     * unchanged.
     */
    private SentenceText mainTitleStyle;
    private SentenceText contentStyle;
    /**
     * Despite the field name, this stores a BookResPicBean object.
     */
    private BookResPicBean snowDropEnum;

    public int getBgHeight() {
        return bgHeight;
    }

    public String getBgPath() {
        return bgPath;
    }

    public int getBgWidth() {
        return bgWidth;
    }

    public BookModelBean getBookModelBean() {
        return bookModelBean;
    }

    public SentenceText getContentStyle() {
        return contentStyle;
    }

    public String getCusPicPath() {
        return cusPicPath;
    }

    public SentenceText getMainTitleStyle() {
        return mainTitleStyle;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public BookResPicBean getSnowDropEnum() {
        return snowDropEnum;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setBgHeight(int bgHeight) {
        this.bgHeight = bgHeight;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public void setBgWidth(int bgWidth) {
        this.bgWidth = bgWidth;
    }

    public void setBookModelBean(BookModelBean bookModelBean) {
        this.bookModelBean = bookModelBean;
    }

    public void setContentStyle(SentenceText contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setCusPicPath(String cusPicPath) {
        this.cusPicPath = cusPicPath;
    }

    public void setMainTitleStyle(SentenceText mainTitleStyle) {
        this.mainTitleStyle = mainTitleStyle;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public void setSnowDropEnum(BookResPicBean snowDropEnum) {
        this.snowDropEnum = snowDropEnum;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
