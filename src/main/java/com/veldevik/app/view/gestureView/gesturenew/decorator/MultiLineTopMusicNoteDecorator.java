/*
 * Draws a note bitmap that travels along a curved track over the words of the first sentence line,
 * with an optional fading trail. It also squashes the word being sung vertically by its progress
 * and redraws it in a press color. During the base onDraw pass the hooks fill the shared points
 * table. drawSentenceCurrentStart allocates it, drawCurrentOnStart resets the running width and
 * writes the entry row, beforeDraw records one row per word and works out currentProgressX, and
 * drawCurrentOnEnd adds the exit row. Afterwards onDraw hands currentProgressX and the table to
 * drawNote, which places the bitmap on a quadratic curve between neighbouring rows. Fields such as
 * totalX, currentPress and the isPreviewInCurrent trio carry state from one hook call to the next,
 * so results depend on words arriving in order.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.MathUtils;
import com.veldevik.app.view.bean.ChildLyricText;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

import java.util.List;

public class MultiLineTopMusicNoteDecorator<T extends SentenceText> extends BaseDrawMultiLineTopSingleWordOnce<T> {
    private Bitmap bitmapToDraw;
    /**
     * Absolute font metrics cached by drawCurrentOnStart. Ascent lifts row heights to the top of
     * the text, and descent sets the pivot of the vertical squash.
     */
    private float fontDescent = 0;
    private float fontAscent = 0;
    /**
     * Note position on the track that column 0 of points measures. beforeDraw writes it and onDraw
     * reads it after the base pass; it keeps its old value when no word updates it.
     */
    private float currentProgressX = 0;
    /**
     * Gap between trail copies as a fraction of the bitmap width; drawCurrentOnStart also uses
     * five of these gaps to place the entry row.
     */
    private static final float NOTE_PHANTOM_OFFSET = 0.14f;
    private static final int defaultLastWidth = 100;
    /**
     * Built lazily by afterDraw from a copy of the paint it first receives.
     */
    private Paint pressPaint;
    private int pressColor;
    /**
     * When true, drawNote adds five fading copies behind the note.
     */
    private boolean isPhantomSwitch;

    public MultiLineTopMusicNoteDecorator(Decotator<T> decorator, Bitmap bitmapToDraw, Paint paint, boolean isPhantom, int pressColor) {
        super(decorator, paint);
        this.bitmapToDraw = bitmapToDraw;
        this.pressColor = pressColor;
        isPhantomSwitch = isPhantom;
    }

    /**
     * Finds the segment whose end x lies beyond value and interpolates a curve point
     * through the previous point, a raised middle control point and the segment end.
     */
    private PointF calBezirtPrePoints2(float[][] points, float value) {
        boolean match = false;
        float v = 0;
        PointF prev = new PointF();
        PointF middle = new PointF();
        PointF end = new PointF();
        int length = points.length;
        for (int i = 1; i < length; i++) {
            // Each row holds track x, screen x, top-of-text y and control y. The search compares
            // value with track x, but the curve is built from screen x and the two y columns.
            float currentX = points[i][0], currentY = points[i][1], baseLine = points[i][2];
            float prevY = points[i - 1][1], prevX = points[i - 1][0], offsetY = points[i - 1][3];
            // On the entry segment (i == 1) the start point takes the first word's height instead
            // of row 0's, so row 0 column 2 never shapes the curve.
            float baseLine2 = i - 1 > 0 ? points[i - 1][2] : baseLine;
            // The first row whose track x exceeds value ends the segment; if no row does, match
            // stays false and null is returned.
            if (!(value < currentX)) {
                continue;
            }
            offsetY = points[i - 1][3];
            prev.set(prevY, baseLine2);
            end.set(currentY, baseLine);
            float max = Math.max(currentY, prevY);
            float min = Math.min(currentY, prevY);
            // The control point sits midway between the two screen x values, at the previous row's
            // control height.
            middle.set((max - min) / 2 + min, offsetY);
            // Fraction along the track segment: rows at track x 100 and 160 with value 130 give v
            // = 0.5.
            v = (value - prevX) / (currentX - prevX);
            match = true;
            break;
        }
        if (match) {
            return MathUtils.quadBezier(v, prev, middle, end);
        } else {
            return null;
        }
    }

    /**
     * Draws the bitmap at track position value on the curve through points, plus the optional
     * trail. Nothing is drawn without a bitmap, for a value of zero or less, or past the last row.
     */
    private void drawNote(Canvas canvas, float value, float[][] points) {
        if (bitmapToDraw != null && !(value <= 0)) {
            PointF pointF = calBezirtPrePoints2(points, value);
            if (pointF == null) {
                return;
            }
            // Centers the bitmap horizontally on the curve point and stands its bottom edge on it.
            pointF.x -= bitmapToDraw.getWidth() / 2f;
            pointF.y -= bitmapToDraw.getHeight();
            // The rotation follows the track position, turning one degree per unit of track x and
            // wrapping every 360.
            float angle = value % 360;
            Matrix matrix = new Matrix();
            matrix.postTranslate(pointF.x, pointF.y);
            // The translation comes first, so the rotation pivot is measured from the bitmap's new
            // top-left corner.
            matrix.postRotate(angle, pointF.x + bitmapToDraw.getWidth() / 2f, pointF.y + bitmapToDraw.getWidth() / 2f);
            canvas.drawBitmap(bitmapToDraw, matrix, null);
            if(isPhantomSwitch){
                // One paint serves all trail copies; only its alpha changes.
                Paint paint = new Paint();
                // Each copy is 0.14 widths further back. With a 50 px bitmap the copies sit at
                // value minus 7, 14, 21, 28 and 35, with alpha 130, 90, 60, 40 and 20, all at the
                // note's angle.
                float startX = (value - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET);
                float startX1 = (startX - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET);
                float startX2 = (startX1 - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET);
                float startX3 = (startX2 - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET);
                float startX4 = (startX3 - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET);
                Matrix matrix1 = new Matrix();
                PointF point2 = calBezirtPrePoints2(points, startX);
                // A copy that lands past the last row gets null and is skipped.
                if (point2 != null) {
                    point2.x -= bitmapToDraw.getWidth() / 2f;
                    point2.y -= bitmapToDraw.getHeight();
                    paint.setAlpha(130);
                    matrix1.postTranslate(point2.x, point2.y);
                    matrix1.postRotate(angle, point2.x + bitmapToDraw.getWidth() / 2f, point2.y + bitmapToDraw.getWidth() / 2f);
                    canvas.drawBitmap(bitmapToDraw, matrix1, paint);
                }
                PointF point3 = calBezirtPrePoints2(points, startX1);
                if (point3 != null) {
                    point3.x -= bitmapToDraw.getWidth() / 2f;
                    point3.y -= bitmapToDraw.getHeight();
                    paint.setAlpha(90);
                    // The reset is needed because post-operations compose onto the previous copy's
                    // transform.
                    matrix1.reset();
                    matrix1.postTranslate(point3.x, point3.y);
                    matrix1.postRotate(angle, point3.x + bitmapToDraw.getWidth() / 2f, point3.y + bitmapToDraw.getWidth() / 2f);
                    canvas.drawBitmap(bitmapToDraw, matrix1, paint);
                }
                PointF point4 = calBezirtPrePoints2(points, startX2);
                if (point4 != null) {
                    point4.x -= bitmapToDraw.getWidth() / 2f;
                    point4.y -= bitmapToDraw.getHeight();
                    paint.setAlpha(60);
                    matrix1.reset();
                    matrix1.postTranslate(point4.x, point4.y);
                    matrix1.postRotate(angle, point4.x + bitmapToDraw.getWidth() / 2f, point4.y + bitmapToDraw.getWidth() / 2f);
                    canvas.drawBitmap(bitmapToDraw, matrix1, paint);
                }
                PointF point5 = calBezirtPrePoints2(points, startX3);
                if (point5 != null) {
                    point5.x -= bitmapToDraw.getWidth() / 2f;
                    point5.y -= bitmapToDraw.getHeight();
                    paint.setAlpha(40);
                    matrix1.reset();
                    matrix1.postTranslate(point5.x, point5.y);
                    matrix1.postRotate(angle, point5.x + bitmapToDraw.getWidth() / 2f, point5.y + bitmapToDraw.getWidth() / 2f);
                    canvas.drawBitmap(bitmapToDraw, matrix1, paint);
                }
                PointF point6 = calBezirtPrePoints2(points, startX4);
                if (point6 != null) {
                    point6.x -= bitmapToDraw.getWidth() / 2f;
                    point6.y -= bitmapToDraw.getHeight();
                    paint.setAlpha(20);
                    matrix1.reset();
                    matrix1.postTranslate(point6.x, point6.y);
                    matrix1.postRotate(angle, point6.x + bitmapToDraw.getWidth() / 2f, point6.y + bitmapToDraw.getWidth() / 2f);
                    canvas.drawBitmap(bitmapToDraw, matrix1, paint);
                }
            }
        }
    }

    /**
     * One row per word, plus row 0 as the entry point and the last row as the exit point. Columns:
     * track x, screen x, top-of-text y, control y.
     */
    private float[][] points;
    /**
     * Running track width of the words recorded so far on the line, including letter spacing.
     */
    private float totalX = 0;
    /**
     * The line's startX, added to every track position.
     */
    private float totalStartX = 0;
    /**
     * Set by beforeDraw for the word being sung and read by afterDraw for that word. It is cleared
     * at the start of each beforeDraw.
     */
    private boolean currentPress = false;
    /**
     * Carries over to the next word, because the note's position between two words is only
     * computed once the next word's width is measured.
     */
    private boolean isPreviewInCurrent = false;
    private float isPreviewInCurrentWidth = 0;
    private float isPreviewInCurrentPercent = 0;
    private float baseControlYOffset = 0;

    /**
     * Extra control height for a child lyric lasting over 500 ms. The ratio is then above 1, so
     * the min yields baseControlYOffset whenever that value is not negative. For example, base 60
     * and 800 ms give min(60, 96) = 60. A null lyric, or one of 500 ms or less, gives 0.
     */
    private float getExtraYoffset(ChildLyricText text) {
        float extraYOffset = 0;
        if (text != null && text.endTime - text.startTime > 500) {
            extraYOffset = Math.min(baseControlYOffset, (text.endTime - text.startTime) * 1.0f / 500 * baseControlYOffset);
            extraYOffset = Math.max(0, extraYOffset);
        }
        return extraYOffset;
    }

    /**
     * Redraws the current word's characters over it in pressColor, using a copy of the paint with
     * the shader removed. The copy is made on the first call that reaches this point and reused
     * afterwards.
     */
    @Override
    protected void afterDraw(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int previewNumber, int lineNumber, int currentNumber, char[] drawChars, long currentDrawTime, float start, float scale, TextStyleBean textStyleBean) {
        if (!currentPress) {
            return;
        }
        if (pressPaint == null) {
            pressPaint = new Paint(paint);
            pressPaint.setShader(null);
            pressPaint.setColor(pressColor);
        }
        canvas.drawText(drawChars, 0, drawChars.length, startX, baseLineY, pressPaint);
    }

    @Override
    protected void beforeDraw(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineNumber, int previewNumber, int currentNumber, char[] drawChars, long currentDrawTime, float start, float scale, TextStyleBean textStyleBean, boolean isBottomLine) {
        currentPress = false;
        // points is allocated by drawSentenceCurrentStart; until then nothing is recorded.
        if(points == null){
            return ;
        }
        // Only words of the first entry in sentenceLineMeasureInfos are tracked, and only after
        // the sentence has started and when there are characters and a paint.
        if (currentDrawTime > sentenceText.getStartTime()
                && drawChars != null
                && drawChars.length > 0 && paint != null
                && sentenceLineMeasureInfo != null
                && measureInfo.sentenceLineMeasureInfos != null &&
                measureInfo.sentenceLineMeasureInfos.indexOf(sentenceLineMeasureInfo) == 0) {
            int currentPreviewNumber = -1;
            float currentPreviewPercent = 1;
            float offset = 0;
            // Without usable per-word timing the sentence time is split evenly over wordCount.
            // That covers no child lyrics, more child lyrics than characters, or currentNumber out
            // of range.
            if (lineMeasureInfo == null || lineMeasureInfo.childLyricTexts == null || lineMeasureInfo.childLyricTexts.size() <= 0 ||
                    lineMeasureInfo.childLyricTexts.size() > sentenceText.getContent().length() ||
                    currentNumber < 0 || currentNumber >= lineMeasureInfo.childLyricTexts.size()) {
                // At least 1 ms, so the division and modulo below never divide by zero. A 3000 ms
                // sentence with 6 words gives 500 ms; 1250 ms in, that is word 2 at 0.5.
                int perSectionTime = Math.max(1, (int) ((sentenceText.getEndTime() - sentenceText.getStartTime()) * 1.0f / sentenceLineMeasureInfo.wordCount));
                currentPreviewNumber = (int) ((currentDrawTime - sentenceText.getStartTime()) / perSectionTime);
                currentPreviewPercent = ((currentDrawTime - sentenceText.getStartTime()) * 1.0f) % perSectionTime / perSectionTime;
            } else {
                // With timing, the word being drawn is current only when the draw time falls
                // inside its child lyric. Otherwise currentPreviewNumber stays -1.
                if (currentDrawTime >= lineMeasureInfo.childLyricTexts.get(currentNumber).startTime &&
                        currentDrawTime <= lineMeasureInfo.childLyricTexts.get(currentNumber).endTime) {
                    currentPreviewNumber = previewNumber;
                    offset = getExtraYoffset(lineMeasureInfo.childLyricTexts.get(currentNumber));
                    currentPreviewPercent = (currentDrawTime - lineMeasureInfo.childLyricTexts.get(currentNumber).startTime) * 1.0f /
                            (lineMeasureInfo.childLyricTexts.get(currentNumber).endTime - lineMeasureInfo.childLyricTexts.get(currentNumber).startTime);
                }
            }
            boolean isPreviewInCurrent = currentPreviewNumber == previewNumber;
            // The shadow pass only gets the same squash. Rows and totalX change only in the normal
            // pass, so a word drawn with both paints advances the track once.
            if (paint == getShadowPaint()) {
                if (isPreviewInCurrent) {
                    // Scales the word's height from 0.5 to 1 as its percent runs from 0 to 1,
                    // pivoting below the descent so the word grows upward.
                    canvas.scale(1, 0.5f + currentPreviewPercent * 0.5f, startX, baseLineY + fontDescent);
                }
            } else {
                float textWidth = paint.measureText(drawChars, 0, drawChars.length);
                // Row previewNumber + 1, because row 0 is the entry point. Column 3 is raised by
                // baseControlYOffset and by the long-lyric offset.
                points[previewNumber + 1][0] = totalX + textWidth / 2 + totalStartX;
                points[previewNumber + 1][1] = startX + textWidth / 2;
                points[previewNumber + 1][2] = baseLineY - fontAscent;
                points[previewNumber + 1][3] = baseLineY - fontAscent - baseControlYOffset - offset;
                // The previous word was current; now that this word's width is known, the note is
                // placed between the two centers. Start 0, previous width 40 (totalX now 40, no
                // spacing), this width 60, percent 0.5: 0 + 0 + 20 + 0.5 × (30 + 20) = 45, halfway
                // from center 20 to center 70.
                if (this.isPreviewInCurrent) {
                    currentProgressX = totalStartX + (totalX - isPreviewInCurrentWidth - paint.getLetterSpacing()) + isPreviewInCurrentWidth * 0.5f + isPreviewInCurrentPercent * (textWidth * 0.5f + isPreviewInCurrentWidth * 0.5f + paint.getLetterSpacing());
                    this.isPreviewInCurrent = false;
                }
                if (isPreviewInCurrent) {
                    this.isPreviewInCurrent = true;
                    isPreviewInCurrentWidth = textWidth;
                    isPreviewInCurrentPercent = currentPreviewPercent;
                    // On the bottom line the position is set at once. It moves past this word's
                    // center by up to 100 × scale, the distance drawCurrentOnEnd gives the exit
                    // row.
                    if (isBottomLine) {
                        currentProgressX = totalStartX + totalX + textWidth * 0.5f + 100 * scale * currentPreviewPercent;
                    }
                    canvas.scale(1, 0.5f + currentPreviewPercent * 0.5f, startX, baseLineY + fontDescent);
                    currentPress = true;
                }
                // Advanced only after the row is written, so column 0 above counts just the words
                // before this one.
                totalX += textWidth + paint.getLetterSpacing();
            }
        }
    }

    @Override
    protected Path getDrawPath(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int previewNumber, int lineNumber, int currentNumber, char[] drawChars, long currentDrawTime, float start, float scale, TextStyleBean textStyleBean) {
        return null;
    }

    /**
     * Caches the font metrics, resets the track to this line's startX and writes entry row 0. With
     * a valid bitmap the entry lies 5 × 0.14 widths before the start, otherwise 200 before. Its
     * control height sits 100 above the usual one, so the curve into the first word arcs higher.
     */
    @Override
    protected void drawCurrentOnStart(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> otherLineMeasureInfoList, MeasureInfo.LineMeasureInfo lineInfo, long currentDrawTime, float startPercent, float scale, TextStyleBean textStyleBean) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        fontAscent = Math.abs(fontMetrics.ascent);
        fontDescent = Math.abs(fontMetrics.descent);
        totalStartX = startX;
        totalX = 0;
        if (points != null) {
            if(BitmapUtil.isValid(bitmapToDraw)) {
                points[0][0] = totalStartX - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET * 5;
                points[0][1] = totalStartX - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET * 5;
            }else{
                points[0][0] = totalStartX - 200f;
                points[0][1] =  totalStartX -  200f;
            }
            points[0][2] = baseLineY - fontAscent;
            points[0][3] = baseLineY - fontAscent - baseControlYOffset - 100f;
        }
    }

    /**
     * Places the exit row 100 × scale right of the row before it on both x columns and
     * baseControlYOffset higher, so the note rises away after the last word. At least two rows are
     * needed.
     */
    @Override
    protected void drawCurrentOnEnd(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> otherLineMeasureInfoList, MeasureInfo.LineMeasureInfo lineInfo, long currentDrawTime, float end, float scale, TextStyleBean textStyleBean) {
        if (points == null || points.length < 2) {
            return;
        }
        points[points.length - 1][0] = points[points.length - 2][0] + 100 * scale;
        points[points.length - 1][1] = points[points.length - 2][1] + 100 * scale;
        points[points.length - 1][2] = points[points.length - 2][2] - baseControlYOffset;
        points[points.length - 1][3] = points[points.length - 2][2] - baseControlYOffset;
    }

    @Override
    protected void drawSentenceCurrentEnd(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, List<MeasureInfo.LineMeasureInfo> otherLineMeasureInfoList, long currentDrawTime, float end, float scale, TextStyleBean textStyleBean) {

    }

    /**
     * Allocates a fresh table for each sentence line, wordCount rows plus entry and exit rows.
     * Without a sentenceLineMeasureInfo the previous table stays.
     */
    @Override
    protected void drawSentenceCurrentStart(Canvas canvas, float startX, float baseLineY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, List<MeasureInfo.LineMeasureInfo> otherLineMeasureInfoList, long currentDrawTime, float startPercent, float scale, TextStyleBean textStyleBean) {
        if (sentenceLineMeasureInfo != null) {
            int count = sentenceLineMeasureInfo.wordCount + 2;
            points = new float[count][4];
        }
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, RectF rectF, T sentenceText, TextStyleBean textStyleBean, MeasureInfo measureInfo, long currentDrawTime, float scale, float fontScale, float rotation, PointF centerPoint, boolean isVertical) {
        // Set before the base pass because the hooks read it. It is twice the bitmap height, or
        // 100 without one, times fontScale.
        baseControlYOffset = (bitmapToDraw != null ? (bitmapToDraw.getHeight() * 2) : 100) * fontScale;
        super.onDraw(canvas, paint, rectF, sentenceText, textStyleBean, measureInfo, currentDrawTime, scale, fontScale, rotation, centerPoint, isVertical);
        // The base pass has already run by this point; this check only guards the note drawing.
        if (canvas == null || paint == null || rectF == null || sentenceText == null || textStyleBean == null || measureInfo == null) {
            return;
        }
        drawNote(canvas, currentProgressX, points);
    }
}
