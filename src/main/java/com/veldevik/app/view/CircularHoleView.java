/*
 * Covers its whole area with translucent black, then clears a circular hole near the bottom-right
 * corner so content beneath shows through only there. The hole's size and margin are fixed in dp
 * when the view is created.
 */
package com.veldevik.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.veldevik.app.util.ScreenUtils;

public class CircularHoleView extends View {
    private Paint mPaint;

    private float holeCenterX, holeCenterY;
    private float holeRadius;

    private int marginEnd;

    public CircularHoleView(Context context) {
        super(context);
        init();
    }

    public CircularHoleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularHoleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(0x88000000);
        mPaint.setAntiAlias(true);

        holeRadius = (float)ScreenUtils.dp2px(32.0F);
        marginEnd = ScreenUtils.dp2px(30.0F);
    }

    /**
     * One paint serves both passes: a black fill with 0x88 alpha, then CLEAR to wipe the circle.
     * Resetting its transfer mode afterwards lets the next draw darken the background instead of
     * erasing it.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景层
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        // 计算圆的中心位置
        holeCenterX = getWidth() - marginEnd - holeRadius;
        // The hole's right edge sits marginEnd from the right side and its bottom 2px above the
        // bottom edge; e.g. a 1080x1920 view with a 96px radius and a 90px margin puts the center
        // at (894, 1822).
        holeCenterY = getHeight() - 2 - holeRadius;
        // 设置透明区域
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // 绘制圆形透明区域
        canvas.drawCircle(holeCenterX, holeCenterY, holeRadius, mPaint);
        // 还原混合模式
        mPaint.setXfermode(null);
    }
}
