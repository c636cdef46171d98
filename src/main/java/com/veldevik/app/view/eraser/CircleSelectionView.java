/*
 * Lets the user draw a freehand lasso with one finger and turns it into a filled selection region.
 * Each move that passes the touch slop extends the raw stroke with a quadratic segment, closes a
 * copy of the stroke so far and unions it into allPath, so the region grows to cover every
 * enclosed prefix of the stroke. While the finger is down, onDraw shows the dashed stroke, the
 * translucent filled region and a dashed closing line back to the start point. On lift or cancel
 * the listener receives allPath itself, and the same object is cleared again at the next
 * single-finger press.
 */
package com.veldevik.app.view.eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.veldevik.app.util.ScreenUtils;

public class CircleSelectionView extends View {
    private Paint mFramePaint;
    /**
     * Start point of the current gesture; onDraw joins it to the last accepted point to show how
     * the lasso will close.
     */
    float firstX, firstY;
    private Paint mMskPaint;
    private Paint mPointPaint;
    /**
     * Last point accepted into the stroke; a move shorter than touchSlop on both axes does not
     * update it.
     */
    private float mX;
    private float mY;
    /**
     * Minimum move in pixels on either axis before a point is accepted; initPaint replaces it with
     * half the scaled platform slop, but never less than 4.
     */
    private float touchSlop = 4;
    /**
     * Union of every closed prefix of the stroke; this is the region returned by getPath and
     * handed to the listener.
     */
    Path allPath;
    /**
     * Scratch path reused on each accepted move to hold a closed copy of mPath before the union.
     */
    Path path;
    private boolean touchDown = false;
    /**
     * Raw stroke of the current gesture, recreated on each single-finger press; it is null until
     * the first press, which the move and up handlers check for.
     */
    private Path mPath;
    private ErasingTouchListener mListener;


    public CircleSelectionView(Context context) {
        super(context);
        allPath = new Path();
        path = new Path();
        initPaint(context);
    }

    public CircleSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        allPath = new Path();
        path = new Path();
        initPaint(context);
    }

    public CircleSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        allPath = new Path();
        path = new Path();
        initPaint(context);
    }

    public CircleSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        allPath = new Path();
        path = new Path();
        initPaint(context);
    }

    private void initPaint(Context context) {
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setColor(0x80AB90FF);
        mFramePaint.setStyle(Paint.Style.FILL);
        mFramePaint.setStrokeCap(Paint.Cap.ROUND);
        mFramePaint.setStrokeJoin(Paint.Join.ROUND);

        mMskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMskPaint.setColor(0x80FFFFFF);
        mMskPaint.setStyle(Paint.Style.FILL);
        mMskPaint.setStrokeCap(Paint.Cap.ROUND);
        mMskPaint.setStrokeJoin(Paint.Join.ROUND);

        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int widthDp = ScreenUtils.dp2px(1.0F);
        mPointPaint.setColor(Color.WHITE);
        mPointPaint.setStrokeWidth(widthDp);
        mPointPaint.setStyle(Paint.Style.STROKE);
        mPointPaint.setStrokeCap(Paint.Cap.ROUND);
        mPointPaint.setStrokeJoin(Paint.Join.ROUND);
        // Dashes and gaps are both five stroke widths long, for example 5 px each when 1 dp maps
        // to 1 px.
        mPointPaint.setPathEffect(new DashPathEffect(new float[]{widthDp * 5, widthDp * 5}, 0));
        try {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            // Any exception from the lookup leaves the default of 4. For example, a scaled slop of
            // 6 gives 3, which the check below raises to 4.
            touchSlop = configuration.getScaledTouchSlop() / 2.0F;
        } catch (Exception e) {
        }
        if (touchSlop < 4) {
            touchSlop = 4;
        }
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= touchSlop || dy >= touchSlop) {
            // Curves through the previous point and ends at the midpoint toward the new one, which
            // smooths the stroke; the path end trails the finger by half a step until touch_up
            // adds the last point.
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
            path.reset();
            path.addPath(mPath);
            // Closing joins the stroke end straight back to its start, so the union covers the
            // area enclosed so far rather than a bare line.
            path.close();
            allPath.op(path, Path.Op.UNION);
        }
    }

    private void touch_start(float x, float y) {
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_up() {
        // Adds the final half step from the last midpoint to the last accepted point.
        mPath.lineTo(mX, mY);
        // If a press was ignored for having more than one pointer, mPath still holds the previous
        // stroke, and touchDown stops that stale region from being reported again.
        if (touchDown && null != mListener) {
            mListener.onTouchUp(allPath);
        }
        invalidate();
    }

    public Paint getMskPaint() {
        return mMskPaint;
    }

    public Path getPath() {
        return allPath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn only during a gesture; touchDown is cleared on lift, so the redraw that touch_up
        // requests shows an empty overlay.
        if (touchDown) {
            canvas.drawPath(mPath, mPointPaint);
            canvas.drawPath(allPath, mFramePaint);
            canvas.drawLine(firstX, firstY, mX, mY, mPointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int pointerCount = event.getPointerCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a single-finger press starts a gesture, and it drops the previous selection
                // region here.
                if (pointerCount == 1) {
                    mX = x;
                    mY = y;
                    firstX = x;
                    firstY = y;
                    touchDown = true;
                    allPath.reset();
                    mPath = new Path();
                    touch_start(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                if (pointerCount == 1 & mPath != null) {
                    touch_move(x, y);
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (pointerCount == 1 & mPath != null) {
                    touch_up();
                    invalidate();
                }
                // Cleared on every up or cancel, even when the pointer-count check skipped
                // touch_up, so the overlay always disappears.
                touchDown = false;
                break;
            }
        }
        return true;
    }

    public void setListener(ErasingTouchListener listener) {
        this.mListener = listener;
    }

    public interface ErasingTouchListener {
        void onTouchUp(Path path);
    }
}
