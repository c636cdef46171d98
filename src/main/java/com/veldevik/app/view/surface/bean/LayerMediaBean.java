/*
 * Base data for a placed media layer: file, mask and name strings, an extra-info string and a key,
 * scale, translation and rotation, size ratios, a media type code, four corner points in two
 * coordinate sets, an RGB colour and a move flag. Parcelable support writes all of these after the
 * BaseLayerBean fields, and both the Parcel constructor and readFromParcel read them back in that
 * same order. Java serialization writes the non-transient fields by default and handles the eight
 * transient corner points separately in writeObject and readObject. Subclasses append their own
 * fields after these, so this layout is the front part of every subclass's parcel.
 */
package com.veldevik.app.view.surface.bean;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LayerMediaBean extends BaseLayerBean {
    /**
     * 媒体文件绝对路径
     */

    private String fileAbsolutePath;

    /**
     * 掩码绝对路径
     */

    private String maskAbsolutePath;

    /**
     * 媒体文件名称
     */
    private String fileName;

    /**
     * 保存媒体的附加信息
     */
    private String extraInfo;

    private String key;
    /***
     * x轴缩放比例
     */
    private float scaleX = 1;
    /***
     * y轴缩放比例
     */
    private float scaleY = 1;
    /***
     * x方向平移
     * -1-->1
     */
    private float transX;
    /***
     * y方向平移
     * -1-->1
     */
    private float transY;
    /***
     * z轴旋转
     */
    private float rotateZ;
    /***
     * 媒体文件的宽比例，主要相对所用的画面比例
     */
    private float widthRatio;
    /***
     * 媒体文件的高比例，主要相对所用的画面比例
     */
    private float heightRatio;
    /***
     * 资源类型
     */
    private int mediaType;
    /***
     * 左上角坐标
     */
    private transient PointF topLeft;

    /***
     * 右上角坐标
     */
    private transient PointF topRight;
    /***
     * 左下角坐标
     */
    private transient PointF bottomLeft;
    /***
     * 右下角坐标
     */
    private transient PointF bottomRight;

    /**
     * 各个坐标相对于整个surfaceView的坐标
     */
    private transient PointF topLeftRelat;
    /**
     * Like all eight corner points these are transient, so default serialization skips them and
     * writeObject and readObject carry them instead.
     */
    private transient PointF topRightRelat;
    private transient PointF bottomLeftRelat;
    private transient PointF bottomRightRelat;

    /**
     * 纯颜色类型的媒体的颜色数组
     */
    private int colorRed;
    /**
     * Used with colorRed and colorBlue for the colour media kind (MediaType.COLOR, code 3); the
     * three are parcelled as separate ints, red first.
     */
    private int colorGreen;
    private int colorBlue;

    /**
     * 是否可以移动呢
     */
    private boolean canMove;


    public LayerMediaBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: parent fields, five strings, two ratios,
     * eight corner points, the media type, five transform floats, three colour ints and finally
     * the move flag.
     */
    protected LayerMediaBean(Parcel in) {
        super(in);
        fileAbsolutePath = in.readString();
        maskAbsolutePath = in.readString();
        fileName = in.readString();
        extraInfo = in.readString();
        key = in.readString();
        // The ratios are read here, before the transform floats, because writeToParcel writes them
        // at this position rather than in declaration order.
        widthRatio = in.readFloat();
        heightRatio = in.readFloat();
        // readParcelable gives null for a point that was written as null, so corners that were
        // never set stay null.
        topLeft = in.readParcelable(PointF.class.getClassLoader());
        topRight = in.readParcelable(PointF.class.getClassLoader());
        bottomLeft = in.readParcelable(PointF.class.getClassLoader());
        bottomRight = in.readParcelable(PointF.class.getClassLoader());
        topLeftRelat = in.readParcelable(PointF.class.getClassLoader());
        topRightRelat = in.readParcelable(PointF.class.getClassLoader());
        bottomLeftRelat = in.readParcelable(PointF.class.getClassLoader());
        bottomRightRelat = in.readParcelable(PointF.class.getClassLoader());
        // Kept as a raw int; MediaType.getType turns it into the enum, treating unknown codes as
        // IMAGE.
        mediaType = in.readInt();
        // Replaces the field default of 1 with the value that was written.
        scaleX = in.readFloat();
        scaleY = in.readFloat();
        transX = in.readFloat();
        transY = in.readFloat();
        rotateZ = in.readFloat();
        colorRed = in.readInt();
        colorGreen = in.readInt();
        colorBlue = in.readInt();
        // Any nonzero byte reads as true.
        canMove = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PointF getBottomLeft() {
        return bottomLeft;
    }

    public PointF getBottomLeftRelat() {
        return bottomLeftRelat;
    }

    public PointF getBottomRight() {
        return bottomRight;
    }

    public PointF getBottomRightRelat() {
        return bottomRightRelat;
    }

    public int getColorBlue() {
        return colorBlue;
    }

    public int getColorGreen() {
        return colorGreen;
    }

    public int getColorRed() {
        return colorRed;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getFileAbsolutePath() {
        return fileAbsolutePath;
    }

    public String getFileName() {
        return fileName;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public String getKey() {
        return key;
    }

    public String getMaskAbsolutePath() {
        return maskAbsolutePath;
    }

    public int getMediaType() {
        return mediaType;
    }

    public float getRotateZ() {
        return rotateZ;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public PointF getTopLeft() {
        return topLeft;
    }

    public PointF getTopLeftRelat() {
        return topLeftRelat;
    }

    public PointF getTopRight() {
        return topRight;
    }

    public PointF getTopRightRelat() {
        return topRightRelat;
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public boolean isCanMove() {
        return canMove;
    }

    /**
     * Refills an existing bean with the same reads as the Parcel constructor; the constructor,
     * this method and writeToParcel must change together or one read path will misread the stream.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        fileAbsolutePath = in.readString();
        maskAbsolutePath = in.readString();
        fileName = in.readString();
        extraInfo = in.readString();
        key = in.readString();
        widthRatio = in.readFloat();
        heightRatio = in.readFloat();
        topLeft = in.readParcelable(PointF.class.getClassLoader());
        topRight = in.readParcelable(PointF.class.getClassLoader());
        bottomLeft = in.readParcelable(PointF.class.getClassLoader());
        bottomRight = in.readParcelable(PointF.class.getClassLoader());
        topLeftRelat = in.readParcelable(PointF.class.getClassLoader());
        topRightRelat = in.readParcelable(PointF.class.getClassLoader());
        bottomLeftRelat = in.readParcelable(PointF.class.getClassLoader());
        bottomRightRelat = in.readParcelable(PointF.class.getClassLoader());
        mediaType = in.readInt();
        scaleX = in.readFloat();
        scaleY = in.readFloat();
        transX = in.readFloat();
        transY = in.readFloat();
        rotateZ = in.readFloat();
        colorRed = in.readInt();
        colorGreen = in.readInt();
        colorBlue = in.readInt();
        canMove = in.readByte() != 0;
    }

    public void setBottomLeft(PointF bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public void setBottomLeftRelat(PointF bottomLeftRelat) {
        this.bottomLeftRelat = bottomLeftRelat;
    }

    public void setBottomRight(PointF bottomRight) {
        this.bottomRight = bottomRight;
    }

    public void setBottomRightRelat(PointF bottomRightRelat) {
        this.bottomRightRelat = bottomRightRelat;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setColorBlue(int colorBlue) {
        this.colorBlue = colorBlue;
    }

    public void setColorGreen(int colorGreen) {
        this.colorGreen = colorGreen;
    }

    public void setColorRed(int colorRed) {
        this.colorRed = colorRed;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFileAbsolutePath(String fileAbsolutePath) {
        this.fileAbsolutePath = fileAbsolutePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaskAbsolutePath(String maskAbsolutePath) {
        this.maskAbsolutePath = maskAbsolutePath;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setRotateZ(float rotateZ) {
        this.rotateZ = rotateZ;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setTopLeft(PointF topLeft) {
        this.topLeft = topLeft;
    }

    public void setTopLeftRelat(PointF topLeftRelat) {
        this.topLeftRelat = topLeftRelat;
    }

    public void setTopRight(PointF topRight) {
        this.topRight = topRight;
    }

    public void setTopRightRelat(PointF topRightRelat) {
        this.topRightRelat = topRightRelat;
    }

    public void setTransX(float transX) {
        this.transX = transX;
    }

    public void setTransY(float transY) {
        this.transY = transY;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields first, matching super(in) and super.readFromParcel(in) on the read side.
        super.writeToParcel(dest, flags);
        dest.writeString(this.fileAbsolutePath);
        dest.writeString(this.maskAbsolutePath);
        dest.writeString(this.fileName);
        dest.writeString(this.extraInfo);
        dest.writeString(this.key);
        dest.writeFloat(this.widthRatio);
        dest.writeFloat(this.heightRatio);
        // writeParcelable accepts null, so unset corners go out as null markers and come back as
        // null.
        dest.writeParcelable(this.topLeft, flags);
        dest.writeParcelable(this.topRight, flags);
        dest.writeParcelable(this.bottomLeft, flags);
        dest.writeParcelable(this.bottomRight, flags);
        dest.writeParcelable(this.topLeftRelat, flags);
        dest.writeParcelable(this.topRightRelat, flags);
        dest.writeParcelable(this.bottomLeftRelat, flags);
        dest.writeParcelable(this.bottomRightRelat, flags);
        dest.writeInt(this.mediaType);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeFloat(this.transX);
        dest.writeFloat(this.transY);
        dest.writeFloat(this.rotateZ);
        dest.writeInt(this.colorRed);
        dest.writeInt(this.colorGreen);
        dest.writeInt(this.colorBlue);
        dest.writeByte(this.canMove ? (byte) 1 : (byte) 0);
    }


    /**
     * Builds a plain LayerMediaBean; each subclass shown here that adds parcelled fields has its
     * own CREATOR that reads them.
     */
    public static final Parcelable.Creator<LayerMediaBean> CREATOR = new Parcelable.Creator<LayerMediaBean>() {
        @Override
        public LayerMediaBean createFromParcel(Parcel source) {
            return new LayerMediaBean(source);
        }

        @Override
        public LayerMediaBean[] newArray(int size) {
            return new LayerMediaBean[size];
        }
    };


    /***
     * 媒体文件类型
     */
    public enum MediaType {
        /**
         * Each constant's code is the int kept in mediaType; getValue and getType convert between
         * the two.
         */
        IMAGE(0), GIF(1), VIDEO(2), COLOR(3);
        int value;

        MediaType(int i) {
            value = i;
        }

        /**
         * Codes other than 1, 2 and 3 fall to IMAGE: getType(2) gives VIDEO, while getType(0),
         * getType(-1) and getType(9) all give IMAGE.
         */
        public static MediaType getType(int value) {
            switch (value) {
                case 1:
                    return GIF;
                case 2:
                    return VIDEO;
                case 3:
                    return COLOR;
                default:
                    return IMAGE;
            }
        }

        public int getValue() {
            return value;
        }
    }

    // PointF is not Serializable, so the eight corners go as EditPointBean writes a point.
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes every non-transient field first; readObject calls defaultReadObject before
        // reading the points so the stream lines up.
        out.defaultWriteObject();
        // The array order fixes the stream order, and readObject reads the points back in this
        // same order, so the two must stay in step.
        for (PointF p : new PointF[]{topLeft, topRight, bottomLeft, bottomRight, topLeftRelat, topRightRelat, bottomLeftRelat, bottomRightRelat}) {
            // Null corners are passed to writePoint as they are.
            EditPointBean.writePoint(out, p);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        topLeft = EditPointBean.readPoint(in);
        topRight = EditPointBean.readPoint(in);
        bottomLeft = EditPointBean.readPoint(in);
        bottomRight = EditPointBean.readPoint(in);
        topLeftRelat = EditPointBean.readPoint(in);
        topRightRelat = EditPointBean.readPoint(in);
        bottomLeftRelat = EditPointBean.readPoint(in);
        bottomRightRelat = EditPointBean.readPoint(in);
    }
}
