/*
 * Template description for a dance video, holding a ratio flag and the license, template, video
 * and music paths.
 */
package com.veldevik.app.bean;

public class AIDancingTemplate {
    public int templateRatio = 0; //0：9:16 1：16：9
    public String licPath;
    public String templateId;
    public String templatePath;

    public String videoPath;
    public String musicPath;
}
