/*
 * Describes one cartoon style option, with a name, image url, preview url, type number and
 * selection state. It implements the CommonConfigAdapterBean<String> contract: getDesc returns the
 * name and imgRes returns the url. The clear, extra, VIP and more flags are all fixed at false,
 * and the content padding is 4 dp passed through ScreenUtils.dp2px. It also implements
 * Serializable, so the whole object can go through Java serialization.
 */
package com.veldevik.app.bean;

import com.veldevik.app.util.ScreenUtils;

import java.io.Serializable;

public class CartoonStyleBean implements CommonConfigAdapterBean<String>, Serializable {

    public static final int PIXEL_STYLE_TYPE = -100;

    private String name;
    private String url;
    private String previewUrl;
    /**
     * Selection state, read and changed through the interface methods isSelected and setSelected.
     */
    private boolean isSelected;
    private int cartoonType;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getCartoonType() {
        return cartoonType;
    }

    public void setCartoonType(int cartoonType) {
        this.cartoonType = cartoonType;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String getDesc() {
        return name;
    }

    @Override
    public String imgRes() {
        return url;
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
    public boolean isVip() {
        return false;
    }

    @Override
    public boolean isMore() {
        return false;
    }

    /**
     * Computed on each call rather than stored, so it returns whatever ScreenUtils.dp2px gives for
     * 4 dp at that moment.
     */
    @Override
    public int contentPadding() {
        return ScreenUtils.dp2px(4.0F);
    }
}
