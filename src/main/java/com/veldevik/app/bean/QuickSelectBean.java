/*
 * Models one quick-pick option: a display name, a long range value, and separate selected and
 * enabled flags. It implements the raw CommonConfigAdapterBean type and supplies no image.
 */
package com.veldevik.app.bean;

public class QuickSelectBean implements CommonConfigAdapterBean {
    private String showName;
    private long range;
    private boolean selected;
    /**
     * The enabled flag is independent of selection, so an option can be selected while disabled,
     * and the reverse.
     */
    private boolean enable;

    public long getRange() {
        return range;
    }

    public String getShowName() {
        return showName;
    }

    @Override
    public Object imgRes() {
        return null;
    }

    @Override
    public boolean isClear() {
        return false;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public boolean isExtra() {
        return false;
    }

    @Override
    public boolean isMore() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setRange(long range) {
        this.range = range;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
