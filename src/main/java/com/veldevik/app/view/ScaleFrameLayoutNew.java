/*
 * Pans and zooms one child with two fingers, computed by hand instead of with a gesture detector.
 * When a second finger goes down, onInterceptTouchEvent or onTouchEvent records both points,
 * mapped through this layout's own matrix, and their distance. Each later two-finger move adds the
 * shift of the midpoint to the translation and multiplies the scale by the change in finger
 * distance. The result is written to the child's translation and scale and reported to the
 * listener, which is taken once from the Context in init.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScaleFrameLayoutNew extends RelativeLayout {

    /**
     * Set only when the constructing Context implements OnScaleChangeListener; otherwise no scale
     * changes are reported.
     */
    OnScaleChangeListener scaleChangeListener;

    public interface OnScaleChangeListener {
        void onScaleChange(float scale);
    }
    public interface OnTouchListener {
        void onSurfaceTouchEvent(MotionEvent event);
    }

    private static final float MIN_SCALE = 0.6f;
    private static final float MAX_SCALE = 10.0f;

    View childView;

    private boolean onePointMove = false;
    private boolean touchable = true;
    /**
     * Current zoom of the child, held between MIN_SCALE and MAX_SCALE.
     */
    private float scaleFactor = 1.0f;
    private float allRotation = 0;
    /**
     * Holds the distance between the two fingers at the previous step, not a scale; the next step
     * divides the new distance by it.
     */
    private float lastScaleFactor = 0;
    /**
     * True from a second finger going down until up or cancel; while set, the layout intercepts
     * and consumes the stream.
     */
    private boolean isZoomMove = false;
    private float translationX = 0, translationY = 0;//自身位置
    /**
     * Baselines for the next move; after each move they are replaced by copies of the current
     * points, so every move adds only the change since the previous one.
     */
    private float[] downPoint1 = new float[2];//落点1
    private float[] downPoint2 = new float[2];//落点2
    private float[] curPoint1 = new float[2];//当前点1
    private float[] curPoint2 = new float[2];//当前点2
    ScaleFrameLayoutNew.OnTouchListener mOnTouchListener = null;

    public ScaleFrameLayoutNew(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ScaleFrameLayoutNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleFrameLayoutNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScaleFrameLayoutNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Listeners are resolved only here, so a Context that implements the interfaces is the only
     * way to receive callbacks.
     */
    private void init(Context context) {
        if(context instanceof OnScaleChangeListener){
            scaleChangeListener = (OnScaleChangeListener) context;
        }
        if(context instanceof OnTouchListener){
            mOnTouchListener = (OnTouchListener) context;
        }
    }

    /**
     * Euclidean distance between two points; (0, 0) and (3, 4) give 5.
     */
    private float length(float[] a, float[] b) {
        return (float) Math.sqrt(Math.pow(a[0] - b[0], 2) + Math.pow(a[1] - b[1], 2));
    }

    /**
     * Takes over the stream only when exactly two pointers are down, so single-finger events and
     * gestures with three or more fingers reach the children unless a zoom is already running.
     * Events not claimed early go to the touch listener first.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (childView == null || !touchable) {
            isZoomMove = false;
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if(event.getPointerCount() == 2) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isZoomMove = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    isZoomMove = true;
                    // getX() reads pointer index 0 and getX(1) the second pointer; both are mapped
                    // with this layout's matrix so they match the coordinates used on move.
                    downPoint1[0] = event.getX();
                    downPoint1[1] = event.getY();
                    downPoint2[0] = event.getX(1);
                    downPoint2[1] = event.getY(1);
                    this.getMatrix().mapPoints(downPoint1);
                    this.getMatrix().mapPoints(downPoint2);
                    lastScaleFactor = length(downPoint1, downPoint2);
                    // Copies keep the current-point arrays apart from the baselines, so filling in
                    // current points on move does not overwrite them.
                    curPoint1 = downPoint1.clone();
                    curPoint2 = downPoint2.clone();
                    return true;
                }
                break;
        }
        if(mOnTouchListener != null){
            mOnTouchListener.onSurfaceTouchEvent(event);
        }
        if (isZoomMove) {
            return true;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Adopts the first child after layout only if none was set with setChildView.
        if (childView == null && getChildCount() > 0) {
            childView = getChildAt(0);
        }
    }

    /**
     * Repeats the two-finger setup on pointer-down because, once this layout handles the stream
     * itself, for example when no child took the first touch, the framework no longer calls
     * onInterceptTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!touchable){
            isZoomMove = false;
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_MOVE:
                if(isZoomMove && event.getPointerCount() == 2){
                    //这里因为对画布移动进行了矩阵的转换，所以触点也要根据矩阵转换后的点为准,不然会出现触点和图片移动不一样
                    curPoint1[0] = event.getX();
                    curPoint1[1] = event.getY();
                    curPoint2[0] = event.getX(1);
                    curPoint2[1] = event.getY(1);
                    this.getMatrix().mapPoints(curPoint1);
                    this.getMatrix().mapPoints(curPoint2);
                    // The pan is the shift of the midpoint; example: baselines (100, 100) and
                    // (200, 100) moving to (110, 100) and (210, 100) give offsetX (110 + 210 - 100
                    // - 200) / 2 = 10.
                    float offsetX = ((curPoint1[0] + curPoint2[0] - downPoint1[0] - downPoint2[0]) / 2);
                    float offsetY = ((curPoint1[1] + curPoint2[1] - downPoint1[1] - downPoint2[1]) / 2);
                    downPoint1 = curPoint1.clone();
                    downPoint2 = curPoint2.clone();
                    translationX += offsetX;
                    translationY += offsetY;
                    float d = length(curPoint1, curPoint2);
                    //记录缩放一开始的长度
                    if (lastScaleFactor != 0 && d != 0) {
                        // Example: a distance going from 100 to 120 gives factor 1.2, so a scale
                        // of 1.0 becomes 1.2; the zero checks avoid dividing by zero and keep the
                        // scale from collapsing to 0.
                        float factor = d / lastScaleFactor;
                        scaleFactor = scaleFactor * factor;
                        //保证在极限内
                        scaleFactor = Math.max(MIN_SCALE, Math.min(scaleFactor, MAX_SCALE));

                        lastScaleFactor = d;
                    }
                    // Without a child the translation and scale still accumulate but are neither
                    // applied nor reported.
                    if (childView != null) {
                        childView.setTranslationX(translationX);
                        childView.setTranslationY(translationY);
                        childView.setScaleX(scaleFactor);
                        childView.setScaleY(scaleFactor);
                        if (scaleChangeListener != null) {
                            scaleChangeListener.onScaleChange(scaleFactor);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isZoomMove = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    isZoomMove = true;
                    downPoint1[0] = event.getX();
                    downPoint1[1] = event.getY();
                    downPoint2[0] = event.getX(1);
                    downPoint2[1] = event.getY(1);
                    this.getMatrix().mapPoints(downPoint1);
                    this.getMatrix().mapPoints(downPoint2);
                    lastScaleFactor = length(downPoint1, downPoint2);
                    curPoint1 = downPoint1.clone();
                    curPoint2 = downPoint2.clone();
                }
                break;
        }

        // Consumes events only while zooming; otherwise RelativeLayout decides.
        if (isZoomMove) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Returns the child to scale 1 with no offset, clears stored translation and scale, and
     * reports scale 1.
     */
    public void reset() {
        if (childView != null) {
            if (scaleFactor != 1.0f) {
                childView.setScaleX(1);
                childView.setScaleY(1);
            }
            childView.setTranslationX(0);
            childView.setTranslationY(0);
        }

        scaleFactor = 1.0f;
        translationX = 0;
        translationY = 0;

        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(1);
        }
    }

    public void setChildView(View childView) {
        this.childView = childView;
    }

    public void setOnePointMove(boolean onePointMove) {
        this.onePointMove = onePointMove;
    }

    public void setTouchable(boolean touchable) {
        // A zoom in progress ends on the next event once disabled, since both touch methods then
        // clear isZoomMove.
        this.touchable = touchable;
    }
}
