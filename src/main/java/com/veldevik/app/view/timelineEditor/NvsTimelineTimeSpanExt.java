/*
 * A draggable trim span that sits over a thumbnail sequence view: the inflated layout provides a
 * shadow view and left and right handles. Dragging a handle moves this view's left or right edge
 * by rewriting its layout width and margins. The inner edge (outer edge plus or minus one handle
 * width) is mapped to a timeline position, which becomes the in or out point. Listeners get that
 * point with drop=false on every move and drop=true on release, and the margin listener gets the
 * inner left and inner width. originLeft and originRight are shared by both handles, and the pixel
 * scale, total width, right limit and sequence view must be set before a drag, because every move
 * reads them.
 */
package com.veldevik.app.view.timelineEditor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.veldevik.app.R;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;

public class NvsTimelineTimeSpanExt extends RelativeLayout {
    NvsMultiThumbnailSequenceView multiThumbnailSequenceView;
    private String TAG = "NvsTimelineTimeSpanExt";

    /**
     * 100000 microseconds, which is 0.1 s; getAdjustSpanValue turns it into pixels.
     */
    private static final long preciseAdjustValue = 100000;
    private float prevRawX = 0;
    private long mInPoint = 0;
    private long mOutPoint = 0;
    private double mPixelPerMicrosecond = 0;

    private int mTotalWidth = 0;
    /**
     * One second in microseconds; each touch event converts it into minDraggedTimeSpanPixel at the
     * current scale.
     */
    private long minDraggedTimeSpanDuration = 1000000;
    private int minDraggedTimeSpanPixel = 0;
    /**
     * Both edges are in parent pixels; they are captured on ACTION_DOWN and then updated by each
     * move, so during a drag they hold the current edges.
     */
    private int originLeft = 0; //按下的左边位置
    private int originRight = 0; //按下右边位置

    private int mMinTimeSpanPixel = 0;
    private int mMaxTimeSpanPixel = 0;
    private int mLTopHandleHeight = 0;
    private int mLLeftHandleWidth = 0;
    private int mMaxRawX = 0;
    private View timeSpanshadowView;
    /**
     * Right edge past which a right-handle move is refused by checkRightMax.
     */
    int mRightLimit = 0;

    private RelativeLayout mLeftHandle;
    private RelativeLayout mRightHandle;

    public interface OnTrimInChangeListener {
        void onChange(long inPoint, boolean drop);
    }

    private OnTrimInChangeListener mOnTrimInChangeListener;

    public void setOnChangeListener(OnTrimInChangeListener listener) {
        mOnTrimInChangeListener = listener;
    }

    public interface OnTrimOutChangeListener {
        void onChange(long outPoint, boolean drop);
    }

    private OnTrimOutChangeListener mOnTrimOutChangeListener;

    /**
     * Overload of the setter above; the listener's type decides which field is set.
     */
    public void setOnChangeListener(OnTrimOutChangeListener listener) {
        mOnTrimOutChangeListener = listener;
    }

    public interface OnMarginChangeListener {
        void onChange(int marginLeft, int spanWidth);
    }

    private OnMarginChangeListener mMarginChangeListener;

    public void setMarginChangeListener(OnMarginChangeListener listener) {
        mMarginChangeListener = listener;
    }

    public NvsTimelineTimeSpanExt(Context context) {
        super(context);
        // init must run before initListener, because the touch listeners attach to handles that
        // init looks up.
        init(context);
        initListener();
    }

    public void setOutPoint(long outPoint) {
        mOutPoint = outPoint;
    }

    public void setInPoint(long inPoint) {
        mInPoint = inPoint;
    }

    public long getOutPoint() {
        return mOutPoint;
    }

    public long getInPoint() {
        return mInPoint;
    }

    public int getLLeftHandleWidth() {
        return mLLeftHandleWidth;
    }

    public int getLTopHandleHeight() {
        return mLTopHandleHeight;
    }

    public void setPixelPerMicrosecond(double pixelPerMicrosecond) {
        this.mPixelPerMicrosecond = pixelPerMicrosecond;
    }

    public void setTotalWidth(int totalWidth) {
        this.mTotalWidth = totalWidth;
    }

    public void setRightMax(int rightMax) {
        this.mRightLimit = rightMax;
    }

    public void setMaxTimeSpanPixel(int maxPixel) {
        this.mMaxTimeSpanPixel = maxPixel;
    }

    public void setMinTimeSpanPixel(int minPixel) {
        this.mMinTimeSpanPixel = minPixel;
    }

    public void setMultiThumbnailSequenceView(NvsMultiThumbnailSequenceView sequenceView) {
        multiThumbnailSequenceView = sequenceView;
    }

    /**
     * Returns true when originLeft - rawX is negative; for example, originLeft 30 and rawX 40 give
     * -10, so true.
     */
    private boolean checkLeftMax(int rawX) {
        int tmpLeft = originLeft - rawX;
        Log.e("TAG", "checkLeftMax: " + tmpLeft);
        Log.e("TAG", "mLLeftHandleWidth: " + mLLeftHandleWidth);
        if (tmpLeft < 0) {
            return true;
        }
        return false;
    }

    /**
     * Runs right()'s clamps on a copy and reports whether the result would pass mRightLimit; the
     * minimum-span term here applies when minDraggedTimeSpanPixel exceeds two handle widths, while
     * right() uses 50 px. Example: originRight 500, dx 30, total 600, limit 520 gives 530 > 520,
     * so true.
     */
    private boolean checkRightMax(int rawX) {
        int tmpRight = originRight + rawX;
        if (tmpRight >= mTotalWidth) {
            tmpRight = mTotalWidth;
        }

        if (tmpRight < originLeft + mLLeftHandleWidth * 4 + (minDraggedTimeSpanPixel > mLLeftHandleWidth * 2 ? minDraggedTimeSpanPixel : 0)) {
            tmpRight = originLeft + mLLeftHandleWidth * 4 + (minDraggedTimeSpanPixel > mLLeftHandleWidth * 2 ? minDraggedTimeSpanPixel : 0);
        }

        if (tmpRight > mRightLimit) {
            return true;
        } else {
            return false;
        }
    }

    private int getAdjustSpanValue() {
        // Rounds half up; at 0.0001 px per microsecond this gives floor(10 + 0.5) = 10 px.
        return (int) Math.floor((double) (preciseAdjustValue) * mPixelPerMicrosecond + 0.5);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_timespanext, this);
        timeSpanshadowView = view.findViewById(R.id.timeSpanShadow);
        mLeftHandle = view.findViewById(R.id.leftHandle);
        // These are the declared layout-param sizes from the XML, not measured sizes; the handle
        // width doubles as the inset between outer and inner edges.
        mLTopHandleHeight = mLeftHandle.getLayoutParams().height;
        mLLeftHandleWidth = mLeftHandle.getLayoutParams().width;

        mRightHandle = view.findViewById(R.id.rightHandle);
    }

    private void initListener() {
        mLeftHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Log.e("TAG", "mLTopHandle:" + event.getAction());
                // Recomputed on every event so a scale change between drags is picked up; 1000000
                // × 0.0001 gives 100 px.
                minDraggedTimeSpanPixel = (int) Math.floor((double) (minDraggedTimeSpanDuration) * mPixelPerMicrosecond + 0.5);

                // DOWN records the starting edges, MOVE applies the rounded delta since the
                // previous event, and UP reports the final point.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                         /*保没按下前的边界 放入全局变量中供ACTION_MOVE引用*/
                        originLeft = getLeft();
                        originRight = getRight();
                        prevRawX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        final float rawX = event.getRawX();
                        // Delta rounded half up: prevRawX 100 and rawX 103.6 give floor(4.1) = 4.
                        int dx = (int) Math.floor(rawX - prevRawX + 0.5);
                        prevRawX = rawX;
                        //这里要做的是一处理，就是边缘检测 不能缩小到小于多少？放大到头了？
                        leftHandleMove(dx);
                        // Reports the in point computed by leftHandleMove with drop=false while
                        // the finger is still moving.
                        setTrimInCallback(false);
                        break;
                    case MotionEvent.ACTION_UP: {
                        setTrimInCallback(true);
                        break;
                    }
                }

                // Consuming the event keeps the later MOVE and UP events coming to this handle.
                return true;
            }
        });


        mRightHandle.setOnTouchListener((view, event) -> {
            Log.e("TAG", "mRTopHandle:" + event.getAction());
            minDraggedTimeSpanPixel = (int) Math.floor((double) (minDraggedTimeSpanDuration) * mPixelPerMicrosecond + 0.5);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    /*保没按下前的边界 放入全局变量中供ACTION_MOVE引用*/
                    originLeft = getLeft();
                    originRight = getRight();
                    prevRawX = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Unlike the left handle, the raw position is truncated to int before the
                    // delta is taken.
                    final int rawX = (int) event.getRawX();
                    int dx = (int) Math.floor(rawX - prevRawX + 0.5);
                    if (checkRightMax(dx)) {
                        // prevRawX is not advanced on a refused move, so the next delta is
                        // measured from the last accepted position.
                        return false;
                    }
                    Log.e("TAG", "dx:" + dx);
                    prevRawX = rawX;
                    // Only deltas that passed checkRightMax reach the layout update.
                    rightHandleMove(dx);
                    setTrimOutCallback(false);
                    break;
                case MotionEvent.ACTION_UP: {
                    setTrimOutCallback(true);
                    break;
                }
            }

            return true;
        });
    }

    private void left(int dx) {
        /*left应该要跟随dx的变化 随着变化而变化
         * 但是放在一个范围内 一个是left 不能小于0
         * 另一个是 不能比右边大 应该是右边
         * 还有一个 要卡在最小宽度上
         * */
        originLeft = originLeft + dx;
        // First clamp: the left edge cannot go past the parent's start.
        if (originLeft < 0) {
            originLeft = 0;
        }

        // Second clamp keeps the span at least four handle widths wide, plus the minimum-duration
        // pixels when these exceed 50. Example: handle 20, min 100, right 600 give a maximum left
        // of 420, so a drag to 450 stops at 420.
        if (originLeft > originRight - 4 * mLLeftHandleWidth - (minDraggedTimeSpanPixel > 50 ? minDraggedTimeSpanPixel : 0)) {
            originLeft = originRight - 4 * mLLeftHandleWidth - (minDraggedTimeSpanPixel > 50 ? minDraggedTimeSpanPixel : 0);
        }
    }

    /**
     * 变成左边手柄拖动
     *
     * @param dx
     */
    private void leftHandleMove(int dx) {
        //left
        left(dx);
        //把整个layout变成如下
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();

        //获取到所有长度
        lp.width = originRight - originLeft;
        // The right margin is the total width minus the right edge, so width and margins describe
        // the same span; the top margin is -1.
        lp.setMargins(originLeft, -1, mTotalWidth - originRight, 0);
        // Setting the params again makes the parent lay this view out at the new edges.
        this.setLayoutParams(lp);

        //left right变化
        int timelineLeft = originLeft + mLLeftHandleWidth;
        int timelineRight = originRight - mLLeftHandleWidth;
        // The in point comes from the inner edge of the left handle, not from the view's outer
        // edge.
        mInPoint = multiThumbnailSequenceView.mapTimelinePosFromX(timelineLeft);
        if (mMarginChangeListener != null) {
            mMarginChangeListener.onChange(timelineLeft, timelineRight - timelineLeft);
        }
    }

    private void right(int dx) {
        originRight = originRight + dx;
        // The right edge is capped at the total width before the minimum-span clamp below.
        if (originRight >= mTotalWidth) {
            originRight = mTotalWidth;
        }
        // Example: left 100, handle 20, min 30 (not above 50) give a minimum right of 180, so a
        // drag to 150 stops at 180.
        if (originRight < originLeft + 4 * mLLeftHandleWidth + (minDraggedTimeSpanPixel > 50 ? minDraggedTimeSpanPixel : 0)) {
            originRight = originLeft + 4 * mLLeftHandleWidth + (minDraggedTimeSpanPixel > 50 ? minDraggedTimeSpanPixel : 0);
        }
    }

    private void rightHandleMove(int dx) {
        right(dx);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        //获取到所有长度
        lp.width = originRight - originLeft;
        //右边的margin在整个tiemblnailseq外，所以是总长减掉，right边所在位置
        lp.setMargins(originLeft, -1, mTotalWidth - originRight, 0);
        this.setLayoutParams(lp);

        //left right变化
        int timelineLeft = originLeft + mLLeftHandleWidth;
        int timelineRight = originRight - mLLeftHandleWidth;
        // The out point comes from the inner edge of the right handle.
        mOutPoint = multiThumbnailSequenceView.mapTimelinePosFromX(timelineRight);
        if (mMarginChangeListener != null) {
            // The margin listener gets the same inner values after either handle moves.
            mMarginChangeListener.onChange(timelineLeft, timelineRight - timelineLeft);
        }
    }

    /**
     * fromUp is true only on ACTION_UP; it is passed on as the listener's drop flag.
     */
    private void setTrimInCallback(boolean fromUp) {
        if (mOnTrimInChangeListener != null)
            mOnTrimInChangeListener.onChange(mInPoint, fromUp);
    }

    private void setTrimOutCallback(boolean fromUp) {
        if (mOnTrimOutChangeListener != null) {
            mOnTrimOutChangeListener.onChange(mOutPoint, fromUp);
        }
    }

    public View getTimeSpanshadowView() {
        return timeSpanshadowView;
    }

    public long getRefreshInPoint() {
        // Re-reads the view's current left so the in point matches the current layout even without
        // a drag; it needs the sequence view to be set.
        originLeft = getLeft();
        int timelineLeft = originLeft + mLLeftHandleWidth;
        mInPoint = multiThumbnailSequenceView.mapTimelinePosFromX(timelineLeft);
        return mInPoint;
    }

    public long getRefreshOutPoint() {
        // The same as getRefreshInPoint, using the current right edge minus one handle width.
        originRight = getRight();
        int timelineRight = originRight - mLLeftHandleWidth;
        mOutPoint = multiThumbnailSequenceView.mapTimelinePosFromX(timelineRight);
        return mOutPoint;
    }
}
