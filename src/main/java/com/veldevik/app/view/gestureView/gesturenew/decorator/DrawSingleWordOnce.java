/*
 * Draws text one word at a time using only the base class behaviour. The path hook and the before
 * and after hooks add nothing of their own, and onDraw passes straight to the parent.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

/**
 * 绘图出口，逐字绘制文字
 */
public class DrawSingleWordOnce<T extends SentenceText> extends BaseDrawSingleWordOnce<T> {


    public DrawSingleWordOnce(Decotator<T> args, Paint defTextPaint) {
        super(args, defTextPaint);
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
        // No wrapped-decorator call or offset is added here; the parent's onDraw does all of the
        // work.
        super.onDraw(canvas, textPaint, displayRect, baseText, style, measureInfo, timeMills, scale, fontScale, rotation, centerPoint, isVertical);
    }
}
