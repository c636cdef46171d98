/*
 * Records eraser strokes as vector mask paths in normalized coordinates rather than as pixels.
 * Each press starts a new StickerMaskPath whose colour and width come from the current style and
 * brush size, adds it to mosaicPaths, and maps every accepted touch point through the live window
 * into normalized space. The listener hears when a stroke starts, and receives the full path list
 * on each accepted move and again on lift. The view itself draws only the round brush cursor: at
 * the finger while touching, or at the centre when showPaintBrush is set.
 */
package com.veldevik.app.view.eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.veldevik.app.bean.veltatix.StickerInfo;
import com.veldevik.app.bean.veltatix.StickerMaskPath;
import com.veldevik.app.view.veltatix.MSLiveWindow;

import java.util.ArrayList;
import java.util.List;

public class EraserStickerView extends View {

    private static final int STYLE_ERASER = 1;
    private static final int STYLE_RECOVER = 2;
    /**
     * Recover is the default style until selectPaintStyle or setCurrentStyle changes it.
     */
    private int currentStyle = STYLE_RECOVER;
    private static final float TOUCH_TOLERANCE = 4;
    private Context context;
    private Paint mCenterPaint;

    /**
     * Width used to turn the normalized brush size into pixels for the cursor; for example, 0.05 ×
     * 720 gives a 36 px diameter.
     */
    private float mWindowWidth = 720f;
    /**
     * Brush width as a fraction of mWindowWidth; each path stores it as a string when its stroke
     * starts.
     */
    private float mPaintSize = 0.05f;
    /**
     * -1 marks that no touch is in progress; onDraw checks for it before drawing the cursor at the
     * finger.
     */
    private float mX = -1, mY = -1;

    private EraserStateListener stateListener;
    /**
     * 矢量蒙版路径信息列表
     */
    private StickerMaskPath mosaicPath = new StickerMaskPath();
    /**
     * Points of the stroke in progress; each press replaces it with a fresh list.
     */
    private List<StickerMaskPath.MaskPathPoint> mosaicPathPointList = new ArrayList<>();
    /**
     * Every path for the sticker, old and new; listeners receive this list itself, not a copy.
     */
    private List<StickerMaskPath> mosaicPaths = new ArrayList<>();
    boolean showPaintBrush;
    /**
     * Must be set before any touch, since every accepted point is mapped through it.
     */
    MSLiveWindow m_liveWindow;

    public EraserStickerView(Context context) {
        this(context, null);
    }

    public EraserStickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EraserStickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EraserStickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Points that are less than 4 px away on both axes are dropped.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mX = x;
            mY = y;
            StickerMaskPath.MaskPathPoint pathPoint = new StickerMaskPath.MaskPathPoint();
            PointF point = m_liveWindow.mapViewToNormalized(new PointF(x, y));
            pathPoint.x = point.x;
            pathPoint.y = point.y;
            pathPoint.z = 0f;
            mosaicPathPointList.add(pathPoint);
            // The list is set again after each add, so the path sees the new point whether or not
            // setPoints keeps the list it is given.
            mosaicPath.setPoints(mosaicPathPointList);
            if (null != stateListener) {
                stateListener.onEraserChange(mosaicPaths);
            }
        }
    }

    private void touch_start(float x, float y) {
        mX = x;
        mY = y;

        mosaicPath = new StickerMaskPath();
        // Eraser style paints opaque black into the mask, and recover style paints opaque white.
        if (currentStyle == STYLE_ERASER) {
            mosaicPath.setGradientR(0f);
            mosaicPath.setGradientB(0f);
            mosaicPath.setGradientG(0f);
            mosaicPath.setGradientA(1f);
        } else {
            mosaicPath.setGradientR(1f);
            mosaicPath.setGradientB(1f);
            mosaicPath.setGradientG(1f);
            mosaicPath.setGradientA(1f);
        }
        // Width is fixed when the stroke starts, so brush changes during a stroke affect only the
        // cursor.
        mosaicPath.setWidth(String.valueOf(mPaintSize));
        // The path is added before it has points, so the list passed to later callbacks already
        // contains it.
        mosaicPaths.add(mosaicPath);
        mosaicPathPointList = new ArrayList<>();
        StickerMaskPath.MaskPathPoint pathPoint = new StickerMaskPath.MaskPathPoint();
        PointF point = m_liveWindow.mapViewToNormalized(new PointF(x, y));
        pathPoint.x = point.x;
        pathPoint.y = point.y;
        pathPoint.z = 0f;
        // The press point becomes the first point of the path; no change callback is sent for it.
        mosaicPathPointList.add(pathPoint);
        mosaicPath.setPoints(mosaicPathPointList);

        if (null != stateListener) {
            stateListener.onEraserStart();
        }
    }

    private void touch_up() {
        // Resets the sentinel, so the cursor moves back to the centre or disappears.
        mX = -1;
        mY = -1;
        if (null != stateListener) {
            stateListener.onEraserEnd(mosaicPaths);
        }
    }

    public int getCurrentStyle() {
        return currentStyle;
    }

    public void init(Context context) {
        this.context = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setColor(0xFFFFFFFF);
        mCenterPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mX > -1 && mY > -1) {
            canvas.drawCircle(mX, mY, mPaintSize * mWindowWidth / 2f, mCenterPaint);
        } else {
            if (showPaintBrush) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mPaintSize * mWindowWidth / 2f, mCenterPaint);
            }
        }
    }

    /**
     * Only oppositeProgress is used: 0.3 gives 0.03, while 0.05 gives 0.005, which is raised to
     * the 0.01 minimum.
     */
    public void onSmearBrush(float progress, float oppositeProgress) {
        mPaintSize = oppositeProgress * 0.1f;
        if (mPaintSize < 0.01f) {
            mPaintSize = 0.01f;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                //绘制图形
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touch_up();
                invalidate();
                break;
        }
        return true;
    }

    public void recover() {
    }

    public void redo() {
    }

    /**
     * 0 selects eraser and 1 selects recover; any other value is ignored.
     */
    public void selectPaintStyle(int style) {
        if (style == 0) {
            currentStyle = STYLE_ERASER;
        }
        if (style == 1) {
            currentStyle = STYLE_RECOVER;
        }
    }

    public void setCurrentStyle(int currentStyle) {
        this.currentStyle = currentStyle;
    }

    public void setLiveWindow(MSLiveWindow liveWindow) {
        this.m_liveWindow = liveWindow;
    }

    public void setShowPaintBrush(boolean show) {
        showPaintBrush = show;
        invalidate();
    }

    public void setStateListener(EraserStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void undo() {
    }

    /**
     * Loads the sticker's existing eraser paths, so new strokes are appended after them; a null
     * info or a null path list leaves the list empty.
     */
    public void setStickerInfo(StickerInfo stickerInfo) {
        mosaicPaths.clear();
        if (null != stickerInfo && null != stickerInfo.getEraserMaskPaths()) {
            mosaicPaths.addAll(stickerInfo.getEraserMaskPaths());
        }
    }

    public interface EraserStateListener {

        void onEraserStart();

        void onEraserChange(List<StickerMaskPath> maskPaths);

        void onEraserEnd(List<StickerMaskPath> maskPaths);
    }

    public class DrawPath {
        public Path path;
        public Paint paint;
    }

    /**
     * Affects only the cursor size drawn by this view, not the stored path widths.
     */
    public void setWindowWidth(float width) {
        mWindowWidth = width;
    }
}
