/*
 * Draws a karaoke fill over the letters of the current line. Letters whose time has passed are
 * drawn whole with karPaint. The letter being sung is drawn clipped to the elapsed fraction of its
 * width, with an optional marker image at the clip edge. drawCurrentOnStart sets karPaint's stroke
 * width and a horizontal gradient across the line, and afterDraw then uses it for each letter.
 * Per-letter times come from the line's child texts when there is one per character, otherwise
 * from an even split of the line time. Nothing is drawn unless the style has karaoke enabled with
 * a non-empty colour array.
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
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

import java.util.List;

/**
 * 顶着顶卡拉okNote模式（四周描边+按逐字实时渐变跳点颜色）
 */
public class MultiLineTopKaraokeNoteDecorator<T extends SentenceText>
        extends BaseDrawMultiLineTopSingleWordOnce<T> {


    /**
     * Paint for the karaoke fill; drawCurrentOnStart sets its style, stroke width and shader.
     */
    private Paint karPaint;
    /**
     * Marker image drawn at the moving edge of the fill, only when BitmapUtil.isValid accepts it.
     */
    private Bitmap karokImg;
    /**
     * Copy of the constructor's paint, restyled for each letter to draw the outline under the
     * fill. It stays null when that paint is null, and the outline is then skipped.
     */
    private Paint karShadowPaint;

    public MultiLineTopKaraokeNoteDecorator(Decotator<T> decotator,
                                            Paint mPaint, Paint karPaint, Bitmap karokImg) {
        super(decotator, mPaint);
        this.karPaint = karPaint;
        this.karokImg = karokImg;
        if (mPaint != null)
            karShadowPaint = new Paint(mPaint);
    }


    @Override
    protected void beforeDraw(Canvas canvas, float x, float y, Paint mPaint,
                              T textContent, MeasureInfo measureInfo,
                              MeasureInfo.SentenceLineMeasureInfo sentenceMeasureInfo,
                              MeasureInfo.LineMeasureInfo lineMeasureInfo,
                              int lineIndex, int letterIndex,
                              int childIndex, char[] letter,
                              long mCurrentTime,
                              float textSize, float textStrokeWidth, TextStyleBean textStyleBean, boolean isSentencePass) {


    }

    @Override
    protected void afterDraw(Canvas canvas, float x, float y, Paint mPaint,
                             T textContent, MeasureInfo measureInfo,
                             MeasureInfo.SentenceLineMeasureInfo sentenceMeasureInfo,
                             MeasureInfo.LineMeasureInfo lineMeasureInfo,
                             int lineIndex, int letterIndex,
                             int childIndex, char[] letter,
                             long mCurrentTime,
                             float textSize, float textStrokeWidth, TextStyleBean textStyleBean) {

        if (karPaint != null
                && textStyleBean != null
                && textStyleBean.isHasKaroke()
                && textStyleBean.getKarokColor() != null
                && textStyleBean.getKarokColor().length > 0) {
            // The metrics come from karPaint but the width from mPaint, so the clip spans the
            // letter's own width and karPaint's ascent to descent.
            Paint.FontMetrics fontMetrics = karPaint.getFontMetrics();
            float ffontAscent = Math.abs(fontMetrics.ascent);
            float ffontDescent = Math.abs(fontMetrics.descent);

            float textWidth = mPaint.measureText(letter, 0, letter.length);


            long startTime;
            long endTime;

            // Child times are used only when there is exactly one child per character of
            // lineContent; otherwise each character gets an equal slice. A line from 1000 to 3000
            // ms with 4 characters gives slices of 500, and childIndex 2 runs from 2000 to 2500.
            if (lineMeasureInfo.childLyricTexts != null
                    && lineMeasureInfo.childLyricTexts.size() == lineMeasureInfo.lineContent.length()) {//直接引用
                startTime = lineMeasureInfo.childLyricTexts.get(childIndex).startTime;
                endTime = lineMeasureInfo.childLyricTexts.get(childIndex).endTime;
            } else {//平衡计算
                long perTime = (long) ((lineMeasureInfo.endTime - lineMeasureInfo.startTime) * 1f / lineMeasureInfo.lineContent.length());
                startTime = lineMeasureInfo.startTime + childIndex * perTime;
                endTime = startTime + perTime;
            }

            // A letter whose slice has not started gets nothing from this decorator.
            if (mCurrentTime >= endTime) {
                canvas.drawText(letter, 0, letter.length, x, y, karPaint);

            } else if (mCurrentTime >= startTime && mCurrentTime < endTime) {
                // The save pairs with the restore below, so the clip limits only the two drawText
                // calls and the marker is drawn unclipped.
                canvas.save();

                //计算跟新进度
                float perSex = mCurrentTime - startTime;
                float duringSex = endTime - startTime;
                // Example: a 40 px letter, 100 ms into a 400 ms slice, gives offset 10, so the
                // left 10 px are revealed.
                float offset = (perSex * 1f / duringSex) * (textWidth);
                canvas.clipRect(x, y - ffontAscent, x + offset, y + ffontDescent);

                // Before the fill, the outline copy takes the base paint's shader and colour with
                // the shadow paint's stroke width, so the revealed part shows an outline beneath
                // the karaoke colours.
                if (karShadowPaint != null && getShadowPaint() != null) {
                    karShadowPaint.setShader(mPaint.getShader());
                    karShadowPaint.setColor(mPaint.getColor());
                    karShadowPaint.setStrokeWidth(getShadowPaint().getStrokeWidth());
                    canvas.drawText(letter, 0, letter.length, x, y, karShadowPaint);
                }
                canvas.drawText(letter, 0, letter.length, x, y, karPaint);


                canvas.restore();
                if (BitmapUtil.isValid(karokImg)) {
                    // The marker's right edge sits on the clip edge and its bottom on the descent
                    // line, so it moves with the fill.
                    canvas.drawBitmap(karokImg, x + offset - karokImg.getWidth(), y + ffontDescent - karokImg.getHeight(), null);
                }
            }
        }


    }

    @Override
    protected void drawSentenceCurrentStart(Canvas canvas, float x, float y, Paint mPaint,
                                            T textContent, MeasureInfo measureInfo,
                                            MeasureInfo.SentenceLineMeasureInfo sentenceMeasureInfo,
                                            List<MeasureInfo.LineMeasureInfo> allChildBoundary, long mCurrentTime,
                                            float textSize, float textStrokeWidth, TextStyleBean textStyleBean) {
    }

    @Override
    protected void drawSentenceCurrentEnd(Canvas canvas, float x, float y, Paint mPaint,
                                          T textContent, MeasureInfo measureInfo,
                                          MeasureInfo.SentenceLineMeasureInfo sentenceMeasureInfo,
                                          List<MeasureInfo.LineMeasureInfo> allChildBoundary, long mCurrentTime,
                                          float textSize, float textStrokeWidth, TextStyleBean textStyleBean) {

    }

    /**
     * Uses the same karaoke checks as afterDraw. The stroke width is the base paint's plus twice
     * textStrokeWidth, so 2 and 1.5 give 5.
     */
    @Override
    protected void drawCurrentOnStart(Canvas canvas, float x, float y, Paint mPaint,
                                      T textContent, MeasureInfo measureInfo,
                                      List<MeasureInfo.LineMeasureInfo> allLineMeasureInfo,
                                      MeasureInfo.LineMeasureInfo currentLineMeasureInfo,
                                      long mCurrentTime, float textSize, float textStrokeWidth, TextStyleBean textStyleBean) {

        if (karPaint != null
                && textStyleBean != null
                && textStyleBean.isHasKaroke()
                && textStyleBean.getKarokColor() != null
                && textStyleBean.getKarokColor().length > 0) {
            karPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            karPaint.setStrokeWidth(mPaint.getStrokeWidth() + textStrokeWidth * 2);
            // The gradient runs horizontally from x across currentLineMeasureInfo.lineWidth. Null
            // positions spread the colours evenly, and CLAMP repeats the end colours beyond the
            // line.
            Shader mShader = new LinearGradient(x, y,
                    x + currentLineMeasureInfo.lineWidth, y, textStyleBean.getKarokColor(), null, Shader.TileMode.CLAMP);
            karPaint.setShader(mShader);


        }
    }

    @Override
    protected void drawCurrentOnEnd(Canvas canvas, float x, float y, Paint mPaint,
                                    T textContent, MeasureInfo measureInfo,
                                    List<MeasureInfo.LineMeasureInfo> allLineMeasureInfo,
                                    MeasureInfo.LineMeasureInfo lastLineMeasureInfo,
                                    long mCurrentTime, float textSize, float textStrokeWidth, TextStyleBean textStyleBean) {

    }


    @Override
    protected Path getDrawPath(Canvas canvas, float x, float y, Paint mPaint,
                               T textContent, MeasureInfo measureInfo,
                               MeasureInfo.LineMeasureInfo lineMeasureInfo,
                               int lineIndex, int letterIndex,
                               int childIndex,
                               char[] letter, long mCurrentTime,
                               float textSize, float textStrokeWidth, TextStyleBean textStyleBean) {
        return null;
    }

    @Override
    public void onDraw(Canvas canvas, Paint mPaint, RectF holdRect, T textContent,
                       TextStyleBean
                               textStyleBean, MeasureInfo measureInfo, long mCurrentTime, float scale, float
                               fontScale, float rotation, PointF centerPoint, boolean isVertical) {
        super.onDraw(canvas, mPaint, holdRect, textContent, textStyleBean, measureInfo, mCurrentTime, scale,
                fontScale, rotation, centerPoint, isVertical);
    }

}
