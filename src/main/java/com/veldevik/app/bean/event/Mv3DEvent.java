package com.veldevik.app.bean.event;

import com.veldevik.app.view.bean.BgPoint;

import java.io.Serializable;

/**
 * Serializable holder for three file paths (videoPath, videoMaskPath, fgPath) and a placement
 * given by a BgPoint center, a rotation degree and a scale, all filled through setters. No field
 * has an initializer, so the paths and center start null and degree and scale start at 0. Java
 * serialization needs the center's BgPoint to be serializable whenever a center is set.
 */
public class Mv3DEvent implements Serializable {

    private String videoPath;
    private String videoMaskPath;
    private String fgPath;


    private BgPoint center;
    private float degree;
    private float scale;

    public BgPoint getCenter() {
        return center;
    }

    public float getDegree() {
        return degree;
    }

    public String getFgPath() {
        return fgPath;
    }

    public float getScale() {
        return scale;
    }

    public String getVideoMaskPath() {
        return videoMaskPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setCenter(BgPoint center) {
        this.center = center;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public void setFgPath(String fgPath) {
        this.fgPath = fgPath;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setVideoMaskPath(String videoMaskPath) {
        this.videoMaskPath = videoMaskPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
