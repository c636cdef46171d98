/*
 * Wraps a single VideoTemplateMaterial reference that the constructor sets and setMaterial can
 * replace. getMaterial returns that same reference, which is null if null was passed in.
 */
package com.veldevik.app.bean.event;

import com.veldevik.app.bean.VideoTemplateMaterial;

public class AddThumbEvent {
    private VideoTemplateMaterial material;

    public AddThumbEvent(VideoTemplateMaterial material) {
        this.material = material;
    }

    public VideoTemplateMaterial getMaterial() {
        return material;
    }

    public void setMaterial(VideoTemplateMaterial material) {
        this.material = material;
    }
}
