/*
 * Adds text content, a font size and a font path to a media layer; the three fields are plain
 * values whose getters and setters perform no checks or conversion.
 */
package com.veldevik.app.view.surface.bean;

/**
 * 文字相关的bean数据属性
 */
public class LayerTextBean extends LayerMediaBean {

    /***
     * 文字内容
     */
    private String content;

    /***
     * 字体大小
     */
    private float size;

    /***
     * 字体样式路径
     */
    private String fontPath;

    public String getContent() {
        return content;
    }

    public String getFontPath() {
        return fontPath;
    }

    public float getSize() {
        return size;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
