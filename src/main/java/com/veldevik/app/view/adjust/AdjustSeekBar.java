/*
 * A horizontal slider drawn straight onto the canvas as a grey line with a white round thumb.
 * Progress runs from 0 to 1 and maps linearly onto barLeft..barRight, which onLayout insets by the
 * thumb radius. A press counts only near the thumb, and dragging then sets progress from the
 * finger's x, snapping to defaultProgress when close. The listener gets onProgressChange while
 * dragging, unless RenderFreqLimiter reports overload, and gets the final value plus
 * onStopTracking on release or cancel.
 */
package com.veldevik.app.view.adjust;

import com.veldevik.app.util.ScreenUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevik.app.R;
import com.veldevik.app.util.SystemUtil;

public class AdjustSeekBar extends FrameLayout {
    private static final String TAG = "AdjustSeekBar";

    protected Paint barPaint;
    protected Paint circlePaint;
    protected int barLeft;
    protected int barRight;
    protected float seekbarWidth;
    /**
     * Cached by onDraw and read by the ACTION_DOWN hit test, so it reflects the last drawn frame.
     */
    private float curCirclePosX;
    private float radius;
    /**
     * Snap window around defaultProgress: with a default of 0.5, a drag to 0.515 is stored as 0.5.
     */
    private static final float DEFAULT_INTER = 0.02f;
    private static final int TEXT_SIZE = ScreenUtils.dp2px(14f);
    private static final int STYLE_LIGHT = 0;
    private static final int STYLE_DARK = 1;
    private static final long CIRCLE_SCALE_DURATION = 100L;
    private float progress;
    private float seekbarHeight;
    private ProgressChangeListener listener;
    /**
     * Both the snap target and the value reset() returns to.
     */
    private float defaultProgress = 0.0f;

    public AdjustSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public AdjustSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, so without this the line and thumb would never be
        // drawn.
        setWillNotDraw(false);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdjustSeekBar);
        // The thumb radius defaults to 7dp and the line width to 1dp when the layout sets neither.
        radius = array.getDimension(R.styleable.AdjustSeekBar_hsl_thumb_radius, ScreenUtils.dp2px(7f));
        seekbarWidth = array.getDimension(R.styleable.AdjustSeekBar_seekbarWidth, ScreenUtils.dp2px(1f));
        array.recycle();
        initPaint();
    }

    private void initPaint() {
        if (barPaint == null) {
            barPaint = new Paint();
            barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            barPaint.setColor(0xff999999);
            barPaint.setAntiAlias(true);
            barPaint.setStrokeWidth(seekbarWidth);
        }
        if (circlePaint == null) {
            circlePaint = new Paint();
            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            circlePaint.setColor(0xffffffff);
            circlePaint.setAntiAlias(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // For a 214 px wide view with radius 7, the bar spans 7..207, so progress 0.25 puts the
        // thumb at x = 57.
        curCirclePosX = barLeft + (barRight - barLeft) * progress;
        if (barPaint != null) {
            seekbarHeight = getHeight() / 2f;
            canvas.drawLine(barLeft, seekbarHeight, barRight, seekbarHeight, barPaint);
        }
        if (circlePaint != null) {
            circlePaint.setColor(0xffffffff);
            canvas.drawCircle(curCirclePosX, seekbarHeight, radius, circlePaint);
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bar is inset by the radius so the thumb stays fully inside the view at progress 0 or
        // 1.
        barLeft = (int) radius;
        barRight = (int) (getWidth() - radius);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Stops a scrolling parent from taking over the gesture mid-drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float posY = event.getY();
                float posX = event.getX();

                // 只在圆点附近按下时才开始拖动
                if (posY < getHeight() / 2f
                        || posX < curCirclePosX - getHeight() / 2f
                        || posX > curCirclePosX + getHeight() / 2f) {
                    return false;
                }
            }
            // A press accepted above falls through here, so the thumb jumps to the finger at once.
            case MotionEvent.ACTION_MOVE:
                // This local clamps the finger x to the bar ends, so progress stays within 0..1.
                float curCirclePosX = Math.max(Math.min(event.getX(), barRight), barLeft);
                progress = (curCirclePosX - barLeft) / (barRight - barLeft);

                if (Math.abs((progress - defaultProgress)) < DEFAULT_INTER) {
                    progress = defaultProgress;
                }

                // While the limiter reports overload, intermediate values go unreported; the
                // release branch still sends the last one.
                if (listener != null && !RenderFreqLimiter.isOverloadAdjust()) {
                    listener.onProgressChange(progress);
                }

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onProgressChange(progress);
                    listener.onStopTracking(progress);
                }
                break;
            default:
                break;
        }
        // Every event is consumed once enabled and past the down check.
        return true;
    }

    public void reset() {
        // Moves the thumb back without notifying the listener.
        progress = defaultProgress;
        invalidate();
    }

    public void setDefaultProgress(float defaultProgress) {
        this.defaultProgress = defaultProgress;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    public void setProgress(float value) {
        // The stored progress is clamped, but the listener is given value as passed.
        progress = Math.min(Math.max(value, 0f), 1f);
        invalidate();
        if (listener != null) {
            listener.onProgressChange(value);
        }
    }

    public void setProgressChangeListener(ProgressChangeListener listener) {
        this.listener = listener;
    }

    public interface ProgressChangeListener {
        void onProgressChange(float progress);

        void onStopTracking(float progress);
    }
}
