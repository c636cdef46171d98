/*
 * Draws measured subtitle text glyph by glyph, in one or two line groups, either as horizontal
 * rows or as vertical columns, after first letting the wrapped decorator draw. onDraw picks a
 * shader from the text's color orientation, lays out group one from the box's top-left and group
 * two against the box's right or bottom edge, and draws each line through drawSingleOne or
 * drawSingleTwo, which both feed the list-based drawSingle. That method splits a line into
 * one-char glyphs, or two-char glyphs when isEmojiCharacter flags the first char. For each glyph
 * it runs the subclass hooks beforeDraw, getDrawPath and afterDraw inside a canvas save/restore,
 * then afterBehindDraw after the restore. The totalIndex field is state shared by onDraw and
 * drawSingle: onDraw zeroes it per group and drawSingle advances it per char step, so per-glyph
 * color cycling runs across all lines of a group.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import android.text.TextUtils;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

import java.util.List;

public abstract class BaseDrawDoubleLineSingleWordOnce<T extends SentenceText> extends AbstractDecorator<T> {
    /**
     * paint of shadow
     */
    private Paint shadowPaint;

    /**
     * shadowPaint may be null, in which case drawSingle skips the shadow pass and draws with the
     * main paint only.
     */
    public BaseDrawDoubleLineSingleWordOnce(Decotator<T> decotator, Paint shadowPaint) {
        super(decotator);
        this.shadowPaint = shadowPaint;

    }

    /**
     * Hook run in onDraw just before the first line of the group that measureInfo.currentIsOne
     * marks as current (group one when true, group two otherwise), given that line's start point.
     */
    protected abstract void drawCurrentOnStart(Canvas canvas, float startX, float startY, Paint paint, T sentenceText, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> lineMeasureInfo, MeasureInfo.LineMeasureInfo info, long timestamp, TextStyleBean styleBean);

    /**
     * Hook run once per group, after that group's last line, when the shader for the following
     * line has already been set on paint.
     */
    protected abstract void drawCurrentOnEnd(Canvas canvas, float startX, float startY, Paint paint, T sentenceText, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> lineMeasureInfo, MeasureInfo.LineMeasureInfo info, long timestamp, TextStyleBean styleBean, float scale);

    /**
     * Counts loop steps over a whole group rather than a single line, so it indexes textColors
     * across line boundaries, unlike charIndex, which restarts for each line.
     */
    private int totalIndex = 0;

    /**
     * Called after the glyph is drawn but before canvas.restore, so any canvas transform applied
     * in beforeDraw still holds here.
     */
    protected abstract void afterDraw(Canvas canvas, float startX, float startY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo info, int index, int totalIndex, int charIndex, char[] drawed, long timestamp, TextStyleBean styleBean, float scale);

    /**
     * Called after canvas.save and before the glyph is drawn, so canvas changes made here affect
     * only this glyph; isEndLine is true only for the final glyph of the list's last line.
     */
    protected abstract void beforeDraw(Canvas canvas, float startX, float startY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo info, int index, int totalIndex, int charIndex, char[] drawed, long timestamp, TextStyleBean styleBean, float scale, boolean isEndLine);

    /**
     * hook for subclasses, called after the canvas has been restored for a drawn character
     */
    protected void afterBehindDraw(Canvas canvas, float startX, float startY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo info, int index, int totalIndex, int charIndex, char[] drawed, long timestamp, TextStyleBean styleBean, float scale) {
    }

    /**
     * path along which the character is drawn
     *
     * @return the path, or null to draw the character at the start point
     */
    protected abstract Path getDrawPath(Canvas canvas, float startX, float startY, Paint paint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo info, int index, int totalIndex, int charIndex, char[] drawed, long timestamp, TextStyleBean styleBean, float scale);

    /**
     * Shortcut for group one that always passes isVertical false, so glyphs advance to the right.
     */
    protected void drawSingle(Canvas canvas, float startX, float startY, Paint paint, T sentenceText, MeasureInfo measureInfo, int index, long timestamp, TextStyleBean styleBean, float scale) {
        drawSingleOne(canvas, startX, startY, paint, sentenceText, measureInfo, index, timestamp, false, styleBean, scale);

    }

    /**
     * Only sentenceText is checked here; measureInfo must be non-null.
     */
    protected void drawSingleOne(Canvas canvas, float startX, float startY, Paint paint, T sentenceText, MeasureInfo measureInfo, int index, long timestamp, boolean isVertical, TextStyleBean styleBean, float scale) {
        if (sentenceText == null)
            return;
        drawSingle(canvas, startX, startY, paint, sentenceText, sentenceText.getTextColors(), measureInfo, measureInfo.lineMeasureInfos, index, timestamp, isVertical, styleBean, scale);
    }

    /**
     * Draws one line of the second group; it returns without drawing when the text, measureInfo or
     * the second-group list is missing.
     */
    protected void drawSingleTwo(Canvas canvas, float startX, float startY, Paint paint, T sentenceText, MeasureInfo measureInfo, int index, long timestamp, boolean isVertical, TextStyleBean styleBean, float scale) {
        if (sentenceText == null)
            return;
        if (measureInfo == null)
            return;
        if (measureInfo.lineTwoMeasureInfos == null)
            return;
        drawSingle(canvas, startX, startY, paint, sentenceText, sentenceText.getTextColors(), measureInfo, measureInfo.lineTwoMeasureInfos, index, timestamp, isVertical, styleBean, scale);

    }

    /**
     * Draws one line starting at the given point. After each drawn glyph it advances right by the
     * measured width plus letter spacing, or down by one font height when isVertical. The loop
     * condition is checked before every step, so a null list, an out-of-range index or empty
     * content draws nothing.
     */
    protected void drawSingle(Canvas canvas, float startX, float startY, Paint paint, T sentenceText, int[] textColors, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> lineMeasureInfo, int index, long timestamp, boolean isVertical, TextStyleBean styleBean, float scale) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Per-glyph step for vertical columns; FontMetrics ascent is negative, so absolute values
        // are summed, e.g. ascent -40 and descent 10 give 50 px.
        float height = Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.ascent);

        char[] drawed = null;
        // Counts steps within this line only, while totalIndex keeps counting across the group.
        int charIndex = 0;

        for (int j = 0; lineMeasureInfo != null && index < lineMeasureInfo.size() && !TextUtils.isEmpty(lineMeasureInfo.get(index).lineContent) && j < lineMeasureInfo.get(index).lineContent.length(); ) {
            char c = lineMeasureInfo.get(index).lineContent.charAt(j);
            // A flagged char is taken together with the following char as one glyph, so both
            // halves reach measureText and drawText together.
            if (isEmojiCharacter(c)) {
                if (j + 1 < lineMeasureInfo.get(index).lineContent.length()) {
                    drawed = new char[]{c, lineMeasureInfo.get(index).lineContent.charAt(j + 1)};
                }
            } else {
                drawed = new char[]{c};
            }

            if (drawed != null) {
                // Per-glyph colors apply only while the paint has no shader; with a shader the
                // gradient decides the color. Example: three colors and totalIndex 4 select
                // textColors[1].
                if (paint.getShader() == null) {
                    if (textColors != null && textColors.length > 0)
                        paint.setColor(textColors[totalIndex % textColors.length]);
                }
                // save/restore bracket the hooks so that transforms or clips from beforeDraw,
                // getDrawPath and afterDraw do not carry over to the next glyph.
                canvas.save();
                //end line
                boolean isEndLine = false;
                // Only the last glyph of the last line in this list counts as the end; e.g. for
                // content ab, j 1 gives 1 + 1 >= 2, and a two-char glyph at j 0 of a two-char line
                // gives 0 + 2 >= 2.
                if (index == lineMeasureInfo.size() - 1) {
                    if (isEmojiCharacter(c)) {
                        if ((j + 2) >= lineMeasureInfo.get(index).lineContent.length()) {
                            isEndLine = true;
                        }
                    } else {
                        if ((j + 1) >= lineMeasureInfo.get(index).lineContent.length()) {
                            isEndLine = true;
                        }
                    }
                }

                beforeDraw(canvas, startX, startY, paint, sentenceText, measureInfo, lineMeasureInfo.get(index), index, totalIndex, charIndex, drawed, timestamp, styleBean, scale, isEndLine);

                // Measured after beforeDraw, so a text size or letter spacing set there also
                // changes this glyph's advance.
                float length = paint.measureText(drawed, 0, drawed.length);
                Path path = getDrawPath(canvas, startX, startY, paint, sentenceText, measureInfo, lineMeasureInfo.get(index), index, totalIndex, charIndex, drawed, timestamp, styleBean, scale);
                // The shadow copy is drawn first so the main text paints over it; a null path
                // falls back to a straight draw at the current start point.
                if (path != null) {
                    if (shadowPaint != null)
                        canvas.drawTextOnPath(drawed, 0, drawed.length, path, 0, 0, shadowPaint);
                    canvas.drawTextOnPath(drawed, 0, drawed.length, path, 0, 0, paint);
                } else {
                    if (shadowPaint != null)
                        canvas.drawText(drawed, 0, drawed.length, startX, startY, shadowPaint);
                    canvas.drawText(drawed, 0, drawed.length, startX, startY, paint);
                }
                afterDraw(canvas, startX, startY, paint, sentenceText, measureInfo, lineMeasureInfo.get(index), index, totalIndex, charIndex, drawed, timestamp, styleBean, scale);
                canvas.restore();
                // Runs after restore, so it works on the canvas without this glyph's transforms.
                afterBehindDraw(canvas, startX, startY, paint, sentenceText, measureInfo, lineMeasureInfo.get(index), index, totalIndex, charIndex, drawed, timestamp, styleBean, scale);
                if (isVertical)
                    startY += height;
                else
                    startX += length + paint.getLetterSpacing();
            }
            // Two chars are consumed after a flagged char and one otherwise, matching how many
            // chars the glyph took.
            if (isEmojiCharacter(c)) {
                j += 2;
            } else {
                j++;
            }
            charIndex++;
            totalIndex++;
        }
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, RectF syncRectF, T brush, TextStyleBean lineFont, MeasureInfo measureInfo, long timestamp, float scale, float fontScale, float rotation, PointF startDrawPoint, boolean verticalHorizontal) {
        // The wrapped decorator draws first, so its output lies beneath this text, and it still
        // draws when the null checks below stop this one.
        super.onDraw(canvas, paint, syncRectF, brush, lineFont, measureInfo, timestamp, scale, fontScale, rotation, startDrawPoint, verticalHorizontal);
        if (canvas == null)
            return;
        if (paint == null)
            return;
        if (syncRectF == null)
            return;
        if (brush == null)
            return;
        if (lineFont == null)
            return;
        if (measureInfo == null)
            return;
        if (startDrawPoint == null)
            return;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The box is centered on startDrawPoint and startY is the first baseline; e.g. center y
        // 500, drawHeight 200 and ascent -40 give 500 - 100 + 40 = 440.
        float startX = startDrawPoint.x - measureInfo.drawWidth / 2.0f;
        float startY = startDrawPoint.y - measureInfo.drawHeight / 2.0f + Math.abs(fontMetrics.ascent);
        //  gradient color when vertical
        if (verticalHorizontal) {
            // Both layout branches set the same initial shader. Vertical orientation spans the
            // first line from the box top to one descent below its baseline, and horizontal
            // orientation spans drawWidth along the first baseline. A gradient supplied by the
            // text replaces either one and is built over the first-line rectangle.
            if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_VERTICAL) {
                float left = startDrawPoint.x - measureInfo.drawWidth / 2.0f;
                float top = startDrawPoint.y - measureInfo.drawHeight / 2f + Math.abs(fontMetrics.ascent);
                if (brush.getGradientColor() != null) {
                    paint.setShader(brush.getGradientColor().getShader(left, top - Math.abs(fontMetrics.ascent), measureInfo.drawWidth + left, top + Math.abs(fontMetrics.descent)));
                } else {
                    paint.setShader(new LinearGradient(left, top - Math.abs(fontMetrics.ascent), left, top + Math.abs(fontMetrics.descent), brush.getTextColors(), null, Shader.TileMode.CLAMP));
                }
            } else if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_HORIZONTAL) {
                float left = startDrawPoint.x - measureInfo.drawWidth / 2.0f;
                float top = startDrawPoint.y - measureInfo.drawHeight / 2f + Math.abs(fontMetrics.ascent);
                if (brush.getGradientColor() != null) {
                    paint.setShader(brush.getGradientColor().getShader(left, top - Math.abs(fontMetrics.ascent), measureInfo.drawWidth + left, top + Math.abs(fontMetrics.descent)));
                } else {
                    paint.setShader(new LinearGradient(left, top, left + measureInfo.drawWidth, top, brush.getTextColors(), null, Shader.TileMode.CLAMP));
                }
            } else if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_COLORFUL) {
                // Colorful mode removes any shader, which lets drawSingle cycle through textColors
                // per glyph.
                paint.setShader(null);
            } else if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_DAZZLING_SUBTITLE) {
                // A null dazzling shader leaves whatever shader the paint already had.
                Shader shader = DazzlingUtil.getInstance().getDazzlingShader(
                        brush, startDrawPoint.x, startDrawPoint.y,
                        measureInfo.drawWidth, measureInfo.drawHeight);
                if (shader != null)
                    paint.setShader(shader);
            }
        } else {
            if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_VERTICAL) {
                float left = startDrawPoint.x - measureInfo.drawWidth / 2.0f;
                float top = startDrawPoint.y - measureInfo.drawHeight / 2f + Math.abs(fontMetrics.ascent);
                if (brush.getGradientColor() != null) {
                    paint.setShader(brush.getGradientColor().getShader(left, top - Math.abs(fontMetrics.ascent), measureInfo.drawWidth + left, top + Math.abs(fontMetrics.descent)));
                } else {
                    paint.setShader(new LinearGradient(left, top - Math.abs(fontMetrics.ascent), left, top + Math.abs(fontMetrics.descent), brush.getTextColors(), null, Shader.TileMode.CLAMP));
                }
            } else if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_HORIZONTAL) {
                float left = startDrawPoint.x - measureInfo.drawWidth / 2.0f;
                float top = startDrawPoint.y - measureInfo.drawHeight / 2f + Math.abs(fontMetrics.ascent);
                if (brush.getGradientColor() != null) {
                    paint.setShader(brush.getGradientColor().getShader(left, top - Math.abs(fontMetrics.ascent), measureInfo.drawWidth + left, top + Math.abs(fontMetrics.descent)));
                } else {
                    paint.setShader(new LinearGradient(left, top, left + measureInfo.drawWidth, top, brush.getTextColors(), null, Shader.TileMode.CLAMP));
                }
            } else if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_COLORFUL) {
                paint.setShader(null);
            } else if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_DAZZLING_SUBTITLE) {
                Shader shader = DazzlingUtil.getInstance().getDazzlingShader(
                        brush, startDrawPoint.x, startDrawPoint.y,
                        measureInfo.drawWidth, measureInfo.drawHeight);
                if (shader != null)
                    paint.setShader(shader);
            }
        }

        // Resets alpha and removes any shadow layer left on the shared paint, so the only shadow
        // drawn comes from shadowPaint.
        paint.setAlpha(255);
        paint.clearShadowLayer();
        totalIndex = 0;
        // Each line restarts at the box's top (columns) or left edge (rows); the other coordinate
        // carries over from the step taken at the end of the previous iteration.
        for (int i = 0; measureInfo.lineMeasureInfos != null && i < measureInfo.lineMeasureInfos.size(); i++) {
            if (verticalHorizontal) {
                startY = startDrawPoint.y - measureInfo.drawHeight / 2.0f + Math.abs(fontMetrics.ascent);
            } else {
                startX = startDrawPoint.x - measureInfo.drawWidth / 2.0f;
            }
            if (i == 0 && measureInfo.currentIsOne) {
                drawCurrentOnStart(canvas, startX, startY, paint, brush, measureInfo, measureInfo.lineMeasureInfos, measureInfo.lineMeasureInfos.get(i), timestamp, lineFont);
            }
            drawSingleOne(canvas, startX, startY, paint, brush, measureInfo, i, timestamp, verticalHorizontal, lineFont, scale);
            // auto adjustment color gradually
            if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_VERTICAL) {
                // After each line the shader is rebuilt for the next one: a text-supplied gradient
                // always covers the whole box, while the default vertical gradient is moved to the
                // next line's band.
                if (brush.getGradientColor() != null) {
                    float left = startDrawPoint.x - measureInfo.drawWidth / 2.0f;
                    float top = startDrawPoint.y - measureInfo.drawHeight / 2f;
                    float right = measureInfo.drawWidth + left;
                    float bottom = top + measureInfo.drawHeight;
                    paint.setShader(brush.getGradientColor().getShader(left, top, right, bottom));
                } else {
                    // Built at the next line's baseline; after the group's last line, the second group's first one.
                    float shaderY = verticalHorizontal ? startY : startY + Math.abs(fontMetrics.descent) + measureInfo.lineSpace + Math.abs(fontMetrics.ascent)
                            + (i == measureInfo.lineMeasureInfos.size() - 1 && measureInfo.isDoubleLine() ? measureInfo.lineSpace + measureInfo.subSpace : 0);
                    paint.setShader(new LinearGradient(startX, shaderY - Math.abs(fontMetrics.ascent), startX, shaderY + Math.abs(fontMetrics.descent), brush.getTextColors(), null, Shader.TileMode.CLAMP));
                }
            } else if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_HORIZONTAL) {
                if (brush.getGradientColor() != null) {
                    float left = startDrawPoint.x - measureInfo.drawWidth / 2.0f;
                    float top = startDrawPoint.y - measureInfo.drawHeight / 2f;
                    float right = measureInfo.drawWidth + left;
                    float bottom = top + measureInfo.drawHeight;
                    paint.setShader(brush.getGradientColor().getShader(left, top, right, bottom));
                } else {
                    // The gradient runs along x only, so the y used does not change the colors; it
                    // spans drawWidth from the line's start x.
                    paint.setShader(new LinearGradient(startX, startY, startX + measureInfo.drawWidth, startY, brush.getTextColors(), null, Shader.TileMode.CLAMP));
                }
            } else if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_COLORFUL) {
                // The shader is cleared only when a colorful configuration exists; otherwise the
                // current shader is kept.
                if (brush.getTextStyleBean().getColorfulBean() != null) {
                    paint.setShader(null);
                }
            }
            if (i == measureInfo.lineMeasureInfos.size() - 1) {
                drawCurrentOnEnd(canvas, startX, startY, paint, brush, measureInfo, measureInfo.lineMeasureInfos, measureInfo.lineMeasureInfos.get(i), timestamp, lineFont, scale);
            }
            // Columns step right by this line's width plus lineSpace; rows step down by one font
            // height plus lineSpace, e.g. ascent -40, descent 10 and lineSpace 8 give 58.
            if (verticalHorizontal) {
                startX += measureInfo.lineMeasureInfos.get(i).lineWidth + measureInfo.lineSpace;
            } else {
                startY += Math.abs(fontMetrics.descent) + measureInfo.lineSpace + Math.abs(fontMetrics.ascent);
            }
        }

        // The second group sits an extra lineSpace + subSpace beyond the normal line step that was
        // already taken after group one's last line.
        if (measureInfo.isDoubleLine()) {
            if (verticalHorizontal) {
                startX += measureInfo.lineSpace + measureInfo.subSpace;
            } else {
                startY += measureInfo.lineSpace + measureInfo.subSpace;
            }
            // Color cycling restarts for the second group.
            totalIndex = 0;
            for (int i = 0; measureInfo.lineTwoMeasureInfos != null && i < measureInfo.lineTwoMeasureInfos.size(); i++) {
                // Second-group lines align to the far edge; e.g. for rows with center x 300,
                // drawWidth 400 and lineWidth 150, startX is 300 + 200 - 150 = 350, so the line
                // ends at the right edge, 500, while columns end at the box bottom.
                if (verticalHorizontal) {
                    startY = startDrawPoint.y + measureInfo.drawHeight / 2.0f - measureInfo.lineTwoMeasureInfos.get(i).lineHeight;
                } else {
                    startX = startDrawPoint.x + measureInfo.drawWidth / 2.0f - measureInfo.lineTwoMeasureInfos.get(i).lineWidth;
                }
                // Group two's first line gets the start hook only when group one is not marked
                // current.
                if (i == 0 && !measureInfo.currentIsOne) {
                    drawCurrentOnStart(canvas, startX, startY, paint, brush, measureInfo, measureInfo.lineTwoMeasureInfos, measureInfo.lineTwoMeasureInfos.get(i), timestamp, lineFont);
                }
                drawSingleTwo(canvas, startX, startY, paint, brush, measureInfo, i, timestamp, verticalHorizontal, lineFont, scale);
                // auto adjustment color gradually
                if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_VERTICAL) {
                    if (brush.getGradientColor() != null) {
                        float left = startDrawPoint.x - measureInfo.drawWidth / 2.0f;
                        float top = startDrawPoint.y - measureInfo.drawHeight / 2f;
                        float right = measureInfo.drawWidth + left;
                        float bottom = top + measureInfo.drawHeight;
                        paint.setShader(brush.getGradientColor().getShader(left, top, right, bottom));
                    } else {
                        // No group gap is added here, since group two is the last group.
                        float shaderY = verticalHorizontal ? startY : startY + Math.abs(fontMetrics.descent) + measureInfo.lineSpace + Math.abs(fontMetrics.ascent);
                        paint.setShader(new LinearGradient(startX, shaderY - Math.abs(fontMetrics.ascent), startX, shaderY + Math.abs(fontMetrics.descent), brush.getTextColors(), null, Shader.TileMode.CLAMP));
                    }
                } else if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_HORIZONTAL) {
                    if (brush.getGradientColor() != null) {
                        float left = startDrawPoint.x - measureInfo.drawWidth / 2.0f;
                        float top = startDrawPoint.y - measureInfo.drawHeight / 2f;
                        float right = measureInfo.drawWidth + left;
                        float bottom = top + measureInfo.drawHeight;
                        paint.setShader(brush.getGradientColor().getShader(left, top, right, bottom));
                    } else {
                        paint.setShader(new LinearGradient(startX, startY, startX + measureInfo.drawWidth, startY, brush.getTextColors(), null, Shader.TileMode.CLAMP));
                    }
                } else if (brush.getTextColorOriration() == SentenceText.TEXT_COLOR_COLORFUL) {
                    if (brush.getTextStyleBean().getColorfulBean() != null) {
                        paint.setShader(null);
                    }
                }
                if (i == measureInfo.lineTwoMeasureInfos.size() - 1) {
                    drawCurrentOnEnd(canvas, startX, startY, paint, brush, measureInfo, measureInfo.lineTwoMeasureInfos, measureInfo.lineTwoMeasureInfos.get(i), timestamp, lineFont, scale);
                }
                if (verticalHorizontal) {
                    startX += measureInfo.lineTwoMeasureInfos.get(i).lineWidth + measureInfo.lineSpace;
                } else {
                    startY += Math.abs(fontMetrics.descent) + measureInfo.lineSpace + Math.abs(fontMetrics.ascent);
                }
            }
        }
    }

    public Paint getShadowPaint() {
        return shadowPaint;
    }
}
