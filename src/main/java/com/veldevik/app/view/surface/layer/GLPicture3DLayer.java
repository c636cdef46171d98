/*
 * Puts a flat picture into a 3D model layer. init creates a bean typed PICTURE_3D. setPicturePath
 * records the picture, sizes the layer from the decoded bitmap and centres it in the parent.
 * changeDepth stores a depth value on the bean.
 */
package com.veldevik.app.view.surface.layer;

import android.graphics.Bitmap;

import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.view.surface.bean.BaseLayerBean;
import com.veldevik.app.view.surface.bean.LayerPicture3DBean;

public class GLPicture3DLayer extends GL3DModelLayer {
    public GLPicture3DLayer(BaseRender render) {
        super(render);
    }
    /**
     * Both setters do nothing while layerBean is null.
     */
    public void changeDepth(float depth) {
        if (layerBean != null) {
            ((LayerPicture3DBean)layerBean).setDepth(depth);
        }
    }

    @Override
    public void init() {
        layerBean = new LayerPicture3DBean();
        layerBean.setType(BaseLayerBean.LayerType.PICTURE_3D.getValue());
        layerBean.setUseFboTexture(true);
        layerBean.setCreateNewFBO(true);
    }

    public void setPicturePath(String picture2dPath) {
        if (layerBean != null) {
            ((LayerPicture3DBean)layerBean).setContentPicturePath(picture2dPath);
            Bitmap bitmap = BitmapUtil.decodeBitmap(picture2dPath);
            // The path is stored before decoding, so a file that fails to decode leaves the path
            // set while size, position and rect stay unchanged.
            if (bitmap == null) {
                return;
            }
            ((LayerPicture3DBean)layerBean).setWidth(bitmap.getWidth());
            ((LayerPicture3DBean)layerBean).setHeight(bitmap.getHeight());
            ((LayerPicture3DBean)layerBean).setTransX(getParentWidth() / 2);
            ((LayerPicture3DBean)layerBean).setTransY(getParentHeight() / 2);
            changeRect();
        }
    }
}
