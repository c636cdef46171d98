/*
 * Cut-and-rotate layer that adds one PictureEditCutBean, stored and returned as the same
 * reference.
 */
package com.veldevik.app.view.surface.bean;

import com.veldevik.app.bean.PictureEditCutBean;

/**
 * 剪切旋转图层
 */
public class LayerCutAndRotateBean extends BaseLayerBean {
    private PictureEditCutBean cutBean;

    public PictureEditCutBean getCutBean() {
        return cutBean;
    }

    public void setCutBean(PictureEditCutBean cutBean) {
        this.cutBean = cutBean;
    }
}
