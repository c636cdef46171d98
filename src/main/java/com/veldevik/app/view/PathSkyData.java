/*
 * A serializable stroke record that holds a fixed size and an ordered list of points appended one
 * at a time.
 */
package com.veldevik.app.view;

import com.veldevik.app.bean.PointFSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PathSkyData implements Serializable {

    private List<PointFSerializable> points = new ArrayList<>();
    private float size;

    public PathSkyData(float size) {
        this.size = size;
    }

    public void addPoint(PointFSerializable point) {
        if (points != null) {
            points.add(point);
        }
    }

    public PointFSerializable getLastPoint() {
        if (points != null) {
            // With an empty list, get(-1) throws IndexOutOfBoundsException. Null is returned only
            // when the list itself is null.
            return points.get(points.size() - 1);
        }
        return null;
    }

    public List<PointFSerializable> getPoints() {
        // Returns the live list, so a caller's changes alter this object.
        return points;
    }

    public float getSize() {
        return size;
    }
}
