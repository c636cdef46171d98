/*
 * Plain holder of an audio flag, a link and an icon string, all set together by the sole
 * constructor.
 */
package com.veldevik.app.bean;

public class GuideTrafficBean {
    public boolean isAudioOpen;
    public String link;
    public String icon;

    public GuideTrafficBean(boolean isAudioOpen, String link, String icon) {
        this.isAudioOpen = isAudioOpen;
        this.link = link;
        this.icon = icon;
    }
}
