/*
 * Draws a sentence through the shared single-word pipeline, first letting the wrapped decorator
 * draw and then adding fixed x and y offsets supplied at construction. onDraw is the entry point:
 * it calls the wrapped decotator when one is present, then calls startDraw with offsetX and
 * offsetY. The per-word hooks add nothing, so each word is drawn by the base class alone.
 * draw3DText holds a time-driven roll in which text turns about an axis as if wrapped on a
 * cylinder. It saves and restores the Camera's state around each use.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

/**
 * 绘图出口，主要根据时间来处理文字的移动和旋转
 */
public class DrawScrollWordOnce<T extends SentenceText> extends BaseDrawSingleWordOnce<T> {
    /**
     * Kept from the constructor; draw3DText takes its own Camera and Matrix parameters, which
     * shadow these fields inside that method.
     */
    private Camera camera;
    private Matrix matrix;
    private boolean scrollX;
    /**
     * Fixed offsets handed to startDraw on every onDraw call, whatever the time.
     */
    private float offsetY;
    private float offsetX;

    public DrawScrollWordOnce(Decotator<T> args, Paint defTextPaint, Camera camera, Matrix matrix, boolean scrollX, float offsetX, float offsetY) {
        super(args, defTextPaint);
        this.camera = camera;
        this.matrix = matrix;
        this.scrollX = scrollX;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Returns null for every word; no custom path is supplied.
     */
    @Override
    protected Path getDrawPath(Canvas canvas, float x, float y, Paint paint, T baseText, MeasureInfo measureInfo,
                               MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int sentenceIndex, int wordPosition,
                               char[] dst,
                               long timeMills) {
        return null;
    }

    /**
     * Always returns true and does no preparation of its own.
     */
    @Override
    protected boolean beforeDraw(Canvas canvas, float x, float y, Paint paint, T baseText,
                                 MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo,
                                 int lineIndex, int sentenceIndex, int wordPosition, char[] dst,
                                 long timeMills, boolean scrollX, PointF startLocation) {
        return true;
    }

    /**
     * Empty: no extra drawing follows each word.
     */
    @Override
    protected void afterDraw(Canvas canvas, float x, float y, Paint paint, T baseText,
                             MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo,
                             int lineIndex, int sentenceIndex, int wordPosition, char[] dst,
                             long timeMills) {

    }

    @Override
    public void onDraw(Canvas canvas, Paint textPaint, RectF displayRect, T baseText,
                       TextStyleBean style, MeasureInfo measureInfo, long timeMills, float scale,
                       float fontScale, float rotation, PointF centerPoint, boolean isVertical) {
        // The wrapped decorator draws first, so the text from startDraw lands on top of its
        // output.
        if (this.decotator != null) {
            this.decotator.onDraw(canvas, textPaint, displayRect, baseText, style, measureInfo, timeMills, scale, fontScale, rotation, centerPoint, isVertical);
        }

        startDraw(canvas, textPaint, displayRect, baseText, style, measureInfo, timeMills, scale, fontScale, rotation,
                centerPoint, isVertical, offsetX, offsetY);
    }

    private void draw3DText(Canvas canvas, Camera camera, Matrix matrix, Paint textPaint, boolean
            rotateY, RectF displayRect, T baseText, TextStyleBean style, MeasureInfo measureInfo, long
                                    timeMills, float textSize, float lineSpace, float
                                    lineSpacingMultiplier, PointF startLocation, boolean scrollX) {
        // Radius of the roll: the drawn height when rotateY is true, which turns about the X axis,
        // otherwise the drawn width.
        float defaultValue = rotateY ? measureInfo.drawHeight : measureInfo.drawWidth;
        // Elapsed time since the sentence start, in tenths of a second; angle is that distance
        // over the radius in radians, like an arc length on a cylinder. Example: radius 200 and
        // 1000 ms elapsed give sTime 10, angle 0.05 rad and rotateAngle about -2.86 degrees.
        float sTime = (timeMills - baseText.getStartTime()) / 100f;
        double angle = (sTime) / (double) defaultValue;
        float rotateAngle = (float) Math.toDegrees(-angle);
        Log.e("ScrollDebug", String.format("滚动:%s,角度:%s,旋转:%s", sTime, angle, rotateAngle));
        // Position on the cylinder for that angle: radius 200 and angle 0.05 give translate of
        // about 9.99 along the scroll axis and translateZ of about 0.25 away from the viewer, so
        // text recedes as it turns.
        float translate = (float) (defaultValue * Math.sin(angle));
        float translateZ = (float) (defaultValue * (1 - Math.cos(angle)));

        // The save/restore pair keeps the concat below from reaching later draws on this
        // canvas.
        canvas.save();
        if (rotateY) {
            // camera.save and restore bracket the change, so the Camera returns to its prior state
            // once its matrix has been read.
            camera.save();
            camera.translate(0, 0, translateZ);
            camera.rotateX(rotateAngle);
            camera.getMatrix(matrix);
            camera.restore();

            float centerX = startLocation.x;
            float centerY = startLocation.y + translate;
            // Pre and post translation move the pivot of the camera transform to the start
            // location shifted by translate, so the turn happens about that point rather than the
            // canvas origin.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            canvas.concat(matrix);
            // The text is offset by translate along y to match the shifted pivot.
            startDraw(canvas, textPaint, displayRect, baseText, style, measureInfo, timeMills, textSize,
                    lineSpace, lineSpacingMultiplier, startLocation, scrollX, 0, translate);
        } else {
            camera.save();
            camera.translate(0, 0, translateZ);
            camera.rotateY(rotateAngle);
            camera.getMatrix(matrix);
            camera.restore();

            float centerX = startLocation.x + translate;
            float centerY = startLocation.y;
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            canvas.concat(matrix);
            // Same roll about the Y axis, with the shift applied along x instead.
            startDraw(canvas, textPaint, displayRect, baseText, style, measureInfo, timeMills, textSize,
                    lineSpace, lineSpacingMultiplier, startLocation, scrollX, translate, 0);
        }
        canvas.restore();
    }
}
