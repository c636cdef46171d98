/*
 * Holds a float rectangle in four public fields that go through Java serialization with its owner,
 * plus RectF-like helpers for size, centre and emptiness.
 */
package com.veldevik.app.view.bean;

import java.io.Serializable;

/**
 * A float rect that survives serialization with its owner (android.graphics.RectF does not).
 */
public class BgRectF implements Serializable {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public BgRectF() {
    }

    public BgRectF(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Stores the edges as given, without swapping them, so left should come before right and top
     * before bottom.
     */
    public void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Empty when the width or height is zero or negative; for example, left 5 with right 5 is
     * empty.
     */
    public final boolean isEmpty() {
        return left >= right || top >= bottom;
    }

    public final float width() {
        return right - left;
    }

    public final float height() {
        return bottom - top;
    }

    public final float centerX() {
        return (left + right) * 0.5f;
    }

    public final float centerY() {
        return (top + bottom) * 0.5f;
    }
}
