// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// A caption over a span of the timeline. Its box is estimated from the text and font size
// (0.6 of the size per character, 1.25 per line), then scaled, rotated and moved.
package com.meicam.sdk;

import android.graphics.PointF;

import java.util.List;

public class NvsTimelineCaption extends NvsCaption {
    private final long inPoint;
    private final long outPoint;
    private final boolean modular;

    NvsTimelineCaption(String text, long inPoint, long outPoint, boolean modular) {
        super(text);
        this.inPoint = inPoint;
        this.outPoint = outPoint;
        this.modular = modular;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    /** 0: a caption the user added (2 would be a theme caption, which the stand-in has none of). */
    public int getCategory() {
        return 0;
    }

    public int getRoleInTheme() {
        return 0;
    }

    public List<PointF> getBoundingRectangleVertices() {
        String[] lines = text.split("\n", -1);
        int longest = 1;
        for (String line : lines) {
            longest = Math.max(longest, line.length());
        }
        return NvsTimeline.box(translation, fontSize * 0.6f * longest * scaleX,
                fontSize * 1.25f * lines.length * scaleY, rotationZ);
    }

    public PointF getCaptionTranslation() {
        return new PointF(translation.x, translation.y);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void setFontFamily(String family) {
        fontFamily = family;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public NvsColor getTextColor() {
        return textColor;
    }

    public int getWeight() {
        return weight;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public float getZValue() {
        return zValue;
    }

    /** The centre of the caption. */
    public PointF getAnchorPoint() {
        return new PointF(translation.x, translation.y);
    }

    public boolean isModular() {
        return modular;
    }

    public String getModularCaptionRendererPackageId() {
        return rendererPackageId;
    }

    public String getModularCaptionContextPackageId() {
        return contextPackageId;
    }

    public String getCaptionStylePackageId() {
        return captionStylePackageId;
    }

    public void translateCaption(PointF delta) {
        translation.offset(delta.x, delta.y);
    }

    public void scaleCaption(float factor, PointF anchor) {
        scaleX *= factor;
        scaleY *= factor;
        translation.set(anchor.x + (translation.x - anchor.x) * factor, anchor.y + (translation.y - anchor.y) * factor);
    }

    /** Turns the caption by degrees (counter-clockwise) around the anchor. */
    public void rotateCaption(float degrees, PointF anchor) {
        rotationZ += degrees;
        double r = Math.toRadians(degrees);
        float dx = translation.x - anchor.x;
        float dy = translation.y - anchor.y;
        translation.set(anchor.x + (float) (dx * Math.cos(r) - dy * Math.sin(r)),
                anchor.y + (float) (dx * Math.sin(r) + dy * Math.cos(r)));
    }
}
