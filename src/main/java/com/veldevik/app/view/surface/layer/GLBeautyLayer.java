/*
 * Sets up an effect-type layer whose draw renders through the parent class and returns the GL
 * frame read back as a bitmap, or null if the read fails. init replaces the bean with a
 * LayerEffectBean that is flagged to use an FBO texture and to create a new FBO. build adds
 * nothing to the render.
 */
package com.veldevik.app.view.surface.layer;

import android.content.Context;
import android.graphics.Bitmap;

import com.veldevik.app.bean.PictureBodyBeautyBean;
import com.veldevik.app.bean.PictureOneKeyBeautyDataBean;
import com.veldevik.app.bean.PictureSkinBeautyBean;
import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.view.surface.bean.BaseLayerBean;
import com.veldevik.app.view.surface.bean.LayerEffectBean;

import javax.microedition.khronos.opengles.GL10;

public class GLBeautyLayer extends GLMediaLayer {


    public GLBeautyLayer(BaseRender baseRenders, Context context) {
        super(baseRenders);

    }

    @Override
    public void build() {

    }

    @Override
    public Bitmap draw(GL10 gl10, int realWidth, int realHeight) {
        super.draw(gl10, realWidth, realHeight);
        // Nothing is handed to the render with updateBitmap here; only the caller receives the
        // bitmap.
        return createBitmapFromGLSurface(0, 0, realWidth, realHeight);
    }

    @Override
    public void init() {
        super.init();
        BaseLayerBean bean = new LayerEffectBean();
        bean.setType(BaseLayerBean.LayerType.EFFECT_MEDIA.getValue());
        bean.setUseFboTexture(true);
        bean.setCreateNewFBO(true);
        layerBean = bean;
    }

    public void setBeatyBodyBean(PictureBodyBeautyBean bean) {


    }

    public void setBeautyOneKey(PictureOneKeyBeautyDataBean bean) {

    }

    public void setBeautySkin(PictureSkinBeautyBean bean) {

    }
}
