package com.veldevik.app.view.gestureView.gesturenew;

import android.graphics.RectF;

public class RectUtil {

    /**
     * Scales the rect about its centre.
     */
    public static void scaleRect(RectF rect, float scale) {
        scaleRectByPoint(rect, scale, rect.centerX(), rect.centerY());
    }

    /**
     * Scales the rect about the point (px, py).
     */
    public static void scaleRectByPoint(RectF rect, float scale, float px, float py) {
        rect.set(px + (rect.left - px) * scale, py + (rect.top - py) * scale,
                px + (rect.right - px) * scale, py + (rect.bottom - py) * scale);
    }

    /**
     * Moves the rect so that its centre turns by degrees about (cx, cy), clockwise on screen as
     * Canvas.rotate does; the rect keeps its size and stays axis-aligned.
     */
    public static void rotateRect(RectF rect, float cx, float cy, float degrees) {
        double rad = Math.toRadians(degrees);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        float dx = rect.centerX() - cx;
        float dy = rect.centerY() - cy;
        float x = (float) (cx + dx * cos - dy * sin);
        float y = (float) (cy + dx * sin + dy * cos);
        rect.offset(x - rect.centerX(), y - rect.centerY());
    }
}
