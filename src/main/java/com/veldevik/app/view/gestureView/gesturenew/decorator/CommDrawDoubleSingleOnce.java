/*
 * A concrete double-row horizontal decorator that draws each character once and adds no effect of
 * its own. Every hook it overrides is empty and getDrawPath returns null, so the behavior of the
 * base BaseDrawDoubleLineSingleWordOnce is all that runs. The shadow paint is passed straight to
 * that base.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

import java.util.List;

/**
 * 双排横排绘制
 * 一个字符绘制一次
 */
public class CommDrawDoubleSingleOnce<T extends SentenceText> extends BaseDrawDoubleLineSingleWordOnce<T> {


    /**
     * Left empty, so no per-character adjustment happens before drawing.
     */
    @Override
    protected void beforeDraw(Canvas canvas, float x, float y, Paint textPaint, T content, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int curIndex, int charIndex, char[] chars, long time, TextStyleBean textStyleBean, float textHeight, boolean firstLine) {
    }


    @Override
    protected void drawCurrentOnStart(Canvas canvas, float right, float bottom, Paint textPaint, T sentenceBean, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> lineCalenderList, MeasureInfo.LineMeasureInfo lineMeasureInfo, long time, TextStyleBean textStyleBean) {
    }

    @Override
    protected Path getDrawPath(Canvas canvas, float x, float y, Paint textPaint, T content, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int curIndex, int charIndex, char[] chars, long time, TextStyleBean textStyleBean, float textHeight) {
        return null;
    }


    @Override
    protected void afterDraw(Canvas canvas, float x, float y, Paint textPaint, T content, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int curIndex, int charIndex, char[] chars, long time, TextStyleBean textStyleBean, float textHeight) {
    }

    @Override
    protected void drawCurrentOnEnd(Canvas canvas, float mWidth, float mHeight, Paint paint, T content, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> measurePointList, MeasureInfo.LineMeasureInfo lineMeasureInfo, long time, TextStyleBean textStyleBean, float textHeight) {
    }

    /**
     * Takes the wrapped decorator and the shadow paint and passes both unchanged to the base
     * constructor.
     */
    public CommDrawDoubleSingleOnce(Decotator<T> decotator, Paint shadowPaint) {
        super(decotator, shadowPaint);
    }

}
