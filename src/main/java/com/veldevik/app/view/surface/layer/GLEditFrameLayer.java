/*
 * Holds an edit-frame bean whose touch points and frame type are replaced on each refreshFrame
 * call. init does not call the base init, so no id is assigned.
 */
package com.veldevik.app.view.surface.layer;

import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.view.surface.bean.EditPointBean;
import com.veldevik.app.view.surface.bean.LayerEditFrameBean;

import java.util.List;

public class GLEditFrameLayer extends BaseGLLayer {

    public GLEditFrameLayer(BaseRender baseGLRenders) {
        super(baseGLRenders);
    }

    @Override
    public void init() {
        layerBean = new LayerEditFrameBean();
    }

    /**
     * The frame type is stored as its int value, next to the touch point list.
     */
    public void refreshFrame(LayerEditFrameBean.FrameType type, List<EditPointBean> list) {
        ((LayerEditFrameBean) layerBean).setEditTouchPoint(list);
        ((LayerEditFrameBean) layerBean).setFrameType(type.getValue());
    }
}
