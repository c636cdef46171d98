/*
 * Mutable float point that can be built from floats, from an Android Point or PointF, or from a
 * Parcel, which reads x then y in the order writeToParcel writes them. It also works with Java
 * serialization.
 */
package com.veldevik.app.view.bean;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

public class BgPoint implements Serializable,Parcelable {

    public float x;
    public float y;

    public BgPoint() {
    }

    public BgPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public BgPoint(Point point) {
        this.x = point.x;
        this.y = point.y;
    }

    public BgPoint(PointF point) {
        this.x = point.x;
        this.y = point.y;
    }

    protected BgPoint(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    public static final Creator<BgPoint> CREATOR = new Creator<BgPoint>() {
        @Override
        public BgPoint createFromParcel(Parcel in) {
            return new BgPoint(in);
        }

        @Override
        public BgPoint[] newArray(int size) {
            return new BgPoint[size];
        }
    };

    /**
     * Copies this point into the given target rather than creating a new one, and returns that
     * target; given null, it does nothing and returns null.
     */
    public BgPoint clone(BgPoint point){
       if (point != null){
           point.set(this.x, this.y);
       }
       return point;
    }

    public void set(float x, float y){
        this.x = x;
        this.y = y;
    }

    /**
     * 水平偏移
     */
    public final void offsetX(float sx){
        this.x+=sx;
    }

    /**
     * 垂直偏移
     */
    public final void offsetY(float sy){
        this.y+=sy;
    }

    /**
     * 水平 垂直 偏移
     */
    public final void offset(float sx, float sy){
        this.x+=sx;
        this.y+=sy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BgPoint s = (BgPoint) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches the
        // Float.hashCode values that Objects.hash uses.
        return Float.compare(s.x, x) == 0 &&
                Float.compare(s.y, y) == 0;
    }

    @Override
    public int hashCode() {
        // Because x and y are public and mutable, changing them after the point is put in a hash
        // set or used as a map key leaves it under a stale hash.
        return Objects.hash(x, y);
    }

    @Override
    public String toString() {
        return "BgPoint{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
