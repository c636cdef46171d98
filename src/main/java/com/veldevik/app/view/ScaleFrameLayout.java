/*
 * Pans and pinch-zooms one child view inside a RelativeLayout by writing translation and scale
 * straight onto that child; the layout itself never moves. onInterceptTouchEvent takes
 * multi-finger streams away from the children. onTouchEvent turns finger centroid movement into
 * translation and feeds every event to a ScaleGestureDetector, whose callbacks on this class
 * update scale and follow the pinch focus. Pan and pinch share translationX and translationY, and
 * isScaling keeps centroid panning off while a pinch runs. Listeners are found by checking whether
 * the hosting Context implements the nested interfaces.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScaleFrameLayout extends RelativeLayout implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Receives every event that reaches onTouchEvent and calls back onScaleBegin, onScale and
     * onScaleEnd on this layout.
     */
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * When true, one finger is enough to pan; otherwise panning needs at least two pointers.
     */
    private boolean onePointMove = false;
    /**
     * While false, both touch methods hand events to RelativeLayout and no pan or zoom happens.
     */
    private boolean touchable = true;

    /**
     * Target of the transforms; taken from the first child at layout time unless set beforehand
     * with setChildView.
     */
    View childView;

    public interface OnScaleChangeListener {
        void onScaleChange(float scale);
    }

    public interface OnTouchListener {
        void onSurfaceTouchEvent(MotionEvent event);
    }

    private static final float MIN_SCALE = 0.6f;

    private static final float MAX_SCALE = 10.0f;

    /**
     * Set from onScaleBegin until onScaleEnd or an up or cancel; while set, events are intercepted
     * and centroid panning is skipped.
     */
    private boolean isScaling = false;//是否在缩放中

    public ScaleFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ScaleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    private PointF clickPoint = new PointF();
    /**
     * Previous finger centroid used as the pan reference; -1 in both means no reference yet, so
     * the next move only records the centroid and adds zero offset.
     */
    private float clickX = -1, clickY = -1;
    /**
     * Pointer count at the previous pan step; when it differs, the reference jumps to the new
     * centroid so adding or lifting a finger does not make the child jump.
     */
    private int lastFingerNum = 0;//上一次触控个数

    /**
     * Accumulated offset of the child, shared by centroid panning and by focus tracking in
     * onScale.
     */
    private float translationX = 0, translationY = 0;

    private boolean checkCanMove(MotionEvent event) {
        if (onePointMove) {
            return true;
        }
        return event.getPointerCount() > 1;
    }

    /**
     * Claims the stream once a second pointer is down during a move or pointer-down, so children
     * keep single-finger taps and drags. Events not claimed early are also reported to the Context
     * listener, and while a pinch runs every event is intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(childView == null || !touchable){
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() > 1) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isScaling = false;
                break;
        }
        if(getContext() instanceof OnTouchListener){
            ((OnTouchListener)getContext()).onSurfaceTouchEvent(event);
        }
        if (isScaling) {
            return true;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // An explicitly set child is never replaced; the first child is adopted only when none was
        // set.
        if (childView == null && getChildCount() > 0) {
            childView = getChildAt(0);
        }
    }

    /**
     * Always returns true so the layout keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (childView == null || !touchable) {
            isScaling = false;
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                // Clearing the reference makes the next gesture start from its own first centroid
                // instead of the last finger position.
                clickX = -1;
                clickY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if(!isScaling && checkCanMove(event)){
                    // The centroid is the mean of all pointers; example: fingers at (100, 200) and
                    // (300, 400) give (200, 300), and with a reference of (190, 290) the child
                    // moves by (10, 10).
                    final int fingerNum = event.getPointerCount();
                    float sumX = 0, sumY = 0;
                    for (int index = 0; index < fingerNum; index++) {
                        sumX += event.getX(index);
                        sumY += event.getY(index);
                    }
                    sumX /= fingerNum;
                    sumY /= fingerNum;
                    if (lastFingerNum != event.getPointerCount()) {
                        clickX = sumX;
                        clickY = sumY;
                        lastFingerNum = event.getPointerCount();
                    }
                    if (clickX == -1 && clickY == -1) {
                        clickX = sumX;
                        clickY = sumY;
                    }
                    final float offsetX = sumX - clickX;
                    final float offsetY = sumY - clickY;
                    translationX = translationX + offsetX;
                    translationY = translationY + offsetY;
                    childView.setTranslationX(translationX);
                    childView.setTranslationY(translationY);
                    clickX = sumX;
                    clickY = sumY;
                }
                break;
        }
        // Fed after panning so the detector sees every event, including up and cancel, and can
        // report the begin and end of a pinch.
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Current zoom of the child, kept within MIN_SCALE and MAX_SCALE by onScale.
     */
    float scale = 1.0f;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The factor is multiplied in and held between MIN_SCALE and MAX_SCALE. Example: 0.7
        // times 0.8 gives 0.56, stored as 0.6.
        scale *= detector.getScaleFactor();
        if (scale < MIN_SCALE) {
            scale = MIN_SCALE;
        } else if (scale > MAX_SCALE) {
            scale = MAX_SCALE;
        }
        // Without a child the clamped scale is kept but nothing is applied or reported.
        if (childView == null) {
            return true;
        }
        // The first callback of a pinch has no previous focus, so it takes the current focus as
        // baseline and adds no translation.
        if (lastFocusX == -1 && lastFocusY == -1) {
            lastFocusX = detector.getFocusX();
            lastFocusY = detector.getFocusY();
        }

        // Moving the focus between the fingers pans the child by the same amount, so one pinch can
        // zoom and drag at once.
        translationX += detector.getFocusX() - lastFocusX;
        translationY += detector.getFocusY() - lastFocusY;


        childView.setTranslationX(translationX);
        childView.setTranslationY(translationY);


        childView.setScaleX(scale);
        childView.setScaleY(scale);


        lastFocusX = detector.getFocusX();
        lastFocusY = detector.getFocusY();

        if (getContext() instanceof OnScaleChangeListener) {
            ((OnScaleChangeListener) getContext()).onScaleChange(scale);
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale calls for this gesture.
        isScaling = true;
        return true;
    }

    /**
     * Focus from the previous onScale call; -1 in both marks the start of a pinch.
     */
    float lastFocusX = -1, lastFocusY = -1;

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        isScaling = false;
        // Restoring the marker stops the next pinch from panning by the gap between the old and
        // new focus.
        lastFocusY = lastFocusX = -1;
    }

    /**
     * Puts the child back at scale 1 with no offset, clears the stored transform and reports scale
     * 1 to the Context listener.
     */
    public void reset() {
        if (childView != null) {
            if (scale != 1.0f) {
                childView.setScaleX(1);
                childView.setScaleY(1);
            }
            childView.setTranslationX(0);
            childView.setTranslationY(0);
        }

        scale = 1.0f;
        translationX = 0;
        translationY = 0;

        if (getContext() instanceof OnScaleChangeListener) {
            ((OnScaleChangeListener) getContext()).onScaleChange(scale);
        }
    }

    public void setChildView(View childView) {
        this.childView = childView;
    }

    public void setOnePointMove(boolean onePointMove) {
        this.onePointMove = onePointMove;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
        // Clearing the reference and finger count makes the first move after a change start a new
        // pan instead of adding an offset from old positions.
        clickX = -1;
        clickY = -1;
        lastFingerNum = 0;
    }
}
