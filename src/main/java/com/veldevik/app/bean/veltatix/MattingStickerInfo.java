/*
 * Extends StickerInfo with a beforePath string; clone lets super.clone fill the inherited fields
 * of a new instance, then copies the path.
 */
package com.veldevik.app.bean.veltatix;

public class MattingStickerInfo extends StickerInfo {
    private String beforePath;

    @Override
    public MattingStickerInfo clone() {
        MattingStickerInfo info=new MattingStickerInfo();
        super.clone(info);
        info.setBeforePath(beforePath);
        return info;
    }

    @Override
    public String getBeforePath() {
        return beforePath;
    }


    @Override
    public void setBeforePath(String beforePath) {
        this.beforePath = beforePath;
    }
}
