/*
 * List item for a gradient subtitle style that always reports MULTI_TYPE_DAZZLING as its item
 * type, so lists render it with that layout. It keeps a string color array and an int color array
 * side by side, plus a direction code in dazzling_type. imgRes returns resName, and the id
 * sentinels match ConfigAdapterBean.
 */
package com.veldevik.app.bean;

public class DazzlingSubtitleBean implements CommonConfigAdapterBean{


    /**
     * Direction codes stored in dazzling_type. A new bean starts at DAZZLING_LEFT2RIGHT (1), and
     * the setter accepts any int without checking the range 1 to 7.
     */
    public static final int DAZZLING_LEFT2RIGHT=1;
    public static final int DAZZLING_TOP2BOTTOM=2;
    public static final int DAZZLING_LEFTTOP2RIGHTBOTTOM=3;
    public static final int DAZZLING_RIGHT2LEFT=4;
    public static final int DAZZLING_BOTTOM2TOP=5;
    public static final int DAZZLING_CLOCKWISE=6;
    public static final int DAZZLING_COUNTERCLOCKWISE=7;

    private int id;
    private String resName;
    private String showName;
    private String[] dazzling_color;
    private int dazzling_type=DAZZLING_LEFT2RIGHT;
    private boolean selected;
    private boolean vip;
    /**
     * Kept apart from dazzling_color: setColors and setColorValues each update only their own
     * array.
     */
    private int[] colorValues;

    public int[] getColorValues() {
        return colorValues;
    }

    public void setColorValues(int[] colorValues) {
        this.colorValues = colorValues;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String[] getColors() {
        return dazzling_color;
    }

    public void setColors(String[] dazzling_color) {
        this.dazzling_color = dazzling_color;
    }

    public int getDazzling_type() {
        return dazzling_type;
    }

    public void setDazzling_type(int dazzling_type) {
        this.dazzling_type = dazzling_type;
    }

    @Override
    public Object imgRes() {
        return resName;
    }

    /**
     * Sentinel ids are -2 for extra, -3 for clear and -1 for more.
     */
    @Override
    public boolean isExtra() {
        return id==-2;
    }

    @Override
    public boolean isClear() {
        return id==-3;
    }

    public boolean isVip() {
        return vip;
    }

    @Override
    public boolean isMore() {
        return id==-1;
    }


    @Override
    public String getDesc() {
        return showName;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean flag) {
        selected=flag;
    }

    @Override
    public int getItemType() {
        return CommonConfigAdapterBean.MULTI_TYPE_DAZZLING;
    }
}
