// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// A sticker: a box of the sticker's own size, moved, scaled and rotated in canonical coordinates
// (pixels of the timeline, origin at its centre, y up). Nothing is drawn.
package com.meicam.sdk;

import android.graphics.PointF;

import java.util.List;

public class NvsAnimatedSticker extends NvsFx {
    private final String packageId;
    private final float width;
    private final float height;
    private final PointF translation = new PointF();
    private float scale = 1f;
    private float rotationZ;
    private float zValue;
    private boolean horizontalFlip;
    private boolean verticalFlip;
    private float opacity = 1f;

    NvsAnimatedSticker(String packageId, float width, float height) {
        this.packageId = packageId;
        this.width = width;
        this.height = height;
    }

    public void setRotationZ(float degrees) {
        rotationZ = degrees;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    /** The stand-in scales both axes together, so the separate scales are both 1. */
    public float getSeperatedScaleX() {
        return 1f;
    }

    public float getSeperatedScaleY() {
        return 1f;
    }

    public void setTranslation(PointF point) {
        translation.set(point.x, point.y);
    }

    public PointF getTranslation() {
        return new PointF(translation.x, translation.y);
    }

    public void setZValue(float zValue) {
        this.zValue = zValue;
    }

    public float getZValue() {
        return zValue;
    }

    public void setHorizontalFlip(boolean flip) {
        horizontalFlip = flip;
    }

    public boolean getHorizontalFlip() {
        return horizontalFlip;
    }

    public void setVerticalFlip(boolean flip) {
        verticalFlip = flip;
    }

    public boolean getVerticalFlip() {
        return verticalFlip;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getOpacity() {
        return opacity;
    }

    /** A new list: left-top, left-bottom, right-bottom, right-top. */
    public List<PointF> getBoundingRectangleVertices() {
        return NvsTimeline.box(translation, width * scale, height * scale, rotationZ);
    }

    public String getAnimatedStickerPackageId() {
        return packageId;
    }

    public void translateAnimatedSticker(PointF delta) {
        translation.offset(delta.x, delta.y);
    }

    public void scaleAnimatedSticker(float factor, PointF anchor) {
        scale *= factor;
        translation.set(anchor.x + (translation.x - anchor.x) * factor, anchor.y + (translation.y - anchor.y) * factor);
    }

    public void rotateAnimatedSticker(float degrees) {
        rotationZ += degrees;
    }
}
