/*
 * Carries an int type with the constants TYPE_MAKE (1) and TYPE_SAVE (2); the constructor accepts
 * any int.
 */
package com.veldevik.app.bean.event;

public class VideoTempEvent {

    public static final int TYPE_MAKE = 1;
    public static final int TYPE_SAVE = 2;

    public int type;


    public VideoTempEvent(int type) {
        this.type = type;
    }
}
