/*
 * Shows a magnifier lens over this layout's children while one finger rests or drags on it. Touch
 * handling records the finger position, then turns on a shared show flag and requests a redraw,
 * either after a hold delay or on a later move. Lifting the finger, a cancel or a second finger
 * turns the flag off. The draw pass renders the children into an offscreen bitmap and paints it.
 * It then crops a square around the finger, enlarges it by the scale rate and draws it inside a
 * rounded, shadowed frame at the top-left, or at the top-right when the finger is near that
 * corner.
 */
package com.veldevik.app.view.eraser;

import com.veldevik.app.util.ScreenUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevik.app.util.SystemUtil;

public class MagnifierLayout extends FrameLayout {
    private Paint mPaintShadow;
    private Paint mPaintBitmap;
    private Paint mCenterPaint;
    private long mShowTime = 0;
    private float mShowMagnifierX = 0;
    private float mShowMagnifierY = 0;
    /**
     * Half-size of the lens. The frame is a 2R square at the top of the view, and touch positions
     * are stored offset by this value.
     */
    private float mMagnifierRadius = ScreenUtils.dp2px(70.0F);
    private float mMarginLeft = ScreenUtils.dp2px(12.0F);
    private float mMarginTop = mMarginLeft;
    /**
     * Enlargement factor. The source crop side is 2R divided by this, so with a radius of 210 px
     * the crop is 280 px, and it is scaled back to 420 px.
     */
    private float mScaleRate = 1.5F;
    private int roundRadius = ScreenUtils.dp2px(8.0F);
    /**
     * Diameter in pixels of the marker ring. It is drawn before scaling, so it appears scale-rate
     * times larger in the lens.
     */
    private int centerPointSize = 50;
    /**
     * Hold time in milliseconds before the lens appears, used both by the delayed runnable and by
     * the elapsed-time check on moves.
     */
    private int delayMillisShow = 250;
    private boolean isShowMagnifier = false;
    private boolean showCenterPoint = true;
    private boolean enable = true;
    private Path mPath;
    private Bitmap mBitmap;
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isShowMagnifier = true;
            postInvalidate();
        }
    };

    public MagnifierLayout(@NonNull Context context) {
        this(context, null);
    }

    public MagnifierLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagnifierLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaintShadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintShadow.setShadowLayer(ScreenUtils.dp2px(8.0F), ScreenUtils.dp2px(2.0F), 0, Color.BLACK);
        mPaintShadow.setColor(Color.WHITE);
        mPaintShadow.setStyle(Paint.Style.STROKE);
        mPaintShadow.setStrokeWidth(ScreenUtils.dp2px(2.0F));
        mPaintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPath = new Path();
        // Software layer so that the shadow layer set on the frame paint is rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setColor(Color.WHITE);
        mCenterPaint.setStyle(Paint.Style.STROKE);
        mCenterPaint.setStrokeWidth(ScreenUtils.dp2px(1.0F));
    }

    private void startShowMagnifierDelay() {
        // Removes any pending show first, so repeated downs leave a single scheduled runnable.
        stopShowMagnifier();
        mHandler.postDelayed(mRunnable, delayMillisShow);
    }

    private void stopShowMagnifier() {
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!enable || !isShowMagnifier) {
            super.dispatchDraw(canvas);
            return;
        }
        try {
            mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            int width = Math.round(mMagnifierRadius * 2 / mScaleRate);
            int height = width;
            // Stored X is touch X plus the radius, so this is touch X minus half the crop: the
            // crop is centered on the finger and clamped at the left edge.
            int x = Math.max((int) (mShowMagnifierX - mMagnifierRadius - width / 2f), 0);
            // Same as X, with stored Y being touch Y minus the radius, clamped between zero and
            // the bitmap height.
            int y = Math.min(Math.max((int) (mShowMagnifierY + mMagnifierRadius - height / 2f), 0), mBitmap.getHeight());
            // Shrinks the crop where it runs past the right or bottom edge. A crop starting at or
            // beyond the edge gets a non-positive size and falls back to a plain draw.
            width = x + width > mBitmap.getWidth() ? mBitmap.getWidth() - x : width;
            height = y + height > mBitmap.getHeight() ? mBitmap.getHeight() - y : height;
            if (width <= 0 || height <= 0) {
                super.dispatchDraw(canvas);
                return;
            }
            // Move the magnifier to the right edge when the touch point would lie under it
            float startX = mMagnifierRadius;
            // Tests the crop origin against the 2R square where the lens sits at the top-left.
            if (x < 2 * mMagnifierRadius && y < 2 * mMagnifierRadius) {
                startX = getWidth() - mMagnifierRadius;
            }
            Canvas mCanvas = new Canvas(mBitmap);
            // Children are drawn once into the bitmap, which is painted to screen and then reused
            // as the source for the crop.
            super.dispatchDraw(mCanvas);
            canvas.drawBitmap(mBitmap, 0, 0, mPaintBitmap);
            RectF rectF = new RectF(
                    startX - mMagnifierRadius + mMarginLeft, mMarginTop,
                    mMagnifierRadius + startX - mMarginLeft,
                    2 * mMagnifierRadius - mMarginTop);
            // The frame is drawn before clipping so its shadow can fall outside the lens.
            canvas.drawRoundRect(rectF, roundRadius, roundRadius, mPaintShadow);
            canvas.save();
            mPath.reset();
            mPath.addRoundRect(rectF, roundRadius, roundRadius, Path.Direction.CW);
            canvas.clipPath(mPath);
            // This fills the lens behind the crop so transparent pixels show the background, when
            // a background drawable is set.
            if (getBackground() != null) {
                getBackground().draw(canvas);
            }
            if (showCenterPoint) {
                // The marker goes onto the offscreen bitmap after it was already painted to
                // screen, so it shows only inside the enlarged crop, at the finger position.
                mCanvas.drawCircle(mShowMagnifierX - mMagnifierRadius, mShowMagnifierY + mMagnifierRadius, centerPointSize / 2F, mCenterPaint);
            }
            mBitmap = Bitmap.createBitmap(mBitmap, x, y, width, height);
            // The scaled size is about 2R, the full lens square; the margin inset of the clip
            // trims its sides.
            mBitmap = Bitmap.createScaledBitmap(mBitmap, Math.round(mBitmap.getWidth() * mScaleRate), Math.round(mBitmap.getHeight() * mScaleRate), true);
            canvas.drawBitmap(mBitmap, startX - mMagnifierRadius, 0, mPaintBitmap);
            canvas.restore();
            // A new full-size bitmap is created every frame, and the scaled copy is released here.
            mBitmap.recycle();
            mBitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!enable) {
            return super.dispatchTouchEvent(ev);
        }
        int pointerCount = ev.getPointerCount();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mShowTime = System.currentTimeMillis();
                // The position is stored shifted by the radius; dispatchDraw subtracts it back to
                // reach the finger point.
                mShowMagnifierX = ev.getX() + mMagnifierRadius;
                mShowMagnifierY = ev.getY() - mMagnifierRadius;
                startShowMagnifierDelay();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerCount == 1) {
                    // A move after the hold time shows the lens at once and cancels the pending
                    // runnable. Earlier moves change nothing, so the lens first appears at the
                    // down position.
                    if (System.currentTimeMillis() - mShowTime >= delayMillisShow) {
                        stopShowMagnifier();
                        isShowMagnifier = true;
                        mShowMagnifierX = ev.getX() + mMagnifierRadius;
                        mShowMagnifierY = ev.getY() - mMagnifierRadius;
                        postInvalidate();
                    }
                } else {
                    // A second finger hides the lens and drops any pending show.
                    stopShowMagnifier();
                    isShowMagnifier = false;
                    postInvalidate();
                }
                break;
            // Lifting the finger or a cancel hides the lens and drops a pending show.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopShowMagnifier();
                isShowMagnifier = false;
                postInvalidate();
        }

        // Events are always passed on, so children receive touches whether or not the lens is
        // shown.
        return super.dispatchTouchEvent(ev);
    }

    public void setCenterPointSize(int centerPointSize) {
        this.centerPointSize = centerPointSize;
    }

    /**
     * Disabling skips both touch tracking and lens drawing, and the redraw clears a lens already
     * on screen.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        postInvalidate();
    }

    /**
     * Takes effect on the next lens draw; no redraw is requested.
     */
    public void setShowCenterPoint(boolean showCenterPoint) {
        this.showCenterPoint = showCenterPoint;
    }
}
