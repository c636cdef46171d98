/*
 * Holds one render layer: a layer bean that describes it and the render it is added to. The
 * constructor calls init, which subclasses override to install their own bean type. Because init
 * runs from the base constructor, a subclass's own fields are not yet assigned when its init runs.
 * build and buildToFirst pass the bean to the render with 0 or 1 as the first argument.
 * createBitmapFromGLSurface reads the current GL framebuffer back into a Bitmap for subclasses
 * that post-process the frame, and turnVec2 maps pixel coordinates to normalized device
 * coordinates.
 */
package com.veldevik.app.view.surface.layer;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLException;

import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.view.surface.bean.BaseLayerBean;

import java.nio.IntBuffer;

public class BaseGLLayer {
    protected BaseRender mGLRender;
    protected BaseLayerBean layerBean;
    private RectF area;
    private boolean isEditAble = false;
    private int parentWidth;

    private int parentHeight;

    public BaseGLLayer(BaseRender baseGLRenders) {
        this.mGLRender = baseGLRenders;
        init();
    }

    public void build() {
        mGLRender.addLayer(0, layerBean);
    }

    public void buildToFirst() {
        mGLRender.addLayer(1, layerBean);
    }

    /**
     * Reads a w by h block whose lower-left corner is at (x, y), and returns null if glReadPixels
     * throws GLException.
     */
    protected Bitmap createBitmapFromGLSurface(int x, int y, int w, int h) {
        int b[] = new int[w * h];
        int bt[] = new int[w * h];
        IntBuffer ib = IntBuffer.wrap(b);
        ib.position(0);
        try {
            GLES20.glReadPixels(x, y, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);
            //the red and blue are swapped in the buffer and the rows are flipped vertically
            for (int i = 0, k = 0; i < h; i++, k++)
            {
                for (int j = 0; j < w; j++)
                {
                    int pix = b[i * w + j];
                    // pb moves byte 2 down to byte 0 and pr moves byte 0 up to byte 2, while the
                    // 0xff00ff00 mask keeps alpha and green; e.g. pix 0xFF332211 becomes
                    // 0xFF112233.
                    int pb = pix >> 16 & 0xff;
                    int pr = (pix << 16) & 0x00ff0000;
                    int pix1  = (pix & 0xff00ff00) | pr | pb;
                    // Source row i is written to row h-1-i because GL rows start at the bottom and
                    // Bitmap rows start at the top; k always equals i.
                    bt[(h - k - 1) * w + j] = pix1;
                }
            }
        } catch (GLException g) {
            return null;
        }
        // The ints are packed into an RGB_565 bitmap, so the alpha byte is dropped.
        return Bitmap.createBitmap(bt, w, h, Bitmap.Config.RGB_565);
    
    }

    public BaseLayerBean getLayerBean() {
        return layerBean;
    }

    public int getParentHeight() {
        return parentHeight;
    }

    public int getParentWidth() {
        return parentWidth;
    }

    public void init() {
        layerBean = new BaseLayerBean();
        // The id is the current time in milliseconds, so two layers created in the same
        // millisecond get the same id.
        setId(System.currentTimeMillis());
    }

    public void setId(long id) {
        if (layerBean != null)
            layerBean.setId(id);
    }

    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
        // layerBean is used without a null check, so init must already have set a bean.
        layerBean.setParentHeight(parentHeight);
    }

    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
        layerBean.setParentWidth(parentWidth);
    }

    protected PointF turnVec2(float inX, float inY, float width, float height) {
        PointF p = new PointF();
        // x is mapped from [0, width] to [-1, 1], and y is flipped so that 0 maps to 1; e.g. width
        // 200 and inX 50 give -0.5, and height 100 and inY 25 give 0.5.
        p.x = 2 * inX * 1f / width - 1f;
        p.y = 1f - 2f * inY * 1f / height;
        return p;
    }
}
