/*
 * Defines what an item must provide to appear in a configurable list: an image resource of type I,
 * sentinel and state flags, and selection state. Most members have defaults, so implementers only
 * override what they use.
 */
package com.veldevik.app.bean;

public interface CommonConfigAdapterBean<I> {
    int MULTI_TYPE_TEMPCOLOR = 2;
    int MULTI_TYPE_KARCOLOR = 3;
    int MULTI_TYPE_COLOR = 1;
    int MULTI_TYPE_DUOCAI = 4;
    int MULTI_TYPE_KARCOLOR_HORI=5;
    //    color list 荧光效果
    int MULTI_TYPE_FLUOR = 6;
    //    color list 绚彩字幕效果
    int MULTI_TYPE_DAZZLING = 7;
    int MULTI_TYPE_JADE = 8;

    /**
     * Returns one of the MULTI_TYPE_* values, which picks the view layout. The default 0 matches
     * none of them.
     */
    default int getItemType() {
        return 0;
    }

    I imgRes();

    default int isMaterialUnLock() {
        return 0;
    }

    boolean isExtra();

    boolean isVip();

    boolean isMore();

    boolean isClear();

    default String getDesc() {
        return "";
    }

    boolean isSelected();

    void setSelected(boolean flag);

    default boolean isResDownloaded() {
        return true;
    }

    default boolean isMaterialFree() {
        return false;
    }

    default String getGetMaterialType() {
        return "";
    }

    default String forceTint() {
        return "";
    }

    default int getItemColorValue() {
        return 0;
    }

    default int contentPadding() {
        return 0;
    }

}
