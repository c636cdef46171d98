package com.veldevik.app.bean;

import java.io.Serializable;

/**
 * A face photo the user took or picked for face swaps (a file of the camera-face folder);
 * selected marks the one in use.
 */
public class CameraFaceBean implements Serializable {
    private final String path;
    private boolean isSelected;

    public CameraFaceBean(String path) {
        this(path, false);
    }

    public CameraFaceBean(String path, boolean isSelected) {
        this.path = path;
        this.isSelected = isSelected;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
