/*
 * Applies a picture effect to the rendered frame. draw renders through the parent class, reads the
 * GL frame back and passes it, with the context and the bean from setEffect, to
 * EffectUtils.applyEffect. It then clears the render's layers and hands the result to the render
 * flipped vertically before returning it.
 */
package com.veldevik.app.view.surface.layer;

import android.content.Context;
import android.graphics.Bitmap;

import com.veldevik.app.bean.PictureEffectBean;
import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.effect.EffectUtils;
import com.veldevik.app.view.surface.bean.BaseLayerBean;
import com.veldevik.app.view.surface.bean.LayerEffectBean;

import javax.microedition.khronos.opengles.GL10;

public class GLEffectLayer extends GLMediaLayer {

    private PictureEffectBean effectBean;
    private Context context;

    public GLEffectLayer(BaseRender baseRenders, Context context) {
        super(baseRenders);
        // context is assigned only after super returns, so init, which the base constructor calls,
        // cannot use it.
        this.context = context;
    }

    @Override
    public void build() {

    }

    @Override
    public Bitmap draw(GL10 gl10, int realWidth, int realHeight) {
        super.draw(gl10, realWidth, realHeight);
        Bitmap bitmap = createBitmapFromGLSurface(0, 0, realWidth, realHeight);
        Bitmap withEffect = EffectUtils.applyEffect(context,effectBean,bitmap);
        // The layers are cleared before updateBitmap is called, so the new bitmap is set on a
        // render with no layers.
        mGLRender.clearLayers();
        mGLRender.updateBitmap(BitmapUtil.flipBitmap(1,-1,withEffect));
        return withEffect;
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

    public void setEffect(PictureEffectBean effectBean) {
        this.effectBean = effectBean;
    }
}
