/*
 * Edits a colour mask bitmap with finger strokes and keeps an undo history. The caller's mask is
 * tinted and passed to BitmapUtil.scaleBitmap, and the result is copied into mBitmap, which onDraw
 * draws centred in the view. Strokes are drawn into mBitmap through mCanvas, which is translated
 * by the same centring offset so that view coordinates line up with bitmap pixels. In eraser style
 * a stroke paints currentColor over the mask, and in recover style it clears mask pixels along the
 * stroke. Finished strokes go onto savePath; undo moves them to deletePath and rebuilds the mask
 * by replaying savePath, and exportBitmap applies the mask's alpha to a copy of the original
 * bitmap.
 */
package com.veldevik.app.view.eraser;

import com.veldevik.app.util.ScreenUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.SystemUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EraserImageView extends View {

    private String TAG = "EraserImageView";
    /**
     * Internal style values; selectPaintStyle maps its 0 and 1 onto these, while setCurrentStyle
     * takes them directly.
     */
    private static final int STYLE_ERASER = 1;
    private static final int STYLE_RECOVER = 2;
    private static final int DEFAULT_MASK_COLOR = 0xFF5350FF;
    private int currentStyle = STYLE_RECOVER;
    /**
     * Minimum move in pixels on either axis before a new curve segment is added.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private Context context;
    private Path mPath;
    private Paint mPaint, mBitmapPaint, mCenterPaint;
    /**
     * Brush diameter in view pixels, before division by scalePaintSize.
     */
    private int currentSize = 50;
    /**
     * Divisor for both the stroke width and the cursor radius: for example, size 50 with scale 2
     * gives a 25 px stroke and a 12.5 px cursor radius, and 0 would make both infinite in float
     * division.
     */
    private float scalePaintSize = 1;
    private int currentColor = DEFAULT_MASK_COLOR;
    /**
     * Working mask that strokes are drawn into and that onDraw, exportBitmap and the listeners
     * see; initCanvas replaces it each time it runs.
     */
    private Bitmap mBitmap;
    private Bitmap orgBitmap;
    /**
     * Tinted and scaled mask that every rebuild starts from; strokes are never drawn into it
     * directly.
     */
    private Bitmap maskBitmap;
    private Canvas mCanvas;
    private boolean isShow = true;
    private float mX, mY;
    /**
     * Strokes applied to the mask, oldest first; redrawOnBitmap replays them in this order.
     */
    private List<DrawPath> savePath;
    /**
     * Undone strokes, newest last; recover re-applies from the end, and any new stroke clears this
     * list.
     */
    private List<DrawPath> deletePath;

    private boolean isOrg;

    /**
     * Record of the stroke in progress; it is created on the first move and pushed to savePath on
     * lift.
     */
    private DrawPath dp;


    private EraserStateListener stateListener;

    public void setOrgBitmap(Bitmap orgBgBitmap, Bitmap imageBitmap) {
        this.orgBitmap = orgBgBitmap;
        imageBitmap = BitmapUtil.tintBitmap(imageBitmap, DEFAULT_MASK_COLOR);
        imageBitmap = BitmapUtil.scaleBitmap(imageBitmap, 100);
        this.maskBitmap = imageBitmap;
        // initCanvas works on a copy of maskBitmap, leaving maskBitmap unchanged for later
        // rebuilds.
        initCanvas();
        invalidate();
    }

    public void setOrgBitmap(Bitmap orgBgBitmap, Bitmap imageBitmap, int currentColor, boolean isOrg) {
        // With isOrg set, the given colour is ignored and a fixed tint is used; currentColor is
        // also the paint colour for eraser-style strokes.
        if (isOrg) {
            this.currentColor = 0xFF51CBFF;
        } else {
            this.currentColor = currentColor;
        }
        this.orgBitmap = orgBgBitmap;
        this.isOrg = isOrg;
        imageBitmap = BitmapUtil.tintBitmap(imageBitmap, this.currentColor);
        imageBitmap = BitmapUtil.scaleBitmap(imageBitmap, 100);
        this.maskBitmap = imageBitmap;
        initCanvas();
        invalidate();
    }

    public EraserImageView(Context context) {
        this(context, null);
    }

    public EraserImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EraserImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EraserImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void initCanvas() {
        // Rebuilds mPaint as well, so each rebuild also refreshes the stroke paint for the current
        // style, size and colour.
        initPaint();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setColor(0x80000000);
        // Brushes under 20 px get a filled cursor dot and larger ones an outline ring;
        // selectPaintSize keeps this in step.
        mCenterPaint.setStyle(currentSize < 20 ? Paint.Style.FILL : Paint.Style.STROKE);
        mCenterPaint.setStrokeWidth(ScreenUtils.dp2px(1.0F));

        // The old working bitmap goes to BitmapUtil.recycle before it is replaced, so a bitmap
        // handed out earlier by getMaskBitmap or onEraserChange is no longer the current mask
        // after any rebuild.
        if (null != mBitmap) {
            BitmapUtil.recycle(mBitmap);
        }

        if (maskBitmap == null) {
            // Without a mask, a blank transparent 100 by 100 bitmap is used.
            mBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            mBitmap.eraseColor(Color.argb(0, 0, 0, 0));
        } else {
            mBitmap = maskBitmap.copy(maskBitmap.getConfig(), true);
        }

        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(0);
    }

    private void initPaint() {
        // A new Paint object each time, so strokes already in savePath keep the paint they were
        // drawn with after later size or style changes.
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        if (currentStyle == STYLE_ERASER) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            mPaint.setColor(currentColor);
            mPaint.setStrokeWidth(currentSize / scalePaintSize);
        } else {
            // DST_IN with a fully transparent colour multiplies the mask by zero alpha wherever
            // the stroke covers, which clears those pixels.
            mPaint.setAlpha(0);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mPaint.setColor(Color.TRANSPARENT);
            mPaint.setStrokeWidth(currentSize / scalePaintSize);
        }
    }

    /**
     * Rebuilds the mask from maskBitmap and then replays every saved stroke, each with its own
     * stored paint.
     */
    private void redrawOnBitmap() {
        initCanvas();
        Iterator<DrawPath> iter = savePath.iterator();
        mCanvas.save();
        // Shifts by minus the centring offset used in onDraw. For example, a view width of 1080
        // and a bitmap width of 800 give an offset of 140, so a touch at x 140 lands at bitmap x
        // 0.
        mCanvas.translate(-(getWidth() - mBitmap.getWidth()) / 2F, -(getHeight() - mBitmap.getHeight()) / 2F);
        while (iter.hasNext()) {
            DrawPath dp = iter.next();
            mCanvas.drawPath(dp.path, dp.paint);
        }
        mCanvas.restore();
        // The hosting context is notified only if it implements the change interface; there is no
        // separate registration.
        if (getContext() instanceof EraserChangerListener) {
            EraserChangerListener listener = ((EraserChangerListener) getContext());
            listener.onEraserChange(mBitmap);
        }
        invalidate();
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Uses the same midpoint smoothing: a curve through the last point, ending halfway toward
        // the new one.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    private void touch_start(float x, float y) {
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
        // Other views are told to hide while the stroke lasts, and touch_up shows them again.
        if (null != stateListener) {
            stateListener.onShowOrHideOtherView(false);
        }
    }

    private void touch_up() {
        // Finishes the curve at the last accepted point, then burns the stroke into the mask using
        // the same offset as redrawOnBitmap.
        mPath.lineTo(mX, mY);
        mCanvas.save();
        mCanvas.translate(-(getWidth() - mBitmap.getWidth()) / 2F, -(getHeight() - mBitmap.getHeight()) / 2F);
        mCanvas.drawPath(mPath, mPaint);
        mCanvas.restore();
        savePath.add(dp);
        // A new stroke discards the undone strokes, so recover has nothing left to re-apply.
        deletePath.clear();
        if (getContext() instanceof EraserChangerListener) {
            EraserChangerListener listener = ((EraserChangerListener) getContext());
            listener.onEraserChange(mBitmap);
        }
        // Null marks that no stroke is in progress; the next move starts a fresh path and record.
        mPath = null;
        if (null != stateListener) {
            stateListener.onStepChange(!savePath.isEmpty(), !deletePath.isEmpty());
            stateListener.onShowOrHideOtherView(true);
        }
    }

    public Bitmap exportBitmap() {
        // Works on a mutable copy, so orgBitmap itself is not changed.
        Bitmap bm = orgBitmap.copy(orgBitmap.getConfig(), true);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // DST_IN keeps the copy's pixels scaled by the mask's alpha at the same position; the mask
        // is drawn at the origin without scaling.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        return bm;
    }

    public int getCurrentStyle() {
        return currentStyle;
    }

    public Bitmap getMaskBitmap() {
        return mBitmap;
    }

    public Bitmap getOrgBitmap() {
        return orgBitmap;
    }

    public void init(Context context) {
        this.context = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initCanvas();
        savePath = new ArrayList<>();
        deletePath = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isShow) {
            //绘制图形
            if (null != mBitmap) {
                // In recover style mPaint carries DST_IN and a transparent colour, so the bitmap
                // is drawn with the plain dither paint instead; in eraser style the alpha of
                // currentColor applies to the bitmap.
                if (currentStyle == STYLE_ERASER) {
                    canvas.drawBitmap(mBitmap, (getWidth() - mBitmap.getWidth()) / 2F, (getHeight() - mBitmap.getHeight()) / 2F, mPaint);
                } else {
                    canvas.drawBitmap(mBitmap, (getWidth() - mBitmap.getWidth()) / 2F, (getHeight() - mBitmap.getHeight()) / 2F, mBitmapPaint);
                }
            }
            if (mPath != null) {
                canvas.drawPath(mPath, mPaint);
                // Brush cursor at the last accepted point, with a radius of half the scaled stroke
                // width.
                canvas.drawCircle(mX, mY, currentSize / 2F / scalePaintSize, mCenterPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // the stroke starts on the first move event
                if (mPath == null) {
                    mPath = new Path();
                    dp = new DrawPath();
                    dp.paint = mPaint;
                    dp.path = mPath;
                    // The first move only records the start point; segments are added from later
                    // moves onward.
                    touch_start(x, y);
                } else {
                    touch_move(x, y);
                    invalidate();
                }
                // ACTION_DOWN is not handled, so a tap without any movement leaves no stroke.
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mPath != null) {
                    touch_up();
                    invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * Re-applies the most recently undone stroke on top of the current mask without a full
     * rebuild, and moves it back to savePath; it does nothing when no stroke has been undone.
     */
    public void recover() {
        if (deletePath.size() > 0) {
            DrawPath dp = deletePath.get(deletePath.size() - 1);
            savePath.add(dp);
            //保存绘制的路径和画笔,当界面刷新重绘的时候使用
            mCanvas.save();
            mCanvas.translate(-(getWidth() - mBitmap.getWidth()) / 2F, -(getHeight() - mBitmap.getHeight()) / 2F);
            mCanvas.drawPath(dp.path, dp.paint);
            mCanvas.restore();
            deletePath.remove(deletePath.size() - 1);
            invalidate();
            if (getContext() instanceof EraserChangerListener) {
                ((EraserChangerListener) getContext()).onEraserChange(mBitmap);
            }
            if (null != stateListener) {
                stateListener.onStepChange(!savePath.isEmpty(), !deletePath.isEmpty());
            }
        }
    }

    /**
     * Drops every saved stroke and rebuilds the mask from maskBitmap alone. deletePath is left as
     * it was, so recover can still re-apply strokes undone earlier.
     */
    public void redo() {
        if (null != savePath && savePath.size() > 0) {
            savePath.clear();
            redrawOnBitmap();
            if (null != stateListener) {
                stateListener.onStepChange(!savePath.isEmpty(), !deletePath.isEmpty());
            }
        }
    }

    /**
     * Only mPaint is rebuilt; strokes already saved keep their width.
     */
    public void selectPaintSize(int paintSize) {
        this.currentSize = paintSize;
        if (currentSize < 20) {
            mCenterPaint.setStyle(Paint.Style.FILL);
        } else {
            mCenterPaint.setStyle(Paint.Style.STROKE);
        }
        initPaint();
    }

    /**
     * 0 selects eraser and 1 selects recover; any other value leaves the style unchanged.
     */
    public void selectPaintStyle(int style) {
        if (style == 0) {
            currentStyle = STYLE_ERASER;
            initPaint();
        }
        if (style == 1) {
            currentStyle = STYLE_RECOVER;
            initPaint();
        }
    }

    /**
     * Takes the internal values 1 or 2 directly, unlike selectPaintStyle.
     */
    public void setCurrentStyle(int currentStyle) {
        this.currentStyle = currentStyle;
        initPaint();
    }

    /**
     * Replaces both maskBitmap and the working mask but keeps savePath; the kept strokes are
     * replayed onto the new mask only at the next undo or redo.
     */
    public void setMaskBitmap(Bitmap maskBitmap) {
        maskBitmap = BitmapUtil.tintBitmap(maskBitmap, DEFAULT_MASK_COLOR);
        maskBitmap = BitmapUtil.scaleBitmap(maskBitmap, 100);
        this.maskBitmap = maskBitmap;
        initCanvas();
        invalidate();
    }

    public void setScalePaintSize(float scalePaintSize) {
        this.scalePaintSize = scalePaintSize;
        initPaint();
    }

    public void setShow(boolean show) {
        // No redraw is requested here; the change shows at the next invalidate.
        isShow = show;
    }

    public void setStateListener(EraserStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 撤销
     */
    public void undo() {
        // Moves the newest stroke to deletePath and rebuilds the mask from scratch, because a
        // stroke cannot be removed from the pixels directly.
        if (null != savePath && savePath.size() > 0) {
            DrawPath last = savePath.get(savePath.size() - 1);
            deletePath.add(last);
            savePath.remove(savePath.size() - 1);

            redrawOnBitmap();
            if (null != stateListener) {
                stateListener.onStepChange(!savePath.isEmpty(), !deletePath.isEmpty());
            }
        }

    }

    public interface EraserChangerListener {
        void onEraserChange(Bitmap bgbitmap);

    }

    public interface EraserStateListener {
        /**
         * hasStep means savePath is not empty, and hasRedoStep means deletePath is not empty.
         */
        void onStepChange(boolean hasStep, boolean hasRedoStep);

        void onShowOrHideOtherView(boolean show);
    }

    /**
     * Pairs a stroke's path with the paint object that was current when the stroke was drawn.
     */
    public class DrawPath {
        public Path path;
        public Paint paint;
    }
}
