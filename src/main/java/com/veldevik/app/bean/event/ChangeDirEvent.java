/*
 * Carries a list of VideoTemplateMaterial plus a directory position. The one-argument constructor
 * leaves dirPosition at 0, and both constructors keep the caller's list reference as given.
 */
package com.veldevik.app.bean.event;

import com.veldevik.app.bean.VideoTemplateMaterial;

import java.util.List;

/**
 * 换目录
 */
public class ChangeDirEvent {
    public int getDirPosition() {
        return dirPosition;
    }

    public void setDirPosition(int dir) {
        this.dirPosition = dir;
    }

    private  int dirPosition;
    private List<VideoTemplateMaterial>  materials;

    public List<VideoTemplateMaterial> getMaterials() {
        return materials;
    }

    public ChangeDirEvent(List<VideoTemplateMaterial> materials, int dirPosition) {
        this.materials = materials;
        this.dirPosition = dirPosition;
    }

    public void setMaterials(List<VideoTemplateMaterial> materials) {
        this.materials = materials;
    }

    public ChangeDirEvent(List<VideoTemplateMaterial> materials) {
        this.materials = materials;
    }
}
