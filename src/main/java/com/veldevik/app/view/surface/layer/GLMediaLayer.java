/*
 * Places a media item (a solid color, a GIF, a video frame or an image) on the drawing surface and
 * keeps its geometry in a LayerMediaBean: size, scale, rotation about the center, and a
 * translation. The setPath variants fill in size and position, and changeRect turns them into four
 * absolute corners and four corners relative to the content area. Hit testing in isInArea and the
 * center used by drag rotation and drag scaling both read those absolute corners. changeRect must
 * therefore run after any size or transform change and before either is used.
 */
package com.veldevik.app.view.surface.layer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.veldevik.app.ui.BaseRender;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.GifMakeUtils;
import com.veldevik.app.util.video.VideoUtil;
import com.veldevik.app.view.surface.bean.BaseLayerBean;
import com.veldevik.app.view.surface.bean.Layer3DModelBean;
import com.veldevik.app.view.surface.bean.LayerMediaBean;

import java.util.Objects;

import javax.microedition.khronos.opengles.GL10;

public class GLMediaLayer extends BaseGLLayer {
    protected PointF downPoint;//按下的点
    /**
     * When set, isInArea reports every point as inside; it is checked before isNeverMove, so it
     * wins if both are set.
     */
    protected boolean isAlwaysMove = false;
    /**
     * When set and isAlwaysMove is not, isInArea reports every point as outside.
     */
    protected boolean isNeverMove = false;

    public GLMediaLayer(BaseRender render) {
        super(render);
    }

    /**
     * 根据当前图层数据重新计算四个角的位置
     */
    public void changeRect() {
        changeRect(layerBean);
    }

    /**
     * 根据宽高、缩放、旋转和位移计算四个角的绝对坐标和相对坐标
     */
    public void changeRect(BaseLayerBean layerBean) {
        LayerMediaBean layerMediaBean = (LayerMediaBean) layerBean;
        Matrix matrix = new Matrix();
        // Steps apply in order: center to origin, scale, rotate about that center, center to
        // (transX, transY), then the centering offset. Example: a 200x100 layer, scale 1, rotation
        // 0, trans (100, 50), in a 400x300 parent with a 200x100 content area gets offset (100,
        // 100), so its top-left (0, 0) goes to (-100, -50), then (0, 0), then (100, 100).
        matrix.setTranslate(-layerMediaBean.getWidth() / 2.0f, -layerMediaBean.getHeight() / 2.0f);
        matrix.postScale(layerMediaBean.getScaleX(), layerMediaBean.getScaleY());
        matrix.postRotate(layerMediaBean.getRotateZ());
        matrix.postTranslate(layerMediaBean.getTransX(), layerMediaBean.getTransY());
        //内容区域在父容器中居中的偏移
        float offsetX = (layerMediaBean.getParentWidth() - layerMediaBean.getContentAreaWidth()) / 2.0f;
        float offsetY = (layerMediaBean.getParentHeight() - layerMediaBean.getContentAreaHeight()) / 2.0f;
        matrix.postTranslate(offsetX, offsetY);
        layerMediaBean.getParentWidth();
        layerMediaBean.getParentHeight();
        layerMediaBean.getTransX();
        layerMediaBean.getTransY();
        // Corner order is top-left, bottom-left, bottom-right, top-right, matching the pairs read
        // back from dst.
        float[] src = {0.0f, 0.0f,
                0.0f, layerMediaBean.getHeight(),
                layerMediaBean.getWidth(), layerMediaBean.getHeight(),
                layerMediaBean.getWidth(), 0.0f};
        float[] dst = new float[8];
        matrix.mapPoints(dst, src);
        layerMediaBean.setTopLeft(new PointF(dst[0], dst[1]));
        layerMediaBean.setBottomLeft(new PointF(dst[2], dst[3]));
        layerMediaBean.setBottomRight(new PointF(dst[4], dst[5]));
        layerMediaBean.setTopRight(new PointF(dst[6], dst[7]));
        float contentWidth = layerMediaBean.getContentAreaWidth();
        float contentHeight = layerMediaBean.getContentAreaHeight();
        // Relative corners take the offset back out, so they are in content-area pixels before
        // turnVec2 receives them with the content size.
        layerMediaBean.setTopLeftRelat(turnVec2(dst[0] - offsetX, dst[1] - offsetY, contentWidth, contentHeight));
        layerMediaBean.setBottomLeftRelat(turnVec2(dst[2] - offsetX, dst[3] - offsetY, contentWidth, contentHeight));
        layerMediaBean.setBottomRightRelat(turnVec2(dst[4] - offsetX, dst[5] - offsetY, contentWidth, contentHeight));
        layerMediaBean.setTopRightRelat(turnVec2(dst[6] - offsetX, dst[7] - offsetY, contentWidth, contentHeight));
        layerMediaBean.getHeight();
        layerMediaBean.getWidth();
        layerMediaBean.getRotateZ();
        Objects.toString(layerMediaBean.getBottomLeft());
        Objects.toString(layerMediaBean.getTopLeft());
        Objects.toString(layerMediaBean.getTopRight());
        Objects.toString(layerMediaBean.getBottomRight());
        layerMediaBean.getScaleX();
        layerMediaBean.getScaleY();
        float topLeftX = layerMediaBean.getTopLeftRelat().x;
        float topLeftY = layerMediaBean.getTopLeftRelat().y;
        float topRightX = layerMediaBean.getTopRightRelat().x;
        float topRightY = layerMediaBean.getTopRightRelat().y;
        float bottomLeftX = layerMediaBean.getBottomLeftRelat().x;
        float bottomLeftY = layerMediaBean.getBottomLeftRelat().y;
        float bottomRightX = layerMediaBean.getBottomRightRelat().x;
        float bottomRightY = layerMediaBean.getBottomRightRelat().y;
    }

    public void changeRotate(PointF startRotatePoint, BaseLayerBean layerBean) {
        LayerMediaBean layerMediaBean = (LayerMediaBean) layerBean;
        PointF center = getCenter(layerMediaBean);
        // atan2 takes y first here, so both angles are measured from the +x axis. A touch on the
        // unrotated bottom-right corner gives a rotation of 0.
        float asin = (float) Math.atan2(layerMediaBean.getHeight() / 2,
                layerMediaBean.getWidth() / 2
        );
        float degrees = (float) Math.toDegrees(asin);
        float angle = (float) Math.atan2(startRotatePoint.y - center.y,
                startRotatePoint.x - center.x
        );
        float degrees1 = (float) Math.toDegrees(angle);
        // Example: for a 200x100 layer the corner angle is about 26.57 degrees, so a touch
        // straight right of the center gives a rotation of about -26.57; the corner angle uses the
        // unscaled size while the center comes from the current corners.
        layerMediaBean.setRotateZ(degrees1 - degrees);
    }

    /**
     * Sets an absolute angle in degrees, replacing any previous rotation.
     */
    public void changeRotate(float rotate, BaseLayerBean layerBean) {
        ((LayerMediaBean) layerBean).setRotateZ(rotate);
    }

    /**
     * @param scale 放大倍数
     * @param layer 放大的图层
     */
    public void changeScale(float scale, BaseLayerBean layer) {
        // Sets an absolute uniform scale; for a 3D model bean the Z axis follows too.
        LayerMediaBean localMediaBean = (LayerMediaBean) layer;
        localMediaBean.setScaleX(scale);
        localMediaBean.setScaleY(scale);
        if (layer instanceof Layer3DModelBean) {
            ((Layer3DModelBean) layer).setScaleZ(scale);
        }
    }

    /**
     * 根据拖动点到中心的距离与半对角线的比值计算缩放，最小 0.5
     */
    public void changeScale(PointF scalePoint, BaseLayerBean layer) {
        LayerMediaBean localMediaBean = (LayerMediaBean) layer;
        float halfDiagonal = (float) Math.sqrt(Math.pow(localMediaBean.getWidth() / 2.0f, 2.0)
                + Math.pow(localMediaBean.getHeight() / 2.0f, 2.0));
        PointF center = getCenter(localMediaBean);
        float dx = scalePoint.x - center.x;
        float dy = scalePoint.y - center.y;
        // The half diagonal uses the unscaled size, so the result is an absolute scale, not a
        // change from the current one. Example: a 200x100 layer has half diagonal about 111.8, so
        // a point 223.6 from the center gives 2, and one 40 away gives 0.36, raised to 0.5.
        float scale = (float) Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0)) / halfDiagonal;
        if (scale < 0.5) {
            scale = 0.5f;
        }
        // Corners are not recomputed here; changeRect must follow before the next hit test or
        // center lookup.
        localMediaBean.setScaleX(scale);
        localMediaBean.setScaleY(scale);
        if (layer instanceof Layer3DModelBean) {
            ((Layer3DModelBean) layer).setScaleZ(scale);
        }
    }

    public void changeTrans(float dx, float dy, BaseLayerBean bean) {
        LayerMediaBean layerMediaBean = (LayerMediaBean) bean;
        // The offsets are subtracted, so dx of 10 turns transX 100 into 90.
        layerMediaBean.setTransX(layerMediaBean.getTransX() - dx);
        layerMediaBean.setTransY(layerMediaBean.getTransY() - dy);
    }

    public void changeVisable(boolean visable) {
        layerBean.setShow(visable);
    }

    /**
     * Always returns null in this class.
     */
    public Bitmap draw(GL10 gl, int height, int width) {
        return null;
    }

    protected PointF getCenter(LayerMediaBean layerMediaBean) {
        PointF topLeft = layerMediaBean.getTopLeft();
        PointF bottomRight = layerMediaBean.getBottomRight();
        // The midpoint of one diagonal is the center of the mapped rectangle at any rotation,
        // since all corners come from the same matrix.
        return new PointF((topLeft.x + bottomRight.x) / 2, (topLeft.y + bottomRight.y) / 2);
    }

    protected RectF getRect(Bitmap bitmap) {
        return new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
    }

    boolean inTrig(PointF p, PointF a, PointF b, PointF c) {
        //三角形 abc 的朝向，各边叉积与它同号则点在三角形内
        float orientation = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
        float f01 = (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x);
        float f20 = (a.x - c.x) * (p.y - c.y) - (a.y - c.y) * (p.x - c.x);
        float f12 = (c.x - b.x) * (p.y - c.y) - (c.y - b.y) * (p.x - c.x);

        // The >= 0 tests count points lying on an edge as inside.
        boolean inTrig1 = f01 * orientation >= 0;
        boolean inTrig2 = f20 * orientation >= 0;
        boolean inTrig3 = f12 * orientation >= 0;
        return inTrig1 && inTrig2 && inTrig3;
    }

    @Override
    public void init() {
        // A plain media bean that does not sample an FBO texture but still asks for a new FBO.
        this.layerBean = new LayerMediaBean();
        this.layerBean.setUseFboTexture(false);
        this.layerBean.setCreateNewFBO(true);
    }

    /**
     * 判断点在不在这个物体里面
     * 三角形 abc
     */
    public boolean isInArea(PointF motionEvent) {
        if (isAlwaysMove) {
            return true;
        }
        if (isNeverMove) {
            return false;
        }
        LayerMediaBean layerMediaBean = (LayerMediaBean) layerBean;

        // The quad is split along the diagonal from bottom-left to top-right into two triangles; a
        // point in either one is inside, which also holds for rotated layers.
        if (inTrig(motionEvent,
                layerMediaBean.getBottomLeft(),
                layerMediaBean.getTopLeft(),
                layerMediaBean.getTopRight()
        ) || inTrig(motionEvent,
                layerMediaBean.getBottomLeft(),
                layerMediaBean.getBottomRight(),
                layerMediaBean.getTopRight()
        )) {
            return true;
        } else {
            return false;
        }
    }

    public void setAlwaysMove(boolean alwaysMove) {
        isAlwaysMove = alwaysMove;
    }

    public void setDownPoint(PointF downPoint) {
        this.downPoint = downPoint;
    }

    public void setMediaType(LayerMediaBean.MediaType mediaType) {
        ((LayerMediaBean) layerBean).setMediaType(mediaType.getValue());
    }

    public void setNeverMove(boolean neverMove) {
        isNeverMove = neverMove;
    }

    public void setPath(String absolutePath) {
        LayerMediaBean layerMediaBean = (LayerMediaBean) layerBean;
        // The type is reset to MEDIA whatever was set before, and the path is stored before
        // anything is decoded.
        layerMediaBean.setType(BaseLayerBean.LayerType.MEDIA.getValue());
        layerMediaBean.setFileAbsolutePath(absolutePath);
        Bitmap bitmap;
        // sourceWidth and sourceHeight start as half the parent size and later hold the decoded
        // size.
        int sourceWidth = getParentWidth() / 2;
        int sourceHeight = getParentHeight() / 2;
        // A color string is split into red, green and blue and treated as a 100x100 source, so it
        // is fitted as a square.
        if (FileUtil.isColor(absolutePath)) {
            int color = Color.parseColor(absolutePath);
            layerMediaBean.setColorRed(Color.red(color));
            layerMediaBean.setColorBlue(Color.blue(color));
            layerMediaBean.setColorGreen(Color.green(color));
            sourceWidth = 100;
            sourceHeight = 100;
        } else if (FileUtil.isGif(absolutePath)) {
            // GIFs and videos are scaled against half the parent size; only the resulting aspect
            // ratio is used below.
            bitmap = BitmapUtil.scaleBitmap(GifMakeUtils.decode(absolutePath)
                            .getBitmap(),
                    sourceWidth,
                    sourceHeight
            );
            sourceWidth = bitmap.getWidth();
            sourceHeight = bitmap.getHeight();
        } else if (FileUtil.isVideoFile(absolutePath)) {
            bitmap = BitmapUtil.scaleBitmap(VideoUtil.getVideoFrame(absolutePath), sourceWidth, sourceHeight);
            sourceWidth = bitmap.getWidth();
            sourceHeight = bitmap.getHeight();
        } else {
            bitmap = BitmapUtil.decodeBitmap(absolutePath, sourceWidth, sourceHeight);
            // When the image cannot be decoded the method stops here, after type and path are set
            // but before size, position or corners change.
            if (bitmap == null) {
                return;
            }
            sourceWidth = bitmap.getWidth();
            sourceHeight = bitmap.getHeight();
        }

        float width = sourceWidth;
        float height = sourceHeight;
        //比例适配，放大到 Surface展示 大小
        float scaleBitmap = width / height;
        float scaleSurface = getParentWidth() * 1.0f / getParentHeight();

        int newWidth = getParentWidth();
        int newHeight = getParentHeight();
        // Fits the source inside the parent keeping its aspect ratio. Example: a 400x300 source
        // (1.333) in a 1080x1920 parent (0.5625) is wider, so it becomes 1080 wide and 1080 / 400
        // * 300 = 810 high.
        if (scaleBitmap > scaleSurface) {
            newHeight = (int) (getParentWidth() * 1.0f / width * height);
        } else {
            newWidth = (int) (getParentHeight() * 1.0f / height * width);
        }

        layerMediaBean.setWidth(newWidth);
        layerMediaBean.setHeight(newHeight);
        // The content area equals the fitted size, so changeRect centers it in the parent; in the
        // example above the offset is (0, (1920 - 810) / 2) = (0, 555).
        layerMediaBean.setContentAreaHeight(newHeight);
        layerMediaBean.setContentAreaWidth(newWidth);
        // Putting the center at half the size lays the layer exactly over its content area;
        // integer division drops the half pixel for odd sizes.
        layerMediaBean.setTransX(newWidth / 2);
        layerMediaBean.setTransY(newHeight / 2);

        changeRect();
    }

    public void setPath(LayerMediaBean layerMediaBean) {
        LayerMediaBean localMediaBean = (LayerMediaBean) this.layerBean;
        // An id of 0 keeps this layer's own id; any other id is copied.
        if (layerMediaBean.getId() != 0) {
            localMediaBean.setId(layerMediaBean.getId());
        }
        // Copies type, path, color, size, transform and mask, but not parent or content-area
        // sizes, so the corners are computed against this layer's current ones.
        localMediaBean.setType(BaseLayerBean.LayerType.MEDIA.getValue());
        localMediaBean.setFileAbsolutePath(layerMediaBean.getFileAbsolutePath());
        localMediaBean.setColorRed(layerMediaBean.getColorRed());
        localMediaBean.setColorBlue(layerMediaBean.getColorBlue());
        localMediaBean.setColorGreen(layerMediaBean.getColorGreen());
        localMediaBean.setWidth(layerMediaBean.getWidth());
        localMediaBean.setHeight(layerMediaBean.getHeight());
        localMediaBean.setTransX(layerMediaBean.getTransX());
        localMediaBean.setTransY(layerMediaBean.getTransY());
        localMediaBean.setScaleY(layerMediaBean.getScaleY());
        localMediaBean.setScaleX(layerMediaBean.getScaleX());
        localMediaBean.setRotateZ(layerMediaBean.getRotateZ());
        localMediaBean.setMaskAbsolutePath(layerMediaBean.getMaskAbsolutePath());

        changeRect();
    }

    /**
     * 大小和比例 给定
     * 本方法只进行初始化设定，后续用户操作会对数据产生影响。
     */
    public void setPath(String absolutePath, int width, int height) {
        LayerMediaBean layerMediaBean = (LayerMediaBean) layerBean;
        layerMediaBean.setType(BaseLayerBean.LayerType.MEDIA.getValue());
        layerMediaBean.setFileAbsolutePath(absolutePath);
        // For a color string the channels are set; for any other path only the path is stored, and
        // nothing is decoded.
        if (FileUtil.isColor(absolutePath)) {
            int color = Color.parseColor(absolutePath);
            layerMediaBean.setColorRed(Color.red(color));
            layerMediaBean.setColorBlue(Color.blue(color));
            layerMediaBean.setColorGreen(Color.green(color));
        }

        layerMediaBean.setWidth(width);
        layerMediaBean.setHeight(height);
        // The given size is used as is and the center goes to the middle of the parent; the
        // content area is left as it was, so changeRect still adds its offset.
        layerMediaBean.setTransX(getParentWidth() / 2);
        layerMediaBean.setTransY(getParentHeight() / 2);

        changeRect();
    }

    /**
     * Every setPath variant overwrites the type with MEDIA, so call this after setPath to keep
     * another type.
     */
    public void setType(BaseLayerBean.LayerType type) {
        ((LayerMediaBean) this.layerBean).setType(type.getValue());
    }

}
