/*
 * Plays a one-shot page-turn animation. startFlip stores the page bitmap, resets progress and
 * starts a 500 ms ObjectAnimator that drives setProgress from 0 to 1. Each frame invalidates the
 * view, and onDraw turns the eased progress into a y coordinate "top", where a straight crease
 * meets the right edge. The helper methods rebuild the two shared Path objects from that
 * coordinate and fill them with a flat back colour, with the bitmap through a scaling shader, or
 * with a blurred outline. They all reuse one Paint, whose shader and mask filter are cleared after
 * each pass.
 */
package com.veldevik.app.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.veldevik.app.util.BitmapUtil;

/**
 * 翻书动画
 */
public class FlipBookAnimView extends View implements Animator.AnimatorListener {

    /**
     * 折痕与底边夹角
     */
    private final float ANGLE_1 = 15f;
    /**
     * 翻起的角与底边夹角
     */
    private final float ANGLE_2 = 30f;

    /**
     * Horizontal run of the crease per pixel of vertical drop, tan 15° ≈ 0.268: a crease starting
     * at (width, top) reaches the bottom at x = width − (height − top) × 0.268.
     */
    private final float mCreaseAngleTan = (float) Math.tan(ANGLE_1 * Math.PI / 180);

    /**
     * tan 30° ≈ 0.577. Folding the vertical right edge across a crease tilted 15° from vertical
     * tilts it 30°, so this is the folded right edge's horizontal run per pixel of height.
     */
    private final float mEdgeAngleTan = (float) Math.tan(ANGLE_2 * Math.PI / 180);

    /**
     * tan 60° ≈ 1.732, the reciprocal of tan 30°, turns a horizontal run along the folded right
     * edge into its vertical drop: a run of the full width W puts that edge on the left side at
     * top + 1.732W.
     */
    private final float mTopAngleTan = (float) Math.tan(ANGLE_2 * 2 * Math.PI / 180);

    // 底部页边夹角cos
    private final float mBottomAngleCos = (float) Math.cos(ANGLE_2 * Math.PI / 180);

    // 底部页边夹角sin
    private final float mBottomAngleSin = (float) Math.sin(ANGLE_2 * Math.PI / 180);

    // 底部页边夹角tan
    private final float mBottomAngleTan = (float) Math.tan(ANGLE_2 * Math.PI / 180);

    private final long DURATION = 500;
    /**
     * 向后翻页或者返回上一页，就是传统的翻页    前一页退后，当前页翻起后回到原位
     */
    private final int FLIP_BACK = 0;
    /**
     * 向前翻页   当前页翻起至消失状态，下一页至翻起状态
     */
    private final int FLIP_FORWARD = 1;

    /**
     * Chooses between flipBackDraw and flipForwardDraw in onDraw; only startFlip sets it.
     */
    private int flipDirection = FLIP_BACK;
    private Path mPath;
    private Path mNextPagePath;
    private Paint mPaint;
    private int times = 1;
    /**
     * Raw animator fraction in [0, 1]; onDraw passes it through the direction's interpolator
     * before any geometry uses it.
     */
    private float progress = 0;

    private final Interpolator backInterpolator = new DecelerateInterpolator(0.8f);
    private final Interpolator forwardInterpolator = new AccelerateInterpolator(0.8f);

    private Bitmap nextBgBitmap;
    /**
     * Page image painted by drawTopPageContent for back flips and by drawTurnPageShadow for
     * forward flips; each startFlip replaces it.
     */
    private Bitmap curBgBitmap;
    private ObjectAnimator mAnimator;

    public FlipBookAnimView(Context context) {
        super(context);
        init();
    }


    /**
     * Forwards to onAnimationEnd(Animator), like the default it replaces.
     */
    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Hides the view and passes both bitmaps to BitmapUtil.recycle once the flip ends.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        setVisibility(GONE);
        if (nextBgBitmap != null) {
            BitmapUtil.recycle(nextBgBitmap);
        }
        if (curBgBitmap != null) {
            BitmapUtil.recycle(curBgBitmap);
        }
    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {

    }

    public FlipBookAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlipBookAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FlipBookAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Strokes one line of slope tan from (width, top) and clips its ends to the canvas. A negative
     * top moves the start to where the line crosses y = 0, and a bottom end left of x = 0 moves up
     * the left edge by |endX| / tan.
     */
    private void drawLine(Canvas canvas, float top, float tan) {
        mPaint.setColor(Color.parseColor("#FFEEEEEE"));
        float startX;
        float endX;
        if (top > 0) {
            startX = canvas.getWidth();
            endX = canvas.getWidth() - (canvas.getHeight() - top) * tan;
        } else {
            startX = canvas.getWidth() - Math.abs(top) * tan;
            endX = canvas.getWidth() - (Math.abs(top) + canvas.getHeight()) * tan;
            top = 0;
        }

        float endY;
        if (endX > 0) {
            endY = canvas.getHeight();
        } else {
            endY = canvas.getHeight() - Math.abs(endX) / tan;
            endX = 0;
        }
        canvas.drawLine(startX, top, endX, endY, mPaint);
    }

    /**
     * 翻起页背面
     * @param canvas
     * @param top
     */
    private void drawTopBackPage(Canvas canvas, float top) {
        // Fills the strip between the crease and the folded right edge in the back colour. Any
        // corner that would leave the canvas on the left becomes the point where that line meets x
        // = 0.
        mPath.reset();
        mPaint.setColor(Color.parseColor("#FFF1F1F1"));
        if (top > 0) {
            float startX = canvas.getWidth();
            float startY = top;
            mPath.moveTo(startX, startY);
            float x1 = canvas.getWidth() - (canvas.getHeight() - top) * mCreaseAngleTan;
            float x2 = canvas.getWidth() - (canvas.getHeight() - top) * mEdgeAngleTan;

            if (x1 > 0) {
                mPath.lineTo(x1, canvas.getHeight());
                if (x2 > 0) {
                    mPath.lineTo(x2, canvas.getHeight());
                } else {
                    mPath.lineTo(0, canvas.getHeight());
                    mPath.lineTo(0, canvas.getHeight() - Math.abs(x2) / mEdgeAngleTan);
                }
            } else {
                float y1 =  canvas.getHeight() - Math.abs(x1) / mCreaseAngleTan;
                float y2 =  canvas.getHeight() - Math.abs(x2) / mEdgeAngleTan;
                mPath.lineTo(0, y1);
                mPath.lineTo(0, y2);
            }
            mPath.lineTo(startX, startY);
        } else {
            float x1 = canvas.getWidth() - Math.abs(top) * mCreaseAngleTan;
            float x2 = canvas.getWidth() - (Math.abs(top) + canvas.getHeight()) * mCreaseAngleTan;
            float y2 = canvas.getHeight();
            float x3 = canvas.getWidth() - Math.abs(top) * mEdgeAngleTan;
            float x4 = canvas.getWidth() - (Math.abs(top) + canvas.getHeight()) * mEdgeAngleTan;
            float y4 = canvas.getHeight();
            mPath.moveTo(x3, 0);
            mPath.lineTo(x1, 0);

            if (x2 > 0) {
                mPath.lineTo(x2, y2);
                if (x4 > 0) {
                    mPath.lineTo(x4, y4);
                } else {
                    mPath.lineTo(0, canvas.getHeight());
                    mPath.lineTo(0, canvas.getHeight() - Math.abs(x4) / mEdgeAngleTan);
                }
            } else {
                y2 =  canvas.getHeight() - Math.abs(x2) / mCreaseAngleTan;
                y4 =  canvas.getHeight() - Math.abs(x4) / mEdgeAngleTan;
                mPath.lineTo(0, y2);
                mPath.lineTo(0, y4);
            }

            mPath.lineTo(x3, 0);

        }
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 翻起页背面
     * @param canvas
     * @param top 当前页顶部y坐标
     */
    private void drawTopBackPageNew(Canvas canvas, float top) {
        // Paints the back of the raised flap for forward flips. The outline runs down the crease
        // to its foot, around the folded bottom-right corner and back along the folded right edge;
        // when top ≤ 0 it starts with the stretch between the two lines along y = 0.
        mPath.reset();
        mPaint.setColor(Color.parseColor("#FFF1F1F1"));

        // 折痕与画布底边的交点
        float currentFoldPointX = canvas.getWidth() -
                (canvas.getHeight() - top) * mCreaseAngleTan;

        if (top > 0) {
            // y坐标大于0时，翻起页从画布右上角出现到消失在屏幕上
            mPath.moveTo(canvas.getWidth(), top);
        } else {
            // y坐标不大于0时，翻起页从画布左下方出现到消失在屏幕上
            float x1 = canvas.getWidth() - Math.abs(top) * mCreaseAngleTan;
            float x2 = canvas.getWidth() - Math.abs(top) * mEdgeAngleTan;
            mPath.moveTo(x2, 0);
            mPath.lineTo(x1, 0);
        }

        if (currentFoldPointX > 0) {
            mPath.lineTo(currentFoldPointX, canvas.getHeight());

            // 翻起页转角点
            float flipPageAngleX = mBottomAngleCos * (canvas.getWidth() - currentFoldPointX);
            float flipPageAngleY = mBottomAngleSin * (canvas.getWidth() - currentFoldPointX);
            // Because cos 30° < 1, this test holds for every d > 0, so the else branch runs only
            // when the foot sits exactly at the right edge.
            if (flipPageAngleX < canvas.getWidth() - currentFoldPointX) {
                // 存在翻起页背面重合在当前背面的情况，对翻起页处理
                float flipPageCornerX = currentFoldPointX - flipPageAngleX;
                float flipPageCornerY = canvas.getHeight() - flipPageAngleY;
                mPath.lineTo(flipPageCornerX, flipPageCornerY);
            } else {
                // 直接对当前页处理
                // 当前页右边顶部角对应的折叠点
                float currentTopX = canvas.getWidth() - Math.abs(top) * mEdgeAngleTan;

                if (top > 0) {
                    // Where the folded bottom edge, rising tan 30° per pixel from the foot, and
                    // the folded right edge meet x = 0.
                    mPath.lineTo(0, canvas.getHeight() - currentFoldPointX * mBottomAngleTan);
                    mPath.lineTo(0, top + canvas.getWidth() * mTopAngleTan);
                } else {
                    mPath.lineTo(0, canvas.getHeight() - currentFoldPointX * mBottomAngleTan);
                    mPath.lineTo(0, currentTopX * mTopAngleTan);
                }

            }
        } else {
            //  创建从画布左下方退出屏幕的翻起页和包含目标页的当前页
            if (top > 0) {
                // With the foot at or left of x = 0, the crease meets the left side at top + width
                // / tan 15° and the folded right edge meets it at top + width / tan 30°; both
                // branches give the same points.
                mPath.lineTo(0, top + canvas.getWidth() / mCreaseAngleTan);
                mPath.lineTo(0, top + canvas.getWidth() / mEdgeAngleTan);
            } else {
                mPath.lineTo(0, top + canvas.getWidth() / mCreaseAngleTan);
                mPath.lineTo(0, top + canvas.getWidth() / mEdgeAngleTan);
            }
        }

        if (top > 0) {
            mPath.lineTo(canvas.getWidth(), top);
        } else {
            float x2 = canvas.getWidth() - Math.abs(top) * mEdgeAngleTan;
            mPath.lineTo(x2, 0);
        }

        canvas.drawPath(mPath, mPaint);
    }
    /**
     * 绘制当前页
     * @param canvas
     * @param top y坐标
     * @param mCreaseAngleTan 折痕角的正切值
     */
    private void drawTopPage(Canvas canvas, float top, float mCreaseAngleTan, Bitmap bitmap) {
        // Fills the part of the page still lying flat, left of the crease, in the back colour. The
        // mCreaseAngleTan parameter shadows the field; the shown callers pass the field.
        mPaint.setColor(Color.parseColor("#FFF1F1F1"));
        mPath.reset();
        float startX = 0;
        float startY = 0;
        mPath.moveTo(startX, startY);
        if (top > 0) {
            float x1 = canvas.getWidth() - (canvas.getHeight() - top) * mCreaseAngleTan;
            float x2 = canvas.getWidth();
            float y2 = 0;

            mPath.lineTo(x2, y2);
            mPath.lineTo(canvas.getWidth(), top);
            if (x1 > 0) {
                mPath.lineTo(x1, canvas.getHeight());
                mPath.lineTo(0, canvas.getHeight());
            } else {
                float x3 = 0;
                // Here the crease leaves through the left edge, |x1| / tan 15° above the bottom:
                // x1 = −100 gives y3 = height − 373.
                float y3 = canvas.getHeight() - Math.abs(x1) / mCreaseAngleTan;

                mPath.lineTo(x3, y3);
            }

        } else {
            float x1 = canvas.getWidth() - Math.abs(top) * mCreaseAngleTan;
            float y1 = 0;
            float x2 = canvas.getWidth() - (Math.abs(top) + canvas.getHeight()) * mCreaseAngleTan;
            float y2 = canvas.getHeight();

            mPath.lineTo(x1, y1);
            if (x2 > 0) {
                mPath.lineTo(x2, y2);
                mPath.lineTo(startX, canvas.getHeight());
                // These segments extend mNextPagePath, but drawTurnPageShadow resets that path
                // before use, and flipBackDraw calls it right after this method.
                mNextPagePath.lineTo(x2, y2);
            } else {
                float x3 = 0;
                float y3 = canvas.getHeight() - Math.abs(x2) / mCreaseAngleTan;

                mPath.lineTo(x3, y3);
                mNextPagePath.lineTo(x3, y3);
                mNextPagePath.lineTo(0, canvas.getHeight());
            }
        }
        mPath.lineTo(0, 0);

        if (bitmap != null) {
            Paint bitmapPaint = mPaint;
            // mPaint is shared by every pass, and a shader overrides the paint colour, so it is
            // cleared again after the fill.
            bitmapPaint.setShader(getShader(bitmap, getWidth(), canvas.getHeight()));
            canvas.drawPath(mPath, mPaint);
            bitmapPaint.setShader(null);
        } else {
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * Fills the page front: the flat area left of the crease, with a notch cut by the path (width,
     * top) → folded corner → foot where the flap lies. flipBackDraw calls this last, so the notch
     * keeps drawTopPage's back colour.
     */
    private void drawTopPageContent(Canvas canvas, float top, Bitmap bitmap) {
        mPaint.setColor(Color.parseColor("#FFF1F1F1"));
        mPath.reset();
        float startX = 0;
        float startY = 0;
        mPath.moveTo(startX, startY);

        float x1 = canvas.getWidth() - (canvas.getHeight() - top) * mCreaseAngleTan;
        float y1 = top;
        float x2 = canvas.getWidth();
        float y2 = 0;

        if (top > 0) {
            mPath.lineTo(x2, y2);
            mPath.lineTo(canvas.getWidth(), top);
        } else {
            float edgeX = canvas.getWidth() - Math.abs(top) * mEdgeAngleTan;
            float edgeY = 0;
            mPath.lineTo(edgeX, edgeY);
        }

        if (x1 > 0) {
            float flipPageAngleX = mBottomAngleCos * (canvas.getWidth() - x1);
            float flipPageAngleY = mBottomAngleSin * (canvas.getWidth() - x1);

            if (flipPageAngleX < canvas.getWidth() - x1) { // 翻起页碰撞到上一页
                // 存在翻起页背面重合在当前背面的情况，对翻起页处理
                float flipPageCornerX = x1 - flipPageAngleX;
                float flipPageCornerY = canvas.getHeight() - flipPageAngleY;
                mPath.lineTo(flipPageCornerX, flipPageCornerY);
                mPath.lineTo(x1, canvas.getHeight());
            } else {
                float edgeX = canvas.getWidth() - Math.abs(top) * mEdgeAngleTan;
                if (top > 0) {
                    float edgeBottomX = canvas.getWidth();
                    mPath.lineTo(0, y1 + edgeBottomX * mTopAngleTan);
                    mPath.lineTo(0, canvas.getHeight() - x1 * mBottomAngleTan);
                } else {
                    float edgeTopX = edgeX * mTopAngleTan;
                    mPath.lineTo(0, edgeTopX);
                    mPath.lineTo(0, canvas.getHeight() - x1 * mBottomAngleTan);
                }
            }
            mPath.lineTo(0, canvas.getHeight());
        } else {
            // With the foot off the left side, the front ends at the folded right edge, so the
            // outline drops to where that edge meets x = 0.
            if (top > 0) {
                mPath.lineTo(0,  y1 + canvas.getWidth() * mTopAngleTan);
            } else {
                float edgeX = canvas.getWidth() - Math.abs(top) * mEdgeAngleTan;
                float edgeTopX = edgeX * mTopAngleTan;
                mPath.lineTo(0,  edgeTopX);
            }
        }
        mPath.lineTo(0, 0);

        if (bitmap != null) {
            Paint bitmapPaint = mPaint;
            bitmapPaint.setShader(getShader(bitmap, getWidth(), canvas.getHeight()));
            canvas.drawPath(mPath, mPaint);
            bitmapPaint.setShader(null);
        } else {
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * 绘制翻页的阴影
     * @param canvas
     * @param progress
     * @param top
     * @param mCreaseAngleTan
     */
    private void drawTurnPageShadow(Canvas canvas, float progress, float top, float mCreaseAngleTan, Bitmap bitmap) {
        // Builds the region right of the crease, starting and ending at the bottom-right corner;
        // when top ≤ 0 it also takes in the strip along y = 0. The bitmap, if given, fills it. An
        // OUTER blur of the same path then paints grey only outside it, so on the canvas the blur
        // shows left of the crease.
        mNextPagePath.reset();
        float startX = canvas.getWidth();
        float startY = canvas.getHeight();
        mNextPagePath.moveTo(startX, startY);
        if (top > 0) {
            float x1 = canvas.getWidth() - (canvas.getHeight() - top) * mCreaseAngleTan;
            float y1 = top;
            float x2 = canvas.getWidth();

            mNextPagePath.lineTo(x2, y1);
            if (x1 > 0) {
                mNextPagePath.lineTo(x1, canvas.getHeight());
            } else {
                float x3 = 0;
                float y3 = canvas.getHeight() - Math.abs(x1) / mCreaseAngleTan;

                mNextPagePath.lineTo(x3, y3);
            }
        } else {
            float x1 = canvas.getWidth() - Math.abs(top) * mCreaseAngleTan;
            float y1 = 0;
            float x2 = canvas.getWidth() - (Math.abs(top) + canvas.getHeight()) * mCreaseAngleTan;
            float y2 = canvas.getHeight();

            mNextPagePath.lineTo(canvas.getWidth(), y1);
            mNextPagePath.lineTo(x1, y1);
            if (x2 > 0) {
                mNextPagePath.lineTo(x2, y2);
            } else {
                float x3 = 0;
                float y3 = canvas.getHeight() - Math.abs(x2) / mCreaseAngleTan;

                mNextPagePath.lineTo(x3, y3);
                mNextPagePath.lineTo(x3, canvas.getHeight());
            }
        }
        mNextPagePath.lineTo(startX, startY);

        if (bitmap != null) {
            Paint bitmapPaint = mPaint;
            bitmapPaint.setShader(getShader(bitmap, getWidth(), canvas.getHeight()));
            canvas.drawPath(mNextPagePath, mPaint);
            bitmapPaint.setShader(null);
        }

        mPaint.setColor(Color.parseColor("#FF555555"));
        // The blur radius grows linearly: 30 px at progress 0, 55 at 0.5 and 80 at 1. Forward
        // flips pass the inverted progress, so their blur shrinks from 80 to 30.
        mPaint.setMaskFilter(new BlurMaskFilter(50 * progress + 30, BlurMaskFilter.Blur.OUTER));
        canvas.drawPath(mNextPagePath, mPaint);
        mPaint.setMaskFilter(null);
    }

    /**
     * 向后翻页或者返回上一页
     * @param canvas
     */
    private void flipBackDraw(Canvas canvas, float progress) {
        // 当前页左边没退出屏幕时可能露出的右下角高度
        float top = canvas.getHeight() - (canvas.getHeight() + canvas.getWidth() / mEdgeAngleTan) * progress;
        // 背面
        drawTopPage(canvas, top, mCreaseAngleTan,  null);
        // top runs from the height down to −width / tan 30°, where the folded right edge passes
        // the top-left corner. With width 1000, height 2000 and progress 0.5, top = 2000 − 3732 ×
        // 0.5 = 134 and the foot is near x = 500. The shadow must come before drawTopPageContent,
        // which paints over its blur.
        drawTurnPageShadow(canvas, progress, top, mCreaseAngleTan, null);
        drawTopPageContent(canvas, top, curBgBitmap);
    }

    /**
     * 向前翻页
     * @param canvas
     */
    private void flipForwardDraw(Canvas canvas, float forwardProgress) {
        // Inverts the eased fraction so the same geometry plays backwards: top rises from −width /
        // tan 30° to the height.
        float progress = 1 - forwardProgress;
        // 当前页左边没退出屏幕时可能露出的右下角高度
        float top = canvas.getHeight() -
                (canvas.getHeight() + canvas.getWidth() / mEdgeAngleTan) * progress;
        drawTopBackPageNew(canvas, top);
        drawTurnPageShadow(canvas, progress, top, mCreaseAngleTan, curBgBitmap);
    }

    /**
     * bitmapShader
     * @param bitmap
     * @param width
     * @param height
     * @return
     */
    private Shader getShader(Bitmap bitmap, int width, int height) {
        // Stretches the bitmap to width × height through the local matrix, scaling each axis on
        // its own: a 540 × 960 bitmap on a 1080 × 2400 area scales by 2 and 2.5.
        BitmapShader bitmapShader = new BitmapShader(bitmap
                , Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        float scaleW = (float) width / bitmap.getWidth();
        float scaleH = (float) height / bitmap.getHeight();
        matrix.setScale(scaleW, scaleH);
        bitmapShader.setLocalMatrix(matrix);
        return bitmapShader;
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mPath = new Path();
        mNextPagePath = new Path();
        // A software layer lets the BlurMaskFilter in drawTurnPageShadow take effect;
        // hardware-accelerated drawing ignores mask filters on older Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        setVisibility(GONE);
        if (nextBgBitmap != null) {
            BitmapUtil.recycle(nextBgBitmap);
        }
        if (curBgBitmap != null) {
            BitmapUtil.recycle(curBgBitmap);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (flipDirection == FLIP_BACK) {
            flipBackDraw(canvas, backInterpolator.getInterpolation(progress));
        } else {
            flipForwardDraw(canvas, forwardInterpolator.getInterpolation(progress));
        }
        canvas.restore();
    }

    /**
     * The ObjectAnimator in startFlip finds this setter by reflection on the name "progress", so
     * renaming it stops the animation; invalidate schedules the redraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void startFlip(boolean isBack, Bitmap curBgBitmap) {
        // The animator is cancelled before curBgBitmap is replaced, so its cancel callback hands
        // the previous bitmap to BitmapUtil.recycle, not the new one. The GONE it sets is undone
        // by setVisibility(VISIBLE) below.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        flipDirection = isBack ? FLIP_BACK : FLIP_FORWARD;
        this.curBgBitmap = curBgBitmap;
        // Makes any draw before the first animator frame show the starting position.
        progress = 0;
        setVisibility(VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0, 1);
        animator.setDuration(DURATION);
        animator.addListener(this);
        mAnimator = animator;
        animator.start();
    }
}
