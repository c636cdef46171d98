/*
 * Mutable holder for three int resource values (icon, cover, background) and a vip flag that
 * starts false. It has nothing beyond getters and setters.
 */
package com.veldevik.app.bean;

public class ContoursDoodle {

    private int iconRes;
    private int coverRes;
    private int bgRes;
    private boolean isVip = false;

    public int getBgRes() {
        return bgRes;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public int getCoverRes() {
        return coverRes;
    }

    public void setCoverRes(int coverRes) {
        this.coverRes = coverRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
