/*
 * Draws two outlines of one contour set over an image, one at a source rectangle and one at a
 * mirror rectangle, and lets the user drag, rotate and pinch-scale whichever one a touch lands on.
 * updateData must run first: it resets rotation, scale and flip, builds the contour paths, places
 * the mirror beside the source and turns drawing on. onTouchEvent hit-tests the touch against both
 * rotated rectangles, moves or rotates the chosen one, reports the change through OnMoveListener
 * and asks for a redraw. onDraw maps each contour through a scale, rotate, optional flip and
 * translate matrix. When the two padded rectangles do not overlap, it also joins them with an
 * arrow from source to mirror. Both rectangles share one scaleFactor, and the mirror is drawn at
 * srcRotation plus dstRotation.
 */
package com.veldevik.app.view.eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.veldevik.app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择镜像抠图 移动视图
 */
public class RepairMoveView extends View {
    //源图数据
    private RectF srcRectF = new RectF();
    //镜像图数据
    private RectF dstRectF = new RectF();

    //选择模式
    private int MODEL_NONE = 0;//未选
    private int MODEL_SELECTED_SRC = 1;//已经选中源图
    private int MODEL_SELECTED_DST = 2;//已经选中镜像图

    /**
     * Which rectangle is selected; updateData sets it to the mirror, and a touch that misses both
     * rectangles keeps the previous value, so after updateData it never returns to MODEL_NONE.
     */
    private int mCurModel;
    /**
     * Arrowhead side length in pixels; initPaint replaces the 12 with five times oneDp.
     */
    private float arrowWidth = 12;
    /**
     * Starts true so nothing is drawn until updateData clears it; setHideLine can set it again.
     */
    private boolean hideLine = true;
    /**
     * When true the mirror outline is flipped left to right, which also reverses the on-screen
     * direction of its rotation in drawing, hit testing and the arrow.
     */
    private boolean isHorFlip = false;
    private int oneDp;
    /**
     * Touch position minus the selected rectangle's unscaled top-left at ACTION_DOWN, so a drag
     * keeps the grabbed point under the finger.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Limits for scaleFactor, set by updateData from the source's shorter side: the low one
     * shrinks that side to 16dp, the high one stretches it to the view's shorter dimension.
     */
    private float mMinScale;
    private float mMaxScale;
    //缩放
    private float scaleFactor = 1f;
    //原图旋转角度（弧度）
    private float srcRotation = 0;
    //镜像图旋转角度（弧度）
    private float dstRotation = 0;

    /**
     * Set when a second finger lands on a selected rectangle and cleared only on ACTION_UP or
     * ACTION_CANCEL, so after one finger of a pinch lifts, the remaining finger does not drag.
     */
    private boolean isZoomMove = false;
    /**
     * Finger positions from the previous pinch step; each ACTION_MOVE measures rotation as the
     * change in direction of the line between the fingers since these, then overwrites them, so
     * rotation is applied in small increments.
     */
    private float[] downPoint1 = new float[2];
    private float[] downPoint2 = new float[2];

    /**
     * Current pinch finger positions, mapped through the view's transform matrix like downPoint1
     * and downPoint2.
     */
    private float[] curPoint1 = new float[2];
    private float[] curPoint2 = new float[2];

    /**
     * Solid stroke for the mirror outline; mDashedLinePaint does the same for the source outline,
     * and mLinePaint with mArrowPaint draw the connecting arrow.
     */
    private Paint mMaskPaint;
    private Paint mArrowPaint;
    private Paint mLinePaint;
    private Paint mDashedLinePaint;

    /**
     * Optional; every callback is skipped while it is null.
     */
    OnMoveListener onMoveListener = null;

    /**
     * Reused by onDraw for each outline; drawPath receives a transformed copy so the stored
     * contours stay in their local coordinates.
     */
    Matrix contoursMatrix = new Matrix();
    Path drawPath = new Path();
    /**
     * Both outlines start shown; showDst is cleared while a selected rectangle is being touched.
     */
    private boolean showSrc = true;
    private boolean showDst = true;

    /**
     * Runs on a press or pinch start with a rectangle selected; it hides the mirror outline
     * whichever rectangle was chosen.
     */
    private void onStartTouch() {
        showDst = false;
        postInvalidate();
    }

    /**
     * Restores the mirror outline on ACTION_UP or ACTION_CANCEL.
     */
    private void onStopTouch() {
        showDst = true;
        postInvalidate();
    }

    /**
     * Scratch matrix for rotating the corner arrays in onDrawLine.
     */
    Matrix lineMatrix = new Matrix();

    /**
     * Draws the arrow only when the two rotated rectangles, each grown by 2dp on every side, share
     * no area. The line runs between the points where the centre-to-centre segment crosses each
     * rectangle's edge, with the arrowhead at the mirror end. Rectangles arrive already scaled and
     * angles in degrees.
     */
    private void onDrawLine(Canvas canvas, RectF ltrbF1, RectF ltrbF2, float rotateDegrees1, float rotateDegrees2) {
        float centerX1 = ltrbF1.centerX(), centerY1 = ltrbF1.centerY();
        float centerX2 = ltrbF2.centerX(), centerY2 = ltrbF2.centerY();

        //计算两个矩形中心点连线的角度
        double angle = Math.atan2(centerY2 - centerY1, centerX2 - centerX1);

        // 计算两个矩形四个顶点的坐标
        float[] rect1Corners = new float[8];
        // With 2dp added on every side, unrotated rectangles less than 4dp apart count as
        // overlapping and get no arrow.
        float p = 2 * oneDp;
        rect1Corners[0] = ltrbF1.left - p;
        rect1Corners[1] = ltrbF1.top - p;
        rect1Corners[2] = ltrbF1.right + p;
        rect1Corners[3] = ltrbF1.top - p;
        rect1Corners[4] = ltrbF1.right + p;
        rect1Corners[5] = ltrbF1.bottom + p;
        rect1Corners[6] = ltrbF1.left - p;
        rect1Corners[7] = ltrbF1.bottom + p;

        float[] rect2Corners = new float[8];
        rect2Corners[0] = ltrbF2.left - p;
        rect2Corners[1] = ltrbF2.top - p;
        rect2Corners[2] = ltrbF2.right + p;
        rect2Corners[3] = ltrbF2.top - p;
        rect2Corners[4] = ltrbF2.right + p;
        rect2Corners[5] = ltrbF2.bottom + p;
        rect2Corners[6] = ltrbF2.left - p;
        rect2Corners[7] = ltrbF2.bottom + p;


        //处理第一个矩形旋转
        lineMatrix.reset();
        // Corners turn about each rectangle's own centre, matching how onDraw rotates the
        // outlines.
        lineMatrix.setRotate(rotateDegrees1, ltrbF1.centerX(), ltrbF1.centerY());
        lineMatrix.mapPoints(rect1Corners);

        //处理第二个矩形旋转
        lineMatrix.reset();
        lineMatrix.setRotate(rotateDegrees2, ltrbF2.centerX(), ltrbF2.centerY());
        lineMatrix.mapPoints(rect2Corners);


        path1.reset();
        // 设置path1的路径
        path1.moveTo(rect1Corners[0], rect1Corners[1]); // 起始坐标
        path1.lineTo(rect1Corners[2], rect1Corners[3]); // 第二个顶点的坐标
        path1.lineTo(rect1Corners[4], rect1Corners[5]); // 第三个顶点的坐标
        path1.lineTo(rect1Corners[6], rect1Corners[7]); // 第四个顶点的坐标
        path1.close();

        path2.reset();
        // 设置path2的路径
        path2.moveTo(rect2Corners[0], rect2Corners[1]); // 起始坐标
        path2.lineTo(rect2Corners[2], rect2Corners[3]); // 第二个顶点的坐标
        path2.lineTo(rect2Corners[4], rect2Corners[5]); // 第三个顶点的坐标
        path2.lineTo(rect2Corners[6], rect2Corners[7]); // 第四个顶点的坐标
        path2.close();


        // 计算两个多边形的交集
        Path path = new Path();
        // Path.op leaves path empty when the two polygons share no area.
        path.op(path1, path2, Path.Op.INTERSECT);

        if (path.isEmpty()) {
            PointF srcPointF = null;
            // Side i runs from corner i to corner i+1, and the fourth side closes back to corner
            // 0; the first side the centre segment crosses is taken. The segment starts at the
            // source centre, inside the source rectangle, so this is where it leaves that
            // rectangle.
            for (int i = 0; i < 4; i++) {
                if (i == 3) {//第四条线
                    srcPointF = lineIntersect(rect1Corners[i * 2], rect1Corners[i * 2 + 1], rect1Corners[0], rect1Corners[1], centerX1, centerY1, centerX2, centerY2);
                } else {
                    srcPointF = lineIntersect(rect1Corners[i * 2], rect1Corners[i * 2 + 1], rect1Corners[(i + 1) * 2], rect1Corners[(i + 1) * 2 + 1], centerX1, centerY1, centerX2, centerY2);
                }
                if (srcPointF != null) {
                    break;
                }
            }
            PointF dstPointF = null;
            // Same search on the mirror rectangle; the segment ends at the mirror centre, so this
            // hit is where it enters the mirror.
            for (int i = 0; i < 4; i++) {
                if (i == 3) {//第四条线
                    dstPointF = lineIntersect(rect2Corners[i * 2], rect2Corners[i * 2 + 1], rect2Corners[0], rect2Corners[1], centerX1, centerY1, centerX2, centerY2);
                } else {
                    dstPointF = lineIntersect(rect2Corners[i * 2], rect2Corners[i * 2 + 1], rect2Corners[(i + 1) * 2], rect2Corners[(i + 1) * 2 + 1], centerX1, centerY1, centerX2, centerY2);
                }
                if (dstPointF != null) {
                    break;
                }
            }
            // If either search returns null, nothing is drawn this frame.
            if (srcPointF != null && dstPointF != null) {
                canvas.drawLine(srcPointF.x, srcPointF.y, dstPointF.x, dstPointF.y, mLinePaint);
                drawArrowhead(canvas, dstPointF.x, dstPointF.y, angle);
            }
        }
    }

    /**
     * Fills a triangle pointing along angle, in radians. The tip is pushed past the given point by
     * the line's stroke width, and the two back corners lie arrowWidth behind the tip at 30
     * degrees either side of the line. Example: angle 0, point (100, 50), stroke 3, arrowWidth 15
     * gives tip (103, 50) and corners near (90.0, 57.5) and (90.0, 42.5).
     */
    private void drawArrowhead(Canvas canvas, float pointX, float pointY, double angle) {
        float x3 = 0, y3 = 0;
        float x4 = 0, y4 = 0;
        Path path = new Path();
        double arrowAngle = 60 * (Math.PI / 180); // 箭头角度
        // 假设 pointX 和 pointY 是直线的末端点
        x3 = pointX + (float) (mLinePaint.getStrokeWidth() * Math.cos(angle));
        y3 = pointY + (float) (mLinePaint.getStrokeWidth() * Math.sin(angle));

        // 计算箭头的另一端点
        x4 = x3 - (float) (arrowWidth * Math.cos(angle - arrowAngle / 2));
        y4 = y3 - (float) (arrowWidth * Math.sin(angle - arrowAngle / 2));

        float x5 = 0, y5 = 0; // 箭头另一端点
        x5 = x3 - (float) (arrowWidth * Math.cos(angle + arrowAngle / 2));
        y5 = y3 - (float) (arrowWidth * Math.sin(angle + arrowAngle / 2));

        // 计算路径
        path.moveTo(x3, y3);
        path.lineTo(x4, y4);
        path.lineTo(x5, y5);
        path.close(); // 关闭路径
        // 绘制箭头
        canvas.drawPath(path, mArrowPaint);
    }


    /**
     * Every size is a multiple of oneDp, the value ScreenUtils.dp2px returns for 1f.
     */
    private void initPaint(Context context) {
        oneDp = ScreenUtils.dp2px(1f);
        arrowWidth = 5 * oneDp;
        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This purple is also the selection highlight in onDraw; white marks an unselected
        // outline.
        mMaskPaint.setColor(0xffab90ff);
        mMaskPaint.setStyle(Paint.Style.STROKE);
        mMaskPaint.setStrokeCap(Paint.Cap.ROUND);
        mMaskPaint.setStrokeJoin(Paint.Join.ROUND);
        mMaskPaint.setStrokeWidth(1.5f * oneDp);


        mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArrowPaint.setColor(Color.WHITE);
        mArrowPaint.setStyle(Paint.Style.FILL);
        mArrowPaint.setStrokeCap(Paint.Cap.ROUND);
        mArrowPaint.setStrokeJoin(Paint.Join.ROUND);
        mArrowPaint.setStrokeWidth(1.5f * oneDp);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStrokeWidth(1.5f * oneDp);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);

        mDashedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashedLinePaint.setColor(Color.WHITE);
        mDashedLinePaint.setStrokeWidth(1.5f * oneDp);
        mDashedLinePaint.setStyle(Paint.Style.STROKE);
        mDashedLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mDashedLinePaint.setStrokeJoin(Paint.Join.ROUND);
        // 创建一个dash path effect，虚线的画线和空隙间隔都是4dp
        mDashedLinePaint.setPathEffect(new DashPathEffect(new float[]{oneDp * 4, oneDp * 4}, 0));
    }

    public RepairMoveView(Context context) {
        super(context);
        initPaint(context);
    }

    public RepairMoveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public RepairMoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public RepairMoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    Matrix clickMatrix = new Matrix();

    /**
     * Tests the mirror first, so it wins where the two overlap; missing both returns the current
     * selection unchanged.
     */
    private int getCurModel(float clickX, float clickY) {
        float[] srcPoint = new float[]{clickX, clickY};
        RectF scaleRect = getScaleRectF(dstRectF, scaleFactor);
        // The mirror is drawn rotated by srcRotation plus dstRotation, with the angle reversed
        // by a horizontal flip, so the touch point is turned back by that drawn angle about the
        // scaled rectangle's centre. An axis-aligned contains() then works as a hit test on the
        // rotated shape.
        float rotateDegrees = (float) ((isHorFlip ? 1 : -1) * (dstRotation + srcRotation) * 180 / Math.PI);
        clickMatrix.reset();
        clickMatrix.setRotate(rotateDegrees, scaleRect.centerX(), scaleRect.centerY());
        clickMatrix.mapPoints(srcPoint);
        if (scaleRect.contains(srcPoint[0], srcPoint[1])) {
            return MODEL_SELECTED_DST;
        } else {
            // The source is drawn rotated by srcRotation alone, so the point is turned back by
            // that much about the scaled source's centre. Example: srcRotation 0.5 rad turns it by
            // about -28.6 degrees.
            rotateDegrees = (float) (-srcRotation * 180 / Math.PI);
            scaleRect = getScaleRectF(srcRectF, scaleFactor);
            clickMatrix.reset();
            clickMatrix.setRotate(rotateDegrees, scaleRect.centerX(), scaleRect.centerY());
            srcPoint[0] = clickX;
            srcPoint[1] = clickY;
            clickMatrix.mapPoints(srcPoint);
            if (scaleRect.contains(srcPoint[0], srcPoint[1])) {
                return MODEL_SELECTED_SRC;
            }
        }
        return mCurModel;
    }

    /**
     * Returns a new rectangle scaled about the same centre. Example: (0, 0, 100, 50) at 2 gives
     * (-50, -25, 150, 75). The stored rectangles stay unscaled; scale is applied only through this
     * method.
     */
    private RectF getScaleRectF(RectF ltrbF, float scaleFactor) {
        float scaleWidth = ltrbF.width() * scaleFactor;
        float scaleHeight = ltrbF.height() * scaleFactor;
        float left = ltrbF.centerX() - (scaleWidth / 2);
        float top = ltrbF.centerY() - (scaleHeight / 2);
        float right = ltrbF.centerX() + (scaleWidth / 2);
        float bottom = ltrbF.centerY() + (scaleHeight / 2);
        return new RectF(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before updateData: hideLine starts true and srcRectF starts with zero
        // width.
        if (hideLine) {
            return;
        }
        if (srcRectF.left == srcRectF.right) {
            return;
        }
        // These scaled copies shadow the fields for the rest of the method; the fields stay
        // unscaled.
        RectF srcRectF = getScaleRectF(this.srcRectF, scaleFactor);
        RectF dstRectF = getScaleRectF(this.dstRectF, scaleFactor);
        float srcDegrees = (float) (srcRotation * 180 / Math.PI);
        float dstDegrees = (float) ((srcRotation + dstRotation) * 180 / Math.PI);
        if (showSrc) {
            // Contour points are treated as offsets from the rectangle's unscaled top-left:
            // scaling about the origin, rotating about the scaled half-size and moving to the
            // scaled top-left puts the scaled box's centre on the rectangle's centre.
            contoursMatrix.reset();
            contoursMatrix.postScale(scaleFactor, scaleFactor);
            //再绕中心旋转（不能修改这个顺序）
            contoursMatrix.postRotate(srcDegrees, srcRectF.width() / 2, srcRectF.height() / 2);
            //再平移到目标位置
            contoursMatrix.postTranslate(srcRectF.left, srcRectF.top);

            // The source outline is highlighted only while the source is selected.
            mDashedLinePaint.setColor(mCurModel == MODEL_SELECTED_SRC ? 0xffab90ff : 0xffffffff);
            for (Path path : mContours) {
                drawPath.reset();
                drawPath.set(path);
                drawPath.transform(contoursMatrix);
                canvas.drawPath(drawPath, mDashedLinePaint);
            }
        }
        if (showDst) {
            contoursMatrix.reset();

            // Flipping after the rotation mirrors about x = 0, which reverses the on-screen angle;
            // shifting by the scaled width brings the outline back into its box before it is
            // placed.
            if (isHorFlip) {
                contoursMatrix.postScale(scaleFactor, scaleFactor);
                //再绕中心旋转（不能修改这个顺序）
                contoursMatrix.postRotate(dstDegrees, dstRectF.width() / 2, dstRectF.height() / 2);
                //执行水平翻转
                contoursMatrix.postScale(-1, 1);
                //将图像平移到发生镜像翻转后的位置（这个一般不能变）
                contoursMatrix.postTranslate(dstRectF.width(), 0);
                //左上（加上偏移量）
                contoursMatrix.postTranslate(dstRectF.left, dstRectF.top);
            } else {
                contoursMatrix.postScale(scaleFactor, scaleFactor);
                //再绕中心旋转（不能修改这个顺序）
                contoursMatrix.postRotate(dstDegrees, dstRectF.width() / 2, dstRectF.height() / 2);
                //左上（加上偏移量）
                contoursMatrix.postTranslate(dstRectF.left, dstRectF.top);
            }
            mMaskPaint.setColor(mCurModel == MODEL_SELECTED_DST ? 0xffab90ff : 0xffffffff);


            for (Path path : mContours) {
                drawPath.reset();
                drawPath.set(path);
                drawPath.transform(contoursMatrix);
                canvas.drawPath(drawPath, mMaskPaint);
            }
        }
        // A horizontal flip reverses the mirror's drawn angle, as in the outline above.
        onDrawLine(canvas, srcRectF, dstRectF, srcDegrees, isHorFlip ? -dstDegrees : dstDegrees);
    }

    /**
     * Straight-line distance between two points stored as {x, y}.
     */
    private float length(float[] p1, float[] p2) {
        return (float) Math.sqrt(Math.pow(p1[0] - p2[0], 2) + Math.pow(p1[1] - p2[1], 2));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x1, y1;
        int pointCount;  // 手指总数量
        switch (event.getActionMasked()) {
            // A single-finger press picks the target, then stores the grab offset from that
            // rectangle's unscaled top-left.
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                if (event.getPointerCount() == 1) {
                    int model = getCurModel(event.getX(), event.getY());
                    if (model != mCurModel) {
                        mCurModel = model;
                        if (onMoveListener != null) {
                            onSelected(mCurModel);
                        }
                    }

                    if (mCurModel == MODEL_SELECTED_DST
                            || mCurModel == MODEL_SELECTED_SRC) {
                        onStartTouch();
                    }

                    if (mCurModel == MODEL_SELECTED_DST) {
                        offsetX = x1 - dstRectF.left;
                        offsetY = y1 - dstRectF.top;
                    } else if (mCurModel == MODEL_SELECTED_SRC) {
                        offsetX = x1 - srcRectF.left;
                        offsetY = y1 - srcRectF.top;
                    }
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            // With exactly two fingers on a selected rectangle this starts a pinch; otherwise
            // control falls through into ACTION_MOVE with the same event.
            case MotionEvent.ACTION_POINTER_DOWN:
                pointCount = event.getPointerCount();

                if (pointCount == 2) {
                    if (mCurModel == MODEL_SELECTED_DST
                            || mCurModel == MODEL_SELECTED_SRC) {
                        isZoomMove = true;
                        downPoint1[0] = event.getX();
                        downPoint1[1] = event.getY();
                        downPoint2[0] = event.getX(1);
                        downPoint2[1] = event.getY(1);
                        // Points go through the view's own transform matrix before distance and
                        // angle are measured.
                        getMatrix().mapPoints(downPoint1);
                        getMatrix().mapPoints(downPoint2);
                        // lastScaleFactor holds the finger distance in pixels, not a factor; each
                        // pinch step divides the new distance by it.
                        this.lastScaleFactor = length(downPoint1, downPoint2);
                        this.curPoint1 = downPoint1.clone();
                        this.curPoint2 = downPoint2.clone();

                        if (mCurModel == MODEL_SELECTED_DST
                                || mCurModel == MODEL_SELECTED_SRC) {
                            onStartTouch();
                        }
                        return true;
                    }
                }
                //未进入缩放时，继续按移动处理
            case MotionEvent.ACTION_MOVE:
                //缩放和旋转
                if (event.getPointerCount() == 2) {
                    // Rotation step in radians: the change in direction of the finger-to-finger
                    // line since the last event.
                    curPoint1[0] = event.getX();
                    curPoint1[1] = event.getY();
                    curPoint2[0] = event.getX(1);
                    curPoint2[1] = event.getY(1);
                    getMatrix().mapPoints(curPoint1);
                    getMatrix().mapPoints(curPoint2);
                    float angle = (float) (Math.atan2(curPoint2[1] - curPoint1[1],
                            curPoint2[0] - curPoint1[0])
                            - Math.atan2(downPoint2[1] - downPoint1[1],
                            downPoint2[0] - downPoint1[0]));

                    downPoint1 = curPoint1.clone();
                    downPoint2 = curPoint2.clone();
                    float newCur = length(curPoint1, curPoint2);
                    // Skipped when either distance is zero, which avoids dividing by zero or
                    // collapsing the scale. Example: distance 100 growing to 150 turns scaleFactor
                    // 1 into 1.5, then it is clamped between mMinScale and mMaxScale.
                    if (lastScaleFactor != 0 && newCur != 0) {
                        scaleFactor *= (newCur / lastScaleFactor);
                        scaleFactor = Math.max(mMinScale, Math.min(scaleFactor, mMaxScale));
                        lastScaleFactor = newCur;
                    }
                    // The angle step goes to the selected rectangle only, while the scale affects
                    // both since scaleFactor is shared. Listeners get the accumulated angle in
                    // radians.
                    if (mCurModel == MODEL_SELECTED_DST) {
                        dstRotation += angle;
                        postInvalidate();
                        if (onMoveListener != null) {
                            onMoveListener.onDstRotate(dstRotation, scaleFactor);
                        }
                        return true;
                    } else if (mCurModel == MODEL_SELECTED_SRC) {
                        srcRotation += angle;
                        postInvalidate();
                        if (onMoveListener != null) {
                            onMoveListener.onSrcRotate(srcRotation, scaleFactor);
                        }
                        return true;
                    }

                    return true;
                }

                //移动操作
                if (!isZoomMove && mCurModel == MODEL_SELECTED_DST) {
                    // The touch point is clamped to the view before the offset is removed, so the
                    // mirror's grab point cannot leave the view. Example: width 1080, touch x
                    // 1200, offsetX 30 gives left 1050.
                    float newLeft = event.getX();
                    float newTop = event.getY();
                    if (newLeft < 0) {
                        newLeft = 0;
                    }
                    if (newLeft > getWidth()) {
                        newLeft = getWidth();
                    }
                    if (newTop < 0) {
                        newTop = 0;
                    }
                    if (newTop > getHeight()) {
                        newTop = getHeight();
                    }
                    newLeft = newLeft - offsetX;
                    newTop = newTop - offsetY;
                    float newRight = newLeft + dstRectF.width();
                    float newBottom = newTop + dstRectF.height();
                    dstRectF.set(newLeft, newTop, newRight, newBottom);
                    if (onMoveListener != null) {
                        onMoveListener.onMove(false, dstRectF.centerX(), dstRectF.centerY());
                    }
                    postInvalidate();
                    return true;
                }
                // The source is not clamped and follows the finger anywhere.
                if (!isZoomMove && mCurModel == MODEL_SELECTED_SRC) {
                    float newLeft = event.getX() - offsetX;
                    float newTop = event.getY() - offsetY;
                    float newRight = newLeft + srcRectF.width();
                    float newBottom = newTop + srcRectF.height();
                    srcRectF.set(newLeft, newTop, newRight, newBottom);
                    if (onMoveListener != null) {
                        onMoveListener.onMove(true, srcRectF.centerX(), srcRectF.centerY());
                    }
                    postInvalidate();
                }
                return true;
            // Ending the gesture restores the mirror outline and lets a later single finger drag
            // again.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mCurModel == MODEL_SELECTED_DST
                        || mCurModel == MODEL_SELECTED_SRC) {
                    onStopTouch();
                }
                isZoomMove = false;
                break;
        }
        return true;
    }

    private void onSelected(int mCurModel) {
    }

    /**
     * These setters call invalidate rather than postInvalidate, so they belong on the UI thread.
     */
    public void setHideLine(boolean hideLine) {
        this.hideLine = hideLine;
        invalidate();
    }

    public void setHorFlip(boolean isHorFlip) {
        this.isHorFlip = isHorFlip;
        invalidate();
    }

    public void setListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    /**
     * Positions are the unscaled rectangle's centre in view coordinates; angles are radians, and
     * the mirror's angle excludes srcRotation, which onDraw adds.
     */
    public interface OnMoveListener {
        //移动回调
        void onMove(boolean isSrc, float x, float y);

        //源图旋转回调
        void onSrcRotate(float angle, float scale);

        //目标旋转回调
        void onDstRotate(float angle, float scale);
    }

    Path path1 = new Path();
    Path path2 = new Path();

    /**
     * Finger distance at the last pinch step; zero until the first pinch.
     */
    private float lastScaleFactor = 0;
    /**
     * Contour paths in local coordinates, rebuilt on each updateData.
     */
    List<Path> mContours = new ArrayList<>();

    /**
     * Appends one path per contour to mContours; updateData clears the list first. With four or
     * more points, point 0 starts a Bézier chain and each following triple gives two control
     * points and an end point, so 7 points make two curves and 5 make one, ignoring the last
     * point. A final line returns to point 0.
     */
    private void setContours(List<List<Point>> contours) {
        if (contours == null) {
            return;
        }
        for (List<Point> points : contours) {
            Path path = new Path();
            int size = points.size();
            if (size >= 4) {
                path.moveTo(points.get(0).x, points.get(0).y);
                int i = 0;
                for (; i + 3 < size; i += 3) {
                    path.cubicTo(points.get(i + 1).x, points.get(i + 1).y,
                            points.get(i + 2).x, points.get(i + 2).y
                            , points.get(i + 3).x, points.get(i + 3).y);
                }
                path.lineTo(points.get(0).x, points.get(0).y);
                mContours.add(path);
            } else {
                // Two or three points: the first segment is a quadratic whose control equals its
                // start, so it draws straight, and a third point adds a cubic with points 0 and 1
                // as controls. Zero or one point gives no path.
                if (size > 1) {
                    for (int i = 1; i < points.size(); i++) {
                        Point pre = points.get(i - 1);
                        Point current = points.get(i);
                        if (i == 1) {
                            path.moveTo(pre.x, pre.y);
                            path.quadTo(pre.x, pre.y, current.x, current.y);
                        } else {
                            //至少是第三个点
                            Point next = points.get(i - 2);
                            path.cubicTo(next.x, next.y, pre.x, pre.y, current.x, current.y);
                        }

                    }
                    // This moveTo only begins a new empty contour, so these short paths stay open.
                    path.moveTo(points.get(0).x, points.get(0).y);
                    mContours.add(path);
                }
            }
        }
    }

    /**
     * 传入源图区域和轮廓，返回镜像图中心与源图中心的水平距离
     *
     * @param srcRectF
     * @param contours
     */
    public float updateData(RectF srcRectF, List<List<Point>> contours) {
        // Resets gesture state so a new source starts unrotated, unflipped, at scale 1 and fully
        // shown.
        scaleFactor = 1;
        srcRotation = 0;
        dstRotation = 0;
        showSrc = true;
        showDst = true;
        hideLine = false;
        isHorFlip = false;
        mContours.clear();
        if (contours != null) {
            setContours(contours);
        }

        mCurModel = MODEL_SELECTED_DST;
        // The RectF passed in is kept, not copied, so later source drags change the caller's
        // object too.
        this.srcRectF = srcRectF;
        // Example for the limits: oneDp 3 and a 96 by 200 source give mMinScale 48 / 96 = 0.5 and,
        // in a 1080 by 1920 view, mMaxScale 1080 / 96 = 11.25.
        float minSize = Math.min(srcRectF.width(), srcRectF.height());
        //最小缩放到16dp
        this.mMinScale = (oneDp * 16) / minSize;
        //最大缩放，在View可视范围内缩放到最大
        this.mMaxScale = Math.min(getWidth(), getHeight()) / minSize;

        // The mirror sits one source width plus 20dp away, on the side with more room. Example:
        // view width 1080, oneDp 3, source 600 to 800 has centre 700, in the right half, so dx is
        // 260 and the mirror spans 340 to 540; the method returns 440 - 700 = -260.
        float dx = srcRectF.width() + oneDp * 20;
        if (srcRectF.centerX() < getWidth() / 2f) {
            dstRectF.set(srcRectF.left + dx, srcRectF.top, srcRectF.right + dx, srcRectF.bottom);
        } else {
            dstRectF.set(srcRectF.left - dx, srcRectF.top, srcRectF.right - dx, srcRectF.bottom);
        }

        //移动到View内
        if (dstRectF.centerX() > getWidth()) {
            // Only the mirror's centre is pulled inside the view horizontally, so up to half of it
            // can stay off-screen; its vertical position always matches the source.
            float desX = dstRectF.centerX() - getWidth();
            dstRectF.left -= desX;
            dstRectF.right -= desX;
        }

        if (dstRectF.centerX() < 0) {
            float desX = -dstRectF.centerX();
            dstRectF.left += desX;
            dstRectF.right += desX;
        }
        invalidate();
        return dstRectF.centerX() - srcRectF.centerX();
    }


    /**
     * 计算线段 1 和线段 2 的交点
     *
     * @param x1 线段 1 的起点 X 坐标
     * @param y1 线段 1 的起点 Y 坐标
     * @param x2 线段 1 的终点 X 坐标
     * @param y2 线段 1 的终点 Y 坐标
     * @param x3 线段 2 的起点 X 坐标
     * @param y3 线段 2 的起点 Y 坐标
     * @param x4 线段 2 的终点 X 坐标
     * @param y4 线段 2 的终点 Y 坐标
     * @return 交点，如果平行、共线或不相交则返回 null
     */
    public PointF lineIntersect(float x1, float y1, float x2, float y2,
                                float x3, float y3, float x4, float y4) {
        // Solves both segments in parametric form; denom is zero when they are parallel. ua and ub
        // are positions along each segment, and the bounds are inclusive, so meeting at an
        // endpoint counts. Example: (0,0)-(2,0) against (1,-1)-(1,1) gives denom 4, ua and ub 0.5,
        // and the point (1, 0).
        float denom = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1);
        if (denom == 0.0f) {
            return null; // 平行或共线
        }
        float ua = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3)) / denom;
        float ub = ((x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3)) / denom;
        if (ua >= 0.0f && ua <= 1.0f && ub >= 0.0f && ub <= 1.0f) {
            float x = x1 + ua * (x2 - x1);
            float y = y1 + ua * (y2 - y1);
            return new PointF(x, y);
        }
        return null; // 不相交
    }


}
