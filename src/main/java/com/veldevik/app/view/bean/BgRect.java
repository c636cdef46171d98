package com.veldevik.app.view.bean;

import java.io.Serializable;

/**
 * An integer rect that survives serialization with its owner (android.graphics.Rect does not).
 */
public class BgRect implements Serializable {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public BgRect() {
    }

    public BgRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }
}
