// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// A caption. It keeps what its placement and the readers need (text, font, size, colour, scale,
// rotation, translation, packages); the other style setters are accepted and not kept, since
// nothing is drawn.
package com.meicam.sdk;

import android.graphics.PointF;

import java.util.List;

/**
 * The caption's state sits in package-visible fields with no getters, and a null text or package
 * id is stored as "". Of the style setters, only colour, font, size and weight are kept, and
 * setOpacity keeps nothing, whereas the SDK's caption applies opacity when it draws.
 */
public class NvsCaption extends NvsFx {
    String text;
    String fontFamily = "";
    float fontSize = 48f;
    int weight = 400;
    NvsColor textColor;
    float scaleX = 1f;
    float scaleY = 1f;
    float rotationZ;
    float zValue;
    final PointF translation = new PointF();
    String captionStylePackageId = "";
    String rendererPackageId = "";
    String contextPackageId = "";

    NvsCaption(String text) {
        this.text = text == null ? "" : text;
    }

    public void setOpacity(float opacity) {
    }

    public void applyCaptionStyle(String packageId) {
        captionStylePackageId = packageId == null ? "" : packageId;
    }

    public void applyModularCaptionRenderer(String packageId) {
        rendererPackageId = packageId == null ? "" : packageId;
    }

    public void applyModularCaptionContext(String packageId) {
        contextPackageId = packageId == null ? "" : packageId;
    }

    public void applyModularCaptionAnimation(String packageId) {
    }

    public void setModularCaptionAnimationPeroid(int milliseconds) {
    }

    public void applyModularCaptionInAnimation(String packageId) {
    }

    public void applyModularCaptionOutAnimation(String packageId) {
    }

    public void setModularCaptionInAnimationDuration(int milliseconds) {
    }

    public void setModularCaptionOutAnimationDuration(int milliseconds) {
    }

    public void setTextAlignment(int alignment) {
    }

    public void setVerticalLayout(boolean vertical) {
    }

    public void setTextSpanList(List<?> spans) {
    }

    public void setTextColor(NvsColor color) {
        textColor = color;
    }

    public void setBackgroundColor(NvsColor color) {
    }

    public void setBackgroundRadius(float radius) {
    }

    public void setBoundaryPaddingRatio(float ratio) {
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setRotationZ(float degrees) {
        rotationZ = degrees;
    }

    public void setZValue(float zValue) {
        this.zValue = zValue;
    }

    public void setDrawOutline(boolean draw) {
    }

    public void setOutlineColor(NvsColor color) {
    }

    public void setOutlineWidth(float width) {
    }

    public void setDrawShadow(boolean draw) {
    }

    public void setShadowOffset(PointF offset) {
    }

    public void setShadowColor(NvsColor color) {
    }

    /** The family is the file's name without its extension. */
    public void setFontByFilePath(String path) {
        fontFamily = NvsStreamingContext.fontFamilyOf(path);
    }

    public void setFontSize(float size) {
        fontSize = size;
    }

    public void setBold(boolean bold) {
    }

    public void setItalic(boolean italic) {
    }

    public void setUnderline(boolean underline) {
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setCaptionTranslation(PointF point) {
        translation.set(point.x, point.y);
    }

    public void setLetterSpacingType(int type) {
    }

    public void setLetterSpacing(float spacing) {
    }

    public void setLineSpacing(float spacing) {
    }
}
