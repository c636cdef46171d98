package com.veldevik.app.bean.http;

/**
 * The splash_bg setting of the system config: a JSON object whose splash_bg is the splash image URL.
 */
public class SplashBean {
    private String splash_bg;

    public String getSplash_bg() {
        return splash_bg;
    }
}
