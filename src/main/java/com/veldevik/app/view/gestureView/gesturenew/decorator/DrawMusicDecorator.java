/*
 * Draws a sentence's text char by char and moves a bitmap note along a chain of quadratic Bézier
 * arcs that hop from one char's center to the next as playback time advances. onDraw rebuilds the
 * per-frame state, fills the head and tail rows of the points table, sets up a gradient or
 * per-char colours, and calls drawSingle for each line. drawSingle wraps each char in a canvas
 * save/restore around beforeDraw and afterDraw. beforeDraw records each char's row, finds the
 * current char and how far through it playback is, squashes that char and stores the note's
 * progress; afterDraw overdraws it in the press colour. Last, drawNote places the note on the
 * curve, with up to five fading trailing copies.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.MathUtils;
import android.text.TextUtils;
import com.veldevik.app.view.bean.ChildLyricText;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.bean.template.SentenceAlign;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

import java.util.List;

/**
 * 贝塞尔曲线音符绘制
 */
public class DrawMusicDecorator<T extends SentenceText> extends AbstractDecorator<T> {
    /**
     * Solid colour of the overlay drawn over the current char; it is read only when pressPaint is
     * first built.
     */
    private int pressColor = 0;
    /**
     * Compared by identity in beforeDraw: calls carrying this paint only apply the squash, so the
     * points rows and totalX advance once per char. When not null it is also drawn under each char
     * in drawSingle.
     */
    private Paint shadowPaint;
    /**
     * Per-char colour cycle, filled in onDraw for the horizontal colorful mode and picked in
     * beforeDraw by wordIndex modulo its length.
     */
    private int[] colors = null;
    /**
     * Absolute font metrics, taken each frame in onDraw; ascent lifts row heights to the char top,
     * and descent anchors the squash at the glyph bottom.
     */
    private float fontDescent = 0;
    private float fontAscent = 0;

    /**
     * Wraps the next decorator in the chain; the bitmap may be null, in which case drawNote draws
     * nothing while the text still draws.
     */
    public DrawMusicDecorator(Decotator<T> decotator, Bitmap bitmapToDraw, boolean isPhantomSwitch, int pressColor, Paint shadowPaint) {
        super(decotator);
        this.isPhantomSwitch = isPhantomSwitch;
        this.bitmapToDraw = bitmapToDraw;
        this.pressColor = pressColor;
        this.shadowPaint = shadowPaint;
    }

    /**
     * Running offset along the progress axis: the width plus letter spacing of every char laid out
     * so far this frame, across lines, so column 0 keeps growing even when x resets at a new line.
     */
    private float totalX = 0;
    /**
     * Left edge of the text block, added to totalX to give column 0 values in canvas units.
     */
    private float totalStartX = 0;
    /**
     * Progress x of the note, in the same units as column 0; it keeps its last value on frames
     * where no char becomes current.
     */
    private float currentProgressX = 0;
    /**
     * One row per char plus head row 0 and a tail row: column 0 is progress x, 1 the canvas x of
     * the char center, 2 the y of the char top, 3 the y of the raised control point for the arc
     * that leaves that row.
     */
    private float[][] points;
    /**
     * Set while the current char is being laid out, so that the next char, once its width is
     * known, can place the note between both centers; the current char's width and progress wait
     * in the next two fields.
     */
    private boolean isPreviewInCurrent = false;
    private float isPreviewInCurrentWidth = 0;
    private float isPreviewInCurrentPercent = 0;
    private boolean isPhantomSwitch;//是否显示音符的残影
    private Bitmap bitmapToDraw;
    /**
     * Set by beforeDraw for the current non-shadow char and read by afterDraw for that same char;
     * cleared at the start of every beforeDraw.
     */
    private boolean currentPress = false;

    /**
     * How far above a char top the arc's control point sits; recomputed each frame in onDraw.
     */
    private float baseControlYOffset = 0;

    /**
     * Base length in px, scaled by fontScale for the tail and the control lift; it also lifts row
     * 0's control point unscaled.
     */
    private static final int defaultLastWidth = 100;

    /**
     * Finds the first segment whose end x in column 0 lies past moveToX. It passes MathUtils.quadBezier the
     * fraction along that segment, plus the segment's start, a control point and its end, all
     * taken from columns 1 to 3. Returns null once moveToX reaches the last row's x, so nothing is
     * drawn there.
     */
    private PointF calBezirtPrePoints2(float[][] points, float moveToX) {
        PointF before = new PointF();
        PointF after = new PointF();
        PointF last = new PointF();
        float distance = 0;
        boolean isPressY = false;

        for (int i = 1; i < points.length; i++) {
            float end_x = points[i][0];
            float end_y = points[i][1];
            float before_x = points[i - 1][0];
            float before_y = points[i - 1][1];

            float end_z = points[i][2];
            float before_z = points[i - 1][2];
            // For the first segment the start height comes from row 1, so the arc into the first
            // char begins level with that char's top, whatever row 0 holds.
            if (i - 1 <= 0) {
                before_z = end_z;
            }

            float end_w = points[i][3];
            float before_w = points[i - 1][3];
            // Rows must rise in column 0 for this search; the first row whose x passes moveToX
            // ends the segment that holds it. A moveToX left of row 0 lands in the first segment
            // with a negative fraction.
            if (moveToX < end_x) {
                isPressY = true;
                before.set(before_y, before_z);
                after.set(end_y, end_z);
                // The control point sits midway between the two canvas x values, at the start
                // row's raised height, so each hop is an arc over the gap; start x 160 and end x
                // 187 give a control x of 173.5.
                last.set((Math.max(end_y, before_y) - Math.min(end_y, before_y)) / 2.0f + Math.min(end_y, before_y), before_w);
                distance = moveToX - before_x;
                // Fraction along column 0: row x values 160 and 187 with moveToX 170 give 10 / 27
                // ≈ 0.37.
                distance = distance / (end_x - before_x);
                break;
            }
        }
        if (isPressY) {
            return MathUtils.quadBezier(distance, before, last, after);
        }
        return null;
    }

    /**
     * Draws the note at currentProgressX on the curve, then, when phantoms are on, five copies
     * trailing behind it. Nothing is drawn when there is no bitmap, when progress is not past 0,
     * when the table is empty, or when the position is at or past the tail's x.
     */
    private void drawNote(Canvas canvas, float currentProgressX, float[][] points) {
        if (bitmapToDraw == null) {
            return;
        }
        if (currentProgressX <= 0) {
            return;
        }
        if (points == null || points.length == 0) {
            return;
        }
        PointF point1 = calBezirtPrePoints2(points, currentProgressX);
        if (point1 == null) {
            return;
        }
        // Shift so the bitmap's bottom center sits on the curve point.
        point1.x -= bitmapToDraw.getWidth() / 2.0f;
        point1.y -= bitmapToDraw.getHeight();
        // The spin follows progress: one degree per px, wrapping every 360 px, and all copies
        // share the same angle.
        float rotation = currentProgressX % 360;
        Matrix matrix = new Matrix();
        matrix.postTranslate(point1.x, point1.y);
        // The pivot lies half the width right of and below the top-left corner, which is the
        // bitmap center when the bitmap is square.
        matrix.postRotate(rotation, point1.x + bitmapToDraw.getWidth() / 2.0f, point1.y + bitmapToDraw.getWidth() / 2.0f);
        canvas.drawBitmap(bitmapToDraw, matrix, null);
        if (isPhantomSwitch) {
            Paint paint = new Paint();
            // Each copy sits 0.14 bitmap widths further back in progress; with a 50 px bitmap they
            // trail by 7, 14, 21, 28 and 35 px.
            float marginX = currentProgressX - 0.14f * bitmapToDraw.getWidth();
            float marginX2 = marginX - 0.14f * bitmapToDraw.getWidth();
            float marginX3 = marginX2 - 0.14f * bitmapToDraw.getWidth();
            float marginX4 = marginX3 - 0.14f * bitmapToDraw.getWidth();
            float marginX5 = marginX4 - 0.14f * bitmapToDraw.getWidth();
            Matrix matrix2 = new Matrix();
            // A copy whose spot yields null is skipped. Alpha steps down 130, 90, 60, 40, 20, so
            // the farther copies fade.
            PointF point2 = calBezirtPrePoints2(points, marginX);
            if (point2 != null) {
                point2.x -= bitmapToDraw.getWidth() / 2.0f;
                point2.y -= bitmapToDraw.getHeight();
                paint.setAlpha(130);
                matrix2.postTranslate(point2.x, point2.y);
                matrix2.postRotate(rotation, point2.x + bitmapToDraw.getWidth() / 2.0f, point2.y + bitmapToDraw.getWidth() / 2.0f);
                canvas.drawBitmap(bitmapToDraw, matrix2, paint);
            }
            PointF point3 = calBezirtPrePoints2(points, marginX2);
            if (point3 != null) {
                point3.x -= bitmapToDraw.getWidth() / 2.0f;
                point3.y -= bitmapToDraw.getHeight();
                paint.setAlpha(90);
                // matrix2 and paint are reused, so reset clears the previous copy's translate and
                // rotate before the next one.
                matrix2.reset();
                matrix2.postTranslate(point3.x, point3.y);
                matrix2.postRotate(rotation, point3.x + bitmapToDraw.getWidth() / 2.0f, point3.y + bitmapToDraw.getWidth() / 2.0f);
                canvas.drawBitmap(bitmapToDraw, matrix2, paint);
            }
            PointF point4 = calBezirtPrePoints2(points, marginX3);
            if (point4 != null) {
                point4.x -= bitmapToDraw.getWidth() / 2.0f;
                point4.y -= bitmapToDraw.getHeight();
                paint.setAlpha(60);
                matrix2.reset();
                matrix2.postTranslate(point4.x, point4.y);
                matrix2.postRotate(rotation, point4.x + bitmapToDraw.getWidth() / 2.0f, point4.y + bitmapToDraw.getWidth() / 2.0f);
                canvas.drawBitmap(bitmapToDraw, matrix2, paint);
            }
            PointF point5 = calBezirtPrePoints2(points, marginX4);
            if (point5 != null) {
                point5.x -= bitmapToDraw.getWidth() / 2.0f;
                point5.y -= bitmapToDraw.getHeight();
                paint.setAlpha(40);
                matrix2.reset();
                matrix2.postTranslate(point5.x, point5.y);
                matrix2.postRotate(rotation, point5.x + bitmapToDraw.getWidth() / 2.0f, point5.y + bitmapToDraw.getWidth() / 2.0f);
                canvas.drawBitmap(bitmapToDraw, matrix2, paint);
            }
            PointF point6 = calBezirtPrePoints2(points, marginX5);
            if (point6 != null) {
                point6.x -= bitmapToDraw.getWidth() / 2.0f;
                point6.y -= bitmapToDraw.getHeight();
                paint.setAlpha(20);
                matrix2.reset();
                matrix2.postTranslate(point6.x, point6.y);
                matrix2.postRotate(rotation, point6.x + bitmapToDraw.getWidth() / 2.0f, point6.y + bitmapToDraw.getWidth() / 2.0f);
                canvas.drawBitmap(bitmapToDraw, matrix2, paint);
            }
        }
    }

    /**
     * Same 0.14 step as drawNote. onDraw puts row 0 five steps left of the text, so once the note
     * is past the first char's center, even the farthest copy finds a segment at a fraction of 0
     * or more.
     */
    private static final float NOTE_PHANTOM_OFFSET = 0.14f;

    /**
     * Extra lift for a char lasting over 500 ms. In that branch the ratio is above 1, so min picks
     * baseControlYOffset: 800 ms with an offset of 40 gives min(40, 64) = 40. A null or shorter
     * char gets 0.
     */
    private float getExtraYoffset(ChildLyricText childLyricText) {
        if (childLyricText != null && childLyricText.endTime - childLyricText.startTime > 500) {
            return Math.max(0, Math.min(baseControlYOffset, (childLyricText.endTime - childLyricText.startTime) * 1.0f / 500.0f * baseControlYOffset));
        }
        return 0;
    }

    /**
     * Runs before each char is drawn, inside drawSingle's save/restore. It decides whether this
     * char is current, records its row, and for the current char squashes the canvas and may move
     * the note. Early returns leave currentPress false, so afterDraw then draws nothing.
     */
    protected void beforeDraw(Canvas canvas, float x, float y, Paint paint, T text, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int wordIndex, int charIndex, char[] chars, long time, float fontScale, boolean isLastChar) {
        currentPress = false;
        if (points == null || chars == null || chars.length <= 0) {
            return;
        }
        if (paint == null) {
            return;
        }

        // Before the sentence starts no rows are written this frame, so they stay 0, and the note
        // keeps its old progress.
        if (time <= text.getStartTime()) {
            return;
        }

        float charProgress;
        List<ChildLyricText> childLyricTexts = lineMeasureInfo.childLyricTexts;
        int currentIndex = -1;
        float extraYOffset = 0;
        // Per-char timings are used only when they exist, when there are no more of them than
        // content chars, and when charIndex, the char's place in its line, points at one;
        // otherwise the sentence span is split evenly.
        if (childLyricTexts != null && childLyricTexts.size() > 0 && lineMeasureInfo.childLyricTexts.size() <= text.getContent().length() && charIndex >= 0 && charIndex < lineMeasureInfo.childLyricTexts.size()) {
            // Inside its own window the char is current, and its progress is the elapsed share of
            // that window; outside, progress is 1 and currentIndex stays -1, so the char is not
            // current.
            if (time >= lineMeasureInfo.childLyricTexts.get(charIndex).startTime && time <= lineMeasureInfo.childLyricTexts.get(charIndex).endTime) {
                currentIndex = wordIndex;
                // Window 1000 to 1400 at time 1100 gives 100 / 400 = 0.25.
                charProgress = (time - lineMeasureInfo.childLyricTexts.get(charIndex).startTime) * 1.0f / (lineMeasureInfo.childLyricTexts.get(charIndex).endTime - lineMeasureInfo.childLyricTexts.get(charIndex).startTime);
                extraYOffset = getExtraYoffset(lineMeasureInfo.childLyricTexts.get(charIndex));
            } else {
                charProgress = 1.0f;
            }
        } else {
            // Even split: start 1000, end 3000 and wordCount 4 give a 500 ms span; at 2200 the
            // index is 1200 / 500 = 2 and the progress 200 / 500 = 0.4. The span is at least 1 ms,
            // so these divisions never hit zero.
            int everyWordSpan = Math.max(1, (int) ((text.getEndTime() - text.getStartTime()) * 1.0f / measureInfo.wordCount));
            currentIndex = (int) ((time - text.getStartTime()) / everyWordSpan);
            charProgress = ((time - text.getStartTime()) * 1.0f) % everyWordSpan / everyWordSpan;
        }


        // Vertical squash from half height at progress 0 to full height at 1; progress 0.4 gives
        // 0.7.
        float charOffsetY = charProgress * 0.5f + 0.5f;
        boolean isCurrent = currentIndex == wordIndex;

        if (paint == shadowPaint) {
            //渐变绘制文字时，对于是阴影的情况，目前先做成线性变化
            if (isCurrent) {
                // Scaling about y + fontDescent pins the glyph bottom, so the char grows upward.
                canvas.scale(1, charOffsetY, x, y + fontDescent);
            }
        } else {
            float charWidth = paint.measureText(chars, 0, chars.length);
            // Row wordIndex + 1, because row 0 is the head. wordIndex counts chars across all
            // lines, so it must stay below measureInfo.wordCount to fit the table.
            points[wordIndex + 1][0] = totalX + charWidth / 2.0f + totalStartX;
            points[wordIndex + 1][1] = x + charWidth / 2.0f;
            points[wordIndex + 1][2] = y - fontAscent;
            // This row's control height shapes the arc toward the next char, which is the hop the
            // note makes while this char is current, so a long char gets a higher arc.
            points[wordIndex + 1][3] = y - fontAscent - baseControlYOffset - extraYOffset;
            if (colors != null && colors.length > 0) {
                // With 3 colours, char 4 takes colors[1].
                paint.setColor(colors[wordIndex % colors.length]);
            }
            if (isPreviewInCurrent) {
                // Places the note between the previous current char's center and this one's.
                // totalX already includes the previous char, so subtracting its width and spacing
                // gives its start. Start 100, totalX 72, previous width 20, spacing 2, this width
                // 30: 100 + 50 + 10 + p × 27, running from 160 to 187 as p goes from 0 to 1,
                // matching both rows' column 0.
                currentProgressX = totalStartX + (totalX - isPreviewInCurrentWidth - paint.getLetterSpacing()) + isPreviewInCurrentWidth * 0.5f + isPreviewInCurrentPercent * (isPreviewInCurrentWidth * 0.5f + charWidth * 0.5f + paint.getLetterSpacing());
                isPreviewInCurrent = false;
            }
            if (isCurrent) {
                // The note can't be placed yet, as that needs the next char's width, so this
                // char's width and progress wait for the following call.
                isPreviewInCurrent = true;
                isPreviewInCurrentWidth = charWidth;
                isPreviewInCurrentPercent = charProgress;
                if (isLastChar) {
                    // The last char has no follower, so the note moves toward the tail row
                    // instead. onDraw sizes the tail with the same fontScale, so charProgress 1
                    // lands exactly on the tail row's x.
                    currentProgressX = totalStartX + totalX + charWidth * 0.5f + charProgress * (defaultLastWidth * fontScale);
                }
                // This scale stays in force for the text and for afterDraw's overlay until
                // drawSingle restores the canvas.
                canvas.scale(1, charOffsetY, x, y + fontDescent);
                currentPress = true;
            }
            // totalX advances only after the row and the progress above have used its old value.
            totalX = totalX + charWidth + paint.getLetterSpacing();
        }

    }

    /**
     * Overdraws the current char in pressColor at the same spot, still under beforeDraw's squash.
     */
    protected void afterDraw(Canvas canvas, float x, float y, Paint paint, T text, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int wordIndex, int charIndex, char[] chars, long time, boolean isLastChar) {
        if (currentPress) {
            // Built once from the first paint that reaches here and then kept, with its shader
            // removed so the solid colour shows; later changes to that paint's size or typeface do
            // not carry over.
            if (pressPaint == null) {
                pressPaint = new Paint(paint);
                pressPaint.setShader(null);
                pressPaint.setColor(pressColor);
            }
            canvas.drawText(chars, 0, chars.length, x, y, pressPaint);
        }
    }

    private Paint pressPaint;
    /**
     * Char counter across all lines of a frame, reset in onDraw and passed on as wordIndex; an
     * emoji pair counts once.
     */
    private int totalIndex;

    /**
     * Returns null, so drawSingle takes the plain drawText branch.
     */
    protected Path getDrawPath(Canvas canvas, float x, float y, Paint paint, T text, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int wordIndex, int charIndex, char[] chars, long time) {
        return null;
    }

    /**
     * Draws one line, stepping x or y per char. Each char runs save, beforeDraw, shadow and main
     * text, afterDraw and restore in that order, so the squash and the press overlay touch that
     * char alone.
     */
    protected void drawSingle(Canvas canvas, float x, float y, Paint paint, T text, MeasureInfo measureInfo, int lineIndex, long time, boolean isVertical, float fontScale) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontHeight = Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.ascent);
        int charIndex = 0;
        // kept across iterations: an unpaired emoji char reuses the previous chars
        char[] chars = null;
        // The loop guards are re-evaluated every pass. An emoji takes two chars of lineContent but
        // counts as one totalIndex; charIndex follows i, as the timings hold one entry per char.
        for (int i = 0; measureInfo != null && measureInfo.lineMeasureInfos != null && lineIndex < measureInfo.lineMeasureInfos.size() && (!TextUtils.isEmpty(measureInfo.lineMeasureInfos.get(lineIndex).lineContent)) && i < measureInfo.lineMeasureInfos.get(lineIndex).lineContent.length(); ) {
            char c = measureInfo.lineMeasureInfos.get(lineIndex).lineContent.charAt(i);
            boolean isEmojiCharCase = isEmojiCharacter(c);

            if (isEmojiCharCase) {
                if (i + 1 < measureInfo.lineMeasureInfos.get(lineIndex).lineContent.length()) {
                    chars = new char[]{c, measureInfo.lineMeasureInfos.get(lineIndex).lineContent.charAt(i + 1)};
                }
            } else {
                chars = new char[]{c};
            }

            // chars is null only when the line is a single char that isEmojiCharacter accepts; it
            // is skipped without drawing, while charIndex and totalIndex still advance.
            if (chars == null) {
                if (isEmojiCharCase) {
                    i += 2;
                } else {
                    i += 1;
                }
                charIndex = i;
                totalIndex++;
                continue;
            }

            canvas.save();
            boolean isLastChar = false;
            // isLastChar is set only for the final char of the final line, which is where
            // beforeDraw moves the note toward the tail.
            if (lineIndex == measureInfo.lineMeasureInfos.size() - 1) {
                if (i + (isEmojiCharCase ? 2 : 1) >= measureInfo.lineMeasureInfos.get(lineIndex).lineContent.length()) {
                    isLastChar = true;
                }
            }

            beforeDraw(canvas, x, y, paint, text, measureInfo, measureInfo.lineMeasureInfos.get(lineIndex), lineIndex, totalIndex, charIndex, chars, time, fontScale, isLastChar);
            float charWidth = paint.measureText(chars, 0, chars.length);

            Path path = getDrawPath(canvas, x, y, paint, text, measureInfo, measureInfo.lineMeasureInfos.get(lineIndex), lineIndex, totalIndex, charIndex, chars, time);
            if (path != null) {
                // The shadow is drawn first so the main text covers it.
                if (shadowPaint != null) {
                    canvas.drawTextOnPath(chars, 0, chars.length, path, 0, 0, shadowPaint);
                }
                canvas.drawTextOnPath(chars, 0, chars.length, path, 0, 0, paint);
            } else {
                if (shadowPaint != null) {
                    canvas.drawText(chars, 0, chars.length, x, y, shadowPaint);
                }
                canvas.drawText(chars, 0, chars.length, x, y, paint);
            }


            afterDraw(canvas, x, y, paint, text, measureInfo, measureInfo.lineMeasureInfos.get(lineIndex), lineIndex, totalIndex, charIndex, chars, time, isLastChar);
            canvas.restore();
            // Vertical text lays chars down a column, stepping by the font height plus letterSpace
            // times that height. Otherwise x steps by the measured width.
            if (isVertical) {
                y += fontHeight + text.getTextStyleBean().getLetterSpace() * fontHeight;
            } else {
                x += charWidth;
            }
            if (isEmojiCharCase) {
                i += 2;
            } else {
                i += 1;
            }
            charIndex = i;
            totalIndex++;
        }
    }

    /**
     * Draws the chain below first, then this layer. Each frame rebuilds the points table, the font
     * metrics and the counters before the lines are drawn; nothing here runs if any of the checked
     * arguments is null.
     */
    @Override
    public void onDraw(Canvas canvas, Paint paint, RectF textRect, T sentenceText, TextStyleBean textStyleBean, final MeasureInfo measureInfo, long time, float scale, float fontScale, float rotation, PointF centerPoint, boolean isVertical) {
        super.onDraw(canvas, paint, textRect, sentenceText, textStyleBean, measureInfo, time, scale, fontScale, rotation, centerPoint, isVertical);
        if (canvas == null || paint == null || textRect == null || sentenceText == null || textStyleBean == null || measureInfo == null || centerPoint == null) {
            return;
        }

        // The lift of the curve's control points grows with fontScale. A 40 px tall bitmap at
        // fontScale 0.5 gives 40; without a bitmap the lift is at most defaultLastWidth.
        baseControlYOffset = (bitmapToDraw != null ? bitmapToDraw.getHeight() * 2 : defaultLastWidth) * fontScale;

        // wordCount rows for chars plus head and tail, allocated fresh each frame, so rows that
        // are never written read as 0.
        points = new float[measureInfo.wordCount + 2][4];

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Absolute values, since ascent is negative in Android font metrics.
        fontAscent = Math.abs(fontMetrics.ascent);
        fontDescent = Math.abs(fontMetrics.descent);

        Shader gradient = null;
        // Top-left corner of the text block; currentY then moves down to the first baseline.
        float currentX = centerPoint.x - measureInfo.drawWidth / 2.0f;
        float currentY = centerPoint.y - measureInfo.drawHeight / 2.0f;
        currentY = currentY + fontAscent;

        totalStartX = currentX;
        //指定一个音符可处理的空间
        if (BitmapUtil.isValid(bitmapToDraw)) {
            // Row 0 sits five phantom steps left of the text start in both progress and canvas x,
            // and its control point is lifted an extra defaultLastWidth, unscaled, so the arc into
            // the first char is higher.
            points[0][0] = totalStartX - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET * 5;
            points[0][1] = totalStartX - bitmapToDraw.getWidth() * NOTE_PHANTOM_OFFSET * 5;
            points[0][2] = currentY - fontAscent;
            points[0][3] = currentY - fontAscent - baseControlYOffset - defaultLastWidth;
        } else {
            // Without a valid bitmap the head sits 200 px left of the text start.
            points[0][0] = totalStartX - defaultLastWidth * 2;
            points[0][1] = totalStartX - defaultLastWidth * 2;
            points[0][2] = currentY - fontAscent;
            points[0][3] = currentY - fontAscent - baseControlYOffset - defaultLastWidth;
        }
        if (isVertical) {
            // Vertical mode: a gradient over one line's height or across the block width; colorful
            // is not handled here, so colors is not set in this mode.
            if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_VERTICAL) {
                gradient = new LinearGradient(currentX, currentY - fontAscent, currentX, currentY + fontDescent, sentenceText.getTextColors(),
                        null, Shader.TileMode.CLAMP);
            } else if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_HORIZONTAL) {
                gradient = new LinearGradient(currentX, currentY, currentX + measureInfo.drawWidth, currentY, sentenceText.getTextColors(),
                        null, Shader.TileMode.CLAMP);
            } else if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_DAZZLING_SUBTITLE) {
                gradient = DazzlingUtil.getInstance().getDazzlingShader(sentenceText, centerPoint.x, centerPoint.y, measureInfo.drawWidth, measureInfo.drawHeight);
            }
        } else {
            if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_VERTICAL) {
                gradient = new LinearGradient(currentX, currentY - fontAscent, currentX, currentY + fontDescent, sentenceText.getTextColors(),
                        null, Shader.TileMode.CLAMP);
            } else if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_HORIZONTAL) {
                gradient = new LinearGradient(currentX, currentY, currentX + measureInfo.drawWidth, currentY, sentenceText.getTextColors(),
                        null, Shader.TileMode.CLAMP);
            } else if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_COLORFUL) {
                // Colorful clears the shader so that beforeDraw's per-char setColor shows.
                paint.setShader(null);
                colors = sentenceText.getTextColors();
            } else if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_DAZZLING_SUBTITLE) {
                gradient = DazzlingUtil.getInstance().getDazzlingShader(sentenceText, centerPoint.x, centerPoint.y, measureInfo.drawWidth, measureInfo.drawHeight);
            }
        }


        // When no gradient is built, the paint keeps the shader it came with.
        if (gradient != null) {
            paint.setShader(gradient);
        }
        // Full alpha and no shadow layer for the text; shadows come only from shadowPaint.
        paint.setAlpha(255);
        //关闭阴影绘制
        paint.clearShadowLayer();
        // Counters restart so rows and progress begin at the block's left edge each frame.
        totalIndex = 0;
        totalX = 0;
        for (int lineIndex = 0; measureInfo != null && measureInfo.lineMeasureInfos != null && lineIndex < measureInfo.lineMeasureInfos.size(); lineIndex++) {
            if (isVertical) {
                // Vertical alignment moves each column's top; horizontal alignment moves each
                // line's left edge. Center x 300, drawWidth 200 and line width 120 give 200 for
                // Start, 280 for End and 240 otherwise.
                if (sentenceText.getTextStyleBean().getAlign() == SentenceAlign.Start) {
                    currentY = centerPoint.y - measureInfo.drawHeight / 2.0f + fontAscent;
                } else if (sentenceText.getTextStyleBean().getAlign() == SentenceAlign.End) {
                    currentY = centerPoint.y + measureInfo.drawHeight / 2.0f - measureInfo.lineMeasureInfos.get(lineIndex).lineHeight + fontAscent;
                } else {
                    currentY = centerPoint.y - measureInfo.lineMeasureInfos.get(lineIndex).lineHeight / 2.0f + fontAscent;
                }
            } else {
                if (sentenceText.getTextStyleBean().getAlign() == SentenceAlign.Start) {
                    currentX = centerPoint.x - measureInfo.drawWidth / 2.0f;
                } else if (sentenceText.getTextStyleBean().getAlign() == SentenceAlign.End) {
                    currentX = centerPoint.x + measureInfo.drawWidth / 2.0f - measureInfo.lineMeasureInfos.get(lineIndex).lineWidth;
                } else {
                    currentX = centerPoint.x - measureInfo.lineMeasureInfos.get(lineIndex).lineWidth / 2.0f;
                }
            }
            drawSingle(canvas, currentX, currentY, paint, sentenceText, measureInfo, lineIndex, time, isVertical, fontScale);

            // The shader is rebuilt after each line from that line's currentX and currentY, before
            // they advance, and serves the next line.
            if (isVertical) {
                if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_VERTICAL) {
                    paint.setShader(new LinearGradient(currentX, currentY - fontAscent, currentX, currentY + fontDescent, sentenceText.getTextColors(),
                            null, Shader.TileMode.CLAMP));
                } else if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_HORIZONTAL) {
                    paint.setShader(new LinearGradient(currentX, currentY, currentX + measureInfo.drawWidth, currentY, sentenceText.getTextColors(),
                            null, Shader.TileMode.CLAMP));
                } else if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_COLORFUL) {
                    if (sentenceText.getTextStyleBean().getColorfulBean() != null) {
                        paint.setShader(null);
                    }
                }
            } else {
                if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_VERTICAL) {
                    paint.setShader(new LinearGradient(currentX, currentY - fontAscent, currentX, currentY + fontDescent, sentenceText.getTextColors(),
                            null, Shader.TileMode.CLAMP));
                } else if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_HORIZONTAL) {
                    paint.setShader(new LinearGradient(currentX, currentY, currentX + measureInfo.drawWidth, currentY, sentenceText.getTextColors(),
                            null, Shader.TileMode.CLAMP));
                } else if (sentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_COLORFUL) {
                    if (sentenceText.getTextStyleBean().getColorfulBean() != null) {
                        paint.setShader(null);
                    }
                }
            }
            // Vertical lines are columns side by side. Horizontal lines stack by one font height
            // plus lineSpace.
            if (isVertical) {
                currentX = currentX + measureInfo.lineMeasureInfos.get(lineIndex).lineWidth + measureInfo.lineSpace;
            } else {
                currentY = currentY + fontDescent + measureInfo.lineSpace + fontAscent;
            }
        }

        // The tail extends fontScale × defaultLastWidth past the last char and sits
        // baseControlYOffset above its top, with its control point at the same height. This relies
        // on the chars drawn equalling wordCount, so that row length − 2 holds the last char.
        if (points.length >= 2) {
            points[points.length - 1][0] = points[points.length - 2][0] + fontScale * defaultLastWidth;
            points[points.length - 1][1] = points[points.length - 2][1] + fontScale * defaultLastWidth;
            points[points.length - 1][2] = points[points.length - 2][2] - baseControlYOffset;
            points[points.length - 1][3] = points[points.length - 2][2] - baseControlYOffset;
        }
        // The note is drawn last, so it and its copies lie above all the text.
        drawNote(canvas, currentProgressX, points);
    }


}
