/*
 * Applies a crop, a rotation and flips to the rendered frame on the CPU. draw reads the GL frame,
 * rotates it by the cut bean's angle and optionally flips it vertically and horizontally. It then
 * scales the result to the content width with the surface's aspect ratio and crops the frame
 * rectangle with CutAndRotateUtil. The cropped bitmap is returned and also sent to the render
 * flipped vertically. setEditBean must run before draw, because draw uses the cut bean directly.
 */
package com.veldevik.app.view.surface.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.veldevik.app.bean.PictureEditCutBean;
import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.view.CutAndRotateUtil;
import com.veldevik.app.view.surface.bean.BaseLayerBean;
import com.veldevik.app.view.surface.bean.LayerCutAndRotateBean;

import javax.microedition.khronos.opengles.GL10;

public class GLCutAndRotateLayer extends GLMediaLayer {

    public GLCutAndRotateLayer(BaseRender baseRenders) {
        super(baseRenders);
    }

    @Override
    public void build() {

    }

    @Override
    public Bitmap draw(GL10 gl10, int realWidth, int realHeight) {
        super.draw(gl10, realWidth, realHeight);

        PictureEditCutBean bean = ((LayerCutAndRotateBean) layerBean).getCutBean();
        Bitmap bitmap = createBitmapFromGLSurface(0, 0, realWidth, realHeight);
        // The angle is truncated to an int, e.g. 90.7 becomes 90.
        bitmap = BitmapUtil.rotateBitmap((int) bean.getRoate(), bitmap);
        if (bean.isVer()) {
            bitmap = BitmapUtil.flipBitmap(1, -1, bitmap);
        }
        if (bean.isHor()) {
            bitmap = BitmapUtil.flipBitmap(-1, 1, bitmap);
        }
        float width = (bean.getContentWidth());
        // The height follows the realWidth by realHeight aspect; e.g. 1080x1920 with a content
        // width of 540 gives a height of 960.
        float height = realHeight * (width / realWidth * 1f);
        Bitmap newBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, width, height), new Paint());
        Bitmap cropped = CutAndRotateUtil.getBitmap(new RectF(bean.getFrameLeft(), bean.getFrameTop(),
                bean.getFrameRight(), bean.getFrameBottom()), new RectF(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), newBitmap);
        mGLRender.updateBitmap(BitmapUtil.flipBitmap(1, -1, cropped));
        return cropped;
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

    /**
     * The layer size becomes the frame size; e.g. a left of 100 and a right of 500 give a width of
     * 400.
     */
    public void setEditBean(PictureEditCutBean bean) {
        ((LayerCutAndRotateBean) layerBean).setCutBean(bean);
        ((LayerCutAndRotateBean) layerBean).setWidth(bean.getFrameRight()-bean.getFrameLeft());
        ((LayerCutAndRotateBean) layerBean).setHeight(bean.getFrameBottom()-bean.getFrameTop());

    }
}
