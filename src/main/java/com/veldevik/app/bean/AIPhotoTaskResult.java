/*
 * Submit reply for a pose task, carrying the style id, the average finish time and the polling
 * interval.
 */
package com.veldevik.app.bean;

public class AIPhotoTaskResult {
    public int reals_id;
    public int avg_finish_time;
    public int intervalTime;
}
