/*
 * Multi-line top-layout decorator that shares its base class with MultiLineTopMusicNoteDecorator
 * but leaves every hook empty. It draws what BaseDrawMultiLineTopSingleWordOnce draws, without the
 * note, trail, press color or vertical squash. No state is kept between calls, so the hook order
 * does not matter here.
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

import java.util.List;

public class MultiTopCommomDecorator<T extends SentenceText> extends BaseDrawMultiLineTopSingleWordOnce<T> {
    /**
     * Passes the wrapped decorator and the paint to the base unchanged.
     */
    public MultiTopCommomDecorator(Decotator decotator, Paint paint) {
        super(decotator, paint);
    }

    /**
     * Empty, so no per-word overlay is drawn.
     */
    @Override
    protected void afterDraw(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int previewNumber, int lineNumber, int currentNumber, char[] drawChars, long currentDrawTime, float start, float scale, TextStyleBean textStyleBean) {

    }

    /**
     * Empty: the canvas is not scaled and no progress is tracked.
     */
    @Override
    protected void beforeDraw(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineNumber, int previewNumber, int currentNumber, char[] drawChars, long currentDrawTime, float start, float scale, TextStyleBean textStyleBean, boolean isBottomLine) {

    }

    /**
     * Always returns null.
     */
    @Override
    protected Path getDrawPath(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int previewNumber, int lineNumber, int currentNumber, char[] drawChars, long currentDrawTime, float start, float scale, TextStyleBean textStyleBean) {
        return null;
    }

    /**
     * Empty; no font metrics or track start are cached.
     */
    @Override
    protected void drawCurrentOnStart(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> otherLineMeasureInfoList, MeasureInfo.LineMeasureInfo lineInfo, long currentDrawTime, float startPercent, float scale, TextStyleBean textStyleBean) {

    }

    /**
     * Empty; no exit point is written.
     */
    @Override
    protected void drawCurrentOnEnd(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> otherLineMeasureInfoList, MeasureInfo.LineMeasureInfo lineInfo, long currentDrawTime, float end, float scale, TextStyleBean textStyleBean) {

    }

    /**
     * Empty; no per-sentence table is allocated.
     */
    @Override
    protected void drawSentenceCurrentStart(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, List<MeasureInfo.LineMeasureInfo> otherLineMeasureInfoList, long currentDrawTime, float startPercent, float scale, TextStyleBean textStyleBean) {

    }

    /**
     * Empty, as in the note decorator.
     */
    @Override
    protected void drawSentenceCurrentEnd(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, List<MeasureInfo.LineMeasureInfo> otherLineMeasureInfoList, long currentDrawTime, float end, float scale, TextStyleBean textStyleBean) {

    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDraw(Canvas canvas, Paint paint, RectF rectF, T sentenceText, TextStyleBean textStyleBean, MeasureInfo measureInfo, long currentDrawTime, float scale, float fontScale, float rotation, PointF centerPoint, boolean isVertical) {
        super.onDraw(canvas, paint, rectF, sentenceText, textStyleBean, measureInfo, currentDrawTime, scale, fontScale, rotation, centerPoint, isVertical);
    }
}
