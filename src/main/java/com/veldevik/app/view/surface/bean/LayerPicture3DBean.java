/*
 * Extends Layer3DModelBean with a content picture path and a depth value, exposed through plain
 * getters and setters that perform no checks.
 */
package com.veldevik.app.view.surface.bean;

public class LayerPicture3DBean extends Layer3DModelBean {
    /***
     * 媒体内容
     */
    private String contentPicturePath;

    /***
     * 深度
     */
    private float depth;

    public String getContentPicturePath() {
        return contentPicturePath;
    }

    public float getDepth() {
        return depth;
    }

    public void setContentPicturePath(String contentPicturePath) {
        this.contentPicturePath = contentPicturePath;
    }

    public void setDepth(float depth) {
        this.depth = depth;
    }
}
