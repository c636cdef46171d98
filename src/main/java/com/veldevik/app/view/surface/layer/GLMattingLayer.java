package com.veldevik.app.view.surface.layer;

import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.view.surface.bean.BaseLayerBean;
import com.veldevik.app.view.surface.bean.LayerMattingBean;

/**
 * 抠图图层
 *
 */

public class GLMattingLayer extends GLMediaLayer {
    /**
     * 改变 layerBean
     */
    @Override
    public void init() {
        // super.init creates a plain media bean, which is then replaced by the matting bean; the
        // two flags below are set on the matting bean.
        super.init();
        LayerMattingBean layerBean = new LayerMattingBean();
        layerBean.setType(BaseLayerBean.LayerType.MATTING.getValue());
        layerBean.setUseFboTexture(true);
        layerBean.setCreateNewFBO(true);
        this.layerBean = layerBean;
    }

    public GLMattingLayer(BaseRender render) {
        super(render);
    }

    /**
     * Only stores the path. showMatting needs both paths set first.
     */
    public void setMattingPath(String mattingPath) {
        ((LayerMattingBean) this.layerBean).setMattingPath(mattingPath);
    }

    public void setOriginalPath(String originalPath) {
        ((LayerMattingBean) this.layerBean).setOriginalPath(originalPath);
    }

    /**
     * 显示抠图还是不抠图 展示
     */
    public void showMatting(boolean show) {
        // setPath resets the type to MEDIA and re-fits size and translation to the chosen image.
        if (show) {
            setPath(((LayerMattingBean) this.layerBean).getMattingPath());
        } else {
            setPath(((LayerMattingBean) this.layerBean).getOriginalPath());
        }
    }
}
