/*
 * Draws an anti-aliased rounded-rectangle stroke over the view's normal background and, while
 * animating, slides an image across the inside. In match mode onSizeChanged sets the corner radius
 * to the shorter side; otherwise the configured radius stays. onDraw creates the paint lazily from
 * the current colour and width and draws the border. It then clips to the area inside the stroke,
 * moves the image 5 px per frame and posts another invalidate, so frames keep coming until
 * animating is turned off.
 */
package com.veldevik.app.view.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.veldevik.app.R;

/**
 * 可以像正常View一样设置背景、padding等等参数。
 */
public class RoundBorderView extends View {
    /**
     * MATCH replaces radius with the shorter side on every size change; WRAP keeps the attribute
     * or setRadius value.
     */
    public static final int RADIUS_TYPE_MATCH = 0;
    public static final int RADIUS_TYPE_WRAP = 1;
    private int radius = 0;

    private int radius_type = RADIUS_TYPE_MATCH;
    private float borderWidth = 0;
    private int borderColor = Color.WHITE;

    private Paint paint;

    /**
     * Pixels the image moves per frame; animatDistance wraps to 0 once it reaches the view width.
     */
    private static final int animatStep = 5;
    private boolean animating = false;
    private Drawable animtDrawable;
    private Path animatPath = new Path();
    private int animatDistance = 0;

    public RoundBorderView(Context context) {
        this(context, null);
    }

    public RoundBorderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundBorderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices follow RoundBorderView: 0 color, 1 width, 2 radius, 3 radius type. They
        // must match the styleable's declared order.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundBorderView);
        radius_type = typedArray.getInteger(R.styleable.RoundBorderView_rbv_radius_type, radius_type);
        radius = typedArray.getInteger(R.styleable.RoundBorderView_rbv_radius, radius);
        borderColor = typedArray.getColor(R.styleable.RoundBorderView_rbv_border_colors, borderColor);
        borderWidth = typedArray.getDimension(R.styleable.RoundBorderView_rbv_border_width, borderWidth);
        typedArray.recycle();
        animtDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_face_compare_animator, null);
    }

    private void drawBorder(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        Path path = new Path();
        // The rect is inset by half the stroke because the stroke is centred on the path; width 4
        // on a 200×200 view gives 2 to 198, keeping the whole line inside the view.
        RectF rectF = new RectF(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getRadius() {
        return radius;
    }

    public int getRadius_type() {
        return radius_type;
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Created on the first draw, so values set earlier are picked up here, and later setter
        // calls go straight to the paint.
        if (paint == null) {
            paint = new Paint();
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(borderWidth);
        }

        drawBorder(canvas);
        if (animating && animtDrawable != null) {
            animatPath.reset();
            // The clip rect is inset by the full stroke width to keep the image inside the border;
            // the border was drawn before the clip, so it is unaffected.
            animatPath.addRoundRect(0 + borderWidth, 0 + borderWidth, getWidth() - borderWidth, getHeight() - borderWidth, radius, radius, Path.Direction.CW);
            canvas.clipPath(animatPath);

            // Scales the image to the view height while keeping its aspect ratio; a 200×100 image
            // in a 400-high view scales by 4 to 800×400 and is drawn from x = animatDistance.
            float pre = 1f * getHeight() / animtDrawable.getIntrinsicHeight();
            float drawableInnerW = animtDrawable.getIntrinsicWidth() * pre;
            float drawableInnerH = animtDrawable.getIntrinsicHeight() * pre;

            animtDrawable.setBounds(animatDistance, 0, (int) (animatDistance + drawableInnerW), (int) (drawableInnerH));
            animtDrawable.draw(canvas);
            animatDistance += animatStep;
            if (animatDistance >= getWidth()) {
                animatDistance = 0;
            }
            // Schedules the next frame; the loop ends when setAnimating(false) makes the next draw
            // skip this branch.
            postInvalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (radius_type == RADIUS_TYPE_MATCH) {
            int minLen = Math.min(w, h);
            if (minLen > 0) {
                radius = minLen;
                turnRound();
            }
        }
    }

    /**
     * Takes effect at the next draw, since nothing is invalidated here.
     */
    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor != this.borderColor) {
            this.borderColor = borderColor;
            if (paint != null) {
                paint.setColor(borderColor);
            }
        }
    }

    public void setBorderWidth(float borderWidth) {
        if (borderWidth != this.borderWidth) {
            this.borderWidth = borderWidth;
            if (paint != null) {
                paint.setStrokeWidth(borderWidth);
            }
        }
    }

    /**
     * Not redrawn until turnRound or another invalidate; in MATCH mode the next size change
     * overwrites it.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRadius_type(int radius_type) {
        this.radius_type = radius_type;
    }

    /**
     * 重新绘制边框
     */
    public void turnRound() {
        invalidate();
    }
}
