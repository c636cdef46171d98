/*
 * Holds a single public url string for an animated video.
 */
package com.veldevik.app.bean.http;

public class VideoCartoonResult {

    public String url;//动漫视频url
}
