/*
 * Shows a bitmap fitted inside the view's padded area and lets the user drag a crop frame over it,
 * then passes the frame to CutAndRotateUtil to get the cropped result. Two rectangles in view
 * coordinates hold the state: mContentRect is where the bitmap is drawn, and mFrameRect is the
 * crop frame. Touch handling keeps the frame inside mContentRect and no smaller than a minimum
 * size. A touch-down picks which handle or region is grabbed, and each move then reshapes or
 * shifts the frame, optionally locking it to the chosen RatioType. Rotations and mirrors transform
 * the bitmap and map the frame through the same transform, so it stays over the same part of the
 * image.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.veldevik.app.R;
import com.veldevik.app.bean.enu.RatioType;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.PointUtil;
import com.veldevik.app.util.Utils;

public class RectImageView extends View {

    private Bitmap mContentBitmap;
    /**
     * Screen area the bitmap is scaled into, keeping its aspect ratio and centered in the padded
     * area; refreshContentRect rebuilds it.
     */
    private RectF mContentRect;
    /**
     * Crop frame in view coordinates; every update replaces it with a new RectF instead of
     * mutating the old one.
     */
    private RectF mFrameRect;
    /**
     * Length of each handle bar, also the touch radius around a handle point and half of the
     * minimum frame size.
     */
    private float lineWidth;
    /**
     * Thickness of each handle bar; corner bars are shifted out by this much so they sit just
     * outside the frame edge.
     */
    private float lineHeight;
    /**
     * Previous touch point, used only by INSIDE drags to compute the offset for each move.
     */
    private float lastX, lastY;
    /**
     * Region grabbed at the last ACTION_DOWN; it is not reset on release, so later moves reuse it
     * until the next down.
     */
    private TouchModel curModel = TouchModel.DEFAULT;
    private RatioType mRatioType = RatioType.DEFAULT;
    private int viewWidth;
    private String mFilePath;
    /**
     * Frames may not shrink below this in width or height, which is two handle lengths.
     */
    private float minFrameRectWidth;
    private boolean isShowTouch = true;
    /**
     * Set by setImagePath so that the next onDraw recomputes the content rect and resets the frame
     * to cover it.
     */
    private boolean isChangeImage;  //是否切换图片
    private float contentWidth, contentHeight;
    private String TAG = RectImageView.class.getSimpleName();

    public RectImageView(Context context) {
        this(context, null);
    }

    public RectImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Handle geometry comes from dimension resources in pixels, so it scales with screen
        // density.
        lineWidth = getResources().getDimension(R.dimen.dp_16);
        lineHeight = getResources().getDimension(R.dimen.dp_4);
        minFrameRectWidth = 2 * lineWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This work waits until draw time because getWidth and getHeight are laid out by then,
        // while setImagePath may run before layout; the frame restarts as the whole image.
        if (isChangeImage) {
            isChangeImage = false;
            refreshContentRect();
            mFrameRect = new RectF(mContentRect);
        }
        // The image goes first so the dimming overlay and the handles are painted on top of it.
        drawImage(canvas);
        drawFrame(canvas);
        super.onDraw(canvas);
    }


    //绘制裁剪图片
    private void drawImage(Canvas canvas) {
        // Clearing to black fills the margins left around the fitted bitmap.
        canvas.drawColor(Color.BLACK);
        if (mContentBitmap != null) {
            Rect src = new Rect(0, 0, mContentBitmap.getWidth(), mContentBitmap.getHeight());
            RectF dst = new RectF(mContentRect);
            // Drawing the full source rect into mContentRect scales the bitmap to its fitted
            // on-screen size.
            canvas.drawBitmap(mContentBitmap, src, dst, new Paint());
        }
    }

    //绘制选择框的线条及背景
    private void drawFrame(Canvas canvas) {
        //绘制镂空部分
        RectF rectF = new RectF(mFrameRect);
        // save and restore keep the clip below from affecting the handles and border drawn
        // afterwards.
        canvas.save();
        // DIFFERENCE limits the following fill to everything outside the frame, so the selected
        // area stays undimmed.
        canvas.clipRect(rectF, Region.Op.DIFFERENCE);   //求差集
        canvas.drawColor(Color.parseColor("#99000000"));
        canvas.restore();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // Each corner gets one vertical and one horizontal bar forming an L; for the top-left
        // corner the vertical bar spans x from left - lineHeight to left and y from top -
        // lineHeight down by lineWidth, so the L wraps the outside of the corner.
        if (isShowTouch) {
            //左上角
            addVerLine(canvas, paint, rectF.left - lineHeight, rectF.top - lineHeight);
            addHorLine(canvas, paint, rectF.left - lineHeight, rectF.top - lineHeight);
            //右上角
            addVerLine(canvas, paint, rectF.right, rectF.top - lineHeight);
            addHorLine(canvas, paint, rectF.right - lineWidth + lineHeight, rectF.top - lineHeight);
            //左下角
            addVerLine(canvas, paint, rectF.left - lineHeight, rectF.bottom - lineWidth + lineHeight);
            addHorLine(canvas, paint, rectF.left - lineHeight, rectF.bottom);
            //右下角
            addVerLine(canvas, paint, rectF.right, rectF.bottom - lineWidth + lineHeight);
            addHorLine(canvas, paint, rectF.right - lineWidth + lineHeight, rectF.bottom);

            //中间4个线条
            if (mRatioType == RatioType.FREEDOM) {
                // Edge-midpoint bars are drawn only in FREEDOM mode, matching getCurModel, which
                // only detects edge grabs there.
                addVerLine(canvas, paint, rectF.left - lineHeight, (rectF.top + rectF.bottom) / 2 - lineWidth / 2);
                addHorLine(canvas, paint, (rectF.left + rectF.right - lineWidth) / 2, rectF.top - lineHeight);
                addVerLine(canvas, paint, rectF.right, (rectF.top + rectF.bottom) / 2 - lineWidth / 2);
                addHorLine(canvas, paint, (rectF.left + rectF.right - lineWidth) / 2, rectF.bottom);
            }
        }
        // The same paint switches to stroke so the border is outlined; the handles above were
        // drawn with the default fill style.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rectF, paint);
    }

    /**
     * 添加竖线
     *
     * @param x      x轴
     * @param y      y轴
     */
    private void addVerLine(Canvas canvas, Paint paint, float x, float y) {
        // Fills a rectangle lineHeight wide and lineWidth tall whose top-left corner is (x, y).
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x, y + lineWidth);
        path.lineTo(x + lineHeight, y + lineWidth);
        path.lineTo(x + lineHeight, y);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 添加横线
     *
     * @param x      x轴
     * @param y      y轴
     */
    private void addHorLine(Canvas canvas, Paint paint, float x, float y) {
        // Fills a rectangle lineWidth wide and lineHeight tall whose top-left corner is (x, y).
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x + lineWidth, y);
        path.lineTo(x + lineWidth, y + lineHeight);
        path.lineTo(x, y + lineHeight);
        path.close();
        canvas.drawPath(path, paint);
    }

    public void setImagePath(String path) {
        // Blank paths are ignored, and the current image and frame stay as they are.
        if (Utils.isBlank(path)) {
            return;
        }
        mFilePath = path;
        isChangeImage = true;
        mContentBitmap = BitmapUtil.decodeBitmap(path);
        // The redraw requested here is the onDraw that consumes isChangeImage.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move are handled; returning true for every action keeps this view
        // receiving the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                curModel = getCurModel(event);
                break;
            case MotionEvent.ACTION_MOVE:
                refreshFrameRect(event);
                // The host is reached through the Context, so only a Context that implements
                // OnRectChangeListener hears about changes; it is called on every move, even when
                // the frame did not change.
                if (getContext() instanceof OnRectChangeListener) {
                    ((OnRectChangeListener)getContext()).onRectChange();
                }
                break;
        }
        return true;
    }

    /**
     * 刷新裁剪框
     */
    private void refreshFrameRect(MotionEvent event) {
        // Before the first image has been drawn there is no frame to move.
        if (mFrameRect == null) {
            return;
        }
        float top = mFrameRect.top, left = mFrameRect.left, right = mFrameRect.right, bottom = mFrameRect.bottom;
        float curX = event.getX();
        float curY = event.getY();

        //超出内容区域部分取内容区域坐标
        if (!isInContentArea(curX, curY)) {
            // Touches outside the image are clamped to its nearest edge, so the frame never
            // extends past the image.
            curX = curX > mContentRect.right ? mContentRect.right : curX;
            curX = curX < mContentRect.left ? mContentRect.left : curX;
            curY = curY > mContentRect.bottom ? mContentRect.bottom : curY;
            curY = curY < mContentRect.top ? mContentRect.top : curY;
        }

        // Edge cases move one side to the clamped touch point and corner cases move two sides; a
        // side moves only if the frame stays at least minFrameRectWidth, and otherwise it keeps
        // its place for this event. For example, with a minimum of 96 and bottom 500, a TOP drag
        // to y 420 is refused because 500 - 420 = 80.
        switch (curModel) {
            // DEFAULT passes on to the ratio step with all sides unchanged.
            case DEFAULT:
                break;
            case TOP:
                if (!isSmallMinWidth(bottom, curY)) {
                    top = curY;
                }
                break;
            case LEFT:
                if (!isSmallMinWidth(right, curX)) {
                    left = curX;
                }
                break;
            case RIGHT:
                if (!isSmallMinWidth(curX, left)) {
                    right = curX;
                }
                break;
            case BOTTOM:
                if (!isSmallMinWidth(curY, top)) {
                    bottom = curY;
                }
                break;
            case LEFT_TOP:
                if (!isSmallMinWidth(right, curX)) {
                    left = curX;
                }
                if (!isSmallMinWidth(bottom, curY)) {
                    top = curY;
                }
                break;
            case RIGHT_TOP:
                if (!isSmallMinWidth(curX, left)) {
                    right = curX;
                }
                if (!isSmallMinWidth(bottom, curY)) {
                    top = curY;
                }
                break;
            case LEFT_BOTTOM:
                if (!isSmallMinWidth(right, curX)) {
                    left = curX;
                }
                if (!isSmallMinWidth(curY, top)) {
                    bottom = curY;
                }
                break;
            case RIGHT_BOTTOM:
                if (!isSmallMinWidth(curX, left)) {
                    right = curX;
                }
                if (!isSmallMinWidth(curY, top)) {
                    bottom = curY;
                }
                break;
            case INSIDE:
                //整体平移，超出内容区域时限制偏移量
                float dx = curX - lastX;
                // Offsets are measured from the previous move, then shrunk so the shifted frame
                // stays inside the content rect; the size never changes. For example, with left
                // 10, content left 0 and dx -30, dx becomes 0 - 10 = -10.
                float dy = curY - lastY;
                float newTop = top + dy;
                float newRight = right + dx;
                float newBottom = bottom + dy;
                if (left + dx < mContentRect.left) {
                    dx = mContentRect.left - left;
                }
                if (newRight > mContentRect.right) {
                    dx = mContentRect.right - right;
                }
                if (newTop < mContentRect.top) {
                    dy = mContentRect.top - top;
                }
                if (newBottom > mContentRect.bottom) {
                    dy = mContentRect.bottom - bottom;
                }
                mFrameRect = new RectF(left + dx, top + dy, right + dx, bottom + dy);
                // Only translations update the last point, since side drags use absolute
                // positions.
                lastX = curX;
                lastY = curY;
                invalidate();
                // Returning here skips the ratio step, which would otherwise resize a frame that
                // was only translated.
                return;
        }

        // In FREEDOM mode the moved sides are used exactly as dragged.
        if (mRatioType == RatioType.FREEDOM) {
            mFrameRect = new RectF(left, top, right, bottom);
        } else {
            // For fixed ratios the dragged rectangle is trimmed to the target aspect, keeping the
            // corner opposite the dragged one fixed; only corner models assign a new frame, so
            // DEFAULT leaves the frame as it was.
            float ratio = mRatioType.getRatio();
            if (mRatioType == RatioType.DEFAULT) {
                // A DEFAULT ratio means the image's own on-screen aspect.
                ratio = (mContentRect.right - mContentRect.left) * 1.0f / (mContentRect.bottom - mContentRect.top);
            }
            //默认情况取比例小的 防止图片比例超出frame比例
            if (ratio > (right - left) / (bottom - top)) {
                // When the frame is taller than the target aspect, its width is kept and the
                // height becomes width / ratio, trimmed on the dragged side.
                float saveHeight = (right - left) * 1.0f / ratio;
                switch (curModel) {
                    case LEFT_TOP:
                        mFrameRect = new RectF(right - (right - left), bottom - saveHeight, right, bottom);
                        break;
                    case RIGHT_TOP:
                        mFrameRect = new RectF(left, bottom - saveHeight, left + (right - left), bottom);
                        break;
                    case LEFT_BOTTOM:
                        mFrameRect = new RectF(right - (right - left), top, right, top + saveHeight);
                        break;
                    case RIGHT_BOTTOM: {
                        mFrameRect = new RectF(left, top, left + (right - left), top + saveHeight);
                        break;
                    }
                }
            } else {
                // Otherwise the height is kept and the width becomes height * ratio; for example,
                // ratio 1 and a RIGHT_BOTTOM drag to (100,100,400,300) gives 1 not above 300/200 =
                // 1.5, so saveWidth = 200 and the frame becomes (100,100,300,300) with its
                // top-left anchored.
                float saveWidth = (bottom - top) * 1.0f * ratio;
                switch (curModel) {
                    case LEFT_TOP:
                        mFrameRect = new RectF(right - saveWidth, bottom - (bottom - top), right, bottom);
                        break;
                    case RIGHT_TOP:
                        mFrameRect = new RectF(left, bottom - (bottom - top), left + saveWidth, bottom);
                        break;
                    case LEFT_BOTTOM:
                        mFrameRect = new RectF(right - saveWidth, top, right, top + (bottom - top));
                        break;
                    case RIGHT_BOTTOM: {
                        mFrameRect = new RectF(left, top, left + saveWidth, top + (bottom - top));
                        break;
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * 判断移动区域是否小于最小宽度
     */
    private boolean isSmallMinWidth(float max, float min) {
        // True when the span from min to max would fall below the minimum size; a negative span,
        // from dragging a side past its opposite, also counts.
        return (max - min) < minFrameRectWidth;
    }

    private boolean isInContentArea(float curX, float curY) {
        RectF rectF = new RectF(mContentRect);
        // Edges count as inside, so a touch exactly on the border is not clamped.
        return rectF.top <= curY && rectF.bottom >= curY && rectF.left <= curX && rectF.right >= curX;
    }

    /**
     * Hit tests run in priority order: the four corners, then the edge midpoints in FREEDOM mode,
     * then the strict interior; a touch that matches none gives DEFAULT. Handles catch touches
     * within lineWidth of their point, even slightly outside the frame, and where zones overlap
     * the earlier test wins.
     */
    private TouchModel getCurModel(MotionEvent event) {
        PointF pointF = new PointF(event.getX(), event.getY());
        RectF rectF = new RectF(mFrameRect);
        //左上角
        if (isInArea(new PointF(rectF.left, rectF.top), pointF)) {
            return TouchModel.LEFT_TOP;
            //右上角
        } else if (isInArea(new PointF(rectF.right, rectF.top), pointF)) {
            return TouchModel.RIGHT_TOP;
            //左下角
        } else if (isInArea(new PointF(rectF.left, rectF.bottom), pointF)) {
            return TouchModel.LEFT_BOTTOM;
            //右下角
        } else if (isInArea(new PointF(rectF.right, rectF.bottom), pointF)) {
            return TouchModel.RIGHT_BOTTOM;
        }
        //中间四个
        if (mRatioType == RatioType.FREEDOM) {
            if (isInArea(new PointF(rectF.left, (rectF.top + rectF.bottom) / 2), pointF)) {
                return TouchModel.LEFT;
            } else if (isInArea(new PointF(rectF.right, (rectF.top + rectF.bottom) / 2), pointF)) {
                return TouchModel.RIGHT;
            } else if (isInArea(new PointF((rectF.left + rectF.right) / 2, rectF.top), pointF)) {
                return TouchModel.TOP;
            } else if (isInArea(new PointF((rectF.left + rectF.right) / 2, rectF.bottom), pointF)) {
                return TouchModel.BOTTOM;
            }
        }
        //四个angle内部，框里面
        if (rectF.top < pointF.y && rectF.bottom > pointF.y
                && rectF.left < pointF.x && rectF.right > pointF.x) {
            //四个移动方向里内部
            return TouchModel.INSIDE;
        }
        return TouchModel.DEFAULT;
    }

    /**
     * 是否在触摸点范围内
     *
     * @param o 矩形角点
     * @param p 触摸点
     * @return true:在范围内
     */
    private boolean isInArea(PointF o, PointF p) {
        // The hit radius is lineWidth, compared against PointUtil.distance between the handle
        // point and the touch; the boundary counts as a hit.
        return PointUtil.distance(o, p) <= lineWidth;
    }

    /**
     * 旋转90度
     */
    public void rotateRight90() {
        // The bitmap is rotated first because refreshContentRect sizes the new content rect from
        // its dimensions.
        mContentBitmap = BitmapUtil.rotateBitmap(90, mContentBitmap);

        // Copy of the content rect before rotation; its height becomes the new width.
        RectF oldRect = new RectF(mContentRect);
        //刷新显示区域
        refreshContentRect();
        // The factor rescales the frame into the refitted image. For example, a 2000x1000 bitmap
        // in a 1000x800 area first fits as 1000x500; once rotated it fits as 400x800, so scale =
        // 400/500 = 0.8. Both rects share the padded area's center, so scaling and then rotating
        // about it lands the frame on the same image region.
        float scale = (mContentRect.right - mContentRect.left) / (oldRect.bottom - oldRect.top); //需要等比例
        Matrix matrix = new Matrix();
        float px = (mContentRect.right + mContentRect.left) / 2;
        float py = (mContentRect.bottom + mContentRect.top) / 2;

        matrix.postScale(scale, scale, px, py);
        matrix.postRotate(90, px, py);

        // The two corners are mapped as points (left, top) and (right, bottom) into newPos.
        float pos[] = {mFrameRect.left, mFrameRect.top, mFrameRect.right, mFrameRect.bottom};
        float newPos[] = new float[4];
        matrix.mapPoints(newPos, pos);
        // After a clockwise quarter turn the old top-left becomes the new top-right and the old
        // bottom-right becomes the new bottom-left, so left and right come from the swapped x
        // values.
        mFrameRect = new RectF(newPos[2], newPos[1], newPos[0], newPos[3]);
        invalidate();
    }

    /**
     * 旋转90度
     */
    public void rotateLeft90() {
        // The same steps as rotateRight90, turning the other way.
        mContentBitmap = BitmapUtil.rotateBitmap(-90, mContentBitmap);

        RectF oldRect = new RectF(mContentRect);
        //刷新显示区域
        refreshContentRect();
        float scale = (mContentRect.right - mContentRect.left) / (oldRect.bottom - oldRect.top);//需要等比例
        Matrix matrix = new Matrix();
        float px = (mContentRect.right + mContentRect.left) / 2;
        float py = (mContentRect.bottom + mContentRect.top) / 2;

        matrix.postScale(scale, scale, px, py);
        matrix.postRotate(-90, px, py);

        float pos[] = {mFrameRect.left, mFrameRect.top, mFrameRect.right, mFrameRect.bottom};
        float newPos[] = new float[4];
        matrix.mapPoints(newPos, pos);
        // After a counter-clockwise turn the old top-left maps to the bottom-left and the old
        // bottom-right to the top-right, so top and bottom come from the swapped y values.
        mFrameRect = new RectF(newPos[0], newPos[3], newPos[2], newPos[1]);
        invalidate();
    }

    /**
     * 水平镜像
     */
    public void mirrorHor() {
        // Mirroring keeps the bitmap's size, so the content rect stays the same and the frame is
        // reflected across its vertical center line.
        mContentBitmap = BitmapUtil.flipBitmap(-1, 1, mContentBitmap);
        Matrix matrix = new Matrix();
        float px = (mContentRect.right + mContentRect.left) / 2;
        float py = (mContentRect.bottom + mContentRect.top) / 2;

        matrix.postScale(-1, 1, px, py);
        float pos[] = {mFrameRect.left, mFrameRect.top, mFrameRect.right, mFrameRect.bottom};
        float newPos[] = new float[4];
        matrix.mapPoints(newPos, pos);
        // Reflection swaps the x order of the two corners, so left is read from the mapped right
        // corner.
        mFrameRect = new RectF(newPos[2], newPos[1], newPos[0], newPos[3]);
        invalidate();
    }

    /**
     * 垂直镜像
     */
    public void mirrorVer() {
        // Reflects the frame across the content rect's horizontal center line; the content rect
        // itself is unchanged.
        mContentBitmap = BitmapUtil.flipBitmap(1, -1, mContentBitmap);
        Matrix matrix = new Matrix();
        float px = (mContentRect.right + mContentRect.left) / 2;
        float py = (mContentRect.bottom + mContentRect.top) / 2;
        matrix.postScale(1, -1, px, py);

        float pos[] = {mFrameRect.left, mFrameRect.top, mFrameRect.right, mFrameRect.bottom};
        float newPos[] = new float[4];
        matrix.mapPoints(newPos, pos);
        // The y order swaps, so top comes from the mapped bottom corner.
        mFrameRect = new RectF(newPos[0], newPos[3], newPos[2], newPos[1]);
        invalidate();
    }

    /**
     * 刷新显示区域
     */
    private void refreshContentRect() {
        // Without a bitmap, the previous content rect is kept.
        if (mContentBitmap == null) {
            return;
        }
        int width = mContentBitmap.getWidth();
        int height = mContentBitmap.getHeight();
        int paintWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int paintHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float drawWidth = paintWidth;
        float drawHeight = paintHeight;
        // Aspect fit: a 2000x1000 bitmap in a 1000x800 padded area has rate 2 > 1.25, so the width
        // fills and drawHeight = 1000*1000/2000 = 500, which gives a rect from top 150 to bottom
        // 650.
        float rate = width * 1.0f / height;
        //若宽高比大, 则宽的填满
        if (rate > drawWidth * 1.0f / drawHeight) {
            drawHeight = height * paintWidth * 1.0f / width;
        } else {
            drawWidth = width * paintHeight * 1.0f / height;
        }
        mContentRect = new RectF();
        mContentRect.left = paintWidth / 2 - drawWidth / 2.0f + getPaddingLeft();
        mContentRect.top = paintHeight / 2 - drawHeight / 2.0f + getPaddingTop();
        mContentRect.right = paintWidth / 2 + drawWidth / 2.0f + getPaddingLeft();
        mContentRect.bottom = paintHeight / 2 + drawHeight / 2.0f + getPaddingTop();
    }

    /**
     * 按比例刷新裁剪框
     */
    private void refreshFrameRectByRatio() {
        // FREEDOM keeps the current frame and only redraws.
        if (mRatioType == RatioType.DEFAULT) {  //默认比例时与显示区域一致
            mFrameRect = new RectF(mContentRect);
        } else if (mRatioType != RatioType.FREEDOM) {
            // Fixed ratios take the largest frame of that aspect that fits the content rect,
            // centered on the padded area, which is also the content rect's center; for example,
            // content 1000x500 with ratio 1 gives 1 not above 2, so the width becomes 500 and the
            // frame is 500x500.
            float contentWidth = mContentRect.right - mContentRect.left;
            float contentHeight = mContentRect.bottom - mContentRect.top;
            float paintWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float paintHeight = getHeight() - getPaddingTop() - getPaddingBottom();

            if (mRatioType.getRatio() > contentWidth * 1.0f / contentHeight) {
                contentHeight = contentWidth / mRatioType.getRatio();
            } else {
                contentWidth = contentHeight * mRatioType.getRatio();
            }
            mFrameRect = new RectF();
            mFrameRect.left = getPaddingLeft() + paintWidth / 2.0f - contentWidth / 2;
            mFrameRect.top = getPaddingTop() + paintHeight / 2.0f - contentHeight / 2;
            mFrameRect.right = getPaddingLeft() + paintWidth / 2.0f + contentWidth / 2;
            mFrameRect.bottom = getPaddingTop() + paintHeight / 2.0f + contentHeight / 2;
        }
        invalidate();
    }

    /**
     * 获取裁剪的图片
     */
    public Bitmap getBitmap() {
        // Returns null without an image; otherwise the frame and the content rect, both in view
        // coordinates, are passed with the bitmap to CutAndRotateUtil.
        if (mContentBitmap == null) {
            return null;
        }
        return CutAndRotateUtil.getBitmap(mFrameRect, mContentRect, mContentBitmap);
    }

    public void setRatioType(RatioType ratioType) {
        // Changing the ratio replaces the frame at once, except in FREEDOM, so earlier adjustments
        // are lost.
        mRatioType = ratioType;
        refreshFrameRectByRatio();
    }

    /**
     * 获取裁剪框与图片某一边的距离
     *
     * @return 图片坐标系的Rect矩形
     */
    public Rect getFrameRect() {
        // Offsets are in on-screen pixels relative to the content rect's top-left, not rescaled to
        // the bitmap, and each is truncated toward zero by the int cast.
        return new Rect((int) (mFrameRect.left - mContentRect.left),
                (int) (mFrameRect.top - mContentRect.top),
                (int) (mFrameRect.right - mContentRect.left),
                (int) (mFrameRect.bottom - mContentRect.top));
    }

    public void setShowTouch(boolean showTouch) {
        isShowTouch = showTouch;
        // Only handle drawing depends on this flag; touch handling still works while the handles
        // are hidden.
        invalidate();
    }

    public int getContentWidth() {
        // Truncated to whole pixels; this is the fitted on-screen size, not the bitmap's size.
        return (int) (mContentRect.right - mContentRect.left);
    }

    public int getContentHeight() {
        return (int) (mContentRect.bottom - mContentRect.top);
    }

    /**
     * Implemented by the hosting Context to hear about each move during a drag.
     */
    public interface OnRectChangeListener {
        void onRectChange();
    }

    /**
     * Region grabbed at touch-down; the four edge values arise only in FREEDOM mode, and DEFAULT
     * means nothing was hit.
     */
    enum TouchModel {
        DEFAULT, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, LEFT, RIGHT, TOP, BOTTOM, INSIDE
    }
}
