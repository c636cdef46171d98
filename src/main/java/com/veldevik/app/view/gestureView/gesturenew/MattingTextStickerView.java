/*
 * Draws a text sticker supplied by a pluggable behavior object and lets the user move, pinch-zoom
 * and rotate it by touch. onDraw asks the behavior for the text bounds at the current center,
 * scale and angle, then draws a rotated frame, four corner handles and an edit handle around them.
 * onTouchEvent hit-tests against the handle and box rectangles that the last draw left behind, so
 * drawing and touch share that geometry. A move changes the center with optional snapping to the
 * view's midlines and recentring when the box is mostly off-screen. A corner drag changes scale
 * and angle with optional snapping to 0 and 90 degrees. A Handler message hides the frame two
 * seconds after a gesture ends.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veldevik.app.R;
import com.veldevik.app.util.ScreenUtils;

import java.util.List;

/**
 * T is the behavior type that measures and paints the text; the view only keeps transform state
 * and passes it to the behavior on each draw.
 */
public class MattingTextStickerView<T extends TextTouchBehaviorNew> extends View {

    /**
     * Message codes handled by GestureHandler; DISMISS_FRAME is posted with
     * AUTO_FADE_FRAME_TIMEOUT delay after a gesture ends.
     */
    private static final int SHOW_FRAME = 1;
    protected static final int DISMISS_FRAME = 2;
    protected static final long AUTO_FADE_FRAME_TIMEOUT = 2000;

    /**
     * Mode values serve both as hit-test results from adjustMode and as the actionState passed to
     * the listener; the corner modes match the values rotateLocation can hold.
     */
    public static final int IDLE_MODE = 2;
    public static final int MOVE_MODE = 3;
    public static final int LEFT_TOP_MODE = 6;
    public static final int LEFT_BOTTOM_MODE = 7;
    public static final int RIGHT_TOP_MODE = 8;
    public static final int RIGHT_BOTTOM_MODE = 9;
    public static final int MODE_ZOOM = 10;
    public static final int RIGHT_RIGHT_MODE = 11;
    public static final int STICKER_BTN_HALF_SIZE = 30;

    /**
     * Accumulates the raw finger movement of MOVE_MODE drags and is reset to half the measured
     * size by resetView; drawing and hit-testing use center instead.
     */
    public int layoutX = 0;
    public int layoutY = 0;
    /**
     * Sticker center in view coordinates; getCenter returns this same instance and the listener
     * receives it, so outside changes to it move the sticker.
     */
    private PointF center = new PointF(0, 0);

    /**
     * Rotation in degrees around center, applied to the frame and handles and passed to the
     * behavior.
     */
    public float mRotateAngle = 0;

    /**
     * Kept between MIN_SCALE and MAX_SCALE by touch gestures; setScale stores any value as given.
     */
    public float mScale = 1;

    private Paint debugPaint = new Paint();

    private TextPaint textPaint = new TextPaint();
    private TextPaint shadowPaint = new TextPaint();

    /**
     * Paint and rectangle for the frame around the text; mHelpBoxRect is refreshed on every draw
     * and is read by hit-testing, rotation and center limiting.
     */
    private Paint mHelpPaint = new Paint();
    private RectF mHelpBoxRect = new RectF();


    /**
     * Source rectangles hold each handle drawable's intrinsic size; drawing and hit-testing use
     * the destination rectangles below.
     */
    private Rect leftTopRect = new Rect();
    private Rect leftBottomRect = new Rect();
    private Rect rightBottomRect = new Rect();
    private Rect rightRightRect = new Rect();
    private Rect rightTopRect = new Rect();
    /**
     * Handle rectangles in view coordinates, 60 pixels square, repositioned around the frame on
     * each draw while frameShow is set, then used by adjustMode for hit-testing.
     */
    private RectF leftTopDstRect = new RectF();
    private RectF rightBottomDstRect = new RectF();
    private RectF rightRightDstRect = new RectF();
    private RectF rightTopDstRect = new RectF();
    private RectF leftBottomDstRect = new RectF();
    private Drawable leftTopBitmap;
    private Drawable leftBottomBitmap;
    private Drawable rightTopBitmap;
    private Drawable rightBottomBitmap;
    private Drawable rightRightBitmap;
    /**
     * Selects which corner mode rotates and scales on drag; read from the tsv_contron_location
     * attribute, defaulting to the bottom-right handle.
     */
    private int rotateLocation = RIGHT_BOTTOM_MODE;

    TextSubListener<T> listener;
    private int mCurrentMode = IDLE_MODE;
    private boolean enableAutoAdjustDegree = true;
    private boolean enableAutoAdjustCenter = true;
    private boolean enableLimitCenter = true;
    /**
     * Previous touch point, used to turn MOVE events into per-event deltas.
     */
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private int guideLineColor = Color.WHITE;
    private float guideLineWidth = 5;

    private boolean guideLineShow = true;
    /**
     * Set on a handled ACTION_DOWN and cleared on release, so guide lines are only drawn while a
     * gesture is in progress.
     */
    private boolean guideLineShowOntouch = false;

    private boolean frameShow = false;
    private boolean editShow = false;

    private boolean hasEffect = false;
    private boolean hasAnim = false;
    private boolean hasNote = false;
    private boolean hasKaroke = false;
    private boolean hasHandWritingEffect = false;
    private boolean hasHandWritingPath = false;
    private boolean canTouch = true;

    private Vibrator vibrator;
    /**
     * Latch so the snap vibration fires once when the center enters a guide band, and again only
     * after it has left.
     */
    boolean hasVibrated = false;
    /**
     * Finger distance and scale captured at ACTION_POINTER_DOWN, used as the baseline for the
     * pinch ratio.
     */
    float oldDist = 0f;
    float oldScale = 0f;

    /**
     * Scale bounds applied by pinch zoom and by corner-drag scaling.
     */
    float MAX_SCALE = 4f;
    float MIN_SCALE = 0.25f;

    T behavior;

    /**
     * Created when the view is constructed, so its messages run on that thread's looper.
     */
    protected final GestureHandler handler = new GestureHandler();

    /**
     * When true, releasing a gesture does not schedule the frame to hide.
     */
    boolean isPersistentShowFrame = false;

    /**
     * Angle snap latch: after a snap, deltas collect in tempDegree and the angle stays fixed until
     * more than 10 degrees have gathered.
     */
    boolean degreeTurned = false;
    float tempDegree = 0;
    /**
     * Width in pixels of the band around each midline where the center snaps to it, and the drag
     * needed to leave that band.
     */
    float autoCenterRange = 30;
    float autoCenterMoveX = 0;
    float autoCenterMoveY = 0;

    /**
     * Drops pending show and hide messages and any callbacks so no frame toggling happens after
     * the owner is done with the view.
     */
    public void destory() {
        if (handler != null) {
            handler.removeMessages(SHOW_FRAME);
            handler.removeMessages(DISMISS_FRAME);
            handler.removeCallbacksAndMessages(null);
        }
    }


    public MattingTextStickerView(Context context) {
        this(context, null);
    }

    public MattingTextStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MattingTextStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Reads handle drawables, rotate location, guide line look and the three auto-adjust
        // switches from the TextStickerView attribute set.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextStickerView);
        leftTopBitmap = typedArray.getDrawable(R.styleable.TextStickerView_tsv_left_top_drawable);
        leftBottomBitmap = typedArray.getDrawable(R.styleable.TextStickerView_tsv_left_bottom_drawable);
        rightTopBitmap = typedArray.getDrawable(R.styleable.TextStickerView_tsv_right_top_drawable);
        rightBottomBitmap = typedArray.getDrawable(R.styleable.TextStickerView_tsv_right_bottom_drawable);
        rightRightBitmap = typedArray.getDrawable(R.styleable.TextStickerView_tsv_right_right_drawable);

        rotateLocation = typedArray.getInteger(R.styleable.TextStickerView_tsv_contron_location, RIGHT_BOTTOM_MODE);
        guideLineColor = typedArray.getColor(R.styleable.TextStickerView_tsv_guide_line_color, Color.WHITE);
        guideLineWidth = typedArray.getDimension(R.styleable.TextStickerView_tsv_guide_line_width, 5);
        enableAutoAdjustDegree = typedArray.getBoolean(R.styleable.TextStickerView_tsv_auto_degree, true);
        enableAutoAdjustCenter = typedArray.getBoolean(R.styleable.TextStickerView_tsv_auto_center, true);
        enableLimitCenter = typedArray.getBoolean(R.styleable.TextStickerView_tsv_limit_center, true);
        // The TypedArray must be recycled only after all values are read.
        typedArray.recycle();

        debugPaint.setColor(Color.parseColor("#000000"));
        debugPaint.setStrokeWidth(20);
        debugPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint.setTextSize(40);
        textPaint.setColor(Color.RED);

        shadowPaint.setTextSize(40);
        shadowPaint.setColor(Color.BLUE);

        // Handle destination size is fixed at 60 pixels whatever the drawable's intrinsic size;
        // each handle is only set up if its drawable attribute is present.
        if (leftTopBitmap != null) {
            leftTopRect.set(0, 0, leftTopBitmap.getIntrinsicWidth(), leftTopBitmap.getIntrinsicHeight());
            leftTopDstRect = new RectF(0, 0, 60, 60);
        }

        if (rightBottomBitmap != null) {
            rightBottomRect.set(0, 0, rightBottomBitmap.getIntrinsicWidth(), rightBottomBitmap.getIntrinsicHeight());
            rightBottomDstRect = new RectF(0, 0, 60, 60);
        }

        if (leftBottomBitmap != null) {
            leftBottomRect.set(0, 0, leftBottomBitmap.getIntrinsicWidth(), leftBottomBitmap.getIntrinsicHeight());
            leftBottomDstRect = new RectF(0, 0, 60, 60);
        }

        if (rightTopBitmap != null) {
            rightTopRect.set(0, 0, rightTopBitmap.getIntrinsicWidth(), rightTopBitmap.getIntrinsicHeight());
            rightTopDstRect = new RectF(0, 0, 60, 60);
        }

        if (rightRightBitmap != null) {
            rightRightRect.set(0, 0, rightRightBitmap.getIntrinsicWidth(), rightRightBitmap.getIntrinsicHeight());
            rightRightDstRect = new RectF(0, 0, 60, 60);
        }

        mHelpPaint.setDither(true);
        mHelpPaint.setAntiAlias(true);

        // Faint shadow under the white stroke keeps the frame visible against white content.
        mHelpPaint.setShadowLayer(1, 0.5f, 0.5f, 0xFFC5C8D4);

        mHelpPaint.setColor(getResources().getColor(R.color.white));
        mHelpPaint.setStyle(Paint.Style.STROKE);
        mHelpPaint.setStrokeWidth(ScreenUtils.dp2px(1.0f));

        // Used by vibrate when the center reaches a guide band.
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }


    /**
     * Null drawables are ignored, so a handle cannot be removed through these setters; the
     * destination rectangle ends up the fixed 60-pixel square.
     */
    public void setLeftTopBitmap(Drawable leftTopBitmap) {
        if (leftTopBitmap != null) {
            this.leftTopBitmap = leftTopBitmap;
            leftTopDstRect.set(0, 0, leftTopBitmap.getIntrinsicWidth(), leftTopBitmap.getIntrinsicHeight());
            leftTopDstRect = new RectF(0, 0, 60, 60);
        }
    }


    public void setLeftBottomBitmap(Drawable leftBottomBitmap) {
        if (leftBottomBitmap != null) {
            this.leftBottomBitmap = leftBottomBitmap;
            leftBottomDstRect.set(0, 0, leftBottomBitmap.getIntrinsicWidth(), leftBottomBitmap.getIntrinsicHeight());
            leftBottomDstRect = new RectF(0, 0, 60, 60);
        }
    }

    public void setRightTopBitmap(Drawable rightTopBitmap) {
        if (rightTopBitmap != null) {
            this.rightTopBitmap = rightTopBitmap;
            rightTopDstRect.set(0, 0, rightTopBitmap.getIntrinsicWidth(), rightTopBitmap.getIntrinsicHeight());
            rightTopDstRect = new RectF(0, 0, 60, 60);
        }
    }

    public void setRightBottomBitmap(Drawable rightBottomBitmap) {
        if (rightBottomBitmap != null) {
            this.rightBottomBitmap = rightBottomBitmap;
            rightBottomRect.set(0, 0, rightBottomBitmap.getIntrinsicWidth(), rightBottomBitmap.getIntrinsicHeight());
            rightBottomDstRect = new RectF(0, 0, 60, 60);
        }
    }

    public void setRightRightBitmap(Drawable rightRightBitmap) {
        if (rightRightBitmap != null) {
            this.rightRightBitmap = rightRightBitmap;
            rightRightRect.set(0, 0, rightRightBitmap.getIntrinsicWidth(), rightRightBitmap.getIntrinsicHeight());
            rightRightDstRect = new RectF(0, 0, 60, 60);
        }
    }

    public void setBehavior(T behavior) {
        this.behavior = behavior;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    /**
     * Draws short guide segments at the canvas edges when the center is within 25 pixels of a
     * midline, and vibrates once per entry. Example on a 1000 by 2000 canvas: range is 200, so a
     * center x of 510 draws vertical segments from y 0 to 200 and from 1800 to 2000 at x 500.
     */
    private void drawGuideLine(Canvas canvas) {
        if (!isGuideLineShow()) {
            return;
        }
        if (center == null || canvas == null || !guideLineShowOntouch) {
            return;
        }
        debugPaint.setStrokeWidth(guideLineWidth);
        debugPaint.setColor(guideLineColor);
        boolean hasGuide = false;

        float canvasWidth = canvas.getWidth();
        float canvasHeight = canvas.getHeight();
        float minWandH = Math.min(canvasWidth, canvasHeight);
        // Segment length is 20 percent of the shorter canvas side.
        float range = minWandH * 0.2f;
        float distance = 25;
        if (center.x < canvasWidth / 2f + distance && center.x > canvasWidth / 2f - distance) {
            hasGuide = true;
            canvas.drawLine(canvasWidth / 2f, 0, canvasWidth / 2f, range, debugPaint);
            canvas.drawLine(canvasWidth / 2f, canvasHeight, canvasWidth / 2f, canvasHeight - range, debugPaint);
        }

        if (center.y < canvasHeight / 2f + distance && center.y > canvasHeight / 2f - distance) {
            hasGuide = true;
            canvas.drawLine(0, canvasHeight / 2f, range, canvasHeight / 2f, debugPaint);
            canvas.drawLine(canvasWidth, canvasHeight / 2f, canvasWidth - range, canvasHeight / 2f, debugPaint);
        }
        // hasVibrated only resets once neither band is hit, so staying near a midline does not
        // repeat the vibration.
        if (hasGuide) {
            if (!hasVibrated) {
                vibrate();
                hasVibrated = true;
            }
        } else {
            hasVibrated = false;
        }
    }


    public void setRotateLocation(int rotateLocation) {
        this.rotateLocation = rotateLocation;
    }

    /**
     * 绘制文字内容
     */
    private void drawContent(Canvas canvas) {
        if (behavior == null || listener == null) return;
        // The behavior draws the text itself and returns its bounds; the listener supplies the
        // playback position and duration so animated text can draw the right frame.
        RectF bounds = behavior.onProgress(canvas, center, mScale, 1, mRotateAngle, listener.getTextCurrent(), listener.getTextDuration(), false);
        if (bounds == null || bounds.isEmpty())
            return;

        drawGuideLine(canvas);
        mHelpBoxRect.set(bounds);//引用的矩形，不影响原始的矩形
        // Behaviors that do not center the text themselves get their bounds shifted so the frame
        // is centered on center.
        if (!behavior.needCenterTop()) {//(居中)如果不是居中调整位置
            mHelpBoxRect.offset(center.x - bounds.centerX(), center.y - bounds.centerY());//移动到中心
        }
        if (frameShow) {

            // Handles are centered on the frame corners by shifting them half the width of the
            // first present handle, checked in the order left-top, right-top, left-bottom,
            // right-bottom.
            float offset = 0;
            if (leftTopBitmap != null) {
                offset = leftTopDstRect.width() / 2f;
            } else if (rightTopBitmap != null) {
                offset = rightTopDstRect.width() / 2f;
            } else if (leftBottomBitmap != null) {
                offset = leftBottomDstRect.width() / 2f;
            } else if (rightBottomBitmap != null) {
                offset = rightBottomDstRect.width() / 2f;
            }

            // Handles are placed at the unrotated corners first, then each is passed to
            // RectUtil.rotateRect with the same center and angle the frame uses.
            leftTopDstRect.offsetTo(mHelpBoxRect.left - offset, mHelpBoxRect.top - offset);
            rightBottomDstRect.offsetTo(mHelpBoxRect.right - offset, mHelpBoxRect.bottom - offset);
            leftBottomDstRect.offsetTo(mHelpBoxRect.left - offset, mHelpBoxRect.bottom - offset);
            rightTopDstRect.offsetTo(mHelpBoxRect.right - offset, mHelpBoxRect.top - offset);


            // The order matters: these rotated rectangles are what adjustMode hit-tests on the
            // next touch, so they must match what is drawn.
            RectUtil.rotateRect(leftTopDstRect, center.x, center.y, mRotateAngle);
            RectUtil.rotateRect(rightBottomDstRect, center.x, center.y, mRotateAngle);
            RectUtil.rotateRect(leftBottomDstRect, center.x, center.y, mRotateAngle);
            RectUtil.rotateRect(rightTopDstRect, center.x, center.y, mRotateAngle);

            // The frame is drawn on a rotated canvas and restored so the handle drawables below
            // use the unrotated canvas with their already rotated positions.
            canvas.save();
            canvas.rotate(mRotateAngle, center.x, center.y);
            canvas.drawRoundRect(mHelpBoxRect, 10, 10, mHelpPaint);
            canvas.restore();

            if (leftTopBitmap != null) {
                leftTopBitmap.setBounds((int) leftTopDstRect.left, (int) leftTopDstRect.top, (int) leftTopDstRect.right, (int) leftTopDstRect.bottom);
                leftTopBitmap.draw(canvas);
            }
            if (rightBottomBitmap != null) {
                rightBottomBitmap.setBounds((int) rightBottomDstRect.left, (int) rightBottomDstRect.top, (int) rightBottomDstRect.right, (int) rightBottomDstRect.bottom);
                rightBottomBitmap.draw(canvas);
            }
            if (leftBottomBitmap != null) {
                leftBottomBitmap.setBounds((int) leftBottomDstRect.left, (int) leftBottomDstRect.top, (int) leftBottomDstRect.right, (int) leftBottomDstRect.bottom);
                leftBottomBitmap.draw(canvas);
            }
            if (rightTopBitmap != null) {
                rightTopBitmap.setBounds((int) rightTopDstRect.left, (int) rightTopDstRect.top, (int) rightTopDstRect.right, (int) rightTopDstRect.bottom);
                rightTopBitmap.draw(canvas);
            }
        }

        if (editShow) {
            // The edit handle sits at the middle of the frame's right edge and is placed without
            // rotation, unlike the corner handles.
            float offset = rightRightDstRect.width() / 2f;
            rightRightDstRect.offsetTo(mHelpBoxRect.right - offset, mHelpBoxRect.centerY() - offset);

            if (rightRightBitmap != null) {
                rightRightBitmap.setBounds((int) rightRightDstRect.left, (int) rightRightDstRect.top, (int) rightRightDstRect.right, (int) rightRightDstRect.bottom);
                rightRightBitmap.draw(canvas);
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passing false keeps the parent free to intercept, so this view does not block scrolling
        // containers.
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(false);
        super.onTouchEvent(event);
        if (canTouch) {
            int action_mask = event.getAction() & MotionEvent.ACTION_MASK;
            float x = event.getX();
            float y = event.getY();
            switch (action_mask) {
                case MotionEvent.ACTION_DOWN:
                    // adjustMode hit-tests against rectangles from the last draw, so the handles
                    // only respond where they were last drawn.
                    mCurrentMode = adjustMode(x, y);
                    if (mCurrentMode == IDLE_MODE) {
                        // Returning false on ACTION_DOWN makes Android send the rest of this
                        // gesture elsewhere, letting touches outside the sticker pass through.
                        return false;
                    }
                    lastX = x;
                    lastY = y;
                    guideLineShowOntouch = true;
                    if (listener != null)
                        listener.onActionStart(this, behavior, mCurrentMode, mScale, mRotateAngle, center);

                    // A touch on the sticker shows the frame at once and cancels any pending hide.
                    if (!frameShow) {
                        frameShow = true;
                        invalidate();
                    }
                    handler.removeMessages(DISMISS_FRAME);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger switches to pinch zoom unless the fingers are under 30
                    // pixels apart; spacing returns 0 with one pointer, which also falls into the
                    // hit-test fallback.
                    oldDist = spacing(event);
                    oldScale = mScale;
                    // The fallback hit-tests with the first pointer's position.
                    if (oldDist < 30f || event.getPointerCount() <= 1) {//两点太近
                        mCurrentMode = adjustMode(event.getX(), event.getY());
                        return true;
                    }
                    mCurrentMode = MODE_ZOOM;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (mCurrentMode == IDLE_MODE) {
                        return false;
                    } else if (mCurrentMode == MOVE_MODE) {
                        mCurrentMode = MOVE_MODE;
                        float dx = x - lastX;
                        float dy = y - lastY;

                        layoutX += dx;
                        layoutY += dy;
                        adjustCenter(dx, dy);
                        invalidate();
                        lastX = x;
                        lastY = y;
                    } else if (mCurrentMode == MODE_ZOOM) { //处理缩放事件
                        float newDist = spacing(event);
                        // Scale follows the distance ratio from the start of the pinch. Example:
                        // oldDist 200, newDist 300, oldScale 1 gives 1.5; a newDist of 40 would
                        // give 0.2, clamped to 0.25.
                        float ratio = newDist / oldDist * oldScale;

                        if (ratio <= MIN_SCALE)
                            ratio = MIN_SCALE;
                        else if (ratio >= MAX_SCALE)
                            ratio = MAX_SCALE;

                        mScale = ratio;
                        invalidate();
                    } else if (mCurrentMode == rotateLocation) {
                        mCurrentMode = rotateLocation;
                        float dx = x - lastX;
                        float dy = y - lastY;
                        updateRotateAndScale(dx, dy);
                        invalidate();
                        lastX = x;
                        lastY = y;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                // Lifting any pointer ends the whole gesture: the mode returns to idle, so later
                // MOVE events of that touch return false until a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    if (mCurrentMode == IDLE_MODE)
                        return false;
                    // The frame hides AUTO_FADE_FRAME_TIMEOUT after release; removing the old
                    // message first keeps only the newest timer.
                    if (!isPersistentShowFrame) {
                        handler.removeMessages(DISMISS_FRAME);
                        handler.sendEmptyMessageDelayed(DISMISS_FRAME, AUTO_FADE_FRAME_TIMEOUT);
                    }
                    guideLineShowOntouch = false;
                    invalidate();
                    if (listener != null)
                        listener.onActionEnd(this, behavior, mCurrentMode, mScale, mRotateAngle, center);
                    // Reset after notifying so the listener still receives the mode that just
                    // ended.
                    mCurrentMode = IDLE_MODE;
                    break;
                default:
                    break;
            }
        } else {//只有editShow的情况
            // With touch disabled, only the edit handle stays interactive; every event is consumed
            // while editShow is set, hit or not.
            if (editShow) {
                float x = event.getX();
                float y = event.getY();
                float centerX = rightRightDstRect.centerX();
                float centerY = rightRightDstRect.centerY();
                // The accepted area extends twice the handle width from its center in each
                // direction. Example: a 60-pixel handle centered at (500, 300) accepts x from 380
                // to 620 and y from 180 to 420.
                float halfSize = rightRightDstRect.width() * 2;
                if (x > centerX - halfSize && x < centerX + halfSize && y > centerY - halfSize && y < centerY + halfSize) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (listener != null)
                            listener.editTextValue();
                    }
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    //根据触摸位置更新旋转和缩放
    public void updateRotateAndScale(float dx, float dy) {
        // Treats the drag as moving the bottom-right handle around the frame center: the length
        // ratio of the old and new vectors gives the scale step and the angle between them gives
        // the rotation step. The bottom-right handle is used whatever rotateLocation is set to.
        float cenx = mHelpBoxRect.centerX();
        float ceny = mHelpBoxRect.centerY();
        float pinchOrgX = rightBottomDstRect.centerX();
        float pinchOrgY = rightBottomDstRect.centerY();

        float xa = pinchOrgX - cenx;
        float ya = pinchOrgY - ceny;
        float xb = pinchOrgX + dx - cenx;
        float yb = pinchOrgY + dy - ceny;
        float srcLen = (float) Math.sqrt(xa * xa + ya * ya);
        float curLen = (float) Math.sqrt(xb * xb + yb * yb);

        // Example: handle vector (100, 0) and drag (0, 100) give new vector (100, 100); lengths
        // 100 and about 141.4 give a scale step of about 1.414.
        float scale = curLen / srcLen;

        mScale *= scale;
        if (mScale < MIN_SCALE)
            mScale = MIN_SCALE;
        else if (mScale > MAX_SCALE)
            mScale = MAX_SCALE;

        // Same example: cosine is 10000 divided by 14142, about 0.707, so the angle is 45 degrees;
        // the cross product 100 times 100 is positive, so the step is plus 45.
        double cosB = (xa * xb + ya * yb) / (srcLen * curLen);

        // Rounding can push the cosine slightly past plus or minus 1, where acos has no real
        // value; the scale change above is kept and only the rotation is skipped.
        if (cosB > 1 || cosB < -1)
            return;
        float angle = (float) Math.toDegrees(Math.acos(cosB));
        //旋转方向
        float cross = xa * yb - xb * ya;   // 叉乘
        // The sign of the cross product gives the turn direction, since acos alone only returns 0
        // to 180 degrees.
        int flag = cross > 0 ? 1 : -1;
        angle = flag * angle;
        mRotateAngle = adjustDegree(mRotateAngle, angle);
    }

    /**
     * Returns the new angle, snapping to 0 or 90 when a turn enters a 5 degree window just before
     * them in the turn direction. Example: src 357 and delta 2 while clockwise returns 0 and sets
     * the latch; the next deltas of 4, 4 and 4 keep returning 0 until tempDegree reaches 12, then
     * the latch releases at the current angle.
     */
    private float adjustDegree(float src, float delta) {
        if (!enableAutoAdjustDegree)
            return src + delta;

        tempDegree += delta;
        // The angle is rounded and normalized into 0 to 359, so results stay near that range
        // instead of growing without bound.
        int curDegree = Math.round(src % 360);
        if (curDegree < 0)
            curDegree += 360;

        // Only 0 and 90 are snap targets; angles near 180 and 270 pass through unchanged.
        if (!degreeTurned) {
            if (delta > 0) {//顺时针
                if (curDegree > 360 - 5 && curDegree < 360) {
                    degreeTurned = true;
                    tempDegree = 0;
                    return 0;
                }
                if (curDegree > 90 - 5 && curDegree < 90) {
                    degreeTurned = true;
                    tempDegree = 0;
                    return 90;
                }
            } else {//逆时针
                if (curDegree > 0 && curDegree < 5) {
                    degreeTurned = true;
                    tempDegree = 0;
                    return 0;
                }
                if (curDegree < 90 + 5 && curDegree > 90) {
                    degreeTurned = true;
                    tempDegree = 0;
                    return 90;
                }
            }
        }
        // Without a snap, the rounded current angle plus the step is returned, so fractional parts
        // of the previous angle are dropped each call.
        if (!degreeTurned)
            return curDegree + delta;
        else {
            // Releasing the latch returns the current angle without the step, so the sticker moves
            // only on the next drag event after release.
            if (Math.abs(tempDegree) > 10) {
                degreeTurned = false;
                tempDegree = 0;
                return curDegree + 0;
            }
            return curDegree;
        }
    }

    /**
     * 计算两指之间的距离
     *
     * @param event
     */
    private float spacing(MotionEvent event) {
        // Returns 0 with a single pointer, which callers treat as fingers too close.
        if (event.getPointerCount() > 1) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    /**
     * Both checks use this view's size, while center limiting in adjustCenter uses the parent's
     * size.
     */
    private boolean isInCenterX(PointF p) {
        return p != null && Math.abs(p.x - getWidth() / 2f) < autoCenterRange;
    }

    private boolean isInCenterY(PointF p) {
        return p != null && Math.abs(p.y - getHeight() / 2f) < autoCenterRange;
    }

    //通过触摸位置，限定TextView的缩放，位移，旋转
    private int adjustMode(float x, float y) {
        // Hit order gives handles priority over the box: a touch on a handle overlapping the frame
        // selects the handle mode.
        if (leftTopDstRect != null && leftTopDstRect.contains(x, y)) {
            return LEFT_TOP_MODE;
        }
        if (leftBottomDstRect != null && leftBottomDstRect.contains(x, y)) {
            return LEFT_BOTTOM_MODE;
        }
        if (rightTopDstRect != null && rightTopDstRect.contains(x, y)) {
            return RIGHT_TOP_MODE;
        }
        if (rightBottomDstRect != null && rightBottomDstRect.contains(x, y)) {
            return RIGHT_BOTTOM_MODE;
        }
        // The box test rotates the frame and checks the axis-aligned bounds of the result, so
        // touches just outside a rotated frame corner can still count as a move.
        if (isIn(mHelpBoxRect, x, y, mRotateAngle)) {
            return MOVE_MODE;
        }
        return IDLE_MODE;
    }

    private void adjustCenter(float dx, float dy) {
        // With auto centering off, the drag is applied directly; the off-screen limit below still
        // applies.
        if (!enableAutoAdjustCenter) {
            center.offset(dx, dy);
        } else {
            // Inside the snap band, dx collects instead of moving the sticker, and once its size
            // reaches autoCenterRange the whole amount is applied at once. Example: width 1000,
            // center x 500, three drags of 10 hold the sticker, then the fourth moves it to 530,
            // just outside the band.
            if (isInCenterX(center)) {
                if (Math.abs(autoCenterMoveX) >= autoCenterRange) {
                    center.offset(autoCenterMoveX, 0);
                    autoCenterMoveX = 0;
                } else {
                    autoCenterMoveX += dx;
                }
            } else {
                // Outside the band, a step that would land within range snaps exactly to the
                // midline. Example: width 1000, center x 480, dx 5 gives 485, 15 from the midline,
                // so x becomes 500.
                if (Math.abs(center.x + dx - getWidth() / 2f) < autoCenterRange) {
                    autoCenterMoveX = 0;
                    center.set(getWidth() / 2f, center.y);
                } else {
                    center.offset(dx, 0);
                }
            }

            if (isInCenterY(center)) {
                if (Math.abs(autoCenterMoveY) >= autoCenterRange) {
                    center.offset(0, autoCenterMoveY);
                    autoCenterMoveY = 0;
                } else {
                    autoCenterMoveY += dy;
                }
            } else {
                if (Math.abs(center.y + dy - getHeight() / 2f) < autoCenterRange) {
                    autoCenterMoveY = 0;
                    center.set(center.x, getHeight() / 2f);
                } else {
                    center.offset(0, dy);
                }
            }
        }
        // Limiting applies unless the behavior asks not to; with no behavior it applies.
        boolean limit = false;
        if (behavior == null || behavior.needLimiteCenter())
            limit = true;
        if (limit && enableLimitCenter) {
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                // An axis is recentred in the parent when 80 percent of the frame's width or
                // height lies past that parent edge. Example: a frame 200 wide with left at minus
                // 170 is 85 percent out, so center x becomes half the parent width. The frame is
                // from the last draw, so this reacts one step late.
                if (mHelpBoxRect.left < 0 && Math.abs(mHelpBoxRect.left) / mHelpBoxRect.width() >= 0.8f) {
                    center.x = parent.getWidth() / 2f;
                }
                if (mHelpBoxRect.right > parent.getWidth() && Math.abs(mHelpBoxRect.right - parent.getWidth()) / mHelpBoxRect.width() >= 0.8f) {
                    center.x = parent.getWidth() / 2f;
                }
                if (mHelpBoxRect.top < 0 && Math.abs(mHelpBoxRect.top) / mHelpBoxRect.height() > 0.8f) {
                    center.y = parent.getHeight() / 2f;
                }
                if (mHelpBoxRect.bottom > parent.getHeight() && Math.abs(mHelpBoxRect.bottom - parent.getHeight()) / mHelpBoxRect.height() >= 0.8f) {
                    center.y = parent.getHeight() / 2f;
                }
            }
        }
    }


    /**
     * 判断触摸的位置是否落在矩形区域内
     *
     * @param rectF
     * @param x
     * @param y
     * @param mDegree
     * @return
     */
    public boolean isIn(RectF rectF, float x, float y, float mDegree) {
        // Works on a copy so the caller's rectangle, usually mHelpBoxRect, is not rotated in
        // place.
        RectF r = new RectF(rectF);

        // mapRect stores the bounding box of the rotated rectangle, not the rotated shape.
        if (mDegree != 0) {
            Matrix m = new Matrix();
            m.setRotate(mDegree, r.centerX(), r.centerY());
            m.mapRect(r);
        }
        if (r.contains(x, y)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lays out the whole string centered within maxWidth; textValue must be non-null because its
     * length is read.
     */
    protected StaticLayout getStaticLayout(String textValue, TextPaint paint, int maxWidth) {
        return StaticLayout.Builder.obtain(textValue, 0, textValue.length(), paint, maxWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
                .setLineSpacing(0, 1)
                .setIncludePad(true)
                .build();
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }


    /**
     * Inner class, so messages change the frame visibility of the enclosing view and redraw it.
     */
    protected class GestureHandler extends Handler {

        /**
         * The no-argument form binds to the looper of the thread that creates it; the other form
         * uses the given handler's looper.
         */
        GestureHandler() {
        }

        GestureHandler(Handler handler) {
            super(handler.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Each case only redraws when visibility actually changes.
            switch (msg.what) {
                case SHOW_FRAME: {
                    if (!frameShow) {
                        frameShow = true;
                        invalidate();
                    }
                    break;
                }
                case DISMISS_FRAME: {
                    if (frameShow) {
                        frameShow = false;
                        invalidate();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void resetView() {
        // Centers using the measured size, so it only has effect after the view has been measured;
        // integer division drops the odd pixel.
        layoutX = getMeasuredWidth() / 2;
        layoutY = getMeasuredHeight() / 2;
        center.set(layoutX, layoutY);
        mRotateAngle = 0;
        mScale = 1;
    }

    public void disappearIconBorder() {
        invalidate();
    }


    /**
     * A 50 ms one-shot at amplitude 50 out of 255.
     */
    private synchronized void vibrate() {
        vibrator.vibrate(VibrationEffect.createOneShot(50, 50));
    }

    public T getBehavior() {
        return behavior;
    }

    /**
     * Callbacks from the view: gesture start and end with the current transform, the edit handle
     * tap, and the playback position and length that every draw passes to the behavior.
     */
    public interface TextSubListener<T extends TextTouchBehaviorNew> {
        void onActionStart(MattingTextStickerView<T> view, T behavior, int actionState, float scale, float rotate, PointF location);

        void onActionEnd(MattingTextStickerView<T> view, T behavior, int actionState, float scale, float rotate, PointF location);

        default void editTextValue() {

        }


        /**
         * Read on every draw and passed to the behavior with getTextDuration.
         */
        long getTextCurrent();

        long getTextDuration();

        boolean isRunning();


    }

    /**
     * Returns the live center instance, not a copy.
     */
    public PointF getCenter() {
        return center;
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    public float getScale() {
        return mScale;
    }


    public int getGuideLineColor() {
        return guideLineColor;
    }

    public float getGuideLineWidth() {
        return guideLineWidth;
    }

    public boolean isGuideLineShow() {
        return guideLineShow;
    }

    public boolean isFrameShow() {
        return frameShow;
    }

    public boolean isEditShow() {
        return editShow;
    }

    public boolean isHasEffect() {
        return hasEffect;
    }

    public boolean isHasAnim() {
        return hasAnim;
    }

    public boolean isHasNote() {
        return hasNote;
    }

    public boolean isHasKaroke() {
        return hasKaroke;
    }

    public boolean isHasHandWritingEffect() {
        return hasHandWritingEffect;
    }

    public boolean isHasHandWritingPath() {
        return hasHandWritingPath;
    }

    public boolean isEnableAutoAdjustDegree() {
        return enableAutoAdjustDegree;
    }

    public boolean isEnableLimitCenter() {
        return enableLimitCenter;
    }

    /**
     * True when any of the six effect, animation, note, karaoke or handwriting flags is set.
     */
    public boolean isTextGif() {
        return isHasAnim() || isHasEffect() || isHasHandWritingPath() || isHasHandWritingEffect() || isHasKaroke() || isHasNote();
    }


    public void setFrameShow(boolean frameShow) {
        this.frameShow = frameShow;
    }


    public void setHasHandWritingEffect(boolean hasHandWritingEffect) {
        this.hasHandWritingEffect = hasHandWritingEffect;
    }

    public void setHasHandWritingPath(boolean hasHandWritingPath) {
        this.hasHandWritingPath = hasHandWritingPath;
    }

    /**
     * 是否启用自动角度调整。默认 true
     *
     * @param enableAutoAdjustDegree
     */
    public void setEnableAutoAdjustDegree(boolean enableAutoAdjustDegree) {
        this.enableAutoAdjustDegree = enableAutoAdjustDegree;
    }

    /**
     * 是否限制重心位置
     *
     * @param enableLimitCenter
     */
    public void setEnableLimitCenter(boolean enableLimitCenter) {
        // Redraws right away, although the limit itself only acts during the next move.
        this.enableLimitCenter = enableLimitCenter;
        update();
    }

    public void setGuideLineShow(boolean guideLineShow) {
        if (guideLineShow != this.guideLineShow) {
            this.guideLineShow = guideLineShow;
            invalidate();
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public boolean isCanTouch() {
        return canTouch;
    }


    public void setGuideLineWidth(float guideLineWidth) {
        if (this.guideLineWidth != guideLineWidth) {
            this.guideLineWidth = guideLineWidth;
            if (isGuideLineShow())
                invalidate();
        }
    }

    public void setGuideLineColor(int guideLineColor) {
        if (this.guideLineColor != guideLineColor) {
            this.guideLineColor = guideLineColor;
            if (isGuideLineShow())
                invalidate();
        }
    }


    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    public void setHasAnim(boolean hasAnim) {
        this.hasAnim = hasAnim;
    }

    public void setHasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }

    public void setHasKaroke(boolean hasKaroke) {
        this.hasKaroke = hasKaroke;
    }

    public void setEditShow(boolean editShow) {
        this.editShow = editShow;
    }


    /**
     * Replaces the coordinates in place, so anyone holding the instance from getCenter sees the
     * change.
     */
    public void setCenter(float centerX, float centerY) {
        if (center == null) {
            center = new PointF(centerX, centerY);
        } else {
            center.set(centerX, centerY);
        }
    }

    public void setDegree(float degree) {
        mRotateAngle = degree;
    }

    /**
     * setDegree and setScale do not redraw; call update afterwards to show the change.
     */
    public void setScale(float scale) {
        mScale = scale;
    }

    /**
     * Takes effect on the next gesture release; a hide message already pending is not cancelled.
     */
    public void setPersistentShowFrame(boolean persistentShowFrame) {
        this.isPersistentShowFrame = persistentShowFrame;
    }

    public void update() {
        invalidate();
    }


}
