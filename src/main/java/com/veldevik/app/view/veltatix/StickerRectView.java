/*
 * Overlays an editable frame on a Meishe sticker or caption effect (NvsFx) and keeps the two in
 * step. setLayer stores the effect and its ChartletControlableEvent, then replays the event's
 * alpha, mirroring, center, rotation and scale through the overridden setters. Each setter updates
 * the base view's state and forwards the value to the effect according to its runtime type. The
 * frame bounds are the scaled content rectangle minus the current padding, so padding must be set
 * before setLayer or setBound.
 */
package com.veldevik.app.view.veltatix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.veldevik.app.App;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.view.bean.ChartletControlableEvent;
import com.meicam.sdk.NvsAnimatedSticker;
import com.meicam.sdk.NvsFx;
import com.meicam.sdk.NvsTimelineCaption;

public class StickerRectView extends BaseRectView {
    //贴纸
    NvsFx nvsSticker;
    //特效对象
    private ChartletControlableEvent event;
    //新的资源文件
    private String maskPath;
    //老资源的纹理
    private int maskRes = -1;
    //蒙版位图
    private Bitmap maskBitmap;

    public StickerRectView(Context context) {
        this(context, null);
    }

    public StickerRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void actionStart(int MODE, float x, float y, float mid_Degree, float dist) {
        super.actionStart(MODE, x, y, mid_Degree, dist);
    }



    /**
     * The eraser path reaches the event only after setLayer has stored one, which requires a
     * non-null sticker.
     */
    public void changeEvent(float x, float y, boolean vMirror, boolean hMirror, float degree, String eraserMaskPath, float maskRes, float scale) {
        super.changeEvent(x, y, vMirror, hMirror, degree, maskRes, scale);
        if (null != event) {
            event.setEraserMaskPath(eraserMaskPath);
        }
    }



    public ChartletControlableEvent getEvent() {
        return event;
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    public NvsFx getNvsSticker() {
        return nvsSticker;
    }

    /**
     * Only later setBound or setLayer calls subtract the new padding; the current bounds are not
     * recomputed.
     */
    public void refrshPading(int topPadding, int leftPadding) {
        setLeftPadding(leftPadding);
        setTopPadding(topPadding);
    }

    public void setBound(RectF bound) {
        // Converts to view coordinates; for example, a bound.left of 120 with leftPadding 20
        // becomes 100.
        this.bounds.set(bound.left  - leftPadding, bound.top - topPadding, bound.right -leftPadding, bound.bottom -topPadding);
        invalidate();

    }


    @Override
    public void setCenter(float x, float y) {
        super.setCenter(x, y);

    }

    @Override
    public void setDegree(float degree) {
        super.setDegree(degree);
        // Other NvsFx types get only the base view's rotation state.
        if (nvsSticker instanceof NvsAnimatedSticker) {
            ((NvsAnimatedSticker) nvsSticker).setRotationZ(degree);
        } else if (nvsSticker instanceof NvsTimelineCaption) {
            ((NvsTimelineCaption) nvsSticker).setRotationZ(degree);
        }
    }

    public void setLayer(NvsFx nvsSticker, ChartletControlableEvent event) {
        this.nvsSticker = nvsSticker;
        // With a null sticker the field is cleared but the event is neither stored nor applied.
        if (null != nvsSticker) {
            this.event = event;
            // The sticker field is assigned first because these setters forward to it.
            setLayerAlpha(event.getAlpha());
            setvMirror(event.isvMirror());
            sethMirror(event.ishMirror());
            setCenter(event.getCenter().x, event.getCenter().y);
            setDegree(event.getDegree());
            setScale(event.getScale());
            setFrameShow(true);
            // The frame is centered on the event's center and uses the scaled size; for example,
            // center x 200, width 100 and scale 1.5 give a half-width of 75, so l is 125 and r is
            // 275 before the padding is subtracted.
            float l = event.getCenter().x - event.getWidth() * event.getScale() / 2;
            float t = event.getCenter().y - event.getHeight() * event.getScale() / 2;
            float r = event.getCenter().x + event.getWidth() * event.getScale() / 2;
            float b = event.getCenter().y + event.getHeight() * event.getScale() / 2;
            this.bounds.set(l - leftPadding, t - topPadding, r -leftPadding, b -topPadding);
            bounds.toString();
            event.getWidth();
            event.getHeight();
            event.getScale();
            event.getCenter().toString();
            // The content size stays unscaled, and the scale is kept separately.
            setContentWidthAndHeight(event.getWidth(), event.getHeight());
            invalidate();//主动触发
        }
    }


    @Override
    public void setLayerAlpha(float layerAlpha) {
        super.setLayerAlpha(layerAlpha);
        // Captions are not given an opacity; only the base view's alpha changes for them.
        if (nvsSticker instanceof NvsAnimatedSticker) {
            ((NvsAnimatedSticker) nvsSticker).setOpacity(layerAlpha);
        }

    }

    public void setMaskBitmap(Bitmap bitmap) {
        this.maskBitmap = bitmap;
    }

    @Override
    public void setRotationZ(float degree) {
        // Super is not called here, so only the effect is rotated and the view's own rotation
        // state is left as it is.
        if (nvsSticker instanceof NvsAnimatedSticker) {
            ((NvsAnimatedSticker) nvsSticker).setRotationZ(degree);
        } else if (nvsSticker instanceof NvsTimelineCaption) {
            ((NvsTimelineCaption) nvsSticker).setRotationZ(degree);
        }

    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        // A caption's axes are scaled separately, so the same value is applied to both to keep the
        // scaling uniform.
        if (nvsSticker instanceof NvsAnimatedSticker) {
            ((NvsAnimatedSticker) nvsSticker).setScale(scale);
        } else if (nvsSticker instanceof NvsTimelineCaption) {
            ((NvsTimelineCaption) nvsSticker).setScaleX(scale);
            ((NvsTimelineCaption) nvsSticker).setScaleY(scale);
        }
    }

    @Override
    public void setTranslation(PointF pointF) {
        // Only the effect moves; the view's center and bounds are not changed here.
        if (nvsSticker instanceof NvsAnimatedSticker) {
            ((NvsAnimatedSticker) nvsSticker).setTranslation(pointF);
        } else if (nvsSticker instanceof NvsTimelineCaption) {
            ((NvsTimelineCaption) nvsSticker).setCaptionTranslation(pointF);
        }
    }

    @Override
    public void setZValue(int zValue) {
        // The z-value is applied only to animated stickers; other effect types ignore it.
        if (nvsSticker instanceof NvsAnimatedSticker) {
            ((NvsAnimatedSticker) nvsSticker).setZValue(zValue);
        }
    }



    @Override
    public void sethMirror(boolean hMirror) {
        super.sethMirror(hMirror);
        // Only animated stickers are flipped; for captions just the view's mirror flag changes.
        if (nvsSticker instanceof NvsAnimatedSticker) {
            ((NvsAnimatedSticker) nvsSticker).setHorizontalFlip(hMirror);
        }
    }

    @Override
    public void setvMirror(boolean vMirror) {
        super.setvMirror(vMirror);
        // As with the horizontal flip, a caption keeps only the view's vertical mirror flag.
        if (nvsSticker instanceof NvsAnimatedSticker) {
            ((NvsAnimatedSticker) nvsSticker).setVerticalFlip(vMirror);
        }
    }

    /**
     * When both files exist, the mask is stretched onto a new width×height ARGB_4444 canvas and
     * the eraser is drawn over it with the default paint. Without an eraser, the mask is decoded
     * at its own size. A missing mask gives null.
     */
    private Bitmap createMaskBitmap(String maskPath, String eraserMaskPath, int width, int height) {
        if (FileUtil.isFileExists(maskPath)) {
            if (FileUtil.isFileExists(eraserMaskPath)) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(BitmapFactory.decodeFile(maskPath), null, new Rect(0, 0, width, height), null);
                canvas.drawBitmap(BitmapFactory.decodeFile(eraserMaskPath), null, new Rect(0, 0, width, height), null);
                return bitmap;
            } else {
                return BitmapUtil.decodeBitmap(maskPath);
            }
        } else {
            return null;
        }
    }

    private Bitmap createMaskBitmap(int maskRes, String eraserMaskPath, int width, int height) {
        // A negative id means there is no resource mask; the field's default of -1 falls into this
        // branch.
        if (maskRes >= 0) {
            if (FileUtil.isFileExists(eraserMaskPath)) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(BitmapFactory.decodeResource(App.instance.getResources(), maskRes), null, new Rect(0, 0, width, height), null);
                canvas.drawBitmap(BitmapFactory.decodeFile(eraserMaskPath), null, new Rect(0, 0, width, height), null);
                return bitmap;
            } else {
                return BitmapUtil.decodeResource(maskRes);
            }
        } else {
            return null;
        }
    }

}
