/*
 * Lets the user draw a selection rectangle with one finger and then resize it by a corner or edge
 * or move it whole. Touch handling has two phases that share the point fields and frameRect. While
 * isDrag is false, a one-finger down starts a rubber band (touchDown), moves stretch it, and
 * touch_up fixes it into frameRect, clamped and at least 2*cornerWidth in each direction, then
 * sets isDrag. After that, each down picks a grab mode with getDirectionMode and later moves feed
 * deltas to handleDrag. onDraw paints whichever phase is active, and resetFrame returns to the
 * first phase.
 */
package com.veldevik.app.view.eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.veldevik.app.util.ScreenUtils;

public class FrameSelectionView extends View {

    private static final int TOUCH_SLOP = 10;
    /**
     * Grab modes that getDirectionMode returns and handleDrag switches on; NONE means a touch that
     * changes nothing.
     */
    private static final int NONE               = 0;
    private static final int LEFT_TOP           = 1;
    private static final int RIGHT_TOP          = 2;
    private static final int LEFT_BOTTOM        = 3;
    private static final int RIGHT_BOTTOM       = 4;
    private static final int TOP                = 5;
    private static final int LEFT               = 6;
    private static final int BOTTOM             = 7;
    private static final int RIGHT              = 8;
    private static final int CENTER             = 9;
    private boolean touchDown = false;
    /**
     * Smallest per-axis movement a drag step must exceed; initPaint replaces this default with
     * half the system touch slop, floored at 4 pixels.
     */
    private float touchSlop = 4f;
    private float mFirstX, mFirstY, mTouchX, mTouchY;
    /**
     * Length of each drawn corner bracket, and half the minimum frame width and height; initPaint
     * sets it to 20dp.
     */
    private float cornerWidth = 10.0f;

    private Path dargPath = new Path();
    private Paint mPointPaint;
    private Paint mFramePaint;
    private Paint mDragPaint;

    int mDragMode = NONE;
    boolean isDrag = false;
    RectF frameRect = new RectF();
    /**
     * Hit distance in pixels for grabbing an edge or corner.
     */
    int offset = 40;
    /**
     * Point from which the next drag delta is measured; it moves only when a delta is applied.
     */
    float mPrePointX, mPrePointY;
    private ErasingTouchListener mListener;

    /**
     * Corners are tested before edges, so a point near both the left and the top picks LEFT_TOP.
     * Edge tests look at one coordinate only. With frame (100,100,300,300): (120,130) gives
     * LEFT_TOP, (120,500) gives LEFT although it lies outside the frame, (200,200) gives CENTER
     * and (500,500) gives NONE. In a frame narrower than 2*offset, left is tested first and wins
     * over right.
     */
    private int getDirectionMode(float x, float y) {
        int mode = NONE;
        if (Math.abs(x - frameRect.left) < offset && Math.abs(y - frameRect.top) < offset) {
            mode = LEFT_TOP;
        } else if (Math.abs(x - frameRect.right) < offset && Math.abs(y - frameRect.top) < offset) {
            mode = RIGHT_TOP;
        } else if (Math.abs(x - frameRect.left) < offset && Math.abs(y - frameRect.bottom) < offset) {
            mode = LEFT_BOTTOM;
        } else if (Math.abs(x - frameRect.right) < offset && Math.abs(y - frameRect.bottom) < offset) {
            mode = RIGHT_BOTTOM;
        } else if (Math.abs(x - frameRect.left) < offset) {
            mode = LEFT;
        } else if (Math.abs(y - frameRect.top) < offset) {
            mode = TOP;
        } else if (Math.abs(x - frameRect.right) < offset) {
            mode = RIGHT;
        } else if (Math.abs(y - frameRect.bottom) < offset) {
            mode = BOTTOM;
        } else if (frameRect.contains(x, y)) {
            mode = CENTER;
        }

        return mode;
    }

    /**
     * Applies one drag step of (dx, dy) to the grabbed part of frameRect. It invalidates only when
     * an edge actually changes.
     */
    private void handleDrag(float dx, float dy) {
        float _left = frameRect.left, _top = frameRect.top, _right = frameRect.right, _bottom = frameRect.bottom;
        float _l = frameRect.left + dx, _t = frameRect.top + dy, _r = frameRect.right + dx, _b = frameRect.bottom + dy;
        // Minimum gap kept between opposite edges. For example, with cornerWidth 60 this is 120:
        // dragging left edge 100 by +150 toward right edge 300 gives 250, which is clamped to
        // 300-120=180.
        float qiquan = cornerWidth * 2;
        switch (mDragMode) {
            case LEFT:
                if (_l < 0) {
                    _l = 0;
                }
                // Clamped after the view bound, so the minimum size wins if both limits apply.
                if (_l > _right - qiquan) {
                    _l = _right - qiquan;
                }
                if (_l != _left) {
                    frameRect.left = _l;
                    invalidate();
                }
                break;
            case TOP:
                if (_t < 0) {
                    _t = 0;
                }
                if (_t > _bottom - qiquan) {
                    _t = _bottom - qiquan;
                }
                if (_t != _top) {
                    frameRect.top = _t;
                    invalidate();
                }
                break;
            case RIGHT:
                if (_r > getWidth()) {
                    _r = getWidth();
                }
                if (_r < frameRect.left + qiquan) {
                    _r = frameRect.left + qiquan;
                }
                if (_r != frameRect.right) {
                    frameRect.right = _r;
                    invalidate();
                }
                break;
            case BOTTOM:
                if (_b > getHeight()) {
                    _b = getHeight();
                }
                if (_b < frameRect.top + qiquan) {
                    _b = frameRect.top + qiquan;
                }
                if (_b != frameRect.bottom) {
                    frameRect.bottom = _b;
                    invalidate();
                }
                break;
            case LEFT_BOTTOM:
                if (_l < 0) {
                    _l = 0;
                }
                if (_l > _right - qiquan) {
                    _l = _right - qiquan;
                }
                if (_b > getHeight()) {
                    _b = getHeight();
                }
                if (_b < frameRect.top + qiquan) {
                    _b = frameRect.top + qiquan;
                }
                if (_l != frameRect.left || _b != frameRect.bottom) {
                    frameRect.left = _l;
                    frameRect.bottom = _b;
                    invalidate();
                }
                break;
            case RIGHT_TOP:
                if (_r > getWidth()) {
                    _r = getWidth();
                }
                if (_r < frameRect.left + qiquan) {
                    _r = frameRect.left + qiquan;
                }
                if (_t < 0) {
                    _t = 0;
                }
                if (_t > _bottom - qiquan) {
                    _t = _bottom - qiquan;
                }
                if (_r != frameRect.right || _t != frameRect.top) {
                    frameRect.right = _r;
                    frameRect.top = _t;
                    invalidate();
                }
                break;
            case LEFT_TOP:
                if (_l < 0) {
                    _l = 0;
                }
                if (_t < 0) {
                    _t = 0;
                }
                if (_l > _right - qiquan) {
                    _l = _right - qiquan;
                }
                if (_t > _bottom - qiquan) {
                    _t = _bottom - qiquan;
                }
                if (_l != _left || _t != _top) {
                    frameRect.left = _l;
                    frameRect.top = _t;
                    invalidate();
                }
                break;
            case RIGHT_BOTTOM:
                if (_r > getWidth()) {
                    _r = getWidth();
                }
                if (_b > getHeight()) {
                    _b = getHeight();
                }
                if (_r < frameRect.left + qiquan) {
                    _r = frameRect.left + qiquan;
                }
                if (_b < frameRect.top +qiquan ) {
                    _b = frameRect.top + qiquan;
                }
                if (_r != frameRect.right || _b != frameRect.bottom) {
                    frameRect.right = _r;
                    frameRect.bottom = _b;
                    invalidate();
                }
                break;
            // Moving the whole frame keeps its size; only its position is limited to the view.
            case CENTER:
                if (_l >= 0 && _r <= getWidth() && _t >= 0 && _b <= getHeight()) {
                    // 没有越过编辑框，自由移动
                    frameRect.set(_l, _t, _r, _b);
                    invalidate();
                } else {
                    // Out of bounds, the frame is slid back by the overshoot. For example, left
                    // 10, right 210, dx -30 gives -20..180, which becomes 0..200. On the right,
                    // view width 1080, frame 900..1050, dx 50 gives _r 1080 and _l
                    // 900+1080-1050=930.
                    if (_l < 0) {
                        _r -= _l;
                        _l = 0;
                    } else if (_r > getWidth()) {
                        _r = getWidth();
                        _l = frameRect.left + _r - frameRect.right;
                    }
                    // The vertical axis is corrected on its own, so a diagonal move that hits a
                    // horizontal bound still moves vertically.
                    if (_t < 0) {
                        _b -= _t;
                        _t = 0;
                    } else if (_b > getHeight()) {
                        _b = getHeight();
                        _t = frameRect.top + _b - frameRect.bottom;
                    }

                    frameRect.set(_l, _t, _r, _b);
                    invalidate();
                }
                break;
            case NONE:
            default:
                break;
        }

    }

    /**
     * Sets up three paints: a translucent fill for the frame, a dashed 1dp white outline for the
     * rubber band, and a 2dp white stroke for the corner brackets. It also derives the size and
     * slop values from screen metrics.
     */
    private void initPaint(Context context) {
        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setColor(0x80AB90FF);
        mFramePaint.setStyle(Paint.Style.FILL);
        mFramePaint.setStrokeCap(Paint.Cap.ROUND);
        mFramePaint.setStrokeJoin(Paint.Join.ROUND);
        int pointWidth = ScreenUtils.dp2px(1.0f);
        mPointPaint.setColor(Color.WHITE);
        mPointPaint.setStrokeWidth(pointWidth);
        mPointPaint.setStyle(Paint.Style.STROKE);
        mPointPaint.setStrokeCap(Paint.Cap.ROUND);
        mPointPaint.setStrokeJoin(Paint.Join.ROUND);
        // Dash and gap are each four stroke widths long.
        mPointPaint.setPathEffect(new DashPathEffect(new float[]{pointWidth * 4, pointWidth * 4}, 0));
        mDragPaint.setColor(Color.WHITE);
        mDragPaint.setStrokeWidth(pointWidth * 2);
        mDragPaint.setStyle(Paint.Style.STROKE);
        cornerWidth = pointWidth * 20;
        // If the system slop cannot be read, the default of 4 is kept; the floor below also covers
        // very small scaled values.
        try {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2f;
        } catch (Exception e) {
        }
        if (touchSlop < 4) {
            touchSlop = 4f;
        }
    }

    /**
     * Turns the two rubber-band points into an ordered rectangle, since the finger may have moved
     * up or left of where it started. The result is clipped to the view.
     */
    private void touch_up() {
        // The listener runs before frameRect is updated below, so getFrame read inside the
        // callback still holds the previous frame.
        if (!isDrag && mListener != null) {
            mListener.onTouchUp();
        }
        float left = Math.max(Math.min(mFirstX, mTouchX), 0);
        float top = Math.max(Math.min(mFirstY, mTouchY), 0);
        float right = Math.min(Math.max(mFirstX, mTouchX), getWidth());
        float bottom = Math.min(Math.max(mFirstY, mTouchY), getHeight());
        frameRect.set(left, top, right, bottom);
        // Raises a too-small width to 2*cornerWidth by growing to the right, or pins it to the
        // right edge when that would overflow. A tap without movement thus becomes a 2*cornerWidth
        // square.
        if (frameRect.width() < cornerWidth * 2) {
            frameRect.right = frameRect.left + cornerWidth * 2;
            if (frameRect.right > getWidth()) {
                frameRect.left = getWidth() - cornerWidth * 2;
                frameRect.right = getWidth();
            }
        }
        if (frameRect.height() < cornerWidth * 2) {
            frameRect.bottom = frameRect.top + cornerWidth * 2;
            if (frameRect.bottom > getHeight()) {
                frameRect.top = getHeight() - cornerWidth * 2;
                frameRect.bottom = getHeight();
            }
        }
        // From now on, downs adjust this frame instead of starting a new one.
        isDrag = true;
    }

    /**
     * Returns the internal RectF itself, so it tracks later edits and changes made by the caller
     * alter the view's frame.
     */
    public RectF getFrame() {
        return frameRect;
    }

    public FrameSelectionView(Context context) {
        super(context);
        initPaint(context);
    }

    public FrameSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public FrameSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public FrameSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rubber band is drawn from the raw points. The min/max calls order the fill, and the
        // four dashed lines run along the edges.
        if (touchDown) {
            canvas.drawRect(Math.min(mFirstX, mTouchX), Math.min(mFirstY, mTouchY), Math.max(mFirstX, mTouchX), Math.max(mFirstY, mTouchY), mFramePaint);
            canvas.drawLine(mFirstX, mFirstY, mTouchX, mFirstY, mPointPaint);
            canvas.drawLine(mTouchX, mFirstY, mTouchX, mTouchY, mPointPaint);
            canvas.drawLine(mFirstX, mFirstY, mFirstX, mTouchY, mPointPaint);
            canvas.drawLine(mFirstX, mTouchY, mTouchX, mTouchY, mPointPaint);
        } else if (isDrag){
            canvas.drawRect(frameRect, mFramePaint);
            // Brackets are inset by half the stroke width so the stroke stays inside frameRect.
            float dragWidth = mDragPaint.getStrokeWidth() / 2;
            // dargPath is reused for all four corners; only this reset clears it.
            dargPath.reset();
            dargPath.moveTo(frameRect.left + dragWidth, frameRect.top + dragWidth + cornerWidth);
            dargPath.lineTo(frameRect.left + dragWidth, frameRect.top + dragWidth);
            dargPath.lineTo(frameRect.left + dragWidth + cornerWidth, frameRect.top + dragWidth);
            canvas.drawPath(dargPath, mDragPaint);
            dargPath.moveTo(frameRect.right - dragWidth - cornerWidth, frameRect.top + dragWidth);
            dargPath.lineTo(frameRect.right - dragWidth, frameRect.top + dragWidth);
            dargPath.lineTo(frameRect.right - dragWidth, frameRect.top + dragWidth + cornerWidth);
            canvas.drawPath(dargPath, mDragPaint);
            dargPath.moveTo(frameRect.right - dragWidth, frameRect.bottom - dragWidth - cornerWidth);
            dargPath.lineTo(frameRect.right - dragWidth, frameRect.bottom - dragWidth);
            dargPath.lineTo(frameRect.right - dragWidth - cornerWidth, frameRect.bottom - dragWidth);
            canvas.drawPath(dargPath, mDragPaint);
            dargPath.moveTo(frameRect.left + dragWidth + cornerWidth, frameRect.bottom - dragWidth);
            dargPath.lineTo(frameRect.left + dragWidth, frameRect.bottom - dragWidth);
            dargPath.lineTo(frameRect.left + dragWidth, frameRect.bottom - dragWidth - cornerWidth);
            canvas.drawPath(dargPath, mDragPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int pointerCount = event.getPointerCount();
        // Only single-pointer events start, stretch or end a selection or drag; other action
        // values fall through to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isDrag) {
                    // 不在拖动才新建选择框
                    if (pointerCount == 1) {
                        mFirstX = x;
                        mFirstY = y;
                        mTouchX = x;
                        mTouchY = y;
                        touchDown = true;
                        invalidate();
                    }
                }
                // Recorded on every down so the first drag delta is measured from the touch-down
                // point.
                mPrePointX = x;
                mPrePointY = y;
                if (isDrag && pointerCount == 1) {
                    mDragMode = getDirectionMode(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchDown & pointerCount == 1) {
                    mTouchX = x;
                    mTouchY = y;
                    invalidate();
                } else if (isDrag && pointerCount == 1) {
                    float detalX = x - mPrePointX;
                    float detalY = y - mPrePointY;
                    // Moves within the slop are ignored without updating the previous point, so
                    // small movements add up until one step passes the threshold.
                    if (Math.abs(detalX) < touchSlop && Math.abs(detalY) < touchSlop) {

                    } else {
                        mPrePointX = x;
                        mPrePointY = y;
                        handleDrag(detalX, detalY);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel is treated like up, so an interrupted rubber band still becomes a frame.
                if (pointerCount == 1 && touchDown) {
                    touch_up();
                    invalidate();
                }
                // Cleared on every up or cancel; mDragMode is left as is and is chosen again at
                // the next down.
                touchDown = false;
                break;
            default:
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Goes back to the first phase: the next single-finger down draws a new frame, and nothing is
     * drawn until then.
     */
    public void resetFrame() {
        isDrag = false;
        mFirstX = -1;
        mFirstY = -1;
        mTouchX = -1;
        mTouchY = -1;
        frameRect.setEmpty();
        invalidate();
    }

    public void setListener(ErasingTouchListener listener) {
        mListener = listener;
    }

    /**
     * Callback for the end of a rubber-band selection, invoked from touch_up.
     */
    public interface ErasingTouchListener {
        void onTouchUp();
    }
}
