/*
 * Sets up a layer with a LayerCutAndRotateBean of the cut-and-rotate type that uses an FBO texture
 * and a new FBO, and takes its drawing and building from the parent class.
 */
package com.veldevik.app.view.surface.layer;

import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.view.surface.bean.BaseLayerBean;
import com.veldevik.app.view.surface.bean.LayerCutAndRotateBean;

public class GLDoodleLayer extends GLMediaLayer {
    public GLDoodleLayer(BaseRender baseRenders) {
        super(baseRenders);

    }

    @Override
    public void init() {
        super.init();
        BaseLayerBean bean = new LayerCutAndRotateBean();
        bean.setType(BaseLayerBean.LayerType.CUT_ROTATE_MEDIA.getValue());
        bean.setUseFboTexture(true);
        bean.setCreateNewFBO(true);
        layerBean = bean;
    }
}
