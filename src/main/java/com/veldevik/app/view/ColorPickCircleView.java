/*
 * Shows one video frame, scaled to cover the view, under a draggable ring marker, and picks the
 * frame's color at the marker's center. captureFrame decodes the frame into a view-sized bitmap
 * and displays it. Touches move the shared centerPoint, and refreshFrame samples the bitmap there,
 * stores the result in circleColor, reports it through the callback and invalidates. onDraw then
 * paints the marker in that color. Frame pixels and view coordinates line up only while the view
 * keeps the size it had at capture.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevik.app.R;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.NumberUtil;
import com.veldevik.app.util.SimpleCallback;

import java.io.IOException;

public class ColorPickCircleView extends AppCompatImageView {

    /**
     * Last sampled color. It starts as black or the XML value, each refreshFrame replaces it, and
     * onDraw copies it into both marker paints.
     */
    @ColorInt
    private int circleColor = Color.BLACK;
    @ColorInt
    private int assistColor = Color.WHITE;
    private float outCircleRadius = 50;
    private float innerCircleRadius = 10;
    private float outCircleWidth = 5;
    private PointF centerPoint = new PointF();

    /**
     * Path and time of the frame held in frameBitmap, so a repeated captureFrame with the same
     * arguments is skipped.
     */
    private String path;
    private long frameMill;
    private Bitmap frameBitmap;

    private boolean enable = true;

    private SimpleCallback<Integer> simpleCallback;

    private final Paint outCirclePaint;
    private final Paint innerCirclePaint;
    private final Paint assistLinePaint;

    public ColorPickCircleView(Context context) {
        this(context, null);
    }

    public ColorPickCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorPickCircleView);
        circleColor = typedArray.getColor(R.styleable.ColorPickCircleView_cpv_circle_color, circleColor);
        outCircleRadius = typedArray.getDimension(R.styleable.ColorPickCircleView_cpv_outer_radius, outCircleRadius);
        outCircleWidth = typedArray.getDimension(R.styleable.ColorPickCircleView_cpv_outer_width, outCircleWidth);
        innerCircleRadius = typedArray.getDimension(R.styleable.ColorPickCircleView_cpv_inner_radius, innerCircleRadius);
        typedArray.recycle();
        outCirclePaint = new Paint();
        outCirclePaint.setColor(circleColor);
        outCirclePaint.setStyle(Paint.Style.STROKE);
        outCirclePaint.setStrokeWidth(outCircleWidth);

        innerCirclePaint = new Paint();
        innerCirclePaint.setColor(circleColor);
        innerCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        assistLinePaint = new Paint();
        assistLinePaint.setColor(assistColor);
        assistLinePaint.setStyle(Paint.Style.STROKE);

        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Call only after layout: the frame bitmap is created at getWidth() x getHeight(), and
     * Bitmap.createBitmap throws for a zero size.
     */
    public void captureFrame(String path, long mill) {
        if (!FileUtil.isFileExists(path)) {
            return;
        }

        if (BitmapUtil.isValid(frameBitmap) && mill == frameMill && TextUtils.equals(path, this.path)) {
            return;
        }
        this.path = path;
        this.frameMill = mill;
        MediaMetadataRetriever mData = new MediaMetadataRetriever();
        Bitmap sourceBitmap = null;
        try {
            mData.setDataSource(path);
            // frameMill is in milliseconds but getFrameAtTime takes microseconds, so 1500 ms
            // becomes 1,500,000.
            sourceBitmap = mData.getFrameAtTime(frameMill * 1000);
        } catch (RuntimeException e) {
            sourceBitmap = null;
        }
        try {
            mData.release();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (!BitmapUtil.isValid(sourceBitmap)) {
            // Clearing the path makes the cache check fail next time, because an older frameBitmap
            // may still be valid.
            this.path = null;
            return;
        }
        // ARGB_4444 keeps 4 bits per channel, so sampled colors come out in 16 steps per channel.
        frameBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas cv = new Canvas(frameBitmap);
        // The larger scale makes the frame cover the whole view and crops the overflow evenly.
        // E.g. a 1920x1080 frame in a 1080x1080 view gives max(0.5625, 1.0) = 1.0 and a
        // destination rect from x=-420 to 1500, cutting 420px off each side.
        float ratio = Math.max(getWidth() * 1F / sourceBitmap.getWidth(), getHeight() * 1F / sourceBitmap.getHeight());
        float imageEffectiveWidth = ratio * sourceBitmap.getWidth();
        float imageEffectiveHeight = ratio * sourceBitmap.getHeight();
        float rectHalfWidth = imageEffectiveWidth / 2F;
        float rectHalfHeight = imageEffectiveHeight / 2F;
        cv.drawBitmap(sourceBitmap, null, new Rect((int)(frameBitmap.getWidth() / 2F - rectHalfWidth), (int)(frameBitmap.getHeight() / 2F - rectHalfHeight),
                (int)(frameBitmap.getWidth() / 2F + rectHalfWidth), (int)(frameBitmap.getHeight() / 2F + rectHalfHeight)), null);

        setImageBitmap(frameBitmap);
        refreshFrame();
    }

    public int getCircleColor() {
        return circleColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!enable) {
            return;
        }
        outCirclePaint.setColor(circleColor);
        innerCirclePaint.setColor(circleColor);
        canvas.drawCircle(centerPoint.x, centerPoint.y, outCircleRadius, outCirclePaint);
        canvas.drawRect((int)(centerPoint.x - innerCircleRadius / 2), (int)(centerPoint.y - innerCircleRadius / 2), (int)(centerPoint.x + innerCircleRadius / 2), (int)(centerPoint.y + innerCircleRadius / 2), innerCirclePaint);

        // white assist line
        canvas.drawRect((int)(centerPoint.x - innerCircleRadius / 2), (int)(centerPoint.y - innerCircleRadius / 2), (int)(centerPoint.x + innerCircleRadius / 2), (int)(centerPoint.y + innerCircleRadius / 2), assistLinePaint);
        // White outlines on the square and on both ring edges keep the marker visible when the
        // picked color matches its surroundings. The edges are at radius minus and plus half the
        // stroke width: 47.5 and 52.5 with the defaults 50 and 5.
        canvas.drawCircle(centerPoint.x, centerPoint.y, outCircleRadius - outCircleWidth / 2F, assistLinePaint);
        canvas.drawCircle(centerPoint.x, centerPoint.y, outCircleRadius + outCircleWidth / 2F, assistLinePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize moves the marker back to the middle, and zero sizes are ignored so the point
        // never jumps to the origin.
        if (w > 0 && h > 0) {
            centerPoint.set(w / 2F, h / 2F);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move both reposition the marker and resample, so dragging updates the color
        // continuously. Returning true for every event keeps the whole gesture on this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float tX = event.getX();
            float tY = event.getY();
            tX = NumberUtil.clamp(tX, getWidth(), 0);
            tY = NumberUtil.clamp(tY, getHeight(), 0);
            centerPoint.set(tX, tY);
            refreshFrame();
        }
        return true;
    }

    public void refreshFrame() {
        if (!BitmapUtil.isValid(frameBitmap)){
            return;
        }
        // The upper bound is size minus 1 because getPixel accepts only 0 to size minus 1. A touch
        // held at the view's full width would otherwise index one past the last column.
        int rgbx = (int)NumberUtil.clamp(centerPoint.x, frameBitmap.getWidth() - 1, 0);
        int rgby = (int)NumberUtil.clamp(centerPoint.y, frameBitmap.getHeight() - 1, 0);
        circleColor = frameBitmap.getPixel(rgbx, rgby);
        if (simpleCallback != null) {
            simpleCallback.onCallback(circleColor);
        }
        invalidate();
    }

    public void setSimpleCallback(SimpleCallback<Integer> simpleCallback) {
        this.simpleCallback = simpleCallback;
    }
}
