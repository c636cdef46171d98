/*
 * Describes one eraser stroke: cap and joint style names, an RGBA gradient colour, a width kept as
 * a string, and an ordered list of points. MaskPathPoint holds one x, y, z point and parcels its
 * three floats in that order. A stroke parcels its scalar fields first and then its points as a
 * typed list, and clone copies every point, so the copy owns its own list.
 */
package com.veldevik.app.bean.veltatix;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StickerMaskPath  implements Serializable, Parcelable {
    /**
     * New strokes default to round caps and joints and to a gradient of 1 in every channel, until
     * a setter or a parcel replaces these values.
     */
    private String capStyle = "round";
    private float gradientR = 1f;
    private float gradientG = 1f;
    private float gradientB = 1f;
    private float gradientA = 1f;
    private String jointStyle = "round";

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Width is a string; it is copied and parcelled as-is and never parsed here.
     */
    private String width;

    /**
     * Stays null for a stroke made with the no-argument constructor until setPoints is called.
     */
    private List<MaskPathPoint> points;

    /**
     * One stroke point; its fields are public, so they can be read and written directly as well as
     * through the accessors.
     */
    public static class MaskPathPoint  implements Serializable, Parcelable {
        public float x;
        public float y;
        public float z;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getZ() {
            return z;
        }

        public void setZ(float z) {
            this.z = z;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes x, y, z; the Parcel constructor and readFromParcel read them back in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.x);
            dest.writeFloat(this.y);
            dest.writeFloat(this.z);
        }

        public void readFromParcel(Parcel source) {
            this.x = source.readFloat();
            this.y = source.readFloat();
            this.z = source.readFloat();
        }

        public MaskPathPoint() {
        }

        protected MaskPathPoint(Parcel in) {
            this.x = in.readFloat();
            this.y = in.readFloat();
            this.z = in.readFloat();
        }

        public static final Creator<MaskPathPoint> CREATOR = new Creator<MaskPathPoint>() {
            @Override
            public MaskPathPoint createFromParcel(Parcel source) {
                return new MaskPathPoint(source);
            }

            @Override
            public MaskPathPoint[] newArray(int size) {
                return new MaskPathPoint[size];
            }
        };

        /**
         * Copies the three coordinates into a new point.
         */
        public MaskPathPoint clone(){
            MaskPathPoint point = new MaskPathPoint();
            point.x = this.x;
            point.y = this.y;
            point.z = this.z;
            return point;
        }
    }

    public StickerMaskPath() {
    }

    /**
     * Copies every scalar field and a new clone of each point, so later edits to either stroke's
     * points don't reach the other; a null point list becomes an empty list.
     */
    public StickerMaskPath clone(){
        StickerMaskPath path = new StickerMaskPath();
        path.setGradientG(this.gradientG);
        path.setGradientR(this.gradientR);
        path.setGradientA(this.gradientA);
        path.setGradientB(this.gradientB);
        path.setCapStyle(this.capStyle);
        path.setJointStyle(this.jointStyle);
        path.setWidth(this.width);

            List<StickerMaskPath.MaskPathPoint> points =new ArrayList<>( );
        if (this.points != null) {
            for (StickerMaskPath.MaskPathPoint point : this.points) {
                points.add(point.clone());
            }
        }
        path.setPoints(points);
        return path;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is cap style, the four gradient channels R, G, B, A, joint style, width, then
     * points, and both readers follow it. A null point list is written as a null marker and reads
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.capStyle);
        dest.writeFloat(this.gradientR);
        dest.writeFloat(this.gradientG);
        dest.writeFloat(this.gradientB);
        dest.writeFloat(this.gradientA);
        dest.writeString(this.jointStyle);
        dest.writeString(this.width);
        dest.writeTypedList(this.points);
    }

    /**
     * Overwrites every field of this stroke from the parcel, in the write order.
     */
    public void readFromParcel(Parcel source) {
        this.capStyle = source.readString();
        this.gradientR = source.readFloat();
        this.gradientG = source.readFloat();
        this.gradientB = source.readFloat();
        this.gradientA = source.readFloat();
        this.jointStyle = source.readString();
        this.width = source.readString();
        this.points = source.createTypedArrayList(MaskPathPoint.CREATOR);
    }

    protected StickerMaskPath(Parcel in) {
        this.capStyle = in.readString();
        this.gradientR = in.readFloat();
        this.gradientG = in.readFloat();
        this.gradientB = in.readFloat();
        this.gradientA = in.readFloat();
        this.jointStyle = in.readString();
        this.width = in.readString();
        this.points = in.createTypedArrayList(MaskPathPoint.CREATOR);
    }

    /**
     * Rebuilds strokes through the Parcel constructor; StickerInfo passes it to read its eraser
     * list.
     */
    public static final Creator<StickerMaskPath> CREATOR = new Creator<StickerMaskPath>() {
        @Override
        public StickerMaskPath createFromParcel(Parcel source) {
            return new StickerMaskPath(source);
        }

        @Override
        public StickerMaskPath[] newArray(int size) {
            return new StickerMaskPath[size];
        }
    };

    public String getCapStyle() {
        return capStyle;
    }

    public void setCapStyle(String capStyle) {
        this.capStyle = capStyle;
    }

    public float getGradientR() {
        return gradientR;
    }

    public void setGradientR(float gradientR) {
        this.gradientR = gradientR;
    }

    public float getGradientG() {
        return gradientG;
    }

    public void setGradientG(float gradientG) {
        this.gradientG = gradientG;
    }

    public float getGradientB() {
        return gradientB;
    }

    public void setGradientB(float gradientB) {
        this.gradientB = gradientB;
    }

    public float getGradientA() {
        return gradientA;
    }

    public void setGradientA(float gradientA) {
        this.gradientA = gradientA;
    }

    public String getJointStyle() {
        return jointStyle;
    }

    public void setJointStyle(String jointStyle) {
        this.jointStyle = jointStyle;
    }

    public List<MaskPathPoint> getPoints() {
        return points;
    }

    public void setPoints(List<MaskPathPoint> points) {
        this.points = points;
    }
}
