/*
 * Holds one text style sample for the config adapter: optional stroke, shadow, background, flu and
 * text colors, gradient choices, alpha, a colorful setting, a selected flag and an id. The id
 * doubles as a marker, and the values in CLEAR, MORE and EXTRA turn the sample into the clear,
 * more or extra action item instead of a style.
 */
package com.veldevik.app.view.bean.template;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.veldevik.app.bean.CommonConfigAdapterBean;

import java.io.Serializable;

public class DrawTextSampleBean implements Serializable, CommonConfigAdapterBean<Drawable> {
    /**
     * Null means the color is not set; only textColor has a fallback, applied in getTextColor.
     */
    private Integer storkeColor, shadowColor, bgColor, fluColor, textColor;
    private GradualEnum gradualEnum;
    private GradualHoriEnum gradualHoriEnum;
    private int gradualOritation = 1;
    /**
     * Full opacity, 255, until changed.
     */
    private int alpha = 255;
    private ColorfulBean colorfulBean;
    private boolean selected = false;
    private int id;
    public final static int CLEAR =-1,MORE=-2,EXTRA=-3;
    public static final int DEFAULT_TEXTCOLOR=Color.WHITE;

    /**
     * id 0 matches none of the markers, so the sample is an ordinary style item.
     */
    public DrawTextSampleBean() {
        this.id = 0;
    }

    @Override
    public Drawable imgRes() {
        // Always null; this bean supplies no preview drawable of its own.
        return null;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
    /**
     * Unboxes into the int field, so a null argument throws NullPointerException.
     */
    public void setAlpha(Integer alpha) {
        this.alpha = alpha;
    }

    public DrawTextSampleBean(int id) {
        this.id = id;
    }

    public Integer getAlpha() {
        return alpha;
    }

    public Integer getBgColor() {
        return bgColor;
    }

    public ColorfulBean getColorfulBean() {
        return colorfulBean;
    }

    public Integer getFluColor() {
        return fluColor;
    }

    public GradualEnum getGradualEnum() {
        return gradualEnum;
    }

    public GradualHoriEnum getGradualHoriEnum() {
        return gradualHoriEnum;
    }

    public int getGradualOritation() {
        return gradualOritation;
    }

    public int getId() {
        return id;
    }

    public Integer getShadowColor() {
        return shadowColor;
    }

    public Integer getStorkeColor() {
        return storkeColor;
    }

    public Integer getTextColor() {
        // Never returns null: an unset color yields DEFAULT_TEXTCOLOR, which is white.
        return textColor==null ?DEFAULT_TEXTCOLOR:textColor;
    }

    @Override
    public boolean isClear() {
        // Compares against the literal -1, the value of CLEAR; the -2 and -3 checks below match
        // MORE and EXTRA.
        return id==-1;
    }

    @Override
    public boolean isExtra() {
        return id==-3;
    }

    @Override
    public boolean isMore() {
        return id==-2;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    public void setBgColor(Integer bgColor) {
        this.bgColor = bgColor;
    }

    public void setColorfulBean(ColorfulBean colorfulBean) {
        this.colorfulBean = colorfulBean;
    }

    public void setFluColor(Integer fluColor) {
        this.fluColor = fluColor;
    }

    public void setGradualEnum(GradualEnum gradualEnum) {
        this.gradualEnum = gradualEnum;
    }

    public void setGradualHoriEnum(GradualHoriEnum gradualHoriEnum) {
        this.gradualHoriEnum = gradualHoriEnum;
    }

    public void setGradualOritation(int gradualOritation) {
        this.gradualOritation = gradualOritation;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShadowColor(Integer shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setStorkeColor(Integer storkeColor) {
        this.storkeColor = storkeColor;
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }
}
