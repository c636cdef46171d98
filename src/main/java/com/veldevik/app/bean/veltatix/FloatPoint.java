/*
 * Mutable pair of float coordinates; the copy constructor and clone both copy x and y into a new
 * object.
 */
package com.veldevik.app.bean.veltatix;

public class FloatPoint {
    public  float x;
    public  float y;

    public FloatPoint(float x,float y){
        this.x = x;
        this.y = y;
    }

    public FloatPoint clone() {
        FloatPoint info = new FloatPoint();
        info.x = x;
        info.y = y;
        return info;
    }
    /**
     * A null source leaves both coordinates at their default of 0.
     */
    public FloatPoint(FloatPoint p) {
        if (p != null) {
            x = p.x;
            y = p.y;
        }
    }

    @Override
    public String toString() {
        return "FloatPoint{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }

    public FloatPoint() {
    }

}
