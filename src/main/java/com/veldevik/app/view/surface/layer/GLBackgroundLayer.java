/*
 * Composites the rendered frame over a background picture on a CPU canvas. draw renders through
 * the parent class, reads the GL frame back and paints the decoded background stretched to the
 * output size. It then paints the frame over it after scaling and rotating about the centre and
 * translating by the offset from setBackground. The render receives the uncomposited frame flipped
 * vertically, and the caller receives the composite. build adds nothing to the render.
 */
package com.veldevik.app.view.surface.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.veldevik.app.bean.PictureBackgroundBean;
import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.view.surface.bean.BaseLayerBean;
import com.veldevik.app.view.surface.bean.LayerBackgroundBean;
import com.veldevik.app.view.surface.bean.LayerMediaBean;

import javax.microedition.khronos.opengles.GL10;

public class GLBackgroundLayer extends GLMediaLayer {

    private Paint paint;

    public GLBackgroundLayer(BaseRender baseRenders) {
        super(baseRenders);
    }

    @Override
    public void build() {

    }

    @Override
    public Bitmap draw(GL10 gl10, int width, int height) {
        super.draw(gl10, width, height);
        // The readback comes straight after the parent draw so that it captures that frame.
        Bitmap bitmap = createBitmapFromGLSurface(0, 0, width, height);
        Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap backgroundImage = BitmapUtil.decodeBitmap(((LayerMediaBean) layerBean).getFileAbsolutePath());
        Canvas canvas = new Canvas(background);
        Rect des = new Rect(0, 0, background.getWidth(), background.getHeight());
        // The background is stretched to the full output size without keeping its aspect ratio.
        // A path that cannot be decoded leaves the background transparent.
        if (backgroundImage != null) {
            Rect src = new Rect(0, 0, backgroundImage.getWidth(), backgroundImage.getHeight());
            canvas.drawBitmap(backgroundImage, src, des, paint);
        }
        float scale = ((LayerBackgroundBean) layerBean).getScaleMainPicture();
        // Canvas transforms affect only later draws, so the background is unaffected. Because
        // translate is called last, the offset is scaled and rotated; e.g. at scale 2 an offset of
        // 10 moves the frame by 20 pixels about the pivot, such as (540, 960) for 1080x1920.
        canvas.scale(scale, scale, background.getWidth() / 2f, background.getHeight() / 2f);
        canvas.rotate(((LayerBackgroundBean) layerBean).getRotateMainPicture(), background.getWidth() / 2f, background.getHeight() / 2f);
        PointF pointF = ((LayerBackgroundBean) layerBean).getTransMainPicture();
        canvas.translate(pointF.x, pointF.y);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), des, paint);
        // The render gets the frame without the background, while the return value includes it.
        mGLRender.updateBitmap(BitmapUtil.flipBitmap(1, -1, bitmap));
        return background;
    }

    @Override
    public void init() {
        super.init();
        layerBean = new LayerBackgroundBean();
        layerBean.setType(BaseLayerBean.LayerType.BACKGROUDN.getValue());
        // paint is created in init and has no field initializer, because init runs from the base
        // constructor and an initializer would run afterwards.
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setBackground(PictureBackgroundBean bean) {
        ((LayerBackgroundBean) layerBean).setFileAbsolutePath(bean.getBackgroundPath());
        ((LayerBackgroundBean) layerBean).setRotateMainPicture(bean.getRotateMainPicture());
        ((LayerBackgroundBean) layerBean).setScaleMainPicture(bean.getScaleMainPicture());
        ((LayerBackgroundBean) layerBean).setTransMainPicture(new PointF(bean.getTransMainX(), bean.getTransMainY()));
    }
}
