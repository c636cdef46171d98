package com.veldevik.app.view.surface.bean;

/**
 * 抠图layerBean属性
 */


public class LayerMattingBean extends LayerMediaBean {

    /**
     * 原图片
     */
    private String originalPath;

    /**
     * 抠图后的图片
     */
    private String mattingPath;

    /**
     * 是否显示抠图后的图
     */
    boolean isShowMatting;

    /**
     * isShowMatting chooses between mattingPath and originalPath. Both stay set, and nothing here
     * checks that mattingPath is present when the flag is true.
     */
    public String getMattingPath() {
        return mattingPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public boolean isShowMatting() {
        return isShowMatting;
    }

    public void setMattingPath(String mattingPath) {
        this.mattingPath = mattingPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setShowMatting(boolean showMatting) {
        isShowMatting = showMatting;
    }
}
