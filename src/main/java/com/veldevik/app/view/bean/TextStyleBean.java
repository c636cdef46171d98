/*
 * Holds the look of one block of text: on/off style flags, colours, stroke, alpha, letter and line
 * spacing, karaoke, mask, background, indicator and layout settings. It carries them between
 * components either by Java serialization or as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so any field that is added, removed or
 * moved must change both methods together, or every later value lands in the wrong field. Enums
 * travel as ordinals with -1 for null, booleans as one byte each, and arrays as null-aware int
 * arrays. Only setLineSpace checks its input; every other setter stores what it is given.
 */
package com.veldevik.app.view.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;

import com.veldevik.app.bean.IndicatorBean;
import com.veldevik.app.view.bean.template.ColorfulBean;
import com.veldevik.app.view.bean.template.SentenceAlign;
import com.veldevik.app.view.bean.template.SentenceLayout;

import java.io.Serializable;

public class TextStyleBean implements Serializable, Parcelable {

    /**
     * Levels run from 0 to 12 in steps of 2. STROKE_LEVEL_6 is the divisor in
     * getStrokeWidthByLevel, so the top level maps to 8 times the scale and STROKE_LEVEL_3 maps to
     * 6/12*8 = 4 times the scale.
     */
    public static final int STROKE_LEVEL_0 = 0;
    public static final int STROKE_LEVEL_1 = 2;
    public static final int STROKE_LEVEL_2 = 4;
    public static final int STROKE_LEVEL_3 = 6;
    public static final int STROKE_LEVEL_4 = 8;
    public static final int STROKE_LEVEL_5 = 10;
    public static final int STROKE_LEVEL_6 = 12;

    /**
     * These are the bounds that setLineSpace clamps to. The Parcel constructor assigns lineSpace
     * directly and does not apply them.
     */
    public static final int TEXT_LINESPACE_MIN = 0;
    public static final int TEXT_LINESPACE_MAX = 100;

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor. newArray
     * only allocates, so every slot starts null.
     */
    public static final Creator<TextStyleBean> CREATOR = new Creator<TextStyleBean>() {
        @Override
        public TextStyleBean createFromParcel(Parcel in) {
            return new TextStyleBean(in);
        }

        @Override
        public TextStyleBean[] newArray(int size) {
            return new TextStyleBean[size];
        }
    };

    /**
     * Divides the level by STROKE_LEVEL_6, multiplies by 8, then multiplies by scale. With
     * scale 3: level 2 gives 2/12*8*3 = 4, level 6 gives 12, level 12 gives 24. Level is
     * not clamped, so 24 would give 48.
     */
    public static final float getStrokeWidthByLevel(int level, float scale) {
        return ((level * 1.0f / STROKE_LEVEL_6) * 8f) * scale;
    }

    private boolean italic;//斜体
    private boolean contour;//轮廓
    private boolean shadow;//阴影
    private boolean luminous;//发光
    private boolean bold;//加粗
    private boolean multiLines;//多行
    private boolean underline;//下划线

    private boolean hollow;//空心

    private SentenceAlign align;//文字对齐方式
    private float letterSpace;//字母间距
    private int lineSpace;

    private int projectionColor;

    private int strokeColor;
    /**
     * Starts at STROKE_LEVEL_1 (2) in both constructors; setStrokeWidth stores any int without
     * clamping.
     */
    private int strokeWidth;

    /**
     * 不透明度 0-255
     */
    @IntRange(from = 0, to = 255)
    private int alpha = 255;
    /**
     * 卡拉OK颜色
     */
    private int[] karokColor;
    /**
     * Starts as an empty string, but after a Parcel round trip it holds whatever writeString
     * received, null included.
     */
    private String karokImg = "";
    private boolean hasKaroke;
    /**
     * 发光颜色
     */
    private int luminousColor;
    /**
     * 特效指示箭头 个数
     */
    private int indicatorCount = 2;
    /**
     * Defaults to 2000 and is sent with writeLong/readLong, unlike the int fields around it.
     */
    private long indicatorSpeed = 2000L;

    private boolean hasMask;
    private boolean hasMaskImg;
    private int maskColor = Color.GRAY;
    private String maskImg = "";

    private boolean vertical;//竖排显示
    /**
     * This field and indicatorBean go through writeSerializable and readSerializable, so their
     * types must be Serializable for writeToParcel to compile.
     */
    private ColorfulBean colorfulBean;
    /**
     * Sent with writeIntArray, which accepts null; createIntArray then gives null back.
     */
    private int[] gradientBg;
    private boolean hasBg;
    private int colorBg = Color.GRAY;
    private int bgRadius = 0;

    private IndicatorBean indicatorBean;
    /**
     * Parcelled by ordinal, so the order of the SentenceLayout constants must be the same on the
     * writing and the reading side.
     */
    private SentenceLayout sentenceLayout = SentenceLayout.SingleLine;//文字块的展示风格，单行，多行

    /**
     * Sets the same defaults that the Parcel constructor starts from: zero line and letter
     * spacing, centred alignment, stroke level 1 in white and a black projection colour.
     */
    public TextStyleBean() {
        lineSpace = TEXT_LINESPACE_MIN;
        align = SentenceAlign.Center;
        letterSpace = 0;
        strokeWidth = STROKE_LEVEL_1;
        strokeColor = Color.WHITE;
        projectionColor = Color.BLACK;
    }

    protected TextStyleBean(Parcel in) {
        // The reads below replace these defaults.
        lineSpace = TEXT_LINESPACE_MIN;
        align = SentenceAlign.Center;
        letterSpace = 0;
        strokeWidth = STROKE_LEVEL_1;
        strokeColor = Color.WHITE;
        projectionColor = Color.BLACK;
        // -1 marks a null layout. Any other value indexes SentenceLayout.values(), so 0 gives the
        // first constant, and a value past the end throws ArrayIndexOutOfBoundsException.
        int tmpSentenceLayout = in.readInt();
        sentenceLayout = tmpSentenceLayout == -1 ? null : SentenceLayout.values()[tmpSentenceLayout];
        alpha = in.readInt();
        vertical = in.readByte() != 0;
        multiLines = in.readByte() != 0;
        underline = in.readByte() != 0;
        hollow = in.readByte() != 0;
        italic = in.readByte() != 0;
        contour = in.readByte() != 0;
        shadow = in.readByte() != 0;
        luminous = in.readByte() != 0;
        bold = in.readByte() != 0;
        hasBg = in.readByte() != 0;
        colorBg = in.readInt();
        hasMask = in.readByte() != 0;
        hasMaskImg = in.readByte() != 0;
        maskColor = in.readInt();
        maskImg = in.readString();
        // A null written by the sender reads back as null. The cast throws ClassCastException if
        // the stream holds another type.
        colorfulBean = (ColorfulBean) in.readSerializable();
        indicatorBean = (IndicatorBean) in.readSerializable();
        indicatorCount = in.readInt();
        indicatorSpeed = in.readLong();
        luminousColor = in.readInt();
        hasKaroke = in.readByte() != 0;
        // A null array written with writeIntArray comes back as null here, so karokColor may be
        // null after restore.
        karokColor = in.createIntArray();
        karokImg = in.readString();
        strokeWidth = in.readInt();
        strokeColor = in.readInt();
        projectionColor = in.readInt();
        int tmpAlign = in.readInt();
        // Decoded the same way as sentenceLayout, so -1 restores null and overrides the Center
        // default set above.
        align = tmpAlign == -1 ? null : SentenceAlign.values()[tmpAlign];
        letterSpace = in.readFloat();
        bgRadius=in.readInt();
        gradientBg=in.createIntArray();
        lineSpace = in.readInt();
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public SentenceAlign getAlign() {
        return align;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getBgRadius() {
        return bgRadius;
    }

    public int getColorBg() {
        return colorBg;
    }

    public ColorfulBean getColorfulBean() {
        return colorfulBean;
    }

    public int[] getGradientBg() {
        return gradientBg;
    }

    public IndicatorBean getIndicatorBean() {
        return indicatorBean;
    }

    public int getIndicatorCount() {
        return indicatorCount;
    }

    public long getIndicatorSpeed() {
        return indicatorSpeed;
    }

    public int[] getKarokColor() {
        // The karaoke colours feed gradients, which need two colours, so a single colour is
        // returned twice, as SentenceText.getTextColors does.
        if (karokColor != null && karokColor.length == 1) {
            // For example, {0xFFFF0000} becomes {0xFFFF0000, 0xFFFF0000}. This two-element array
            // is built fresh on each call.
            return new int[]{karokColor[0], karokColor[0]};
        }
        // In every other case, null included, the stored array itself is returned, so a caller
        // that edits it changes this bean.
        return karokColor;
    }

    public String getKarokImg() {
        return karokImg;
    }


    public float getLetterSpace() {
        return letterSpace;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public int getLuminousColor() {
        return luminousColor;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public String getMaskImg() {
        return maskImg;
    }

    public int getProjectionColor() {
        return projectionColor;
    }

    public SentenceLayout getSentenceLayout() {
        return sentenceLayout;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isContour() {
        return contour;
    }

    public boolean isHasBg() {
        return hasBg;
    }

    public boolean isHasKaroke() {
        return hasKaroke;
    }

    public boolean isHasMask() {
        return hasMask;
    }

    public boolean isHasMaskImg() {
        return hasMaskImg;
    }

    public boolean isHollow() {
        return hollow;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isLuminous() {
        return luminous;
    }

    public boolean isMultiLines() {
        return multiLines;
    }

    public boolean isShadow() {
        return shadow;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setAlign(SentenceAlign align) {
        this.align = align;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setBgRadius(int bgRadius) {
        this.bgRadius = bgRadius;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setColorBg(int colorBg) {
        this.colorBg = colorBg;
    }

    public void setColorfulBean(ColorfulBean colorfulBean) {
        this.colorfulBean = colorfulBean;
    }

    public void setContour(boolean contour) {
        this.contour = contour;
    }

    public void setGradientBg(int[] gradientBg) {
        this.gradientBg = gradientBg;
    }

    public void setHasBg(boolean hasBg) {
        this.hasBg = hasBg;
    }

    public void setHasKaroke(boolean hasKaroke) {
        this.hasKaroke = hasKaroke;
    }

    public void setHasMask(boolean hasMask) {
        this.hasMask = hasMask;
    }

    public void setHasMaskImg(boolean hasMaskImg) {
        this.hasMaskImg = hasMaskImg;
    }

    public void setHollow(boolean hollow) {
        this.hollow = hollow;
    }

    public void setIndicatorBean(IndicatorBean indicatorBean) {
        this.indicatorBean = indicatorBean;
    }

    public void setIndicatorCount(int indicatorCount) {
        this.indicatorCount = indicatorCount;
    }

    public void setIndicatorSpeed(long indicatorSpeed) {
        this.indicatorSpeed = indicatorSpeed;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setKarokColor(int[] karokColor) {
        this.karokColor = karokColor;
    }

    public void setKarokImg(String karokImg) {
        this.karokImg = karokImg;
    }

    public void setLetterSpace(float letterSpace) {
        this.letterSpace = letterSpace;
    }

    /**
     * Clamps into TEXT_LINESPACE_MIN..TEXT_LINESPACE_MAX: -5 stores 0, 150 stores 100 and 40
     * stores 40.
     */
    public void setLineSpace(int lineSpace) {
        if (lineSpace < TEXT_LINESPACE_MIN) {
            this.lineSpace = TEXT_LINESPACE_MIN;
        } else if (lineSpace > TEXT_LINESPACE_MAX) {
            this.lineSpace = TEXT_LINESPACE_MAX;
        } else
            this.lineSpace = lineSpace;
    }

    public void setLuminous(boolean luminous) {
        this.luminous = luminous;
    }

    public void setLuminousColor(int luminousColor) {
        this.luminousColor = luminousColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setMaskImg(String maskImg) {
        this.maskImg = maskImg;
    }

    public void setMultiLines(boolean multiLines) {
        this.multiLines = multiLines;
    }

    public void setProjectionColor(int projectionColor) {
        this.projectionColor = projectionColor;
    }

    public void setSentenceLayout(SentenceLayout sentenceLayout) {
        this.sentenceLayout = sentenceLayout;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null layout becomes -1, so the reader can tell it apart from ordinal 0.
        dest.writeInt(sentenceLayout == null ? -1 : sentenceLayout.ordinal());
        dest.writeInt(alpha);
        dest.writeByte((byte) (vertical ? 1 : 0));
        dest.writeByte((byte) (multiLines ? 1 : 0));
        dest.writeByte((byte) (underline ? 1 : 0));
        dest.writeByte((byte) (hollow ? 1 : 0));
        dest.writeByte((byte) (italic ? 1 : 0));
        dest.writeByte((byte) (contour ? 1 : 0));
        dest.writeByte((byte) (shadow ? 1 : 0));
        dest.writeByte((byte) (luminous ? 1 : 0));
        dest.writeByte((byte) (bold ? 1 : 0));
        dest.writeByte((byte) (hasBg ? 1 : 0));
        dest.writeInt(colorBg);
        dest.writeByte((byte) (hasMask ? 1 : 0));
        dest.writeByte((byte) (hasMaskImg ? 1 : 0));
        dest.writeInt(maskColor);
        dest.writeString(maskImg);
        dest.writeSerializable(colorfulBean);
        dest.writeSerializable(indicatorBean);
        dest.writeInt(indicatorCount);
        dest.writeLong(indicatorSpeed);
        dest.writeInt(luminousColor);
        dest.writeByte((byte) (hasKaroke ? 1 : 0));
        dest.writeIntArray(karokColor);
        dest.writeString(karokImg);
        dest.writeInt(strokeWidth);
        dest.writeInt(strokeColor);
        dest.writeInt(projectionColor);
        dest.writeInt(align == null ? -1 : align.ordinal());
        dest.writeFloat(letterSpace);
        dest.writeInt(bgRadius);
        dest.writeIntArray(gradientBg);
        // lineSpace is written last and read last. A new field appended here must also be appended
        // to the Parcel constructor.
        dest.writeInt(lineSpace);
    }

}
