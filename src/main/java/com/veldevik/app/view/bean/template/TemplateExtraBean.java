/*
 * Holds the extra layout and text settings for one template item: four edge offsets, font-size
 * bounds, a color string, stretch settings, text and alignment. It can travel as a Serializable or
 * as a Parcelable. The Parcel path goes through writeToParcel and the protected constructor, which
 * write and read the same eleven values in the same order.
 */
package com.veldevik.app.view.bean.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TemplateExtraBean implements Serializable, Parcelable {
    public int top;
    public int left;
    public int bottom;
    public int right;

    /**
     * CREATOR rebuilds instances with the Parcel-reading constructor rather than the empty one.
     */
    public static final Creator<TemplateExtraBean> CREATOR = new Creator<TemplateExtraBean>() {
        @Override
        public TemplateExtraBean createFromParcel(Parcel in) {
            return new TemplateExtraBean(in);
        }

        @Override
        public TemplateExtraBean[] newArray(int size) {
            return new TemplateExtraBean[size];
        }
    };

    public String getStretch() {
        return stretch;
    }

    public void setStretch(String stretch) {
        this.stretch = stretch;
    }

    public String defautColor;
    public int minFontSize;
    public int maxFontSize;
    public int stretchType;
    /**
     * stretch and text start as empty strings, but a Parcel round trip carries whatever was
     * written, including null if a setter stored null.
     */
    public String stretch = "";
    public int alignment;

    public String text = "";

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getDefautColor() {
        return defautColor;
    }

    public void setDefautColor(String defautColor) {
        this.defautColor = defautColor;
    }


    /**
     * The four edge getters divide the stored value by 10 with integer division, while the setters
     * and public fields use the raw value. top = 25 reads back as 2, and -15 reads back as -1
     * because Java truncates toward zero; setTop(3) gives getTop() 0.
     */
    public int getTop() {
        return top / 10;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getLeft() {
        return left / 10;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getBottom() {
        return bottom / 10;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getRight() {
        return right / 10;
    }

    public void setRight(int right) {
        this.right = right;
    }


    public int getMinFontSize() {
        return minFontSize;
    }

    public void setMinFontSize(int minFontSize) {
        this.minFontSize = minFontSize;
    }

    public int getMaxFontSize() {
        return maxFontSize;
    }

    public void setMaxFontSize(int maxFontSize) {
        this.maxFontSize = maxFontSize;
    }

    public int getStretchType() {
        return stretchType;
    }

    public void setStretchType(int stretchType) {
        this.stretchType = stretchType;
    }


    public TemplateExtraBean() {

    }

    /**
     * Reads must follow the exact order writeToParcel uses, with maxFontSize before minFontSize in
     * both. Adding or removing a field on one side only would shift every later value.
     */
    protected TemplateExtraBean(Parcel in) {
        top = in.readInt();
        left = in.readInt();
        bottom = in.readInt();
        right = in.readInt();
        maxFontSize = in.readInt();
        minFontSize = in.readInt();
        defautColor = in.readString();
        stretchType = in.readInt();
        stretch = in.readString();
        text = in.readString();
        alignment = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(top);
        dest.writeInt(left);
        dest.writeInt(bottom);
        dest.writeInt(right);
        dest.writeInt(maxFontSize);
        dest.writeInt(minFontSize);
        dest.writeString(defautColor);
        dest.writeInt(stretchType);
        dest.writeString(stretch);
        dest.writeString(text);
        dest.writeInt(alignment);
    }

}
