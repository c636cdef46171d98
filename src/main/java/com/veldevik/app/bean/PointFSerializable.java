package com.veldevik.app.bean;

import java.io.Serializable;

/**
 * A float point that survives serialization with its owner (android.graphics.PointF does not).
 */
public class PointFSerializable implements Serializable {

    public float x;
    public float y;

    public PointFSerializable(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
