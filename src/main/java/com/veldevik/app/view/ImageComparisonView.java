/*
 * Draws a before/after comparison of two bitmaps split by a vertical line, with destBitmap left of
 * the split and originalBitmap right of it. The split sits at progress times the view width.
 * setOriginalImage sets the right-hand image. setDestImage scales the left-hand image to the
 * current view size and starts a two-second linear animation of progress from 0 to 1, which sweeps
 * the split across the view and reports start and end to the listener. Each animation frame passes
 * through setProgress, which notifies onChangeProgress and redraws; updateProgress moves the split
 * without notifying.
 */
package com.veldevik.app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevik.app.R;
import com.veldevik.app.util.BitmapUtil;

/**
 * 图片对比View
 */

public class ImageComparisonView extends View {
    /**
     * Shown to the right of the split; onMeasure replaces it with a BitmapUtil.scaleBitmap result whenever
     * its size differs from the measured size.
     */
    private Bitmap originalBitmap;
    /**
     * Shown left of the split; set only through setDestImage, which scales it to the view's size
     * at the moment of the call.
     */
    private Bitmap destBitmap;

    /**
     * Fraction of the width given to destBitmap, from 0 to 1; for example 0.25 on a
     * 1080-pixel-wide view puts the split at x = 270.
     */
    private float progress = 0;
    /**
     * Used both as the stroke width of the dividing line and as the distance the line is drawn to
     * the left of the split.
     */
    private float dividingLineWidth;
    private Paint dividingPaint;
    private ObjectAnimator animator;
    private OnImageComparisonListener listener;
    /**
     * Set to true when an animation starts and changeable through setComparable; while it is false
     * and destBitmap is set, drawFrame shows destBitmap across the whole width with no dividing
     * line.
     */
    private boolean comparable = false;

    public ImageComparisonView(Context context) {
        this(context, null);
    }

    public ImageComparisonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageComparisonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ImageComparisonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        dividingLineWidth = getResources().getDimension(R.dimen.dp_1);
        dividingPaint = new Paint();
        dividingPaint.setColor(Color.WHITE);
        dividingPaint.setStrokeWidth(dividingLineWidth);
    }

    private void showAnim() {
        comparable = true;
        // A running animator is cancelled first, so its listener reports onCompareAnimEnd before
        // the new run reports its start.
        cancelAnim();
        // ObjectAnimator looks up setProgress by the property name "progress", so every frame goes
        // through setProgress and reaches onChangeProgress.
        animator = ObjectAnimator.ofFloat(this, "progress", 0, 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2000);
        animator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel when an animator is cancelled;
            // this flag keeps onCompareAnimEnd from being sent twice for one run.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
                if (null != listener) {
                    listener.onCompareAnimEnd();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != listener && !cancelled) {
                    listener.onCompareAnimEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (null != listener) {
                    listener.onCompareAnimStart();
                }
            }
        });
        animator.start();
    }

    public void cancelAnim() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawFrame(canvas, progress, getWidth(), getHeight());
    }

    public void drawFrame(Canvas canvas, float progress, int width, int height) {
        // Only the parameter copy is changed, so the stored progress is kept for when comparable
        // becomes true.
        if (!comparable && destBitmap != null) {
            progress = 1f;
        }
        // With width 1080 and progress 0.25, split is 270: destBitmap shows in x 0 to 270 and
        // originalBitmap in x 270 to 1080.
        float split = width * progress;
        if (originalBitmap != null) {
            canvas.save();
            Rect originalRect = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            RectF originalClip = new RectF(split + 0, 0, width, height);
            // Both bitmaps are stretched over the same rectangle from the origin, so they line up
            // and the clip alone decides which one is visible at each x.
            RectF originalDest = new RectF(0, 0, width / 2 + width / 2, height / 2 + height / 2);
            Paint originalPaint = new Paint();
            canvas.clipRect(originalClip);
            canvas.drawBitmap(originalBitmap, originalRect, originalDest, originalPaint);
            canvas.restore();
        }
        if (destBitmap != null) {
            canvas.save();
            Rect destRect = new Rect(0, 0,  destBitmap.getWidth(), destBitmap.getHeight());
            RectF destClip = new RectF(0,0,split, height);
            Paint destPaint = new Paint();
            RectF centerInRect = new RectF(0, 0, width / 2 + width / 2, height / 2 + height / 2);
            canvas.clipRect(destClip);
            canvas.drawBitmap(destBitmap, destRect, centerInRect, destPaint);
            canvas.restore();
        }
        if (dividingPaint != null && comparable && progress < 1) {
            // The line sits one line width left of the split and is skipped once progress reaches
            // 1, so it disappears when the sweep finishes.
            canvas.drawLine((split - dividingLineWidth), 0, (split - dividingLineWidth), height, dividingPaint);
        }
    }

    public boolean isComparable() {
        return comparable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        if (originalBitmap != null) {
            // When the bitmap size differs from the measured size, it is replaced by a scaled copy
            // and the view takes the copy's dimensions; a later measure at the same size leaves it
            // untouched.
            if (originalBitmap.getHeight() != height || originalBitmap.getWidth() != width) {
                originalBitmap = BitmapUtil.scaleBitmap(originalBitmap, width, height, true);
                setMeasuredDimension(originalBitmap.getWidth(), originalBitmap.getHeight());
            }
        }
    }

    public void setComparable(boolean comparable) {
        this.comparable = comparable;
        invalidate();
    }

    public void setDestImage(Bitmap bitmap) {
        // getWidth and getHeight give the size from the last layout, so the scale target is
        // whatever size the view had when this is called.
        this.destBitmap = BitmapUtil.scaleBitmap(bitmap, getWidth(), getHeight(), true);
        showAnim();
    }

    public void setListener(OnImageComparisonListener listener) {
        this.listener = listener;
    }

    public void setOriginalImage(@NonNull Bitmap bitmap) {
        this.originalBitmap = bitmap;
        // Progress 0 puts the split at the left edge, so the original fills the width unless
        // drawFrame forces progress to 1.
        progress = 0;
        invalidate();
    }

    /**
     * Called by the animator on each frame as well as by outside callers; updateProgress is the
     * variant that skips the listener.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        if (listener != null) {
            listener.onChangeProgress(progress);
        }
        invalidate();
    }

    public void updateProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Receives each progress change made through setProgress and the start and end of each
     * comparison animation; a cancelled run reports its end only once.
     */
    public interface OnImageComparisonListener {

        void onChangeProgress(float newPro);

        void onCompareAnimStart();

        void onCompareAnimEnd();
    }
}
