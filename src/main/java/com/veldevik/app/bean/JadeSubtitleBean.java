/*
 * A text-style preset for an adapter list. It holds a font path, text size, 3D quality, shadow
 * offsets, inner radius, emboss light angle and an optional JadeTextColor gradient. getShader
 * delegates to that gradient and yields null when none is set. Ids -1, -2 and -3 mark the more,
 * extra and clear items, a different mapping from IndicatorBean, where -1 means clear.
 */
package com.veldevik.app.bean;

import android.graphics.Shader;

import java.io.Serializable;

public class JadeSubtitleBean implements CommonConfigAdapterBean, Serializable {
    private int id;
    private String resName;
    private boolean vip;
    private String fontPath;
    private int textSize;
    private int threeDQuality;
    private float shadow_dx;
    private float shadow_dy;
    private int innerRadius;
    private float embossLightAngle;
    private boolean selected;
    private String showName;
    /**
     * May be null; getShader and getGradientColor then return null. The colorData string next to
     * it is stored separately and is not parsed into this object anywhere in this class.
     */
    private JadeTextColor jadeTextColor;
    private String colorData;

    public String getColorData() {
        return colorData;
    }

    @Override
    public String getDesc() {
        return showName;
    }

    public float getEmbossLightAngle() {
        return embossLightAngle;
    }

    public String getFontPath() {
        return fontPath;
    }

    public JadeTextColor getGradientColor() {
        return jadeTextColor;
    }

    public int getId() {
        return id;
    }

    public int getInnerRadius() {
        return innerRadius;
    }

    @Override
    public int getItemType() {
        // A fixed item type returned for every instance of this class, whatever its id.
        return 8;
    }

    public String getResName() {
        return resName;
    }

    /**
     * Builds the gradient shader between the given points, or returns null when no gradient is
     * set, so callers must handle a null shader.
     */
    public Shader getShader(float startX, float startY, float endX, float endY) {
        if (jadeTextColor != null) {
            return jadeTextColor.getShader(startX, startY, endX, endY);
        }
        return null;
    }

    public float getShadow_dx() {
        return shadow_dx;
    }

    public float getShadow_dy() {
        return shadow_dy;
    }

    public String getShowName() {
        return showName;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getThreeDQuality() {
        return threeDQuality;
    }

    @Override
    public Object imgRes() {
        // Returns the resource name string as the image source; it is null until setResName is
        // called.
        return resName;
    }

    @Override
    public boolean isClear() {
        // Sentinel ids: -3 is clear, -2 is extra and -1 is more; any other id is an ordinary
        // style.
        return id == -3;
    }

    @Override
    public boolean isExtra() {
        return id == -2;
    }

    @Override
    public boolean isMore() {
        return id == -1;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isVip() {
        return vip;
    }

    public void setColorData(String colorData) {
        this.colorData = colorData;
    }

    public void setEmbossLightAngle(float embossLightAngle) {
        this.embossLightAngle = embossLightAngle;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setGradientColor(JadeTextColor color) {
        jadeTextColor = color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInnerRadius(int innerRadius) {
        this.innerRadius = innerRadius;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShadow_dx(float shadow_dx) {
        this.shadow_dx = shadow_dx;
    }

    public void setShadow_dy(float shadow_dy) {
        this.shadow_dy = shadow_dy;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setThreeDQuality(int threeDQuality) {
        this.threeDQuality = threeDQuality;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
