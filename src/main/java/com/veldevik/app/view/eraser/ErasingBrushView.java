/*
 * Lets the user paint a single-finger freehand stroke over the image, with a size indicator under
 * the finger while touching. Touch handling builds mPath through touch_start, touch_move and
 * touch_up, sharing the last accepted point in mX/mY with onDraw. The stroke and the paint are
 * exposed through getters for callers to replay. There is no bounds tracking or mask export, and
 * the listener only hears about finger release.
 */
package com.veldevik.app.view.eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevik.app.util.ScreenUtils;

public class ErasingBrushView extends AppCompatImageView {

    private Path mPath;
    private Paint mPaint;
    private Paint mCenterPaint;
    private Paint mCenterStrokePaint;
    /**
     * Fixed pixel distance, not scaled by screen density.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private float mX, mY;
    private float currentSize = 50;
    private int MAX_SIZE = 100;
    private float scaleSize = 1;
    boolean showCenter = false;
    ErasingTouchListener listener;
    boolean touchDown = false;

    public ErasingBrushView(@NonNull Context context) {
        super(context);
        initPaint();
    }

    public ErasingBrushView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ErasingBrushView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0x80FFFFFF);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        MAX_SIZE = ScreenUtils.dp2px(50);
        // Default brush is half the 50dp maximum.
        currentSize = MAX_SIZE * 0.5f;
        mPaint.setStrokeWidth(currentSize);

        mCenterStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterStrokePaint.setColor(0xEFFFFFFF);
        mCenterStrokePaint.setStyle(Paint.Style.STROKE);
        mCenterStrokePaint.setStrokeWidth(MAX_SIZE / 50f);

        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setColor(0x80000000);
        mCenterPaint.setStyle(Paint.Style.FILL);
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(mY - y);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Midpoint quadratic smoothing; the final lineTo in touch_up reaches the last accepted
            // point.
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    private void touch_start(float x, float y) {
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_up() {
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

    /**
     * Returns the live paint, whose width already includes the scaleSize division, so a caller
     * replaying getPath gets the displayed thickness.
     */
    public Paint getPaint() {
        return mPaint;
    }

    public Path getPath() {
        return mPath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the stroke and indicator appear on top of it.
        super.onDraw(canvas);
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);
            if(touchDown) {
                canvas.drawCircle(mX, mY, currentSize / 2f / scaleSize, mCenterPaint);
                canvas.drawCircle(mX, mY, currentSize / 2f / scaleSize, mCenterStrokePaint);
            }
        } else if(showCenter) {
            // The preview circle is always at the view's centre, with no adjustment for the
            // parent's pan or scale.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, currentSize / 2f / scaleSize, mCenterPaint);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, currentSize / 2f / scaleSize, mCenterStrokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int count = event.getPointerCount();
        // Unmasked actions only match single-pointer events; secondary-pointer actions carry index
        // bits and fall through untouched.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (count == 1) {
                    mX = x;
                    mY = y;
                    touchDown = true;
                    // A new down replaces any earlier stroke.
                    mPath = new Path();
                    touch_start(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves extend the path only while exactly one pointer is down and a stroke
                // exists.
                if (count == 1 && mPath != null) {
                    touch_move(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (count == 1 && mPath != null) {
                    touch_up();
                    invalidate();
                }
                // Cleared even when no stroke was finished, which hides the finger indicator on
                // the next draw.
                touchDown = false;
        }
        return true;
    }

    public void setErasingTouchListener(ErasingTouchListener touchListener) {
        this.listener = touchListener;
    }

    public void setPaintSize(float scale) {
        // Clamped to a 15px minimum, e.g. MAX_SIZE 150 with scale 0.05 becomes 15. The current
        // stroke is dropped.
        currentSize = MAX_SIZE * scale;
        if (currentSize < 15) {
            currentSize = 15;
        }
        mPaint.setStrokeWidth(currentSize / scaleSize);
        mPath = null;
        invalidate();
    }

    /**
     * No invalidate here, so widths change visibly only on the next redraw.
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
     * onTouchUp fires after the path is closed on release or cancel.
     */
    public interface ErasingTouchListener {
        void onTouchUp();
    }
}
