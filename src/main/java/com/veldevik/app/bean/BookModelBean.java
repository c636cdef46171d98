/*
 * Layout description for a title block, a content text block and an optional picture-in-picture
 * region: positions, font sizes, alignment codes, colours, rotation and sizes, plus the two texts
 * and a picture path. It can be sent by Java serialization or as a Parcelable. The Parcel
 * constructor and writeToParcel must list the fields in the same order and with matching read and
 * write types, because a parcel carries no field names. isPipEnable derives the picture-in-picture
 * switch from the pip code.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BookModelBean implements Parcelable, Serializable {

    /**
     * This pip value means the picture-in-picture region is off; isPipEnable treats any other
     * value as on.
     */
    public static final int PIP_DISABLE = 0;

    /**
     * Alignment codes; titleAlign and align are plain ints, and this class stores any value
     * without checking it against these constants.
     */
    public static final int TEXT_ALIGN_START = 1;

    public static final int TEXT_ALIGN_END = 2;

    public static final int TEXT_ALIGN_CENTER = 3;

    /**
     * Title-block geometry and style, mirrored by pointX through lineHeight for the content block.
     */
    private int titlePointX;

    private int titlePointY;

    private int titleFontSize;

    private int titleAlign;
    /**
     * 格式：#00000000 透明度 颜色
     */
    private String titleColor;

    private int titleRotate;

    private int titleWidth;

    private int pointX;

    private int pointY;

    private int fontSize;

    private int align;
    /**
     * 格式：#00000000 透明度 颜色
     */
    private String color;

    private int rotate;

    private int width;

    private int height;

    private int lineHeight;

    /**
     * isPipEnable compares pip with PIP_DISABLE; the pip geometry fields are stored whatever that
     * switch is.
     */
    private int pip;

    private int pipPointX;

    private int pipPointY;

    private int pipRotate;

    private int pipWidth;

    private  int pipHeight;

    /**
     * Title and body strings; they stay null until set, because no constructor other than the
     * Parcel one assigns them.
     */
    private String titleText;

    private String contentText;

    /**
     * Neither writeToParcel nor the Parcel constructor includes this field, so an instance rebuilt
     * from a Parcel has pipPath null; Java serialization does carry it.
     */
    private String pipPath;

    public BookModelBean() {

    }


    /**
     * Reads 24 values, 20 ints and 4 strings, in exactly the order writeToParcel wrote them;
     * adding a field to one list but not the other shifts every later read by one slot.
     */
    protected BookModelBean(Parcel in) {
        titlePointX = in.readInt();
        titlePointY = in.readInt();
        titleFontSize = in.readInt();
        titleAlign = in.readInt();
        titleColor = in.readString();
        titleRotate = in.readInt();
        titleWidth = in.readInt();
        pointX = in.readInt();
        pointY = in.readInt();
        fontSize = in.readInt();
        align = in.readInt();
        color = in.readString();
        rotate = in.readInt();
        width = in.readInt();
        height = in.readInt();
        lineHeight = in.readInt();
        pip = in.readInt();
        pipPointX = in.readInt();
        pipPointY = in.readInt();
        pipRotate = in.readInt();
        pipWidth = in.readInt();
        pipHeight = in.readInt();
        titleText = in.readString();
        contentText = in.readString();
    }

    /**
     * Parcel readers use this, and so does BookConstellationBean's readValue call, to rebuild
     * nested instances.
     */
    public static final Creator<BookModelBean> CREATOR = new Creator<BookModelBean>() {
        @Override
        public BookModelBean createFromParcel(Parcel in) {
            return new BookModelBean(in);
        }

        @Override
        public BookModelBean[] newArray(int size) {
            return new BookModelBean[size];
        }
    };

    public int getTitlePointX() {
        return titlePointX;
    }

    public void setTitlePointX(int titlePointX) {
        this.titlePointX = titlePointX;
    }

    public int getTitlePointY() {
        return titlePointY;
    }

    public void setTitlePointY(int titlePointY) {
        this.titlePointY = titlePointY;
    }

    public int getTitleFontSize() {
        return titleFontSize;
    }

    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    public int getTitleAlign() {
        return titleAlign;
    }

    public void setTitleAlign(int titleAlign) {
        this.titleAlign = titleAlign;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleRotate() {
        return titleRotate;
    }

    public void setTitleRotate(int titleRotate) {
        this.titleRotate = titleRotate;
    }

    public int getTitleWidth() {
        return titleWidth;
    }

    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;
    }

    public int getPointX() {
        return pointX;
    }

    public void setPointX(int pointX) {
        this.pointX = pointX;
    }

    public int getPointY() {
        return pointY;
    }

    public void setPointY(int pointY) {
        this.pointY = pointY;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getPip() {
        return pip;
    }

    public void setPip(int pip) {
        this.pip = pip;
    }

    public int getPipPointX() {
        return pipPointX;
    }

    public void setPipPointX(int pipPointX) {
        this.pipPointX = pipPointX;
    }

    public int getPipPointY() {
        return pipPointY;
    }

    public void setPipPointY(int pipPointY) {
        this.pipPointY = pipPointY;
    }

    public int getPipRotate() {
        return pipRotate;
    }

    public void setPipRotate(int pipRotate) {
        this.pipRotate = pipRotate;
    }

    public int getPipWidth() {
        return pipWidth;
    }

    public void setPipWidth(int pipWidth) {
        this.pipWidth = pipWidth;
    }

    public int getPipHeight() {
        return pipHeight;
    }

    public void setPipHeight(int pipHeight) {
        this.pipHeight = pipHeight;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    /**
     * Zero: the parcel form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor exactly; writeString accepts null, and the
     * matching readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(titlePointX);
        dest.writeInt(titlePointY);
        dest.writeInt(titleFontSize);
        dest.writeInt(titleAlign);
        dest.writeString(titleColor);
        dest.writeInt(titleRotate);
        dest.writeInt(titleWidth);
        dest.writeInt(pointX);
        dest.writeInt(pointY);
        dest.writeInt(fontSize);
        dest.writeInt(align);
        dest.writeString(color);
        dest.writeInt(rotate);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(lineHeight);
        dest.writeInt(pip);
        dest.writeInt(pipPointX);
        dest.writeInt(pipPointY);
        dest.writeInt(pipRotate);
        dest.writeInt(pipWidth);
        dest.writeInt(pipHeight);
        dest.writeString(titleText);
        dest.writeString(contentText);
    }

    /**
     * True for any pip value other than 0, including negatives; for example, pip 1 or -1 gives
     * true and pip 0 gives false.
     */
    public boolean isPipEnable() {
        return pip != PIP_DISABLE;
    }

    public String getPipPath() {
        return pipPath;
    }

    /**
     * Setting this affects only this instance and Java-serialized copies, since parcel copies
     * leave it out.
     */
    public void setPipPath(String pipPath) {
        this.pipPath = pipPath;
    }
}
