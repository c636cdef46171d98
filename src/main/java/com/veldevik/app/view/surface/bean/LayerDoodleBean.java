/*
 * Doodle layer that adds no fields; its empty constructor still runs the base one, which sets the
 * id.
 */
package com.veldevik.app.view.surface.bean;

public class LayerDoodleBean extends BaseLayerBean {

    public LayerDoodleBean() {

    }
}
