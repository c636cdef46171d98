/*
 * Interactive rectangular frame for an on-screen element. The view keeps a center, a scale and a
 * rotation angle, rebuilds an unrotated bounds rect from them and the content size, and draws that
 * rect rotated, with optional corner handle drawables and centering guide lines. onTouchEvent uses
 * adjustMode to pick a mode from the touch point: a corner handle, the body, or a two-finger zoom.
 * Each move then updates the center, scale or angle, with optional snapping of the center to the
 * view middle and of the angle to 0 or 90 degrees, then rebuilds bounds and invalidates. Drawing
 * and hit testing share state: drawFrameShow places the handle hit boxes that the next ACTION_DOWN
 * tests. A StickerListener receives start, move and end callbacks, and subclasses get the
 * actionStart/actionEnd hooks.
 */
package com.veldevik.app.view.veltatix;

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
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.veldevik.app.R;
import com.veldevik.app.util.ScreenUtils;
import com.veldevik.app.view.gestureView.gesturenew.RectUtil;

import java.util.List;

public class BaseRectView extends View {
    protected static final long AUTO_FADE_FRAME_TIMEOUT = 2000;
    protected static final int DISMISS_FRAME = 2;
    // 处于空闲状态(无任何操作)
    public static final int IDLE_MODE = 2;
    // 处于中间移动状态
    public static final int MOVE_MODE = 3;
    /**
     * Corner modes 6 to 9 are also the values accepted by sv_contron_location and
     * setRotateLocation. ACTION_MOVE compares mCurrentMode against rotateLocation, so only the
     * matching corner drives rotate-and-scale. The other corners still hit on ACTION_DOWN, but
     * their moves only rebuild bounds and notify the listener.
     */
    public static final int LEFT_TOP_MODE = 6;
    public static final int LEFT_BOTTOM_MODE = 7;
    public static final int RIGHT_TOP_MODE = 8;
    public static final int RIGHT_BOTTOM_MODE = 9;
    /**
     * Set when a second pointer goes down: enableScaleZoom selects MODE_SCALE_ZOOM (pinch with
     * rotation and center follow), otherwise MODE_ZOOM (scale only).
     */
    public static final int MODE_ZOOM = 10;
    public static final int MODE_SCALE_ZOOM = 11;
    private static final int SHOW_FRAME = 1;
    /**
     * Handle hit boxes are 2 * 30 = 60 px square, and drawFrameShow centers each one on its corner
     * using a radius of 30.
     */
    public static final int STICKER_BTN_HALF_SIZE = 30;

    /**
     * Point that bounds are built around. Listener callbacks receive this same object rather than
     * a copy, so later moves change what a listener holds.
     */
    public PointF center = new PointF(0, 0);
    /**
     * Integer drag accumulators. The compound assignment with a float offset truncates the
     * fractional part on every move.
     */
    public int layoutX = 0;
    public int layoutY = 0;
    /**
     * Subtracted from center when bounds are rebuilt, which shifts the frame left and up without
     * moving center itself.
     */
    public int leftPadding = 0;
    public int topPadding = 0;

    public float mScale = 1;
    public float mRotateAngle = 0;
    private Paint debugPaint = new Paint();
    private TextPaint textPaint = new TextPaint();
    private TextPaint shadowPaint = new TextPaint();
    /**
     * Unrotated frame rect in view coordinates; rotation is applied only when drawing and hit
     * testing. In this class only ACTION_MOVE rewrites it, and while it is empty isShowIcon is
     * false and the body cannot be hit.
     */
    protected RectF bounds = new RectF();
    private Rect leftTopRect = new Rect();
    private Rect leftBottomRect = new Rect();
    private Rect rightBottomRect = new Rect();
    private Rect rightTopRect = new Rect();
    /**
     * Handle hit boxes in view coordinates. drawFrameShow repositions them on every frame pass, so
     * adjustMode tests where the handles were last drawn. A box whose drawable is absent stays
     * empty.
     */
    private RectF leftTopDstRect = new RectF();
    private RectF rightBottomDstRect = new RectF();
    private RectF rightTopDstRect = new RectF();
    private RectF leftBottomDstRect = new RectF();
    private Drawable leftTopBitmap, leftBottomBitmap, rightBottomBitmap, rightTopBitmap;
    public long stickerId;
    private int frameColor = Color.WHITE;
    private float frameWidth = 1.0f;
    /**
     * Corner whose handle rotates and scales on drag; RIGHT_BOTTOM_MODE unless changed by the
     * attribute or the setter.
     */
    private int rotateLocation = RIGHT_BOTTOM_MODE;
    protected StickerListener tickerListener;
    protected int mCurrentMode = IDLE_MODE;
    private boolean enableAutoAdjustDegree = false;
    private boolean enableAutoAdjustCenter = false;
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private int guideLineColor = Color.WHITE;
    private float guideLineWidth = 5.0f;
    private boolean guideLineShow = false;
    /**
     * True from a hit ACTION_DOWN until the pointer-up cleanup, so guide lines only appear during
     * a gesture.
     */
    private boolean guideLineShowOntouch = false;
    private boolean frameShow = false;//框显示
    private boolean enableFrameShow = true;

    private float contentWidth;
    private float contentHeight;
    private boolean enableScaleZoom = false;

    //动画编辑
    private boolean animRending = false;
    private float animRendingScale = 1.0f;
    private PointF animRendingCenter = new PointF(0.0f, 0.0f);
    private PointF animRendingPivot = new PointF(0.0f, 0.0f);
    private float animRendingRotate = 0.0f;
    private float animRendingAlpha = 1.0f;
    protected boolean hMirror = false;
    protected boolean vMirror = false;
    protected float layerAlpha = 1.0f;
    private Vibrator vibrator;
    /**
     * Latch that limits vibration to one pulse each time the center enters a guide window; it
     * resets once the center is outside both windows.
     */
    boolean hasVibrated = false;
    /**
     * Snapshot taken at ACTION_POINTER_DOWN. Every zoom step scales relative to this distance and
     * scale, not to the previous move.
     */
    float oldDist = 0.0f;
    float oldScale = 0.0f;
    /**
     * Previous positions of pointer 1 (f) and pointer 0 (s). They are refreshed after each
     * MODE_SCALE_ZOOM move, so each step measures only the rotation since the last event.
     */
    float fX;
    float fY;
    float sX;
    float sY;
    /**
     * Bounds used to clamp both pinch zoom and handle scaling; setMAX_SCALE changes the upper one.
     */
    float MAX_SCALE = 4.0f;
    float MIN_SCALE = 0.25f;
    private boolean isStickEnable = true;
    private Paint mHelpPaint = new Paint();
    boolean isPersistentShowFrame = false;
    //此处判断有没有自动吸附到0、90角度
    boolean degreeTurned = false;
    float tempDegree = 0.0f;
    //吸附的范围大小
    float autoCenterRange = 30.0f;
    //吸附移动累加
    float autoCenterMoveX = 0.0f;
    float autoCenterMoveY = 0.0f;

    public BaseRectView(Context context) {
        this(context, null);
    }

    public BaseRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 点间的距离
     * @param p1
     * @param p2
     * @return
     */
    private float spacing(PointF p1, PointF p2) {
        float x = p1.x - p2.x;
        float y = p1.y - p2.y;
        return (float)Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    /**
     * Distance between pointers 0 and 1, or 0 with a single pointer. For example, pointers at
     * (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        if (pointerCount > 1) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float)Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    /**
     * Each angle is atan2 of the first point minus the second, so the lines run from (x2,y2) to
     * (x1,y1) and from (x4,y4) to (x3,y3). Example: the first line from (0,0) to (100,0) is 0°,
     * the second from (0,0) to (0,100) is 90°, and the result is +90.
     */
    private float calculateAngleBetweenLines(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        //计算两条直线的角度
        float one = (float)Math.toDegrees((float)Math.atan2(y1 - y2, x1 - x2));
        float two = (float)Math.toDegrees((float)Math.atan2(y3 - y4, x3 - x4));
        return calculateAngleDelta(one, two);
    }

    private float calculateAngleDelta(float angleFrom, float angleTo) {
        // Java % keeps the sign of the dividend, so the raw difference can fall anywhere in (-720,
        // 720). A single ±360 wrap then brings the common cases into [-180, 180]. Example: from
        // 170 to -170 gives -340, and adding 360 gives +20.
        float a = angleTo % 360.0f - angleFrom % 360.0f;
        if (a < -180.0f) {
            a += 360.0f;
        } else {
            if (a > 180.0f) {
                a -= 360.0f;
            }
        }
        return a;
    }

    /**
     * 移动中心点，开启自动居中时靠近中心会吸附
     * @param dx
     * @param dy
     */
    private void adjustCenter(float dx, float dy) {
        // Snapping is per axis. When an axis is already within range of the middle, moves are not
        // applied but summed into autoCenterMoveX/Y. Once the sum reaches the range, the stored
        // sum is applied in one jump and the current delta is dropped.
        if (enableAutoAdjustCenter) {
            if (isInCenterX(center)) {
                // Example with range 30 and dx = 10 per move from the exact middle: the sum
                // becomes 10, 20, 30, and the fourth move offsets by 30. The center is then
                // exactly 30 away, which isInCenterX's strict < treats as outside.
                if (Math.abs(autoCenterMoveX) >= autoCenterRange) {
                    //需要归位
                    center.offset(autoCenterMoveX, 0);
                    autoCenterMoveX = 0;
                } else {
                    autoCenterMoveX += dx;
                }
            } else {
                // Checks where the move would land. Landing within range snaps the center exactly
                // to the middle and clears the accumulator; otherwise the move is applied as is.
                if (Math.abs((center.x + dx) - getWidth() / 2.0f) < autoCenterRange) {
                    //需要归位
                    autoCenterMoveX = 0;
                    center.set(getWidth() / 2.0f, center.y);
                } else {
                    center.offset(dx, 0);
                }
            }
            if (isInCenterY(center)) {
                if (Math.abs(autoCenterMoveY) >= autoCenterRange) {
                    //需要归位
                    center.offset(0, autoCenterMoveY);
                    autoCenterMoveY = 0;
                } else {
                    autoCenterMoveY += dy;
                }
            } else {
                if (Math.abs((center.y + dy) - getHeight() / 2.0f) < autoCenterRange) {
                    autoCenterMoveY = 0;
                    center.set(center.x, getHeight() / 2.0f);
                } else {
                    center.offset(0, dy);
                }
            }
        } else {
            center.offset(dx, dy);
        }
    }

    /**
     * Strict comparison: a distance equal to autoCenterRange counts as outside the snap zone.
     */
    private boolean isInCenterX(PointF p) {
        return p != null && Math.abs(p.x - getWidth() / 2.0f) < autoCenterRange;
    }

    private boolean isInCenterY(PointF p) {
        return p != null && Math.abs(p.y - getHeight() / 2.0f) < autoCenterRange;
    }

    private float adjustDegree(float current, float delta) {
        // Snaps only to 0 and 90 degrees, and only when approaching in the direction of the delta.
        // A positive delta snaps from (85,90) or (355,360); a negative or zero delta snaps from
        // (90,95) or (0,5). tempDegree sums the deltas since the last snap.
        if (enableAutoAdjustDegree) {
            tempDegree += delta;
            // The angle is rounded to a whole degree and folded into [0,360). The unsnapped result
            // a + delta therefore drops the fractional part and any full turns of current.
            int a = Math.round(current % 360.0F);
            a = a < 0 ? a + 360 : a;
            if (!degreeTurned) {
                if (delta > 0) {
                    if (a > 85 && a < 90) {
                        degreeTurned = true;
                        tempDegree = 0;
                        a = 90;
                    }

                    if (a > 355 && a < 360) {
                        degreeTurned = true;
                        tempDegree = 0;
                        a = 0;
                    }
                } else {
                    if (a < 95 && a > 90) {
                        degreeTurned = true;
                        tempDegree = 0;
                        a = 90;
                    }

                    if (a > 0 && a < 5) {
                        degreeTurned = true;
                        tempDegree = 0;
                        a = 0;
                    }

                }
            }

            // While snapped, the snapped angle is returned unchanged until more than 10 degrees of
            // delta has accumulated. Example: 87.4 with +1 snaps to 90, then eleven more +1 steps
            // all return 90. Rotation resumes at 91 on the following step.
            if (degreeTurned) {
                if (Math.abs(tempDegree) > 10) {
                    //滑动10的偏移后就让角度自由转动
                    degreeTurned = false;
                    tempDegree = 0;
                }
                return a;
            }
            return a + delta;
        } else {
            return current + delta;
        }

    }

    /**
     * Hit-test order is the four handle boxes, then the rotated body. Handles count only while
     * the frame is shown and showActionIcon allows them. A handle box whose drawable was never set stays an empty rect
     * and never matches.
     */
    private int adjustMode(float x, float y) {
        // Handle boxes are tested before the body, so a touch inside both a handle and the body
        // selects the handle.
        int target = IDLE_MODE;
        if (leftTopDstRect != null && leftTopDstRect.contains(x, y) && isShowIcon()) {
            target = LEFT_TOP_MODE;
        } else if (leftBottomDstRect != null && leftBottomDstRect.contains(x, y) && isShowIcon()) {
            target = LEFT_BOTTOM_MODE;
        } else if (rightTopDstRect != null && rightTopDstRect.contains(x, y) && isShowIcon()) {
            target = RIGHT_TOP_MODE;
        } else if (rightBottomDstRect != null && rightBottomDstRect.contains(x, y) && isShowIcon()) {
            target = RIGHT_BOTTOM_MODE;
        } else if (isIn(bounds, x, y, mRotateAngle)) {
            target = MOVE_MODE;
        }
        return target;
    }

    private void initView(Context context, AttributeSet attributeSet) {
        // Reads the StickerView attributes. recycle must come after the last read, because the
        // TypedArray cannot be used after it.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.StickerView);
        leftTopBitmap = typedArray.getDrawable(
            R.styleable.StickerView_sv_left_top_drawable);
        leftBottomBitmap = typedArray.getDrawable(
            R.styleable.StickerView_sv_left_bottom_drawable);
        rightTopBitmap = typedArray.getDrawable(
            R.styleable.StickerView_sv_right_top_drawable);
        rightBottomBitmap = typedArray.getDrawable(
            R.styleable.StickerView_sv_right_bottom_drawable);
        rotateLocation = typedArray.getInteger(R.styleable.StickerView_sv_contron_location, RIGHT_BOTTOM_MODE);
        guideLineColor = typedArray.getColor(R.styleable.StickerView_sv_guide_line_color, Color.WHITE);
        guideLineWidth = typedArray.getDimension(R.styleable.StickerView_sv_guide_line_width, 5.0f);
        enableAutoAdjustDegree = typedArray.getBoolean(R.styleable.StickerView_sv_auto_degree, false);
        enableAutoAdjustCenter = typedArray.getBoolean(R.styleable.StickerView_sv_auto_center, false);
        guideLineShow = typedArray.getBoolean(R.styleable.StickerView_sv_guide_line_show, false);
        frameColor = typedArray.getColor(R.styleable.StickerView_sv_frame_color, getResources().getColor(R.color.white));
        frameWidth = typedArray.getDimension(R.styleable.StickerView_sv_frame_width, ScreenUtils.dp2px(1f));
        enableFrameShow = typedArray.getBoolean(R.styleable.StickerView_sv_frame_show, true);
        enableScaleZoom = typedArray.getBoolean(R.styleable.StickerView_sv_enable_pointer_scale_zoom, false);
        typedArray.recycle();

        debugPaint.setColor(Color.parseColor("#000000"));
        debugPaint.setStrokeWidth(20);
        debugPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint.setTextSize(40);
        textPaint.setColor(Color.RED);

        shadowPaint.setTextSize(40);
        shadowPaint.setColor(Color.BLUE);

        // Each present drawable gets a fixed 60x60 hit box regardless of its intrinsic size; only
        // the source Rect records the intrinsic size.
        if (leftTopBitmap != null) {
            leftTopRect.set(0, 0, leftTopBitmap.getIntrinsicWidth(), leftTopBitmap.getIntrinsicHeight());
            leftTopDstRect = new RectF(0, 0, 2 * STICKER_BTN_HALF_SIZE, 2 * STICKER_BTN_HALF_SIZE);
        }

        if (rightBottomBitmap != null) {
            rightBottomRect.set(0, 0, rightBottomBitmap.getIntrinsicWidth(), rightBottomBitmap.getIntrinsicHeight());
            rightBottomDstRect = new RectF(0, 0, 2 * STICKER_BTN_HALF_SIZE, 2 * STICKER_BTN_HALF_SIZE);
        }

        if (leftBottomBitmap != null) {
            leftBottomRect.set(0, 0, leftBottomBitmap.getIntrinsicWidth(), leftBottomBitmap.getIntrinsicHeight());
            leftBottomDstRect = new RectF(0, 0, 2 * STICKER_BTN_HALF_SIZE, 2 * STICKER_BTN_HALF_SIZE);
        }

        if (rightTopBitmap != null) {
            rightTopRect.set(0, 0, rightTopBitmap.getIntrinsicWidth(), rightTopBitmap.getIntrinsicHeight());
            rightTopDstRect = new RectF(0, 0, 2 * STICKER_BTN_HALF_SIZE, 2 * STICKER_BTN_HALF_SIZE);
        }
        mHelpPaint.setDither(true);
        mHelpPaint.setAntiAlias(true);
        // Stroke paint for the rounded frame border, using the frame color and width read above;
        // setFrameColor and setFrameWidth keep it in step.
        mHelpPaint.setShadowLayer(1, 0.5f, 0.5f, 0xffc5c8d4);
        mHelpPaint.setColor(frameColor);
        mHelpPaint.setStyle(Paint.Style.STROKE);
        mHelpPaint.setStrokeWidth(frameWidth);
        vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Stores mirror flags, alpha, angle and center without invalidating, so a redraw needs
     * update() or another invalidate. The rotate argument is not read, and the angle comes from
     * degree.
     */
    public void changeEvent(float rotate, float degree, boolean hMirror, boolean vMirror, float layerAlpha, float contentX, float contentY) {
        sethMirror(hMirror);
        setvMirror(vMirror);
        setLayerAlpha(layerAlpha);
        setDegree(degree);
        setCenter(contentX, contentY);
    }

    /**
     * Subclass hook run on a hit ACTION_DOWN, after the listener's onActionStart.
     */
    protected void actionStart(int mode, float scale, float rotate, float contentX, float contentY) {

    }

    /**
     * Subclass hook run on ACTION_UP or ACTION_CANCEL, after the listener's onActionEnd.
     */
    protected void actionEnd(int mode, float scale, float rotate, float contentX, float contentY) {

    }

    public void destroy() {
    }

    public void disappearIconBorder() {
        invalidate();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    protected void drawContent(Canvas canvas) {
        // Draws nothing until bounds has size. The frame and guide lines are then drawn in plain
        // view coordinates, and drawFrameShow applies its own rotation.
        if (bounds == null || bounds.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.translate(-leftPadding, -topPadding);
        canvas.scale(mScale, mScale, center.x, center.y);
        canvas.rotate(mRotateAngle, center.x, center.y);
        canvas.restore();
        drawFrameShow(canvas);
        drawGuideLine(canvas);
    }

    protected void drawFrameShow(Canvas canvas) {
        if (frameShow && enableFrameShow) {
            // The handle radius is half the hit-box width of the first present drawable, 30 px
            // with the fixed 60 px boxes, and 0 when no handle drawable exists.
            int radius = 0;
            if (leftTopBitmap != null) {
                radius = (int)(leftTopDstRect.width()) >> 1;
            } else if (rightTopBitmap != null) {
                radius = (int)(rightTopDstRect.width()) >> 1;
            } else if (leftBottomBitmap != null) {
                radius = (int)(leftBottomDstRect.width()) >> 1;
            } else if (rightBottomBitmap != null) {
                radius = (int)(rightBottomDstRect.width()) >> 1;
            }
            // Each box is first centered on its corner of the unrotated bounds, then turned with
            // the frame about the bounds center, so boxes follow the drawn corners.
            leftTopDstRect.offsetTo(bounds.left - radius, bounds.top - radius);
            rightBottomDstRect.offsetTo(bounds.right - radius, bounds.bottom - radius);
            leftBottomDstRect.offsetTo(bounds.left - radius, bounds.bottom - radius);
            rightTopDstRect.offsetTo(bounds.right - radius, bounds.top - radius);
            //旋转 矩形
            RectUtil.rotateRect(leftTopDstRect, bounds.centerX(), bounds.centerY(), mRotateAngle);
            RectUtil.rotateRect(rightBottomDstRect, bounds.centerX(), bounds.centerY(), mRotateAngle);
            RectUtil.rotateRect(leftBottomDstRect, bounds.centerX(), bounds.centerY(), mRotateAngle);
            RectUtil.rotateRect(rightTopDstRect, bounds.centerX(), bounds.centerY(), mRotateAngle);
            canvas.save();
            // Rotating the canvas only around the border draw keeps the handle drawables, which
            // were already rotated as rects, from being rotated twice.
            canvas.rotate(mRotateAngle, bounds.centerX(), bounds.centerY());
            //画边框线
            canvas.drawRoundRect(bounds, 10, 10, mHelpPaint);
            canvas.restore();
            if (leftTopBitmap != null && isShowIcon()) {
                // Drawable bounds take truncated integer edges of the float hit boxes.
                leftTopBitmap.setBounds((int)leftTopDstRect.left, (int)leftTopDstRect.top, (int)leftTopDstRect.right, (int)leftTopDstRect.bottom);
                leftTopBitmap.draw(canvas);
            }

            if (rightBottomBitmap != null && isShowIcon()) {
                rightBottomBitmap.setBounds((int)rightBottomDstRect.left, (int)rightBottomDstRect.top, (int)rightBottomDstRect.right, (int)rightBottomDstRect.bottom);
                rightBottomBitmap.draw(canvas);
            }

            if (leftBottomBitmap != null && isShowIcon()) {
                leftBottomBitmap.setBounds((int)leftBottomDstRect.left, (int)leftBottomDstRect.top, (int)leftBottomDstRect.right, (int)leftBottomDstRect.bottom);
                leftBottomBitmap.draw(canvas);
            }

            if (rightTopBitmap != null && isShowIcon()) {
                rightTopBitmap.setBounds((int)rightTopDstRect.left, (int)rightTopDstRect.top, (int)rightTopDstRect.right, (int)rightTopDstRect.bottom);
                rightTopBitmap.draw(canvas);
            }
        }
    }

    private boolean isShowIcon() {
        // Handles show and hit only while the frame is visible and bounds has size. A listener can
        // veto them through showActionIcon, and this result gates both drawing and adjustMode.
        if (!frameShow || !enableFrameShow || bounds == null || bounds.isEmpty()) {
            return false;
        }
        if (tickerListener != null) {
            return tickerListener.showActionIcon();
        }
        return true;
    }

    protected void drawGuideLine(Canvas canvas) {
        // Lines are drawn only during a touch gesture and only when guideLineShow is on. The 25 px
        // window here is separate from autoCenterRange.
        if (isGuideLineShow() && center != null && canvas != null) {
            if (guideLineShowOntouch) {
                debugPaint.setStrokeWidth(guideLineWidth);
                debugPaint.setColor(guideLineColor);
                float width = canvas.getWidth();
                float height = canvas.getHeight();
                // Line length is 20% of the shorter canvas side; for a 1080x1920 canvas that is
                // 216 px from each edge.
                float tickerW = Math.min(width, height) * 0.2f;//显示线的大小
                boolean vibrate = false;
                if (center.x < width / 2 + 25 && center.x > width / 2 - 25) {
                    canvas.drawLine(width / 2, 0, width / 2, tickerW, debugPaint);
                    canvas.drawLine(width / 2, height, width / 2, height - tickerW, debugPaint);
                    vibrate = true;
                }
                if (center.y < height / 2 + 25 && center.y > height / 2 - 25) {
                    canvas.drawLine(0, height / 2, tickerW, height / 2, debugPaint);
                    canvas.drawLine(width, height / 2, width - tickerW, height / 2, debugPaint);
                    vibrate = true;
                }
                // Vibrates once when the center enters either window. The latch clears only after
                // the center has left both, so staying inside does not vibrate again.
                if (vibrate) {
                    if (!hasVibrated) {
                        vibrate();
                        hasVibrated = true;
                    }
                } else {
                    hasVibrated = false;
                }
            }
        }
    }

    private synchronized void vibrate() {
        // A 50 ms one-shot pulse at amplitude 50 on the 1 to 255 scale.
        vibrator.vibrate(VibrationEffect.createOneShot(50, 50));
    }

    public PointF getCenter() {
        return center;
    }

    public float getContentHeight() {
        return contentHeight;
    }

    public float getContentWidth() {
        return contentWidth;
    }

    public int getFrameColor() {
        return frameColor;
    }

    public float getFrameWidth() {
        return frameWidth;
    }

    public int getGuideLineColor() {
        return guideLineColor;
    }

    public float getGuideLineWidth() {
        return guideLineWidth;
    }

    public float getLastX() {
        return lastX;
    }

    public float getLastY() {
        return lastY;
    }

    public float getLayerAlpha() {
        return layerAlpha;
    }

    public RectF getRect() {
        return bounds;
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    public float getScale() {
        return mScale;
    }

    public long getStickerId() {
        return stickerId;
    }

    public StickerListener getTickerListener() {
        return tickerListener;
    }

    /**
     * Forces a redraw of this view whenever one of its drawables requests invalidation.
     */
    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        super.invalidateDrawable(drawable);
        invalidate();
    }

    public boolean isGuideLineShow() {
        return guideLineShow;
    }

    public boolean isIn(RectF r, float x, float y, float rotateAngle) {
        // Works on a copy so bounds is not changed. mapRect on a rotated rect yields its
        // axis-aligned bounding box: a 100x100 rect at 45° tests against about 141x141.
        RectF rect = new RectF(r);
        if (rotateAngle != 0) {
            Matrix rm = new Matrix();
            rm.setRotate(rotateAngle, rect.centerX(), rect.centerY());
            rm.mapRect(rect);
        }
        if (rect.contains(x, y)) {
            return true;
        }
        return false;
    }

    /**
     * 判断坐标是否在矩形框内
     *
     * @param x
     * @param y
     * @return 是否在内部
     */
    protected boolean isInRange(float x, float y) {
        return isIn(bounds, x, y, mRotateAngle);
    }


    public boolean isStickEnable() {
        return isStickEnable;
    }

    public boolean ishMirror() {
        return hMirror;
    }

    public boolean isvMirror() {
        return vMirror;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //设置画布属性并显示当前布局
        try{
            drawContent(canvas);
        } catch (Exception e){

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result of the base handler is ignored; the value returned below decides whether the
        // gesture is consumed.
        super.onTouchEvent(event);
        if (!isStickEnable) {
            return false;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //判断按下的 区域
                mCurrentMode = adjustMode(x, y);
                if (mCurrentMode == IDLE_MODE) {
                    return false;
                }
                lastX = x;
                lastY = y;
                guideLineShowOntouch = true;
                if (tickerListener != null) {
                    // The listener gets the live center object and the state before any change.
                    tickerListener.onActionStart(this, mCurrentMode, mScale, mRotateAngle, center);
                }
                actionStart(mCurrentMode, mScale, mRotateAngle, center.x, center.y);
                // A hit turns the frame on and redraws it, which places the handle hit boxes for
                // later touches. Nothing in the touch path turns it off again.
                if(enableFrameShow){
                    if(!frameShow){
                        frameShow = true;
                        invalidate();
                    }
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Snapshot for the zoom ratio; the previous pointer positions are seeded here for
                // incremental rotation.
                oldDist = spacing(event);
                oldScale = mScale;
                if (event.getPointerCount() > 1) {
                    mCurrentMode = enableScaleZoom ? MODE_SCALE_ZOOM : MODE_ZOOM;
                    sX = event.getX(0);
                    sY = event.getY(0);
                    fX = event.getX(1);
                    fY = event.getY(1);
                } else {
                    mCurrentMode = adjustMode(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                animRending = false;
                if (mCurrentMode == IDLE_MODE) {
                    return false;
                } else if (mCurrentMode == MOVE_MODE) {
                    mCurrentMode = MOVE_MODE;

                    // The offset is measured from the previous event, not from the down point, so
                    // each step moves by the latest delta only.
                    float offsetX = x - lastX;
                    float offsetY = y - lastY;
                    layoutX += offsetX;
                    layoutY += offsetY;
                    adjustCenter(offsetX, offsetY);
                    lastX = x;
                    lastY = y;
                } else if (mCurrentMode == MODE_ZOOM) {
                    float newDist = spacing(event);
                    // Example: oldDist 200, oldScale 1 and newDist 300 give 1.5. A newDist of 1000
                    // would give 5, clamped to MAX_SCALE 4.
                    float newScale = (newDist / oldDist) * oldScale;
                    if (newScale <= MIN_SCALE) {
                        newScale = MIN_SCALE;
                    } else if (newScale >= MAX_SCALE) {
                        newScale = MAX_SCALE;
                    }
                    mScale = newScale;
                } else if (mCurrentMode == MODE_SCALE_ZOOM) {
                    float newDist = spacing(event);
                    float newScale = (newDist / oldDist) * oldScale;
                    if (newScale <= MIN_SCALE) {
                        newScale = MIN_SCALE;
                    } else if (newScale >= MAX_SCALE) {
                        newScale = MAX_SCALE;
                    }
                    mScale = newScale;
                    //支持缩放两点旋转
                    float z1x = event.getX(0);
                    float z1y = event.getY(0);
                    float z2x = event.getX(1);
                    float z2y = event.getY(1);
                    mRotateAngle = mRotateAngle + calculateAngleBetweenLines(fX, fY, sX, sY, z2x, z2y, z1x, z1y);
                    // Midpoint of the two pointers. The center moves toward it through
                    // adjustCenter, so center snapping still applies.
                    float centerX = Math.min(z1x, z2x) + Math.abs(z1x - z2x) / 2;
                    float centerY = Math.min(z1y, z2y) + Math.abs(z1y - z2y) / 2;
                    adjustCenter(centerX - center.x, centerY - center.y);
                    fX = z2x;
                    fY = z2y;
                    sX = z1x;
                    sY = z1y;
                } else if (mCurrentMode == rotateLocation) {
                    float offsetX = x - lastX;
                    float offsetY = y - lastY;
                    float rotateCenterX, rotateCenterY;
                    if (rotateLocation == LEFT_BOTTOM_MODE) {
                        rotateCenterX = leftBottomDstRect.centerX();
                        rotateCenterY = leftBottomDstRect.centerY();
                    } else if (rotateLocation == RIGHT_BOTTOM_MODE) {
                        rotateCenterX = rightBottomDstRect.centerX();
                        rotateCenterY = rightBottomDstRect.centerY();
                    } else if (rotateLocation == LEFT_TOP_MODE) {
                        rotateCenterX = leftTopDstRect.centerX();
                        rotateCenterY = leftTopDstRect.centerY();
                    } else {
                        rotateCenterX = rightTopDstRect.centerX();
                        rotateCenterY = rightTopDstRect.centerY();
                    }
                    updateRotateAndScale(offsetX, offsetY, rotateCenterX, rotateCenterY);
                    lastX = x;
                    lastY = y;
                }
                // bounds is rebuilt on every move from center, the scaled content size and the
                // paddings. Example: center (300,400), content 200x100, scale 1.5 and zero padding
                // give (150,325)-(450,475).
                float left = center.x - contentWidth * mScale / 2 - leftPadding;
                float top = center.y - contentHeight * mScale / 2 - topPadding;
                float right = center.x + contentWidth * mScale / 2 - leftPadding;
                float bottom = center.y + contentHeight * mScale / 2 - topPadding;
                if (bounds != null) {
                    bounds.set(left, top, right, bottom);
                } else {
                    bounds = new RectF(left, top, right, bottom);
                }
                invalidate();
                // Reported after bounds is rebuilt and invalidate is requested, so the listener
                // sees the updated state.
                if (tickerListener != null) {
                    tickerListener.onActionMove(this, mCurrentMode, mScale, mRotateAngle, center);
                }
                break;
            // There is no break here. After reporting the end, ACTION_CANCEL and ACTION_UP fall
            // through so that the cleanup below is shared with pointer-up.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (tickerListener != null) {
                    tickerListener.onActionEnd(this, mCurrentMode, mScale, mRotateAngle, center);
                }
                actionEnd(mCurrentMode, mScale, mRotateAngle, center.x, center.y);
            // Reached directly by a lifted extra pointer, or by fall-through from UP/CANCEL.
            // Resetting to IDLE here means that once one finger of a pinch lifts, moves by the
            // remaining finger are refused until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                if (mCurrentMode == IDLE_MODE) {
                    return false;
                } else {
                    guideLineShowOntouch = false;
                    invalidate();
                }
                mCurrentMode = IDLE_MODE;
                break;

        }
        return true;
    }

    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Drops the handle drawables, so they are no longer drawn and the radius becomes 0. The hit
     * boxes keep their last positions, so adjustMode can still report a corner while the frame is
     * shown.
     */
    public void release() {
        if (leftTopBitmap != null) {
            leftTopBitmap = null;
        }
        if (rightBottomBitmap != null) {
            rightBottomBitmap = null;
        }
        if (leftBottomBitmap != null) {
            leftBottomBitmap = null;
        }
        if (rightTopBitmap != null) {
            rightTopBitmap = null;
        }
    }

    public void resetView() {
        // Uses the measured size, so call it after measurement. bounds is not rebuilt until the
        // next move.
        layoutX = getMeasuredWidth() / 2;
        layoutY = getMeasuredHeight() / 2;
        center.set(layoutX, layoutY);
        mRotateAngle = 0;
        mScale = 1;
    }
   

    public void setCenter(float x, float y) {
        if (center == null) {
            center = new PointF(x, y);
        } else {
            center.set(x, y);
        }
    }

    public void setContentWidthAndHeight(float width, float height) {
        contentWidth = width;
        contentHeight = height;
    }

    public void setDegree(float degree) {
        mRotateAngle = degree;
    }

    public void setEnableAutoAdjustCenter(boolean enableAutoAdjustCenter) {
        this.enableAutoAdjustCenter = enableAutoAdjustCenter;
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
        mHelpPaint.setColor(frameColor);
    }

    public void setFrameShow(boolean frameShow) {
        this.frameShow = frameShow;
    }

    public void setFrameWidth(float frameWidth) {
        this.frameWidth = frameWidth;
        mHelpPaint.setStrokeWidth(frameWidth);
    }

    public void setGuideLineColor(int guideLineColor) {
        if (this.guideLineColor != guideLineColor) {
            this.guideLineColor = guideLineColor;
            if (isGuideLineShow()) {
                invalidate();
            }
        }
    }

    public void setGuideLineShow(boolean guideLineShow) {
        if (guideLineShow != this.guideLineShow) {
            this.guideLineShow = guideLineShow;
            invalidate();
        }
    }

    public void setGuideLineWidth(float guideLineWidth) {
        if (this.guideLineWidth != guideLineWidth) {
            this.guideLineWidth = guideLineWidth;
            if (isGuideLineShow()) {
                invalidate();
            }
        }
    }

    public void setLayerAlpha(float layerAlpha) {
        this.layerAlpha = layerAlpha;
    }

    public void setLeftBottomBitmap(Drawable leftBottomBitmap) {
        if (leftBottomBitmap != null) {
            this.leftBottomBitmap = leftBottomBitmap;
            leftBottomDstRect.set(0, 0, leftBottomBitmap.getIntrinsicWidth(), leftBottomBitmap.getIntrinsicHeight());
            // The box ends up 60x60 whatever the drawable's intrinsic size, matching initView. A
            // null argument is ignored, so these setters cannot remove a handle.
            leftBottomDstRect = new RectF(0, 0, 2 * STICKER_BTN_HALF_SIZE, 2 * STICKER_BTN_HALF_SIZE);
        }
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setLeftTopBitmap(Drawable leftTopBitmap) {
        if (leftTopBitmap != null) {
            this.leftTopBitmap = leftTopBitmap;
            leftTopDstRect.set(0, 0, leftTopBitmap.getIntrinsicWidth(), leftTopBitmap.getIntrinsicHeight());
            leftTopDstRect = new RectF(0, 0, 2 * STICKER_BTN_HALF_SIZE, 2 * STICKER_BTN_HALF_SIZE);
        }
    }

    /**
     * Also caps handle scaling in updateRotateAndScale, not only pinch zoom.
     */
    public void setMAX_SCALE(float MAX_SCALE) {
        this.MAX_SCALE = MAX_SCALE;
    }

    /**
     * 是不是一直显示边框
     *
     * @param aboutVisible 是否可见
     */
    public void setPersistentShowFrame(boolean aboutVisible){
        isPersistentShowFrame = aboutVisible;
    }
    public void setRightBottomBitmap(Drawable rightBottomBitmap) {
        if (rightBottomBitmap != null) {
            this.rightBottomBitmap = rightBottomBitmap;
            rightBottomRect.set(0, 0, rightBottomBitmap.getIntrinsicWidth(), rightBottomBitmap.getIntrinsicHeight());
            rightBottomDstRect = new RectF(0, 0, 2 * STICKER_BTN_HALF_SIZE, 2 * STICKER_BTN_HALF_SIZE);
        }
    }

    public void setRightTopBitmap(Drawable rightTopBitmap) {
        if (rightTopBitmap != null) {
            this.rightTopBitmap = rightTopBitmap;
            rightTopDstRect.set(0, 0, rightTopBitmap.getIntrinsicWidth(), rightTopBitmap.getIntrinsicHeight());
            rightTopDstRect = new RectF(0, 0, 2 * STICKER_BTN_HALF_SIZE, 2 * STICKER_BTN_HALF_SIZE);
        }
    }

    /**
     * Takes one of the corner mode values 6 to 9. The rotate-and-scale branch in ACTION_MOVE uses
     * the bottom-left, bottom-right and top-left boxes for those values, and the top-right box for
     * any other value.
     */
    public void setRotateLocation(int rotateLocation) {
        this.rotateLocation = rotateLocation;
    }

    public void setRotationZ(float rotationZ) {
    }

    public void setScale(float mScale) {
        this.mScale = mScale;
    }

    public void setStickEnable(boolean stickEnable) {
        isStickEnable = stickEnable;
    }

    public void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }

    public void setTickerListener(StickerListener tickerListener) {
        this.tickerListener = tickerListener;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setTranslation(PointF translation) {
        hMirror = hMirror;
    }

    public void setZValue(int zValue) {
        // nothing need to do by default
    }


    public void sethMirror(boolean hMirror) {
        this.hMirror = hMirror;
    }

    public void setvMirror(boolean vMirror) {
        this.vMirror = vMirror;
    }

    public void update() {
        invalidate();
    }

    /**
     * Callbacks for gestures on a BaseRectView. start, move and end are reported for hit gestures;
     * end also fires on UP or CANCEL even when the mode is already IDLE.
     */
    public interface StickerListener {
        /**
         * 缩放、旋转、移动开始处理
         *
         * @param barItem 触发的视图
         * @param code    区域
         * @param scale   当前缩放
         * @param degree  当前角度
         * @param center  当前中心点位置
         */
        void onActionStart(BaseRectView barItem, int code, float scale, float degree, PointF center);

        /**
         * Called after every ACTION_MOVE that is not refused, including moves on non-rotating
         * corners where nothing changed.
         */
        void onActionMove(BaseRectView barItem, int code, float scale, float degree, PointF center);

        /**
         * 缩放、旋转、移动结束处理
         *
         * @param barItem 触发的视图
         * @param code    区域
         * @param scale   当前缩放
         * @param degree  当前角度
         * @param center  当前中心点位置
         */
        void onActionEnd(BaseRectView barItem, int code, float scale, float degree, PointF center);

        /**
         * Overriding to return false hides the corner handles and makes them untouchable while the
         * frame still draws.
         */
        default boolean showActionIcon() {
            return true;
        }
    }

    /**
     * Compares the handle center before and after the finger delta, both relative to the bounds
     * center. Scale follows the change in distance and rotation follows the change in direction.
     */
    public void updateRotateAndScale(float diffX, float diffY, float centerX, float centerY) {
        float cX = bounds.centerX();
        float cY = bounds.centerY();
        float x = centerX;
        float y = centerY;
        float nX = centerX + diffX;
        float nY = centerY + diffY;
        float xa = x - cX;
        float ya = y - cY;
        float xb = nX - cX;
        float yb = nY - cY;
        float srcLen = (float)Math.sqrt(xa * xa + ya * ya);
        float curLen = (float)Math.sqrt(xb * xb + yb * yb);
        float newScale = mScale;
        // Example: bounds center (100,100), handle (150,150) and delta (50,50) give lengths 70.7
        // and 141.4, which doubles the scale before clamping.
        newScale = newScale * (curLen / srcLen);
        newScale = newScale < MIN_SCALE ? MIN_SCALE : newScale > MAX_SCALE ? MAX_SCALE : newScale;
        mScale = newScale;
        // acos is only defined on [-1,1]. When rounding pushes cosb outside that range the method
        // returns, but the new scale has already been stored, so only the rotation is skipped.
        double cosb = (xa * xb + ya * yb) / (srcLen * curLen);
        if (cosb > 1 || cosb < -1) return;
        // acos gives an unsigned angle, and the sign of the cross product sets the direction. In
        // screen coordinates, with y pointing down, a positive cross product is a clockwise turn,
        // matching Canvas.rotate.
        float angle = (float)Math.toDegrees(Math.acos(cosb)) * ((xa * yb - xb * ya) > 0 ? 1 : -1);
        mRotateAngle = adjustDegree(mRotateAngle, angle);
    }
}
