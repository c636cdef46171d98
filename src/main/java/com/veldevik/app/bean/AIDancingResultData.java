/*
 * Carries the music_url and video_url strings returned for a finished dance task.
 */
package com.veldevik.app.bean;

public class AIDancingResultData {
    public String music_url;
    public String video_url;
}
