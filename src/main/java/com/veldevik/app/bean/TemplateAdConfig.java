/*
 * Holds ad settings, and its no-arg constructor sets slideInterval to 6 and slideAdEnable to 1.
 */
package com.veldevik.app.bean;

public class TemplateAdConfig {
    public int slideInterval;//滑动间隔
    public int slideAdEnable;//滑动广告开关

    public TemplateAdConfig() {
        slideInterval = 6;
        slideAdEnable = 1;
    }

}
