/*
 * Wraps one VideoTemplateMaterial, which is given to the constructor and can be replaced through
 * setMaterial; a null material is stored as is.
 */
package com.veldevik.app.bean.event;

import com.veldevik.app.bean.VideoTemplateMaterial;

public class SelectThumbEvent {

    private VideoTemplateMaterial material;

    public SelectThumbEvent(VideoTemplateMaterial material) {
        this.material = material;
    }

    public VideoTemplateMaterial getMaterial() {
        return material;
    }

    public void setMaterial(VideoTemplateMaterial material) {
        this.material = material;
    }
}
