package com.veldevik.app.util;

import android.graphics.PointF;

/**
 * Curve maths for the music-note decorators.
 */
public class MathUtils {

    /** The point at t (0..1) on the quadratic Bezier curve from start through control to end. */
    public static PointF quadBezier(float t, PointF start, PointF control, PointF end) {
        float u = 1 - t;
        return new PointF(u * u * start.x + 2 * u * t * control.x + t * t * end.x,
                u * u * start.y + 2 * u * t * control.y + t * t * end.y);
    }
}
