/*
 * Frame layout that sizes itself as a square fitting the seconds value drawn in the configured
 * text size, plus padding and ring width. The constructor reads text, colors, ring width and
 * seconds from XML. It then measures the seconds string once with the text paint and stores the
 * result in width and height, which onMeasure adds the view padding to.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevik.app.R;

public class CountDownView extends FrameLayout {

    int timeSecond = 5;
    int textColor;
    /** 文字大小 px */
    float textSize;
    /** 画笔 */
    Paint paint;
    /** 文字 */
    String text;

    int bgColor;
    int circleColor;
    /** 圆环 线宽 px*/
    int circleWidth;
    /**
     * Fixed gap in px between the digits and the ring on each side.
     */
    int padding = 5;
    float width, height;
    private boolean isRunning = false;
    private Runnable runnable = null;

    public CountDownView(@NonNull Context context) {
        this(context, null);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        textColor = typedArray.getColor(R.styleable.CountDownView_countdown_text_color, Color.BLACK);
        textSize = typedArray.getDimension(R.styleable.CountDownView_countdown_text_size, 15f);  // px
        circleWidth = typedArray.getInteger(R.styleable.CountDownView_countdown_circle_width, 2);    // px
        circleColor = typedArray.getColor(R.styleable.CountDownView_countdown_circle_color, Color.WHITE);
        bgColor = typedArray.getColor(R.styleable.CountDownView_countdown_bg_color, Color.GRAY);
        timeSecond = typedArray.getInteger(R.styleable.CountDownView_countdown_seconds, 5);
        text = typedArray.getString(R.styleable.CountDownView_countdown_text);
        typedArray.recycle();
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        // The side length is the text width plus padding and ring width on both sides; e.g. if "5"
        // measures 9px, 9 + 2*5 + 2*2 = 23px. A two-digit count such as 10 measures wider and
        // gives a larger square.
        width = (paint.measureText(String.valueOf(timeSecond)) + padding * 2) + circleWidth * 2;
        height = width;
        reset();
    }

    private void reset() {

    }

    public void start() {

    }

    private void drawCircle(Canvas canvas) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = (int) (width + getPaddingLeft() + getPaddingRight());
        int parentHeight = (int) (height + getPaddingBottom() + getPaddingTop());
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Each dimension is the larger of the spec size and the content size, whatever the mode.
        // With no view padding, a 300px spec and content of 23 give 300, while an UNSPECIFIED spec
        // of size 0 gives 23.
        setMeasuredDimension(widthSize>=parentWidth? widthSize:parentWidth, heightSize>=parentHeight? heightSize:parentHeight);
    }
}
