/*
 * Adds a karaoke sweep over multi-line text. Words already sung are redrawn in the karaoke paint,
 * and the word being sung is redrawn only up to the fraction of its time that has passed, with an
 * optional image riding the edge. drawCurrentOnStart prepares karPaint for a line, giving it a
 * fill-and-stroke style and a horizontal gradient of the style's karaoke colors across the line
 * width. afterDraw then uses that paint for each word of the line. Both do nothing unless karPaint
 * and the style are present, karaoke is on, and there is at least one karaoke color.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.view.bean.ChildLyricText;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

import java.util.List;

/**
 * 卡拉OK效果
 */
public class MultiLineMiddleKaraokeNoteDecorator<T extends SentenceText> extends BaseDrawMultiLineMiddleSingleWordOnce<T> {
    /**
     * Shared paint whose style, stroke and shader drawCurrentOnStart rewrites for each line.
     */
    private Paint karPaint;
    /**
     * Copy of the default text paint, used as a layer under the karaoke text; it is null when no
     * default paint was given, which skips that layer.
     */
    private Paint karShadowPaint;
    /**
     * Optional image drawn at the sweep edge, only when BitmapUtil.isValid accepts it.
     */
    private Bitmap karokImg;

    public MultiLineMiddleKaraokeNoteDecorator(Decotator<T> args, Paint defTextPaint, Paint karPaint, Bitmap karokImg) {
        super(args, defTextPaint);
        this.karPaint = karPaint;
        this.karokImg = karokImg;
        if (defTextPaint != null) {
            karShadowPaint = new Paint(defTextPaint);
        }
    }

    @Override
    protected void afterDraw(Canvas canvas, float x, float y, Paint textPaint, T baseText,
                             MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo lineMeasureInfo,
                             MeasureInfo.LineMeasureInfo singleLineMeasureInfo, int topPosition, int lineIndex, int wordPosition,
                             char[] singleWord, long timeMills,
                             float textSize, float lineSpace, TextStyleBean model) {
        if (karPaint == null || model == null
                || !model.isHasKaroke() || model.getKarokColor() == null
                || model.getKarokColor().length <= 0) {
            return;
        }

        // The ascent and descent of karPaint bound the clip vertically around the baseline y.
        Paint.FontMetrics fontMetrics = karPaint.getFontMetrics();
        float baseline = Math.abs(fontMetrics.ascent);
        float bottomline = Math.abs(fontMetrics.descent);

        float currentWordWidth = textPaint.measureText(singleWord, 0, singleWord.length);
        long starTime = 0;
        long endTime = 0;

        List<ChildLyricText> childLyricTexts = singleLineMeasureInfo.childLyricTexts;
        // Per-character timing is used only when there is exactly one child entry per character of
        // the line; otherwise the line time is split evenly.
        if (childLyricTexts != null && childLyricTexts.size() == singleLineMeasureInfo.lineContent.length()) {
            starTime = singleLineMeasureInfo.childLyricTexts.get(wordPosition).startTime;
            endTime = singleLineMeasureInfo.childLyricTexts.get(wordPosition).endTime;
        } else {
            // Example: a line from 1000 to 3000 ms with 4 characters gives avgTime 500, so
            // character 2 runs from 2000 to 2500 ms; the cast drops any fraction of a millisecond.
            long avgTime = (long) ((singleLineMeasureInfo.endTime - singleLineMeasureInfo.startTime) * 1.0f / singleLineMeasureInfo.lineContent.length());
            starTime = singleLineMeasureInfo.startTime + avgTime * wordPosition;
            endTime = singleLineMeasureInfo.startTime + avgTime * (wordPosition + 1);
        }

        // A word whose end has passed is drawn whole, and a word not yet started gets nothing.
        // When starTime equals endTime this branch catches it, so the division below never sees
        // zero.
        if (timeMills >= endTime) {
            canvas.drawText(singleWord, 0, singleWord.length, x, y, karPaint);
        } else if (timeMills >= starTime && timeMills < endTime) {
            canvas.save();
            float tempX = x;
            // Example: at 2200 ms in a word that runs from 2000 to 2500 ms, sTime is 0.4, so a
            // word 40 px wide is revealed from x to x + 16.
            float sTime = (timeMills - starTime) * 1.0f / (endTime - starTime);
            canvas.clipRect(tempX, y - baseline, tempX + currentWordWidth * sTime, y + bottomline);
            // The shadow copy takes the text paint's shader and color and the shadow paint's
            // stroke width. It is drawn first inside the same clip, so the karaoke text sits over
            // it.
            if (karShadowPaint != null && getShadowPaint() != null) {
                karShadowPaint.setShader(textPaint.getShader());
                karShadowPaint.setColor(textPaint.getColor());
                karShadowPaint.setStrokeWidth(getShadowPaint().getStrokeWidth());
                canvas.drawText(singleWord, 0, singleWord.length, tempX, y, karShadowPaint);
            }
            canvas.drawText(singleWord, 0, singleWord.length, tempX, y, karPaint);
            // restore drops the clip before the image is drawn, so the image is not cut off.
            canvas.restore();

            if (BitmapUtil.isValid(karokImg)) {
                // The image's right edge sits on the sweep edge and its bottom on the descent
                // line.
                canvas.drawBitmap(karokImg, tempX + currentWordWidth * sTime - karokImg.getWidth(), y + bottomline - karokImg.getHeight(), null);
            }
        }
    }

    @Override
    protected void beforeDraw(Canvas canvas, float x, float y, Paint paint, T baseText,
                              MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo lineMeasureInfo,
                              MeasureInfo.LineMeasureInfo singleLineMeasureInfo, int topPosition, int lineIndex, int wordPosition,
                              char[] words, long timeMills,
                              float textSize, float lineSpace, TextStyleBean model, boolean scrollX) {

    }

    @Override
    protected void drawCurrentOnEnd(Canvas canvas, float x, float y, Paint textPaint, T baseText,
                                    MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> lineMeasureInfo,
                                    MeasureInfo.LineMeasureInfo singleLineMeasureInfo,
                                    long timeMills, float textSize, float lineSpace, TextStyleBean model) {
    }

    @Override
    protected void drawCurrentOnStart(Canvas canvas, float x, float y, Paint textPaint, T baseText,
                                      MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> lineMeasureInfo,
                                      MeasureInfo.LineMeasureInfo singleLineMeasureInfo,
                                      long timeMills, float textSize, float lineSpace, TextStyleBean model) {
        if (karPaint == null || model == null || !model.isHasKaroke() || model.getKarokColor() == null || model.getKarokColor().length <= 0) {
            return;
        }
        karPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke widens by twice lineSpace beyond the text stroke.
        karPaint.setStrokeWidth(textPaint.getStrokeWidth() + lineSpace * 2);
        // The gradient runs across the full line width from x; null positions space the colors
        // evenly, and CLAMP holds the end colors beyond that width.
        LinearGradient linearGradient = new LinearGradient(x, y,
                x + singleLineMeasureInfo.lineWidth,
                y,
                model.getKarokColor(),
                null, Shader.TileMode.CLAMP);
        karPaint.setShader(linearGradient);
    }

    @Override
    protected void drawSentenceCurrentEnd(Canvas canvas, float x, float y, Paint textPaint,
                                          T baseText, MeasureInfo measureInfo,
                                          MeasureInfo.SentenceLineMeasureInfo lineMeasureInfo,
                                          List<MeasureInfo.LineMeasureInfo> singleLineMeasureInfo,
                                          long timeMills,
                                          float textSize, float lineSpace, TextStyleBean model) {

    }

    @Override
    protected void drawSentenceCurrentStart(Canvas canvas, float x, float y, Paint textPaint,
                                            T baseText, MeasureInfo measureInfo,
                                            MeasureInfo.SentenceLineMeasureInfo lineMeasureInfo,
                                            List<MeasureInfo.LineMeasureInfo> singleLineMeasureInfo, long timeMills,
                                            float textSize, float lineSpace, TextStyleBean model) {
    }

    @Override
    protected Path getDrawPath(Canvas canvas, float x, float y, Paint paint, T baseText, MeasureInfo measureInfo,
                               MeasureInfo.LineMeasureInfo singleLineMeasureInfo, int topPosition, int lineIndex, int wordPosition, char[] singleWord, long timeMills,
                               float textSize, float lineSpace, TextStyleBean model) {
        // Returns null for every word; no custom path is supplied.
        return null;
    }

    @Override
    public void onDraw(Canvas canvas, Paint textPaint, RectF displayRect, T baseText,
                       TextStyleBean style, MeasureInfo measureInfo, long timeMills,
                       float scale, float fontScale, float rotation, PointF centerPoint, boolean isVertical) {
        // No extra work is added; the parent's onDraw does it all.
        super.onDraw(canvas, textPaint, displayRect, baseText, style, measureInfo, timeMills, scale, fontScale, rotation, centerPoint, isVertical);
    }
}
