/*
 * Computes Euclidean distance with Math.hypot; for example, (0,0) to (3,4) gives 5.
 */
package com.veldevik.app.util;

import android.graphics.PointF;

/**
 * Geometry of points.
 */
public class PointUtil {

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }
}
