/*
 * Animates a cloud of short-lived sparks around a point: each call to the public drawSpark
 * advances every spark by one step and paints it, so callers invoke it once per frame with the
 * current centre. Per-spark state lives in one float row per spark, so the only state shared
 * between rows is the paint, the random source and the scratch start/end points. A row whose
 * distance fields are equal, including a zeroed row from construction or clearSparkData, is
 * re-seeded with a new direction, length, width and near-white colour. setTextSize scales spark
 * length and width, and setMaxDistance sets the travel range.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

import com.veldevik.app.view.bean.SentenceText;

import java.util.Arrays;
import java.util.Random;

public class SparkManager {
    private static final String TAG = "SparkManager";
    /**
     * One row per spark with 11 slots: 0 distance travelled, 1 total distance, 2-3 start, 4-5 end,
     * 6-7 tail point from the previous step, 8 base line length, 9 stroke width, 10 ARGB colour
     * stored as a float.
     */
    private float[][] sparks;
    private int maxDistance = 30;
    private final float DEFAULT_STROKE_WIDTH = 0.8f;
    private static final float SPARK_LINE_LENGTH = 2.5f;
    private static final float BLUR_SIZE = 1;
    private Paint mSparkPaint;
    public static int SPARK_COLOR = Color.parseColor("#f6ded7");
    private Random mRandom;
    private float strokeSize;
    private float mDistance = 5;
    private float mCurDistance = 0;
    private int originX;
    private int originY;
    /**
     * Scratch points are reused across rows; the first row always starts zeroed, so the init
     * branch creates them before the else branch calls set() on them.
     */
    private Point start;
    private Point end;

    public SparkManager() {
        mRandom = new Random();
        initSparkPaint();
        sparks = new float[70][11];
    }

    public void drawSpark(Canvas canvas, int x, int y) {
        for (int j = 0; j < sparks.length; j++) {
            drawSpark(canvas, x, y, sparks[j], j);
        }
    }


    private void drawSpark(Canvas canvas, int x, int y, float[] spark, int index) {
        originX = x;
        originY = y;
        mCurDistance = spark[0];
        mDistance = spark[1];
        //初始化行为或者改变行为
        if (mCurDistance == mDistance) {
            // With the default maxDistance of 30, integer division gives a minimum of 30 / 3 * 2 =
            // 20, so the total distance falls in [20, 30).
            float f = getRandom(maxDistance, maxDistance / 3 * 2);
            mDistance = f;
            // The start offset is drawn below two thirds of the whole-number distance, for example
            // f = 25.4 gives nextInt(16), so sparks begin partway along their path.
            mCurDistance = mRandom.nextInt((int) f / 3 * 2);
            start = new Point(originX, originY);
            end = generateCoordinateInCircle(start.x, start.y, (int) mDistance);
            PointF bombPoint = calculateBombPoint(mCurDistance / mDistance, start, end);
            //array data initialize
            spark[0] = mCurDistance;
            spark[1] = mDistance;
            spark[2] = start.x;
            spark[3] = start.y;
            spark[4] = end.x;
            spark[5] = end.y;
            spark[6] = bombPoint.x;
            spark[7] = bombPoint.y;
            spark[8] = generateSparkLength();
            spark[9] = generateStrokeWidth();
            // Each channel is 220 to 254 at full alpha; such ints lie within float's exact integer
            // range, so the cast back in slot 10 loses nothing.
            spark[10] = Color.argb(255, mRandom.nextInt(35) + 220, mRandom.nextInt(35) + 220, mRandom.nextInt(35) + 220);
        } else {
            start.set((int) spark[2], (int) spark[3]);
            end.set((int) spark[4], (int) spark[5]);
        }

        float sparkLineLength = calculateLineLength(spark[8]);
        // The head point lies one shortened segment ahead of the distance travelled, as a fraction
        // of the path from start to end.
        PointF bombPoint = calculateBombPoint((mCurDistance + sparkLineLength) / mDistance, start, end);
        mSparkPaint.setStrokeWidth(spark[9]);
        if (mCurDistance >= mDistance / 1.5) {
            // Fading starts at two thirds of the path: there v = 2/3, giving alpha about 170, and
            // at the end v = 1/3, giving about 85.
            float v = (mDistance - mCurDistance + mDistance / 3) / mDistance;
            int i = alphaEvaluator(v, (int) spark[10]);
            mSparkPaint.setColor(i);
        }else {
            mSparkPaint.setColor((int) spark[10]);
        }
        // Even-indexed sparks are drawn as dots at the head; odd ones as a streak from the stored
        // tail to the head.
        if (index % 2 == 0) canvas.drawCircle(bombPoint.x, bombPoint.y, sparkLineLength / 3, mSparkPaint);
        else canvas.drawLine(spark[6], spark[7], bombPoint.x, bombPoint.y, mSparkPaint);
        mCurDistance += sparkLineLength;
        // Zeroing both distance slots makes the next call re-seed this row.
        if (mCurDistance >= mDistance) {
            spark[0] = 0;
            spark[1] = 0;
        } else {
            spark[0] = mCurDistance;
            spark[6] = bombPoint.x;
            spark[7] = bombPoint.y;

        }
    }


    public SparkManager(int count) {
        mRandom = new Random();
        initSparkPaint();
        sparks = new float[count][11];
    }

    private PointF calculateBombPoint(float interpolatedTime, Point start, Point end) {
        return new PointF(start.x +
                (end.x - start.x) * interpolatedTime,start.y+ (end.y - start.y) * interpolatedTime+1);
    }

    private float calculateLineLength(float sparkLineLength) {
        // The segment shrinks linearly from its full base length at the start to half of it at the
        // end of the path.
        return sparkLineLength - mCurDistance / mDistance * sparkLineLength / 2;
    }

    private float generateSparkLength() {
        final float coefficient = this.strokeSize * 3;
        // With default text size strokeSize is 0, so the length is 2.5 plus a random value in [0,
        // 1).
        return SPARK_LINE_LENGTH + coefficient + mRandom.nextFloat();
    }


    private float generateStrokeWidth() {
        final float coefficient = this.strokeSize * 2;
        // The max clamps the width to 0.8 when a text size below the default makes strokeSize
        // negative.
        return Math.max(DEFAULT_STROKE_WIDTH, coefficient + DEFAULT_STROKE_WIDTH + (mRandom.nextFloat() / 3 * 2));
    }

    private float getRandom(float max, float min) {
        return mRandom.nextFloat() * (max - min) + min;
    }

    private void initSparkPaint() {
        mSparkPaint = new Paint();
        mSparkPaint.setAntiAlias(true);
        mSparkPaint.setDither(true);
        mSparkPaint.setStyle(Paint.Style.FILL);
        mSparkPaint.setColor(SPARK_COLOR);
        mSparkPaint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        mSparkPaint.setStrokeCap(Paint.Cap.ROUND);
        mSparkPaint.setMaskFilter(new BlurMaskFilter(BLUR_SIZE, BlurMaskFilter.Blur.SOLID));
    }

    public int alphaEvaluator(float fraction, int startValue) {
        // Only the colour's RGB bits are kept; the top byte is replaced by the fraction scaled to
        // 0-256.
        int alpha = (int) (fraction * 256);
        int red = (startValue >> 16) & 0xFF;
        int green = (startValue >> 8) & 0xFF;
        int blue = startValue & 0xFF;
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    public void clearSparkData() {
        for (float[] sp : sparks) Arrays.fill(sp, 0);
    }

    public Point generateCoordinateInCircle(float centerX, float centerY, float r) {
        // Angles are whole degrees, and the resulting point is truncated to integer pixels.
        double angle = mRandom.nextInt(360) * Math.PI / 180;
        double x = centerX + Math.cos(angle) * r;
        double y = centerY + Math.sin(angle) * r;
        return new Point((int) x, (int) y);
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setTextSize(float textSize) {
        // Zero at the default text size; for example double that size gives 1.
        this.strokeSize = textSize / SentenceText.defTextSize - 1;
    }
}
