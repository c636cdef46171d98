/*
 * Configuration holder: four public String fields and two int fields, set directly.
 */
package com.veldevik.app.bean.http;

public class ConfigBean {
    public String home_jump;
    public String playing_tab;
    public String payment_mode;
    public String adConfig;
    public int AI_watermark;

    public int show_ai_tab;
}
