/*
 * Carries one caption layer's text and its full look as plain fields, which are read back to style
 * the timeline caption. Most look settings come in pairs with an int flag. Values start at a
 * neutral setting or one that marks "unset": scale 1, rotation 0, opacity 1.0, alphas 100, and -1
 * for alignment, size and the three animation durations. Setters store what they are given with no
 * checks. clone builds an independent copy except for the shared span list.
 */
package com.veldevik.app.bean.veltatix;

import android.graphics.PointF;

import com.veldevik.app.bean.PictureBaseDataBean;

import java.util.List;

/**
 * A caption layer: its text and the style the timeline caption is given. Each used-flag tells
 * whether its setting is applied (ATTRIBUTE_USED_FLAG) or the caption keeps its own. A negative
 * alignment, size or animation duration, or a weight of 0, leaves that setting alone too.
 * The translation is normalized to half the timeline's size.
 */
public class CaptionInfo extends PictureBaseDataBean {
    /**
     * Only 1 counts as applied. Every used-flag field starts at 0, so a fresh caption applies none
     * of its flagged settings; a caller that sets captionColor must also set usedColorFlag to 1
     * for the colour to be used.
     */
    public static final int ATTRIBUTE_USED_FLAG = 1;
    private String text;
    private String hint;
    private float opacity = 1.0f;
    private boolean traditionCaption = true;
    private String captionStyleUuid;
    private String richWordUuid;
    private String bubbleUuid;
    private String combinationAnimationUuid;
    /**
     * With the default -1 the animation keeps its own duration; 0 or any larger value counts as
     * set and is passed on. The march-in and march-out durations below follow the same rule.
     */
    private int combinationAnimationDuration = -1;
    private String marchInAnimationUuid;
    private int marchInAnimationDuration = -1;
    private String marchOutAnimationUuid;
    private int marchOutAnimationDuration = -1;
    private int alignVal = -1;
    private int orientationType;
    /**
     * Declared as List<Object>, so any element type can be stored; clone and getList both hand out
     * this one instance.
     */
    private List<Object> list;
    /**
     * Paired with captionColor and captionColorAlpha below; the colour string is kept as given,
     * with no format check in this class.
     */
    private int usedColorFlag;
    private String captionColor;
    private int captionColorAlpha = 100;
    private int usedBackgroundFlag;
    private String captionBackground;
    private int captionBackgroundAlpha = 100;
    private int usedBackgroundRadiusFlag;
    private float captionBackgroundRadius;
    private int usedBackgroundPaddingFlag;
    private float captionBackgroundPadding;
    private int usedScaleRotationFlag;
    /**
     * Scale factors of 1 and a rotation of 0 are the identity transform; they matter only once
     * usedScaleRotationFlag is 1.
     */
    private float scaleFactorX = 1.0f;
    private float scaleFactorY = 1.0f;
    private float rotation;
    /**
     * Both anchor and translation hold PointF objects by reference: setAnchor and setTranslation
     * keep the caller's own instance, so changing that point later changes this caption too. Only
     * clone makes new points.
     */
    private PointF anchor;
    private int usedTranslationFlag;
    /**
     * As an example of the normalization, on a timeline 1080 wide a translation x of 0.5 stands
     * for 0.5 × 540 = 270 pixels, and 1.0 for a full 540.
     */
    private PointF translation;
    private int usedOutlineFlag;
    /**
     * This holds the outline's on/off value, while usedOutlineFlag says whether the outline
     * settings are applied at all, so a flag of 1 with hasOutline false applies no outline.
     */
    private boolean hasOutline;
    private String outlineColor;
    private int outlineColorAlpha = 100;
    private float outlineWidth;
    private String captionFont;
    private int usedIsBoldFlag;
    private boolean bold;
    private int usedIsItalicFlag;
    private boolean italic;
    private int usedShadowFlag;
    private boolean shadow;
    private String shadowColor;
    private int usedUnderlineFlag;
    private boolean underline;
    /**
     * A size of 0 is not negative, so unlike -1 it would be passed on rather than skipped.
     */
    private float captionSize = -1;
    private int weight;
    private int usedLetterSpacingFlag;
    private int letterSpacingType;
    private float letterSpacing;
    private float lineSpacing;

    public CaptionInfo() {
        // layerType is the base class's field; setting it here marks the object as a caption layer
        // wherever layers are told apart by that value.
        layerType = LAYER_CAPTION;
    }

    /**
     * A full copy; the translation and anchor points are copied, the span list is shared.
     */
    @Override
    public CaptionInfo clone() {
        // The copy is built field by field, so any field added to this class must be copied here
        // as well, or each clone falls back to that field's default.
        CaptionInfo info = new CaptionInfo();
        // Gives the new object to the base class's clone before the caption's own fields are set.
        super.clone(info);
        info.text = text;
        info.hint = hint;
        info.opacity = opacity;
        info.traditionCaption = traditionCaption;
        info.captionStyleUuid = captionStyleUuid;
        info.richWordUuid = richWordUuid;
        info.bubbleUuid = bubbleUuid;
        info.combinationAnimationUuid = combinationAnimationUuid;
        info.combinationAnimationDuration = combinationAnimationDuration;
        info.marchInAnimationUuid = marchInAnimationUuid;
        info.marchInAnimationDuration = marchInAnimationDuration;
        info.marchOutAnimationUuid = marchOutAnimationUuid;
        info.marchOutAnimationDuration = marchOutAnimationDuration;
        info.alignVal = alignVal;
        info.orientationType = orientationType;
        // Edits made through either object's getList reach both, since they hold the same list.
        info.list = list;
        info.usedColorFlag = usedColorFlag;
        info.captionColor = captionColor;
        info.captionColorAlpha = captionColorAlpha;
        info.usedBackgroundFlag = usedBackgroundFlag;
        info.captionBackground = captionBackground;
        info.captionBackgroundAlpha = captionBackgroundAlpha;
        info.usedBackgroundRadiusFlag = usedBackgroundRadiusFlag;
        info.captionBackgroundRadius = captionBackgroundRadius;
        info.usedBackgroundPaddingFlag = usedBackgroundPaddingFlag;
        info.captionBackgroundPadding = captionBackgroundPadding;
        info.usedScaleRotationFlag = usedScaleRotationFlag;
        info.scaleFactorX = scaleFactorX;
        info.scaleFactorY = scaleFactorY;
        info.rotation = rotation;
        // A new PointF keeps the clone's anchor apart from this one's; a null anchor stays null
        // instead of becoming (0, 0).
        info.anchor = anchor == null ? null : new PointF(anchor.x, anchor.y);
        info.usedTranslationFlag = usedTranslationFlag;
        // The same holds for translation, so moving the clone's translation point leaves the
        // original in place.
        info.translation = translation == null ? null : new PointF(translation.x, translation.y);
        info.usedOutlineFlag = usedOutlineFlag;
        info.hasOutline = hasOutline;
        info.outlineColor = outlineColor;
        info.outlineColorAlpha = outlineColorAlpha;
        info.outlineWidth = outlineWidth;
        info.captionFont = captionFont;
        info.usedIsBoldFlag = usedIsBoldFlag;
        info.bold = bold;
        info.usedIsItalicFlag = usedIsItalicFlag;
        info.italic = italic;
        info.usedShadowFlag = usedShadowFlag;
        info.shadow = shadow;
        info.shadowColor = shadowColor;
        info.usedUnderlineFlag = usedUnderlineFlag;
        info.underline = underline;
        info.captionSize = captionSize;
        info.weight = weight;
        info.usedLetterSpacingFlag = usedLetterSpacingFlag;
        info.letterSpacingType = letterSpacingType;
        info.letterSpacing = letterSpacing;
        info.lineSpacing = lineSpacing;
        return info;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public float getOpacity() {
        return opacity;
    }

    public boolean isTraditionCaption() {
        return traditionCaption;
    }

    public void setTraditionCaption(boolean traditionCaption) {
        this.traditionCaption = traditionCaption;
    }

    public String getCaptionStyleUuid() {
        return captionStyleUuid;
    }

    public void setCaptionStyleUuid(String captionStyleUuid) {
        this.captionStyleUuid = captionStyleUuid;
    }

    public String getRichWordUuid() {
        return richWordUuid;
    }

    public void setRichWordUuid(String richWordUuid) {
        this.richWordUuid = richWordUuid;
    }

    public String getBubbleUuid() {
        return bubbleUuid;
    }

    public void setBubbleUuid(String bubbleUuid) {
        this.bubbleUuid = bubbleUuid;
    }

    public String getCombinationAnimationUuid() {
        return combinationAnimationUuid;
    }

    /**
     * A negative value here means unset, so callers must check for it before using it as a
     * duration; the same holds for the march-in and march-out getters and getAlignVal.
     */
    public int getCombinationAnimationDuration() {
        return combinationAnimationDuration;
    }

    public String getMarchInAnimationUuid() {
        return marchInAnimationUuid;
    }

    public int getMarchInAnimationDuration() {
        return marchInAnimationDuration;
    }

    public String getMarchOutAnimationUuid() {
        return marchOutAnimationUuid;
    }

    public int getMarchOutAnimationDuration() {
        return marchOutAnimationDuration;
    }

    public int getAlignVal() {
        return alignVal;
    }

    public int getOrientationType() {
        return orientationType;
    }

    /**
     * Returns the stored list itself, which is null when none was stored, so callers must check
     * for null and know that changes reach every clone.
     */
    public List<Object> getList() {
        return list;
    }

    public int getUsedColorFlag() {
        return usedColorFlag;
    }

    public void setUsedColorFlag(int usedColorFlag) {
        this.usedColorFlag = usedColorFlag;
    }

    public String getCaptionColor() {
        return captionColor;
    }

    public void setCaptionColor(String captionColor) {
        this.captionColor = captionColor;
    }

    public int getCaptionColorAlpha() {
        return captionColorAlpha;
    }

    public void setCaptionColorAlpha(int captionColorAlpha) {
        this.captionColorAlpha = captionColorAlpha;
    }

    public int getUsedBackgroundFlag() {
        return usedBackgroundFlag;
    }

    public String getCaptionBackground() {
        return captionBackground;
    }

    public int getCaptionBackgroundAlpha() {
        return captionBackgroundAlpha;
    }

    public int getUsedBackgroundRadiusFlag() {
        return usedBackgroundRadiusFlag;
    }

    public float getCaptionBackgroundRadius() {
        return captionBackgroundRadius;
    }

    public int getUsedBackgroundPaddingFlag() {
        return usedBackgroundPaddingFlag;
    }

    public float getCaptionBackgroundPadding() {
        return captionBackgroundPadding;
    }

    public int getUsedScaleRotationFlag() {
        return usedScaleRotationFlag;
    }

    public void setUsedScaleRotationFlag(int usedScaleRotationFlag) {
        this.usedScaleRotationFlag = usedScaleRotationFlag;
    }

    public float getScaleFactorX() {
        return scaleFactorX;
    }

    public void setScaleFactorX(float scaleFactorX) {
        this.scaleFactorX = scaleFactorX;
    }

    public float getScaleFactorY() {
        return scaleFactorY;
    }

    public void setScaleFactorY(float scaleFactorY) {
        this.scaleFactorY = scaleFactorY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setAnchor(PointF anchor) {
        this.anchor = anchor;
    }

    public void setUsedTranslationFlag(int usedTranslationFlag) {
        this.usedTranslationFlag = usedTranslationFlag;
    }

    /**
     * Returns the stored point itself, so writing its x or y moves this caption's translation
     * directly.
     */
    public PointF getTranslation() {
        return translation;
    }

    public void setTranslation(PointF translation) {
        this.translation = translation;
    }

    public int getUsedOutlineFlag() {
        return usedOutlineFlag;
    }

    public boolean isHasOutline() {
        return hasOutline;
    }

    public String getOutlineColor() {
        return outlineColor;
    }

    public int getOutlineColorAlpha() {
        return outlineColorAlpha;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public String getCaptionFont() {
        return captionFont;
    }

    public void setCaptionFont(String captionFont) {
        this.captionFont = captionFont;
    }

    public int getUsedIsBoldFlag() {
        return usedIsBoldFlag;
    }

    public boolean isBold() {
        return bold;
    }

    public int getUsedIsItalicFlag() {
        return usedIsItalicFlag;
    }

    public boolean isItalic() {
        return italic;
    }

    public int getUsedShadowFlag() {
        return usedShadowFlag;
    }

    public boolean isShadow() {
        return shadow;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public int getUsedUnderlineFlag() {
        return usedUnderlineFlag;
    }

    public boolean isUnderline() {
        return underline;
    }

    /**
     * Returns -1 unless a size was set; check for a negative value before sizing text with it.
     */
    public float getCaptionSize() {
        return captionSize;
    }

    public int getWeight() {
        return weight;
    }

    public int getUsedLetterSpacingFlag() {
        return usedLetterSpacingFlag;
    }

    public int getLetterSpacingType() {
        return letterSpacingType;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    /**
     * Unlike letter spacing, lineSpacing has no used-flag field in this class.
     */
    public float getLineSpacing() {
        return lineSpacing;
    }
}
