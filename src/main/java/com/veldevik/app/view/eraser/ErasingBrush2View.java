/*
 * Records a single-finger freehand stroke, shows it with a translucent paint, and exports it as
 * mask bitmaps. ACTION_DOWN creates a new mPath through touch_start, each ACTION_MOVE extends it
 * through touch_move, and ACTION_UP or ACTION_CANCEL closes it through touch_up. The touch methods
 * and onDraw share mX/mY (last accepted point), mDrawRect (bounds of accepted points) and the
 * touchDown/touch_start flags. getMaskBitmap and getMinMaskBitmap replay the same path with a
 * white mask paint. That paint's width is copied from the display paint, so the mask matches what
 * was drawn.
 */
package com.veldevik.app.view.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevik.app.util.ScreenUtils;

public class ErasingBrush2View extends View {

    private Path mPath;
    private Paint mPaint;
    private Paint mMaskPaint;
    private Paint mCenterPaint;
    private Paint mCenterStrokePaint;
    private float mX, mY;
    /**
     * Minimum movement on either axis before a point is added; initPaint replaces it with half the
     * system scaled touch slop, floored at 4.
     */
    private float touchSlop = 4;
    private float currentSize = 50;
    /**
     * Replaced in initPaint by 50dp in pixels; brush size is always MAX_SIZE times a scale.
     */
    private int MAX_SIZE = 100;
    /**
     * Divisor applied to stroke widths and indicator radius so they follow the value passed to
     * setScaleSize.
     */
    private float scaleSize = 1;
    /**
     * Bounds of the accepted path points only, without stroke width; getMaskRectF widens it by
     * half the width.
     */
    private RectF mDrawRect = new RectF();
    boolean showCenter = false;
    /**
     * True from ACTION_DOWN until the first single-finger move, so onErasingStart fires at most
     * once per stroke.
     */
    private boolean touch_start = false;
    ErasingTouchListener listener;
    boolean touchDown = false;

    public ErasingBrush2View(@NonNull Context context) {
        super(context);
        initPaint(context);
    }

    public ErasingBrush2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ErasingBrush2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaskPaint.setColor(Color.WHITE);
        mMaskPaint.setStyle(Paint.Style.STROKE);
        mMaskPaint.setStrokeCap(Paint.Cap.ROUND);
        mMaskPaint.setStrokeJoin(Paint.Join.ROUND);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0x80AB90FF);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        MAX_SIZE = ScreenUtils.dp2px(50);
        // Default brush is half the maximum; for example, if dp2px(50) is 150, the width is 75.
        currentSize = MAX_SIZE * 0.5f;
        mPaint.setStrokeWidth(currentSize);
        mMaskPaint.setStrokeWidth(currentSize);

        mCenterStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterStrokePaint.setColor(0xEFFFFFFF);
        mCenterStrokePaint.setStyle(Paint.Style.STROKE);
        // Ring outline is 1/50 of the maximum size, e.g. 3px when MAX_SIZE is 150.
        mCenterStrokePaint.setStrokeWidth(MAX_SIZE / 50f);

        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setColor(0x80000000);
        mCenterPaint.setStyle(Paint.Style.FILL);

        try {
            // If the lookup throws, the default of 4 stays and the floor below still applies.
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 0.5f;
        } catch (Exception e) {

        }

        if (touchSlop < 4) {
            touchSlop = 4;
        }

    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(mY - y);
        if (dx >= touchSlop || dy >= touchSlop) {
            // Uses the previous point as the control point and the midpoint as the end, which
            // smooths the curve; the path ends half a segment behind the finger until touch_up's
            // lineTo.
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;

            // grow the bounds of the drawn stroke, limited to the view
            if (x >= 0 && x < mDrawRect.left) {
                mDrawRect.left = x;
            } else if (x > mDrawRect.right && x <= getWidth()) {
                mDrawRect.right = x;
            }

            if (y >= 0 && y < mDrawRect.top) {
                mDrawRect.top = y;
            } else if (y > mDrawRect.bottom && y <= getHeight()) {
                mDrawRect.bottom = y;
            }
        }
    }

    private void touch_start(float x, float y) {
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
        mDrawRect.set(x, y, x, y);
    }

    private void touch_up() {
        // Extends the path to the last accepted point, covering the half segment the quadTo
        // midpoints left undrawn.
        mPath.lineTo(mX, mY);
        if(listener != null){
            listener.onTouchUp();
        }
        invalidate();
    }

    public void cleanDoodle() {
        mPath = null;
        invalidate();
    }

    public Bitmap getMaskBitmap() {
        // Full view size with a black background and a white stroke; with no path the result is
        // all black. Bitmap.createBitmap throws if the view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        if (getPath() != null && getMaskPaint() != null) {
            canvas.drawPath(getPath(), getMaskPaint());
        }

        return  bitmap;
    }

    public PointF getMaskCenter() {
        // Normalises the stroke centre to 0..1 of the view size, e.g. centre x 300 in a 600px-wide
        // view gives 0.5.
        return  new PointF(mDrawRect.centerX() / getWidth(), mDrawRect.centerY() / getHeight());
    }

    public Paint getMaskPaint() {
        if(mMaskPaint != null && mPaint != null) {
            // Copies the current display width, including the scaleSize division, so the mask
            // stroke is exactly as thick as the drawn one.
            mMaskPaint.setStrokeWidth(mPaint.getStrokeWidth());
        }
        return mMaskPaint;
    }

    public PointF getMaskRealCenter() {
        return new PointF(mDrawRect.centerX(), mDrawRect.centerY());
    }

    public RectF getMaskRectF() {
        RectF rect = new RectF(mDrawRect);
        // The stroke extends half its width beyond the path points, e.g. width 40 turns
        // (100,100,200,150) into (80,80,220,170).
        rect.left -= mPaint.getStrokeWidth() / 2f;
        rect.top -= mPaint.getStrokeWidth() / 2f;
        rect.right += mPaint.getStrokeWidth() / 2f;
        rect.bottom += mPaint.getStrokeWidth() / 2f;
        return rect ;
    }

    public Bitmap getMinMaskBitmap(RectF rect) {
        // Sizes are rounded up. The background is left transparent, not black as in getMaskBitmap.
        // A rectangle with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(rect.width()), (int) Math.ceil(rect.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getPath() != null && getMaskPaint() != null) {
            // Works on a copy so that offsetting does not move the view's own path; the offset
            // maps rect's top-left corner to the bitmap origin.
            Path path = new Path(getPath());
            path.offset(-rect.left, -rect.top);
            canvas.drawPath(path, getMaskPaint());
        }

        return  bitmap;
    }

    public Path getPath() {
        return mPath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);
            if(touchDown) {
                // The indicator sits at the last accepted point; its radius is half the stroke
                // width, so it outlines the brush.
                canvas.drawCircle(mX, mY, currentSize / 2f / scaleSize, mCenterPaint);
                canvas.drawCircle(mX, mY, currentSize / 2f / scaleSize, mCenterStrokePaint);
            }
        } else if(showCenter) {
            // With no stroke, a preview circle of the brush size is drawn at the centre of the
            // visible area.
            float circleCenterX = getWidth() / 2f, circleCenterY = getHeight() / 2f,
                    radius =  currentSize / 2f / scaleSize;
            if(getParent() != null) {
                try {
                    // If the parent cast fails, the plain view-centre coordinates set above are
                    // drawn.
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    float translationX = viewGroup.getTranslationX();
                    float translationY = viewGroup.getTranslationY();
                    float scaleX = viewGroup.getScaleX();
                    // Undoes the parent's pan in view coordinates, e.g. width 600, translationX
                    // 100, scaleX 2 gives 300 - 50 = 250.
                    circleCenterX = getWidth() / 2f - translationX / scaleX;
                    circleCenterY = getHeight() / 2f - translationY / scaleX;


                    // Keeps the whole circle inside the view horizontally; the vertical check
                    // below does the same.
                    if(circleCenterX < radius) {
                        circleCenterX = radius;
                    } else if(circleCenterX >= getWidth() - radius) {
                        circleCenterX = getWidth() - radius - 5;
                    }

                    if(circleCenterY < radius) {
                        circleCenterY = radius;
                    } else if(circleCenterY >= getHeight() - radius) {
                        circleCenterY = getHeight() - radius - 5;
                    }
                } catch (Exception e) {

                }

            }
            canvas.drawCircle(circleCenterX, circleCenterY, radius, mCenterPaint);
            canvas.drawCircle(circleCenterX, circleCenterY, radius, mCenterStrokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int count = event.getPointerCount();
        // Masked actions keep pointer-index bits out of the match. The count checks mean a second
        // finger neither starts nor extends a stroke.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (count == 1) {
                    mX = x;
                    mY = y;
                    touchDown = true;
                    // Each new touch discards the previous stroke and its bounds.
                    mPath = new Path();
                    touch_start(x, y);
                    invalidate();
                    touch_start = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(touchDown){
                    if(count == 1 && mPath!=null) {
                        touch_move(x, y);
                        invalidate();
                        if(touch_start) {
                            if(listener != null) {
                                listener.onErasingStart();
                            }
                        }
                        touch_start = false;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Finishing the stroke also notifies the listener through touch_up; the flags
                // reset even when no path exists.
                if (count == 1 && mPath != null) {
                    touch_up();
                    invalidate();
                }
                touchDown = false;
                touch_start = false;
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    public void setErasingTouchListener(ErasingTouchListener touchListener) {
        this.listener = touchListener;
    }

    public void setPaintSize(float scale) {
        // Clamped to at least 15px, e.g. MAX_SIZE 150 with scale 0.05 gives 7.5, raised to 15. The
        // stroke is cleared, so old strokes never appear at a new size.
        currentSize = MAX_SIZE * scale;
        if (currentSize < 15) {
            currentSize = 15;
        }
        mPaint.setStrokeWidth(currentSize / scaleSize);
        mPath = null;
        invalidate();
    }

    /**
     * Does not invalidate, so the new widths show on the next redraw; the mask paint picks them up
     * in getMaskPaint.
     */
    public void setScaleSize(float scale) {
        scaleSize = scale;

        mPaint.setStrokeWidth(currentSize / scaleSize);
        mCenterStrokePaint.setStrokeWidth(MAX_SIZE / 50f / scaleSize);
    }

    public void setShowCenter(boolean show) {
        this.showCenter = show;
        invalidate();
    }

    /**
     * onErasingStart comes on the first single-finger move after a down, even one below the slop;
     * onTouchUp comes after the path is closed.
     */
    public interface ErasingTouchListener {
        void onErasingStart();
        void onTouchUp();
    }
}
