/*
 * The view keeps the frame as a list of corner points and draws it as a closed white outline once
 * there are at least four. It can also test a point against any polygon it is given. onTouchEvent
 * turns one MotionEvent stream into listener calls: a down, drags once the finger passes the touch
 * slop, scale and rotation between successive two-finger moves, a tap on an up with no movement,
 * and then a final touch-up. Without a listener, touches are handled as by a plain View.
 */
package com.veldevik.app.view.veltatix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the frame of the selected caption or sticker over the live window and turns touches into
 * edit gestures: one finger drags, two fingers scale and rotate, a tap without movement is a tap.
 */
public class DrawRect extends View {

    /** Receives the gestures; points are in this view's coordinates. */
    public interface OnTouchListener {
        /**
         * The return value becomes the result of onTouchEvent for ACTION_DOWN, and returning false
         * stops this view from receiving the rest of the gesture.
         */
        boolean onTouchDown(PointF point);

        void onDrag(PointF lastPoint, PointF curPoint);

        /**
         * scale is the ratio of the current finger span to the previous one, so 1 means no change.
         * rotateAngle is the change in degrees since the previous move.
         */
        void onScaleAndRotate(float scale, PointF centerPoint, float rotateAngle);

        /**
         * This is called only for an ACTION_UP of a gesture that never dragged or used two
         * fingers, and its result is not used.
         */
        boolean onSingleTapUp(PointF point);

        void onTouchUp(int action, PointF point);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PointF> frame = new ArrayList<>();
    private OnTouchListener listener;
    private final PointF lastPoint = new PointF();
    /**
     * lastSpan and lastAngle describe the two fingers at the previous two-finger event. A lastSpan
     * of 0 means there is no reference yet, so no scale is reported.
     */
    private float lastSpan;
    private float lastAngle;
    /**
     * This is set once the gesture drags or brings in a second finger, and it keeps ACTION_UP from
     * counting as a tap.
     */
    private boolean moved;
    private final int touchSlop;

    public DrawRect(Context context) {
        this(context, null);
    }

    public DrawRect(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawRect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    /** Sets the frame's corners in view coordinates; null or fewer than 4 points hides it. */
    public void setDrawRect(List<PointF> points) {
        frame.clear();
        if (points != null && points.size() >= 4) {
            frame.addAll(points);
        }
        invalidate();
    }

    /** Whether (x, y) lies inside the polygon of the given corners. */
    public boolean clickPointIsInnerDrawRect(List<PointF> points, int x, int y) {
        if (points == null || points.size() < 4) {
            return false;
        }
        Path path = toPath(points);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Region region = new Region();
        // The clip region spans the path's bounds, with right and bottom rounded up so that edge
        // pixels are kept. Without a clip, setPath would give an empty region.
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
        return region.contains(x, y);
    }

    private static Path toPath(List<PointF> points) {
        // Callers pass at least four points, and close adds the edge from the last point back to
        // the first.
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        path.close();
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.size() >= 4) {
            canvas.drawPath(toPath(frame), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        PointF point = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                lastPoint.set(point);
                return listener.onTouchDown(point);
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the reference; a third finger does not reset it.
                if (event.getPointerCount() == 2) {
                    lastSpan = span(event);
                    lastAngle = angle(event);
                    moved = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    float angle = angle(event);
                    // If lastSpan is 0, because the fingers were on one spot or ACTION_POINTER_UP
                    // cleared it, this move only records a new reference.
                    if (lastSpan > 0) {
                        PointF center = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        // screen angles grow clockwise; the timeline's rotation grows counter-clockwise
                        listener.onScaleAndRotate(span / lastSpan, center, lastAngle - angle);
                    }
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    // Moves within the touch slop of the down point are neither a drag nor a
                    // reason to drop the tap. For example, with a slop of 8 px, a move of (3, 4)
                    // is 5 px away and is ignored.
                    if (!moved && Math.hypot(point.x - lastPoint.x, point.y - lastPoint.y) < touchSlop) {
                        return true;
                    }
                    moved = true;
                    listener.onDrag(new PointF(lastPoint.x, lastPoint.y), point);
                    lastPoint.set(point);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0;
                // Dragging resumes from the pointer that stays down: index 1 when pointer 0 lifts,
                // otherwise index 0.
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                lastPoint.set(event.getX(rest), event.getY(rest));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onSingleTapUp(point);
                }
                listener.onTouchUp(event.getActionMasked(), point);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // This is the angle in degrees of the line from pointer 0 to pointer 1, between -180 and
        // 180. For example, pointer 1 straight below pointer 0 gives 90, because screen y grows
        // downward.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
