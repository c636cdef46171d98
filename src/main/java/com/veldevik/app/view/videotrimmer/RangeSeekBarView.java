/*
 * Values map linearly to x positions across the track. onDraw shades the area outside the thumbs,
 * draws each thumb just outside its value's position and frames the range between them. A down
 * picks the nearer thumb, moves drag that thumb, and up or cancel releases it. The listener hears
 * down and up, and hears moves only while notifyWhileDragging is set. minShootTime is applied only
 * while dragging; the setters clamp only against each other and the track ends.
 */
package com.veldevik.app.view.videotrimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two thumbs over a strip of frames that select a range [min, max] of the values set with
 * {@link #setPrim}. The range between the thumbs never gets shorter than the minimum shoot time.
 * The track runs between one thumb width from the left edge and one from the right edge.
 */
public class RangeSeekBarView extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long minValue, long maxValue, int action, boolean isMin, Thumb pressedThumb);
    }

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final int thumbWidth;
    private long absoluteMin;
    /**
     * absoluteMax stays above absoluteMin: it starts one above, setPrim keeps them at least one
     * apart and setSelectedMaxValue2 only raises it. So valueToX never divides by zero.
     */
    private long absoluteMax = 1;
    private long selectedMin;
    private long selectedMax = 1;
    /**
     * This is the shortest range a drag may leave between the thumbs, in the units of the values;
     * it is 0 until set.
     */
    private long minShootTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = (int) (12 * density);
        thumbPaint.setColor(Color.WHITE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        shadePaint.setColor(0x99000000);
    }

    /** The values at the two ends of the track. */
    public void setPrim(long min, long max) {
        absoluteMin = min;
        absoluteMax = Math.max(max, min + 1);
        invalidate();
    }

    public void setSelectedMinValue(long value) {
        // The value is clamped between the track start and the current max, so the order of the
        // setters matters. For example, with a track of 0 to 100 and selectedMax still at its
        // initial 1, setSelectedMinValue(50) gives 1.
        selectedMin = clamp(value, absoluteMin, selectedMax);
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = clamp(value, selectedMin, absoluteMax);
        invalidate();
    }

    public void setSelectedMinZero() {
        selectedMin = absoluteMin;
        invalidate();
    }

    /** Sets the max thumb without the bound of the current track end, widening the track if needed. */
    public void setSelectedMaxValue2(long value) {
        if (value > absoluteMax) {
            absoluteMax = value;
        }
        selectedMax = Math.max(value, selectedMin);
        invalidate();
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setMinShootTime(long minShootTime) {
        this.minShootTime = minShootTime;
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    private static long clamp(long value, long low, long high) {
        return Math.max(low, Math.min(high, value));
    }

    private float valueToX(long value) {
        float track = getWidth() - 2f * thumbWidth;
        // For example, with a width of 224 px, a 12 px thumb and a track of 0 to 1000, the track
        // is 200 px, so the value 250 lands at 12 + 50 = 62.
        return thumbWidth + track * (value - absoluteMin) / (float) (absoluteMax - absoluteMin);
    }

    private long xToValue(float x) {
        // This is the inverse of valueToX. The track is floored at 1 px so that a view narrower
        // than two thumbs does not divide by zero, and an x outside the track is clamped to its
        // ends. The cast truncates toward the track start.
        float track = Math.max(1f, getWidth() - 2f * thumbWidth);
        float ratio = Math.max(0f, Math.min(1f, (x - thumbWidth) / track));
        return absoluteMin + (long) (ratio * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = valueToX(selectedMin);
        float right = valueToX(selectedMax);
        int h = getHeight();
        // Each thumb lies outside the range, with the min thumb ending at left and the max thumb
        // starting at right, so the shading begins one thumb width further out.
        canvas.drawRect(0, 0, left - thumbWidth, h, shadePaint);
        canvas.drawRect(right + thumbWidth, 0, getWidth(), h, shadePaint);
        canvas.drawRect(left - thumbWidth, 0, left, h, thumbPaint);
        canvas.drawRect(right, 0, right + thumbWidth, h, thumbPaint);
        canvas.drawRect(left, 0, right, h, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // On a tie, such as both thumbs at the same spot, the min thumb is chosen.
                pressedThumb = Math.abs(x - valueToX(selectedMin)) <= Math.abs(x - valueToX(selectedMax)) ? Thumb.MIN : Thumb.MAX;
                // This keeps parents, such as a scrolling list, from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyListener(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == null) {
                    return false;
                }
                long value = xToValue(x);
                if (pressedThumb == Thumb.MIN) {
                    // The upper bound leaves minShootTime below the max, but it is floored at
                    // absoluteMin when the range is shorter than that. For example, a max of 5000
                    // and a minShootTime of 3000 let the min reach 2000.
                    selectedMin = clamp(value, absoluteMin, Math.max(absoluteMin, selectedMax - minShootTime));
                } else {
                    // In the same way, the max stays minShootTime above the min, but never beyond
                    // the track end.
                    selectedMax = clamp(value, Math.min(absoluteMax, selectedMin + minShootTime), absoluteMax);
                }
                invalidate();
                if (notifyWhileDragging) {
                    notifyListener(MotionEvent.ACTION_MOVE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    notifyListener(MotionEvent.ACTION_UP);
                }
                pressedThumb = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyListener(int action) {
        if (listener != null) {
            // isMin is false both when the max thumb is pressed and when no thumb is pressed.
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, action, pressedThumb == Thumb.MIN, pressedThumb);
        }
    }
}
