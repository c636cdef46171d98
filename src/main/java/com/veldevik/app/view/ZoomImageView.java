/*
 * Lets the user drag this image with one finger and pinch-scale it with two. It does this by
 * changing the view's own translation and scale properties. onTouchEvent picks a gesture mode from
 * the down events, and each move event then applies either a drag, clamped by checkTranslation
 * against limitRect, or a pinch, clamped to mMinScale..mMaxScale. The fields scale, translationX,
 * translationY and rotation hold the state that initData, restore and setScaleAndTranslationY
 * write back onto the view. The listener hears about changes only while the view is clickable. No
 * touch path changes rotation.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 手势缩放平移
 */

public class ZoomImageView extends AppCompatImageView {
    /**
     * Gesture mode: 0 means ignore moves, 1 means one-finger drag, and 2 means two-finger pinch;
     * it is cleared whenever any finger lifts.
     */
    private int moveType;
    /**
     * These hold raw screen coordinates, so the move deltas are not skewed by the view's own
     * translation shifting under the finger.
     */
    private float actionX, actionY; // 当前触摸点的x坐标y坐标
    private float spacing;// 当前触摸点两指的距离
    private float degree; // 两指角度
    /**
     * Tracked apart from getScaleX(): during a pinch this field may pass mMinScale or mMaxScale
     * while the view property stays clamped at the bound.
     */
    private float scale = 1.0f;
    private float translationX, translationY;
    private float rotation;
    private float mMinScale = 0.6f;
    private float mMaxScale = 5f;
    /**
     * Starts empty until setLimitRect copies values into it; checkTranslation keeps the view's
     * estimated scaled edges from moving inside this rectangle.
     */
    private RectF limitRect = new RectF();

    private OnZoomListener listener;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A clickable view makes super.onTouchEvent return true on ACTION_DOWN, so the rest of the
        // gesture keeps arriving here; the listener calls also require it.
        setClickable(true);
    }

    public interface OnZoomListener {
        void onScale(float scale);

        void onTranslationX(float x);

        void onTranslationY(float y);

        void onRotation(float rotation);
    }

    /**
     * Adds the finger's movement since the last event to the translation, then pulls it back so
     * the estimated scaled edges stay outside limitRect. Finally it applies the result and moves
     * the anchor to the current point.
     */
    private void checkTranslation(MotionEvent event) {
        translationX += event.getRawX() - actionX;
        translationY += event.getRawY() - actionY;
        if (limitRect != null) {
            // The outward extension per side is size * scaleFinal / 3; for a 300 px wide view at
            // scale 1.6, scaleFinal is 0.6 and each side extends 60 px, while at scale 0.8 the
            // value 0.8 itself gives 80 px.
            float scaleFinal = scale > 1 ? scale - 1 : scale;
            // 未平移时放大后的边界
            float left = getLeft() - (getWidth() * scaleFinal) / 3;
            float top = getTop() - (getHeight() * scaleFinal) / 3;
            float right = getRight() + (getWidth() * scaleFinal) / 3;
            float bottom = getBottom() + (getHeight() * scaleFinal) / 3;

            // The left edge may not come right of limitRect.left, and the right edge may not go
            // left of limitRect.right; the vertical checks follow the same rule.
            if (left + translationX > limitRect.left) {
                translationX -= (left + translationX - limitRect.left);
            }

            if (top + translationY > limitRect.top) {
                translationY -= (top + translationY - limitRect.top);
            }

            if (right + translationX < limitRect.right) {
                translationX -= (right + translationX - limitRect.right);
            }

            if (bottom + translationY < limitRect.bottom) {
                translationY -= (bottom + translationY - limitRect.bottom);
            }
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
        actionX = event.getRawX();
        actionY = event.getRawY();
    }


    /**
     * 初始化数据，生成UI相同的效果
     */
    public void initData() {
        // Pushes the stored fields onto the view properties so the view matches them.
        setScaleX(scale);
        setScaleY(scale);
        setTranslationX(translationX);
        setTranslationY(translationY);
        setRotation(rotation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer index, so POINTER_DOWN and POINTER_UP match for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A one-finger drag starts only if the image is already zoomed when the finger
                // goes down; at exactly 1.0 moves are ignored.
                if (scale != 1.0f) {
                    moveType = 1;
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                } else {
                    moveType = 0;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //两只手指
                moveType = 2;
                // This is the last finger distance; each move multiplies scale by the ratio of
                // the new distance to it and then stores the new distance here.
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveType == 1) { // 单手指拖动
                    checkTranslation(event);
                    translationX += event.getRawX() - actionX;
                    translationY += event.getRawY() - actionY;

                    setTranslationX(translationX);
                    setTranslationY(translationY);
                    if (isClickable() && listener != null) {
                        listener.onTranslationX(translationX);
                        listener.onTranslationY(translationY);
                    }
                    actionX = event.getRawX();
                    actionY = event.getRawY();

                } else if (moveType == 2) { //双手指缩放
                    float newDist = getSpacing(event);
                    // Scale follows the ratio of finger distances: spacing 200, newDist 250 and
                    // scale 1.2 give 1.5.
                    scale = scale * newDist / spacing;
                    spacing = newDist;
                    // Out of range, the view snaps to the bound and the listener is not told, but
                    // the field keeps the overshoot; at 0.5 the fingers must spread by 1.2x to
                    // reach 0.6 before the view changes again.
                    if (scale < mMinScale) {
                        if (getScaleX() > mMinScale) {
                            setScaleX(mMinScale);
                            setScaleY(mMinScale);
                        }
                        return super.onTouchEvent(event);
                    }

                    if (scale > mMaxScale) {
                        if (getScaleX() < mMaxScale) {
                            setScaleX(mMaxScale);
                            setScaleY(mMaxScale);
                        }
                        return super.onTouchEvent(event);
                    }
                    setScaleX(scale);
                    setScaleY(scale);
                    if (isClickable() && listener != null) {
                        listener.onScale(scale);
                    }
                }
                break;
            // Once a finger lifts the gesture ends, so the remaining finger does nothing until a
            // fresh ACTION_DOWN.
            case MotionEvent.ACTION_UP:
                moveType = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                moveType = 0;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 还原缩放，角度，坐标
     */
    public void restore() {
        // Resets to scale 1, no translation and no rotation, and applies these values; the
        // listener is not called.
        translationX = 0;
        translationY = 0;
        scale = 1.0f;
        rotation = 0;
        setScaleX(1.0f);
        setScaleY(scale);
        setTranslationX(translationX);
        setTranslationY(translationY);
        setRotation(rotation);

    }

    /**
     * 计算旋转角度
     */
    private float getDegree(MotionEvent event) {
        // Returns the angle, from -180 to 180 degrees, of the line from pointer 1 to pointer 0,
        // and needs two pointers.
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 计算图片两指（多指）触摸点间距
     */
    private float getSpacing(MotionEvent event) {
        // Straight-line distance between the first two pointers in view coordinates; callers run
        // it only once a second finger is down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void setListener(OnZoomListener listener) {
        this.listener = listener;
    }

    /**
     * 设置缩放比例和TranslateY位置
     *
     * @param scaleTmp     缩放比例
     * @param translation  TranslateY位置
     */
    public void setScaleAndTranslationY(float scaleTmp, float translation) {
        // Sets the values as given, with no min/max clamp and no listener call; translationX is
        // left unchanged.
        scale = scaleTmp;
        translationY = translation;
        setScaleX(scale);
        setScaleY(scale);
        setTranslationY(translationY);
    }

    public void setLimitRect(RectF rectF) {
        // Copies the values into the existing rectangle, so later edits to the caller's RectF have
        // no effect here.
        limitRect.set(rectF);
    }
}
