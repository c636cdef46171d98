package com.veldevik.app.common;

/**
 * Function switches the server config turns on for this user or build.
 */
public class AppFunctionSwitch {

    /** Results carry no watermark (the user is on the config's no-watermark list). */
    public static boolean noWatermark;

    /** The material library tab in the image picker. */
    public static boolean materialEnabled = true;
}
