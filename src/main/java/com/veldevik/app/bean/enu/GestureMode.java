/*
 * Names the touch-gesture modes an editor can switch between; the constants carry no data.
 */
package com.veldevik.app.bean.enu;

/**
 * 手势模式
 */

public enum GestureMode {
    ANIM, CLEAR, SHADE, ANCHOR, CAMERA, PARTICAL_SHADE, PARTICAL_SHADE_CLEAR, NORMAL
}
