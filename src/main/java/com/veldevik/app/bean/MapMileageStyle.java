package com.veldevik.app.bean;

/**
 * Describes one selectable style: an id, an icon resource, text and background colour arrays, and
 * optional shadow and border colours. It exposes these through the CommonConfigAdapterBean
 * methods. It always reports no clear, extra, more or VIP state, and its only changing UI state is
 * the selection flag.
 */
public class MapMileageStyle implements CommonConfigAdapterBean {

    private int id;
    private int icon;
    private int[] textColor;
    private int[] bgColor;
    /**
     * The shadow and border colours are boxed, so they may be null. The default constructor leaves
     * them null, and both arrays too.
     */
    private Integer shadowColor;
    private Integer borderColor;
    private boolean isSelected;

    /**
     * The arrays are stored as given, not copied, so changing the caller's array later changes
     * this style. Note that borderColor comes before shadowColor in this parameter list.
     */
    public MapMileageStyle(int id, int icon, int[] textColor, int[] bgColor, Integer borderColor, Integer shadowColor) {
        this.id = id;
        this.icon = icon;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        this.shadowColor = shadowColor;
    }

    public MapMileageStyle() {
    }

    /**
     * Boxes the int icon, so this never returns null.
     */
    @Override
    public Integer imgRes() {
        return getIcon();
    }

    @Override
    public boolean isClear() {
        return false;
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
        return this.isSelected;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public int[] getBgColor() {
        return bgColor;
    }

    public Integer getBorderColor() {
        return borderColor;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public Integer getShadowColor() {
        return shadowColor;
    }

    public int[] getTextColor() {
        return textColor;
    }

    public void setBgColor(int[] bgColor) {
        this.bgColor = bgColor;
    }

    public void setBorderColor(Integer borderColor) {
        this.borderColor = borderColor;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShadowColor(Integer shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setTextColor(int[] textColor) {
        this.textColor = textColor;
    }
}
