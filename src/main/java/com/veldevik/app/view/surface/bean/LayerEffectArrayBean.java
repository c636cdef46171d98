/*
 * Layer holding a list of LayerEffectBean; the field starts null and the setter stores the given
 * list itself.
 */
package com.veldevik.app.view.surface.bean;

import java.util.List;

public class LayerEffectArrayBean extends BaseLayerBean {
    List<LayerEffectBean> effectArray;

    public List<LayerEffectBean> getEffectArray() {
        return effectArray;
    }

    public void setEffectArray(List<LayerEffectBean> effectArray) {
        this.effectArray = effectArray;
    }
}
