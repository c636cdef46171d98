/*
 * Lets the user smear thick strokes over the view with a finger. Each gesture becomes a
 * PathSkyData of clamped touch points plus a brush width taken from SkySmearSize. When the finger
 * lifts, a stroke with at least two points is stored and merged into mShadeTotalPath, one union of
 * circles and rectangles, so overlapping strokes fill as a single shape. onDraw copies that union,
 * adds the stroke in progress and fills the result. removeLastShade and setPathData rebuild the
 * union from the stored list, and a listener hears about lifts, undos and the 50-stroke cap.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.veldevik.app.R;
import com.veldevik.app.bean.PointFSerializable;
import com.veldevik.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SkySmearView extends View {

    //最大阴影数量
    private static final int MAX_NUM = 50;

    // path 原阴影记录
    private Path mShadeTotalPath;
    // 阴影路径处理后记录
    private List<PathSkyData> mShadePathData;
    // 画笔
    private Paint mPaint;
    //当前线路
    private PathSkyData mCurPathData;

    /**
     * The size is read into each PathSkyData at ACTION_DOWN, so changing it affects only strokes
     * started afterwards.
     */
    private SkySmearSize mSmearSize = SkySmearSize.SIZE2;

    private OnSkySmearListener listener;

    public SkySmearView(Context context) {
        this(context, null);
    }

    public SkySmearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkySmearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 记录用户添加到画布的阴影
     */
    private void addShadeData(MotionEvent event) {
        // Masking strips the pointer index, so extra-finger events become POINTER_DOWN/UP values
        // and match no case here.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://手指落下
                // Only the start of a stroke checks clickability; MOVE and UP keep serving a
                // stroke that has already begun.
                if (isClickable()) {
                    if (mShadePathData != null && mShadePathData.size() >= MAX_NUM) {
                        if (listener != null) {
                            listener.outRange(MAX_NUM);
                        }
                        // A null stroke makes MOVE ignore the gesture, and UP then stores nothing
                        // but still reports onActionUp.
                        mCurPathData = null;
                    } else {
                        mCurPathData = new PathSkyData(mSmearSize.getValue(getContext()));//记录size
                        mCurPathData.addPoint(getPoint(event));
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE://手指有滑动
                if (mCurPathData != null) {
                    PointFSerializable point = getPoint(event);
                    mCurPathData.addPoint(point);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A plain tap gives one point and is dropped here, matching drawShade, which skips
                // strokes with fewer than two points.
                if (mShadePathData != null && mCurPathData != null
                        && mCurPathData.getPoints().size() >= 2) {
                    //单独存起来
                    mShadePathData.add(mCurPathData);
                    //处理新数据
                    drawShade(mCurPathData, mShadeTotalPath);
                }
                mCurPathData = null;
                if (isClickable()) {
                    if (listener != null) {
                        listener.onActionUp();
                    }
                }
                break;
        }
        // Redraws on every event, so the stroke in progress follows the finger.
        invalidate();
    }

    /**
     * 将阴影路径处理为能记录的数据
     *
     * @param path 新生成的路径数据
     */
    private void drawShade(PathSkyData data, Path path) {
        List<PointFSerializable> points = data.getPoints();
        // Each pair of neighbouring points adds a capsule: a circle at the start, a rectangle one
        // brush wide along the segment, and a circle at the end. With size 20 and points
        // (0,0)→(10,0), the radius is 10, the perpendicular is (0,-1), and the rectangle spans x
        // 0..10 and y -10..10, capped by two radius-10 circles.
        if (points.size() < 2 || Utils.isEmptyCollection(points)) return;
        mPaint.setStrokeWidth(data.getSize());

        int n = 0;
        while (n < points.size() - 1) {
            PointFSerializable n_1_p = points.get(n);
            PointFSerializable n_p = points.get(n + 1);
            float radius = data.getSize() / 2.0F;

            Path circle = new Path();
            circle.addCircle(n_1_p.x, n_1_p.y, radius, Path.Direction.CCW);
            path.op(circle, Path.Op.UNION);

            PointFSerializable vertical_normal = verticalUnit(n_1_p, n_p);
            PointFSerializable p1 = new PointFSerializable(n_1_p.x + radius * vertical_normal.x,
                    n_1_p.y + radius * vertical_normal.y);
            PointFSerializable p2 = new PointFSerializable(n_1_p.x - radius * vertical_normal.x,
                    n_1_p.y - radius * vertical_normal.y);
            PointFSerializable p3 = new PointFSerializable(n_p.x + radius * vertical_normal.x,
                    n_p.y + radius * vertical_normal.y);
            PointFSerializable p4 = new PointFSerializable(n_p.x - radius * vertical_normal.x,
                    n_p.y - radius * vertical_normal.y);
            Path rect = new Path();
            rect.moveTo(p2.x, p2.y);
            rect.lineTo(p1.x, p1.y);
            rect.lineTo(p3.x, p3.y);
            rect.lineTo(p4.x, p4.y);
            rect.close();
            path.op(rect, Path.Op.UNION);

            Path circle2 = new Path();
            circle2.addCircle(n_p.x, n_p.y, radius, Path.Direction.CCW);
            path.op(circle2, Path.Op.UNION);
            n++;
        }
    }

    /**
     * Clamps the touch position to the view bounds, so a drag that leaves the view keeps drawing
     * along its edge.
     */
    private PointFSerializable getPoint(MotionEvent event) {
        float event_x = event.getX();
        float event_y = event.getY();
        if (event_x < 0) {
            event_x = 0;
        }
        if (event_x > getWidth()) {
            event_x = getWidth();
        }
        if (event_y < 0) {
            event_y = 0;
        }
        if (event_y > getHeight()) {
            event_y = getHeight();
        }
        return new PointFSerializable(event_x, event_y);
    }

    /**
     * 获取阴影path
     *
     * @param mPathData 所有线路
     * @return 返回阴影path
     */
    @NotNull
    private Path getShadePath(List<PathSkyData> mPathData) {
        // A null list yields an empty path; otherwise every stored stroke is unioned into this
        // fresh path.
        Path shadeCanvasPath = new Path();
        if (mPathData != null) {
            for (PathSkyData pathData : mPathData) {
                drawShade(pathData, shadeCanvasPath);
            }
        }
        return shadeCanvasPath;
    }

    private void initView() {
        // 画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#9bff5d5d"));  // 红色
        mPaint.setStrokeWidth(40);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);  //填充

        mShadeTotalPath = new Path();
        mShadePathData = new ArrayList<>();
        // Rebuilding from the still-empty list leaves an empty union, so the view starts blank.
        mShadeTotalPath = this.getShadePath(this.mShadePathData);
    }

    /**
     * 求与向量p1p2垂直的向量 并单位化
     */
    private PointFSerializable verticalUnit(PointFSerializable p1, PointFSerializable p2) {
        PointFSerializable vector = new PointFSerializable(p2.x - p1.x, p2.y - p1.y);
        double length = Math.sqrt(vector.x * vector.x + vector.y * vector.y);
        // Turns (dx, dy) into (dy, -dx) divided by its length; for a segment vector (3,4) the
        // length is 5 and the result is (0.8,-0.6).
        return new PointFSerializable((float) (vector.y / length), (float) (-vector.x / length));
    }

    /**
     * 返回绘图记录
     *
     * @return 绘图记录集合
     */
    public List<PathSkyData> getPathData() {
        // Hands back the live list; changes made through it do not reach the drawn union until
        // setPathData or removeLastShade rebuilds it.
        return mShadePathData;
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //原path复制一个
        Path tp = new Path();
        // Unioning into an empty path copies the stored union, so drawing the current stroke never
        // alters mShadeTotalPath.
        tp.op(mShadeTotalPath, Path.Op.UNION);
        //当期线路单独加上
        if (mCurPathData != null) {
            this.drawShade(mCurPathData, tp);
        }
        canvas.drawPath(tp, mPaint);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.addShadeData(event);
        // For a plain View, super returns true only when the view is clickable, which is what
        // keeps the MOVE and UP events of a gesture arriving.
        return super.onTouchEvent(event);
    }

    /**
     * 删除最新一条线路
     */
    public void removeLastShade() {
        if (!Utils.isEmptyCollection(mShadePathData)) {
            // The union keeps no per-stroke parts, so after the newest stroke is dropped the whole
            // path is rebuilt from the remaining strokes.
            mShadePathData.remove(mShadePathData.size() - 1);
            mShadeTotalPath = this.getShadePath(mShadePathData);
            invalidate();
            if (listener != null) {
                listener.onRemovePath();
            }
        }
    }

    /**
     * 设置线路数据
     */
    public void setPathData(List<PathSkyData> pathData) {
        // A null or empty list is ignored, so this cannot clear the view; the given list is kept
        // by reference, and later strokes are appended to it.
        if (pathData != null && pathData.size() > 0) {
            this.mShadePathData = pathData;
            this.mShadeTotalPath = this.getShadePath(mShadePathData);
            invalidate();
        }
    }

    /**
     * 设置绘制画笔大小
     */
    public void setSize(SkySmearSize size) {
        // A null size is ignored, and the previous size stays in effect.
        if (size == null) return;
        mSmearSize = size;
    }

    public void setListener(OnSkySmearListener listener) {
        this.listener = listener;
    }

    public interface OnSkySmearListener {
        /**
         * 抬起动作回调
         */
        void onActionUp();

        /**
         * 回删回调
         */
        void onRemovePath();

        /**
         * 超过最大数量回调
         */
        void outRange(int maxNum);
    }

    /**
     * 线条枚举
     */
    public enum SkySmearSize {
        SIZE1(),
        SIZE2(),
        SIZE3(),
        SIZE4();

        public float getValue(Context context) {
            // The default label sits on SIZE1, so any value not listed falls back to the smallest
            // dimension; getDimension returns pixels.
            switch (this) {
                default:
                case SIZE1:
                    return context.getResources().getDimension(R.dimen.dp_7);
                case SIZE2:
                    return context.getResources().getDimension(R.dimen.dp_13);
                case SIZE3:
                    return context.getResources().getDimension(R.dimen.dp_19);
                case SIZE4:
                    return context.getResources().getDimension(R.dimen.dp_25);
            }
        }
    }
}
