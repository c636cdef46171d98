/*
 * Draws a multi-line subtitle one character at a time onto a Canvas, drawing an optional shadow
 * paint under each character. onDraw walks the sentence entries of MeasureInfo and sets up the
 * shadow paint and the main paint for each sentence: typeface, size, style and a gradient,
 * colourful or dazzling shader. It then finds each line's start point and hands the line to
 * drawSingle. drawSingle steps through the characters, treating an emoji as two chars, and calls
 * the beforeDraw, getDrawPath, afterDraw and afterBehindDraw hooks that subclasses supply. The
 * totalIndex field is shared: onDraw resets it for each sentence and drawSingle advances it for
 * each character. With more than one sentence, the first slides up and fades out before the second
 * starts, and the last fades in.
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

/**
 * 抽象类，主要用于多行绘制，每个字由上行绘制到下行，每个字绘完之后阴影一起绘制
 */
public abstract class BaseDrawMultiLineTopSingleWordOnce<T extends SentenceText> extends AbstractDecorator<T> {
    /**
     * Character counter shared by onDraw and drawSingle. onDraw sets it to 0 at the start of every
     * sentence, and drawSingle adds one per character, counting an emoji pair once. It is not
     * reset between lines, so it keeps counting across all lines of a sentence. It picks the
     * colour from pathColors and is passed to the per-character hooks.
     */
    private int totalIndex = 0;


    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public void setShadowPaint(Paint shadowPaint) {
        this.shadowPaint = shadowPaint;
    }

    /**
     * Paint drawn under each character at the same position or path before the main paint. When it
     * is null, no shadow pass happens. onDraw reconfigures it for each sentence through
     * getShadowPaint.
     */
    private Paint shadowPaint;

    /**
     * Styles the shadow paint from the text style, and does nothing when the style is null. In
     * every branch except hollow-without-contour, the colour comes from the style's stroke colour.
     * In that one branch, the paint keeps whatever colour it already had and gets a 1px stroke.
     * Unlike setPaint, this also sets the shadow layer from isShadow.
     */
    private void setShadowPaint(Paint paint, TextStyleBean textStyleBean, float letterSpace, float textSizeProp) {
        float strokeWidth;
        if (textStyleBean != null) {
            if (textStyleBean.isItalic()) {
                // A skew of -0.25 slants the glyph tops to the right, giving a fake italic.
                paint.setTextSkewX((float) -0.25);// 倾斜度
            } else {
                paint.setTextSkewX(0);
            }
            if (textStyleBean.isUnderline()) {
                paint.setUnderlineText(true);
            } else {
                paint.setUnderlineText(false);
            }
            if (textStyleBean.isHollow()) {
                //空心
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                if (textStyleBean.isContour()) {
                    //空心外轮廓
                    paint.setStyle(Paint.Style.STROKE);
                    // The contour width is the level-1 base width plus the width for the style's
                    // own stroke level, both scaled by textSizeProp. This makes the outline of
                    // hollow text wider than the style level alone would give.
                    strokeWidth = TextStyleBean.getStrokeWidthByLevel(TextStyleBean.STROKE_LEVEL_1, textSizeProp) + TextStyleBean.getStrokeWidthByLevel(textStyleBean.getStrokeWidth(), textSizeProp);
                    paint.setStrokeWidth(strokeWidth);
                    paint.setColor(textStyleBean.getStrokeColor());
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                }
            } else {
                //实心
                if (textStyleBean.isContour()) {
                    //实心外轮廓
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // Filled text with a contour uses FILL_AND_STROKE, so the stroke grows the
                    // glyph outward in the stroke colour, with round caps and joins.
                    paint.setStrokeWidth(TextStyleBean.getStrokeWidthByLevel(textStyleBean.getStrokeWidth(), textSizeProp));
                    paint.setColor(textStyleBean.getStrokeColor());
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                } else {
                    paint.setStrokeWidth(0);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(textStyleBean.getStrokeColor());
                }

            }

            if (textStyleBean.isShadow()) {//阴影
                // Adds a blur of radius 7, offset 4px right and 4px down, in the style's
                // projection colour, to whatever this paint draws.
                paint.setShadowLayer(7.0f, 4.0f, 4.0f, textStyleBean.getProjectionColor());
            } else {
                paint.clearShadowLayer();
            }
            if (textStyleBean.isBold()) {
                //粗体
                paint.setFakeBoldText(true);
            } else {
                paint.setFakeBoldText(false);
            }
            paint.setLetterSpacing(letterSpace);
        }
    }

    /**
     * Changes the given paint in place and returns that same object; a null sentence info returns
     * it untouched. Unlike getSubPaint, it neither takes a colour from textColor nor clears the
     * shader.
     */
    protected Paint getShadowPaint(
            Paint paint, MeasureInfo.SentenceLineMeasureInfo sentenceInfo, float textSizeProp) {
        if (sentenceInfo != null) {
            paint.setTypeface(sentenceInfo.typeface);
            paint.setTextSize(sentenceInfo.textSize);
            setShadowPaint(paint, sentenceInfo.styleBean, sentenceInfo.letterSpace, textSizeProp);
        }

        return paint;
    }

    /**
     * The shadow paint may be null, which turns off the shadow pass in drawSingle.
     */
    public BaseDrawMultiLineTopSingleWordOnce(Decotator decotator, Paint shadowPaint) {
        super(decotator);
        this.shadowPaint = shadowPaint;
    }

    /**
     * @param totalIndex        第几个字符
     * @param indexInLineText   在每个绘制文本中的下标
     * @param line              第几行
     */
    protected abstract void beforeDraw(Canvas canvas, float x, float y, Paint paint, T
            text, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo,
                                       MeasureInfo.LineMeasureInfo lineMeasureInfo,
                                       int line, int totalIndex, int indexInLineText, char[] drawIndexChar, long time, float scale, float textSizeProp, TextStyleBean textStyleBean, boolean isLastLetter);


    /**
     * Called after the shadow and main glyph are drawn, but before canvas.restore. Any transform
     * or clip that beforeDraw set on the canvas still applies here.
     */
    protected abstract void afterDraw(Canvas canvas, float x, float y, Paint paint, T
            text, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo,
                                      MeasureInfo.LineMeasureInfo lineMeasureInfo,
                                      int line, int totalIndex, int indexInLineText, char[] drawIndexChar, long time, float scale, float textSizeProp, TextStyleBean textStyleBean);

    /**
     * Called after canvas.restore, so it sees the canvas state from before this character. The
     * default does nothing.
     */
    protected void afterBehindDraw(Canvas canvas, float x, float y, Paint paint, T
            text, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo,
                                   int line, int totalIndex, int indexInLineText, char[] drawIndexChar, long time, float scale, float textSizeProp, TextStyleBean textStyleBean) {
    }

    /**
     * 绘制前获取是否有绘制路径
     */
    protected abstract Path getDrawPath(Canvas canvas, float x, float y, Paint paint, T
            text, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo,
                                        int line, int totalIndex, int indexInLineText, char[] drawIndexChar, long time, float scale, float textSizeProp, TextStyleBean textStyleBean);

    /**
     * 结束前绘制字符
     */
    protected abstract void drawCurrentOnEnd(Canvas canvas, float x, float y, Paint paint, T
            text, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> lineMeasureInfos,
                                             MeasureInfo.LineMeasureInfo lineMeasureInfo, long time, float scale, float textSizeProp, TextStyleBean textStyleBean);

    /**
     * 绘制前的字符
     */
    protected abstract void drawCurrentOnStart(Canvas canvas, float x, float y, Paint paint, T
            text, MeasureInfo measureInfo, List<MeasureInfo.LineMeasureInfo> lineMeasureInfos,
                                               MeasureInfo.LineMeasureInfo lineMeasureInfo, long time, float scale, float textSizeProp, TextStyleBean textStyleBean);

    /**
     * 句子结束前，绘制字符
     */
    protected abstract void drawSentenceCurrentEnd(Canvas canvas, float x, float y, Paint paint, T
            text, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo,
                                                   List<MeasureInfo.LineMeasureInfo> lineMeasureInfos, long time, float scale, float textSizeProp, TextStyleBean textStyleBean);

    /**
     * 句子开始前，绘制字符，
     */
    protected abstract void drawSentenceCurrentStart(Canvas canvas, float x, float y, Paint paint, T
            text, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo,
                                                     List<MeasureInfo.LineMeasureInfo> lineMeasureInfos, long time, float scale, float textSizeProp, TextStyleBean textStyleBean);

    /**
     * Draws the line at sentenceLineIndex one character at a time from (x, y). Each step calls the
     * hooks, draws the glyph on a path from getDrawPath or at the point, then advances. The loop
     * condition only checks that the line index is in range. The loop ends through the break when
     * the line's content is empty or the index passes its length.
     */
    protected void drawSingle(Canvas canvas, float x, float y, Paint paint, T text,
                              int[] pathColors, MeasureInfo measureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo,
                              List<MeasureInfo.LineMeasureInfo> lineMeasureInfos, int sentenceLineIndex,
                              long time, boolean isVertical, float scale, float textSizeProp, TextStyleBean textStyleBean) {
        //计算绘制偏移
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Vertical step between characters. For example, ascent -28 and descent 7 give 28 + 7 =
        // 35.
        float lineHeight = Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.ascent);
        char letter[] = null;
        // Counts characters within this line only and restarts on every call. Hooks receive it as
        // indexInLineText, while totalIndex carries the count for the whole sentence.
        int totalCurrentIndex = 0;//第几个字
        for (int indexInLineText = 0;
             lineMeasureInfos != null && sentenceLineIndex < lineMeasureInfos.size();
             indexInLineText++) {
            boolean isEmoji = false;
            // An emoji takes its char and the next one, when a next one exists, so a surrogate
            // pair is drawn and measured as one glyph.
            if (!TextUtils.isEmpty(lineMeasureInfos.get(sentenceLineIndex).lineContent) && indexInLineText < lineMeasureInfos.get(sentenceLineIndex).lineContent.length()) {  //增加表情
                isEmoji = isEmojiCharacter(lineMeasureInfos.get(sentenceLineIndex).lineContent.charAt(indexInLineText));
                if (isEmoji) {
                    if ((indexInLineText + 1) < lineMeasureInfos.get(sentenceLineIndex).lineContent.length()) {
                        letter = new char[]{lineMeasureInfos.get(sentenceLineIndex).lineContent.charAt(indexInLineText),
                                lineMeasureInfos.get(sentenceLineIndex).lineContent.charAt(indexInLineText + 1)};
                    }
                } else {
                    letter = new char[]{lineMeasureInfos.get(sentenceLineIndex).lineContent.charAt(indexInLineText)};
                }
            } else {
                // Empty content or an index past the end stops the line. letter is cleared first
                // so nothing carries into the next call's state.
                letter = null;
                break;
            }
            if (letter != null) {
                // Only when no shader is set, which is the colourful mode, colours cycle through
                // pathColors by modulo. With 3 colours and totalIndex 5, the index is 5 % 3 = 2.
                if (paint.getShader() == null && pathColors != null && pathColors.length > 0) {//默认颜色绘制
                    // Colours cycle through pathColors by modulo, and only while no shader is set.
                    // With 3 colours and totalIndex 5, the index is 5 % 3 = 2.
                    paint.setColor(pathColors[totalIndex % pathColors.length]);
                }

                // The save/restore pair keeps any transform that beforeDraw or afterDraw applies
                // to this one character.
                canvas.save();
                // True only on the last line of the sentence when this glyph reaches the end of
                // the content. For "abc", index 2 gives 2 + 1 >= 3, which is true. An emoji at
                // index 1 of a 3-char line gives 1 + 2 >= 3, which is also true.
                boolean isFinalLetter = (sentenceLineIndex == lineMeasureInfos.size() - 1)
                        && ((indexInLineText + (isEmoji ? 2 : 1)) >= lineMeasureInfos.get(sentenceLineIndex).lineContent.length());
                //绘制前
                beforeDraw(canvas, x, y, paint, text, measureInfo, sentenceLineMeasureInfo, lineMeasureInfos.get(sentenceLineIndex),
                        sentenceLineIndex, totalIndex, totalCurrentIndex, letter, time, scale, textSizeProp, textStyleBean, isFinalLetter);
                // Width is measured after beforeDraw, so any paint change made by the hook, such
                // as the text size, affects the advance.
                float letterWidth = paint.measureText(letter, 0, letter.length);

                //画笔路径画出
                Path path = getDrawPath(canvas, x, y, paint, text, measureInfo, lineMeasureInfos.get(sentenceLineIndex),
                        sentenceLineIndex, totalIndex, totalCurrentIndex, letter, time, scale, textSizeProp, textStyleBean);
                //字体
                if (path != null) {
                    // The shadow goes first so the main glyph is painted over it at the identical
                    // path or position.
                    if (shadowPaint != null) {
                        canvas.drawTextOnPath(letter, 0, letter.length, path, 0, 0, shadowPaint);
                    }
                    canvas.drawTextOnPath(letter, 0, letter.length, path, 0, 0, paint);
                } else {
                    if (shadowPaint != null) {
                        canvas.drawText(letter, 0, letter.length, x, y, shadowPaint);
                    }
                    canvas.drawText(letter, 0, letter.length, x, y, paint);
                }
                //绘制后
                afterDraw(canvas, x, y, paint, text, measureInfo, sentenceLineMeasureInfo, lineMeasureInfos.get(sentenceLineIndex),
                        sentenceLineIndex, totalIndex, totalCurrentIndex, letter, time, scale, textSizeProp, textStyleBean);
                canvas.restore();
                afterBehindDraw(canvas, x, y, paint, text, measureInfo, lineMeasureInfos.get(sentenceLineIndex),
                        sentenceLineIndex, totalIndex, totalCurrentIndex, letter, time, scale, textSizeProp, textStyleBean);
                // Vertical text moves down by the font height and horizontal text moves right by
                // the glyph width. Each call starts again from the x, y passed in.
                if (isVertical) {
                    y = (y + lineHeight);
                } else {
                    x = (x + letterWidth);
                }
            }

            // Skips the second char of an emoji pair. The two counters below still rise by one per
            // glyph, not per char.
            if (isEmoji) {
                indexInLineText++;//跳过表情下标
            }
            totalCurrentIndex++;
            totalIndex++;
        }
    }

    /**
     * Prepares the main paint for a sentence: typeface, size, the first textColor entry as a flat
     * colour, and the style from setPaint. The shader is cleared even when sentenceInfo is null.
     * This stops a gradient from the previous sentence from carrying over, and lets onDraw decide
     * whether to set a new one.
     */
    protected Paint getSubPaint(
            Paint paint, MeasureInfo.SentenceLineMeasureInfo sentenceInfo, float textSizeProp) {
        if (sentenceInfo != null) {
            paint.setTypeface(sentenceInfo.typeface);
            paint.setTextSize(sentenceInfo.textSize);
            paint.setColor(sentenceInfo.textColor[0]);
            setPaint(paint, sentenceInfo.styleBean, sentenceInfo.letterSpace, textSizeProp);
        }
        paint.setShader(null);//清除画笔Shader，以默认颜色绘制

        return paint;
    }

    /**
     * The base class draws first. Then this checks inputs, sets up the fade animations, and lays
     * out sentences from top to bottom with the sentence gap between them. Inside each sentence,
     * lines go top to bottom, or columns go left to right when vertical.
     */
    @Override
    public void onDraw(Canvas canvas, Paint paint, RectF textRect, T text, TextStyleBean textStyleBean, MeasureInfo measureInfo, long time, float scale, float textSizeProp, float rotation, PointF textCenter, boolean isVertical) {
        super.onDraw(canvas, paint, textRect, text, textStyleBean, measureInfo, time, scale, textSizeProp, rotation, textCenter, isVertical);
        if (canvas == null || paint == null || textRect == null || text == null || textStyleBean == null || measureInfo == null || textCenter == null) {
            return;
        }
        // No sentences means nothing is drawn.
        if (measureInfo == null || measureInfo.sentenceLineMeasureInfos == null || measureInfo.sentenceLineMeasureInfos.size() <= 0) {
            return;
        }

        // Resets the alpha and removes any shadow on the main paint. setPaint never adds one, so
        // in this class a shadow comes only from shadowPaint.
        paint.setAlpha(255);
        paint.clearShadowLayer();

        float firstLineAlpha = 0;
        float lastLineAlpha = 0;
        float offsetFirstLine = 0;
        boolean isFirstLineNeedOffset = false;
        boolean isLastLineNeedOffset = false;
        if (measureInfo != null && measureInfo.sentenceLineMeasureInfos != null && measureInfo.sentenceLineMeasureInfos.size() > 1) {
            // Once the second sentence starts in 500 ms or less, the whole drawing slides up. With
            // startTime 2000 and time 1750, firstLineAlpha is 1 - 250 / 500 = 0.5. A line height
            // of 40 and subSpace 10 then give an offset of -0.5 * 50 = -25. Once the start has
            // passed, the difference is negative and the fraction goes above 1.
            if ((measureInfo.sentenceLineMeasureInfos.get(1).startTime - time) <= 500) {//第一句上移淡出动画
                isFirstLineNeedOffset = true;
                firstLineAlpha = 1.0f - (float) (measureInfo.sentenceLineMeasureInfos.get(1).startTime - time) / (float) 500;
                offsetFirstLine = -firstLineAlpha * (measureInfo.sentenceLineMeasureInfos.get(0).lineHeight + measureInfo.subSpace);
                // This save covers the translate for all sentences and is matched by the restore
                // at the end of onDraw.
                canvas.save();
                canvas.translate(0, offsetFirstLine);
            }
            // The last sentence fades in during the first 350 ms after the first sentence starts.
            // For example, 175 ms in gives 175 / 350 = 0.5, and the layer alpha becomes 127. This
            // only happens when exceptLineCount does not exceed the number of sentences.
            if ((time - measureInfo.sentenceLineMeasureInfos.get(0).startTime) <= 350 && (time - measureInfo.sentenceLineMeasureInfos.get(0).startTime) >= 0
                    && measureInfo.exceptLineCount <= measureInfo.sentenceLineMeasureInfos.size()) {//最后一句淡入动画
                isLastLineNeedOffset = true;
                lastLineAlpha = (float) ((time - measureInfo.sentenceLineMeasureInfos.get(0).startTime)) / (float) 350;
            }
        }

        // Left edge of the block from its centre and total width. Horizontal lines recompute x
        // below to centre each line.
        float x = textCenter.x - measureInfo.drawWidth / 2;
        float y = textCenter.y;
        for (int sentenceIndex = 0; sentenceIndex < measureInfo.sentenceLineMeasureInfos.size(); sentenceIndex++) {
            MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo = measureInfo.sentenceLineMeasureInfos.get(sentenceIndex);
            // The shadow paint is restyled from each sentence's own typeface, size and style
            // before the main paint is.
            if (shadowPaint != null) {
                shadowPaint = getShadowPaint(shadowPaint, sentenceLineMeasureInfo, textSizeProp);
            }
            paint = getSubPaint(paint, sentenceLineMeasureInfo, textSizeProp);
            // Metrics come from the main paint after this sentence's size is applied. The ascent
            // moves the start point down to the baseline, and the descent is used to step to the
            // next line.
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float ascentHeight = Math.abs(fontMetrics.ascent);
            float descentHeight = Math.abs(fontMetrics.descent);
            if (isVertical) {
                //纵向
                if (sentenceLineMeasureInfo.textColorOritation == SentenceText.TEXT_COLOR_VERTICAL) {
                    // A gradient object on the text takes precedence and spans the full draw
                    // width. Otherwise a LinearGradient runs over this sentence's textColor array,
                    // with null positions for even spacing and CLAMP beyond the ends.
                    if (text.getGradientColor() != null) {
                        paint.setShader(text.getGradientColor().getShader(
                                x,
                                y - ascentHeight,
                                measureInfo.drawWidth + x,
                                y + descentHeight));
                    } else {
                        Shader shader = new LinearGradient(x, y - ascentHeight,
                                x, y + descentHeight,
                                sentenceLineMeasureInfo.textColor, null, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                    }
                } else if (sentenceLineMeasureInfo.textColorOritation == SentenceText.TEXT_COLOR_HORIZONTAL) {
                    if (text.getGradientColor() != null) {
                        paint.setShader(text.getGradientColor().getShader(
                                x,
                                y - ascentHeight,
                                measureInfo.drawWidth + x,
                                y + descentHeight));
                    } else {
                        // In vertical layout, the horizontal gradient runs from x across the
                        // sentence's lineWidth.
                        Shader shader = new LinearGradient(x, y,
                                x + sentenceLineMeasureInfo.lineWidth, y,
                                sentenceLineMeasureInfo.textColor, null, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                    }
                } else if (sentenceLineMeasureInfo.textColorOritation == SentenceText.TEXT_COLOR_COLORFUL) {
                    // Colourful mode leaves the shader empty, so drawSingle colours each glyph
                    // from textColor in turn.
                    paint.setShader(null);
                } else {
                    //判断绘制是否是为动态字效
                    if (text.getTextColorOriration() == SentenceText.TEXT_COLOR_DAZZLING_SUBTITLE) {
                        // The dazzling shader is placed from the block centre shifted down by half
                        // its height. The paint keeps no shader when DazzlingUtil returns null.
                        Shader dazzlingShader = DazzlingUtil.getInstance().getDazzlingShader(text, textCenter.x, textCenter.y + measureInfo.drawHeight / 2f, measureInfo.drawWidth, measureInfo.drawHeight);
                        if (dazzlingShader != null) {
                            paint.setShader(dazzlingShader);
                        }
                    }
                }
            } else {
                if (sentenceLineMeasureInfo.textColorOritation == SentenceText.TEXT_COLOR_VERTICAL) {//上下渐变色
                    if (text.getGradientColor() != null) {
                        paint.setShader(text.getGradientColor().getShader(
                                x,
                                y - ascentHeight,
                                measureInfo.drawWidth + x,
                                y + descentHeight));
                    } else {
                        // The top-to-bottom gradient spans from y down by the sentence's
                        // lineHeight.
                        Shader shader = new LinearGradient(x, y, x, y + sentenceLineMeasureInfo.lineHeight,
                                sentenceLineMeasureInfo.textColor, null, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                    }
                } else if (sentenceLineMeasureInfo.textColorOritation == SentenceText.TEXT_COLOR_HORIZONTAL) {
                    if (text.getGradientColor() != null) {
                        paint.setShader(text.getGradientColor().getShader(
                                x,
                                y - ascentHeight,
                                measureInfo.drawWidth + x,
                                y + descentHeight));
                    } else {
                        // The horizontal gradient is centred on textCenter.x and spans the
                        // sentence's lineWidth, matching the centred line start points.
                        Shader shader = new LinearGradient(textCenter.x - sentenceLineMeasureInfo.lineWidth / 2, y,
                                textCenter.x + sentenceLineMeasureInfo.lineWidth / 2, y,
                                sentenceLineMeasureInfo.textColor, null, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                    }
                } else if (sentenceLineMeasureInfo.textColorOritation == SentenceText.TEXT_COLOR_COLORFUL) {
                    paint.setShader(null);
                } else {
                    //判断绘制是否是为动态字效
                    if (text.getTextColorOriration() == SentenceText.TEXT_COLOR_DAZZLING_SUBTITLE) {
                        Shader dazzlingShader = DazzlingUtil.getInstance().getDazzlingShader(text, textCenter.x, textCenter.y + measureInfo.drawHeight / 2f, measureInfo.drawWidth, measureInfo.drawHeight);
                        if (dazzlingShader != null) {
                            paint.setShader(dazzlingShader);
                        }
                    }
                }
            }


            // totalIndex restarts for each sentence. Despite its name, indexInLineText here counts
            // lines, not characters.
            totalIndex = 0;
            int indexInLineText = 0;
            // Reference comparison, so the sentence start and end hooks run only for the entry
            // that is the current sentence object.
            if (measureInfo.sentenceLineMeasureInfos.get(sentenceIndex) == measureInfo.currentSentenceInfo) {
                drawSentenceCurrentStart(canvas, x, y, paint, text, measureInfo, measureInfo.sentenceLineMeasureInfos.get(sentenceIndex),//绘制当前播放行
                        measureInfo.sentenceLineMeasureInfos.get(sentenceIndex).lineMeasureInfos, time, scale, textSizeProp, textStyleBean);
            }

            boolean isSaveOrStore = false;
            if (sentenceIndex == 0 && isFirstLineNeedOffset) {//第一句淡出
                // Sentence 0 is drawn into an offscreen layer at 255 * (1 - firstLineAlpha), so
                // with 0.5 it gets 127. The layer is popped before drawSentenceCurrentEnd, so that
                // hook is not faded.
                canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), (int) (255 * (1 - firstLineAlpha)));
                isSaveOrStore = true;
            }
            boolean isLastSaveOrStore = false;
            // Both flags need at least two sentences, so the first and last sentence are never the
            // same one here.
            if (sentenceIndex == measureInfo.sentenceLineMeasureInfos.size() - 1 && isLastLineNeedOffset) {//最后一句淡入
                canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), (int) (255 * (lastLineAlpha)));
                isLastSaveOrStore = true;
            }
            while (sentenceLineMeasureInfo.lineMeasureInfos != null && indexInLineText < sentenceLineMeasureInfo.lineMeasureInfos.size()) {
                float lineStartPointX = x;
                float lineStartPointY = y;
                if (isVertical) {//纵向
                    // A vertical column is centred on textCenter.y, and a horizontal line is
                    // centred on textCenter.x.
                    lineStartPointY = textCenter.y - sentenceLineMeasureInfo.lineMeasureInfos.get(indexInLineText).lineHeight / 2;
                } else {
                    lineStartPointX = textCenter.x - sentenceLineMeasureInfo.lineMeasureInfos.get(indexInLineText).lineWidth / 2;
                }
                // Adds the ascent to turn the top of the line into its baseline. Horizontally, the
                // line pitch is ascent + descent + lineSpace. With 28, 7 and 5, y 100 gives
                // baseline 128, the next y is 140, and its baseline is 168.
                lineStartPointY = lineStartPointY + ascentHeight;
                //当前的绘制行，绘制进行时先于当前字绘制的文字
                if (indexInLineText == 0 && sentenceIndex == 0) {
                    drawCurrentOnStart(canvas, lineStartPointX, lineStartPointY, paint, text, measureInfo, sentenceLineMeasureInfo.lineMeasureInfos,
                            sentenceLineMeasureInfo.lineMeasureInfos.get(indexInLineText), time, scale, textSizeProp, textStyleBean);
                }

                // Passes this sentence's textColor array as pathColors, so the colourful cycling
                // uses the sentence's own colours.
                drawSingle(canvas, lineStartPointX, lineStartPointY, paint, text, measureInfo.sentenceLineMeasureInfos.get(sentenceIndex).textColor, measureInfo,
                        measureInfo.sentenceLineMeasureInfos.get(sentenceIndex), measureInfo.sentenceLineMeasureInfos.get(sentenceIndex).lineMeasureInfos,
                        indexInLineText, time, isVertical, scale, textSizeProp, textStyleBean);
                //当前的绘制行，绘制结束后的文字
                if (indexInLineText == sentenceLineMeasureInfo.lineMeasureInfos.size() - 1 && sentenceIndex == 0) {
                    drawCurrentOnEnd(canvas, lineStartPointX, lineStartPointY, paint, text, measureInfo, sentenceLineMeasureInfo.lineMeasureInfos,
                            sentenceLineMeasureInfo.lineMeasureInfos.get(indexInLineText), time, scale, textSizeProp, textStyleBean);
                }

                if (isVertical) {
                    // The next column starts to the right by this column's width plus lineSpace. y
                    // keeps the baseline, but each column recomputes its own y anyway.
                    x = lineStartPointX + sentenceLineMeasureInfo.lineMeasureInfos.get(indexInLineText).lineWidth + measureInfo.lineSpace;
                    y = lineStartPointY;
                } else {
                    x = lineStartPointX;
                    y = lineStartPointY + descentHeight + measureInfo.lineSpace;
                }
                indexInLineText++;
            }

            // Pops the fade layers pushed for this sentence, so they never span other sentences.
            if (isSaveOrStore)
                canvas.restore();
            if (isLastSaveOrStore)
                canvas.restore();

            if (measureInfo.sentenceLineMeasureInfos.get(sentenceIndex) == measureInfo.currentSentenceInfo) {
                drawSentenceCurrentEnd(canvas, x, y, paint, text, measureInfo, measureInfo.sentenceLineMeasureInfos.get(sentenceIndex),//绘制当前播放行
                        measureInfo.sentenceLineMeasureInfos.get(sentenceIndex).lineMeasureInfos, time, scale, textSizeProp, textStyleBean);
            }

            // The sentence gap is added between sentences only, not after the last one.
            if (sentenceIndex < measureInfo.sentenceLineMeasureInfos.size() - 1)
                y += measureInfo.subSpace;
        }
        // Matches the save made for the slide-up translate.
        if (isFirstLineNeedOffset)
            canvas.restore();//第一句上移淡出动画
    }

    /**
     * Styles the main paint. Italic, underline, bold and letter spacing match the shadow paint,
     * but only hollow versus filled is handled here. Hollow uses a level-1 stroke and filled uses
     * FILL with width 0. The colour and shadow layer are left alone, and a null style changes
     * nothing.
     */
    protected void setPaint(Paint paint, TextStyleBean textStyleBean, float letterSpace, float textSizeProp) {
        float strokeWidth = 0;
        if (textStyleBean != null) {
            if (textStyleBean.isItalic()) {
                paint.setTextSkewX((float) -0.25);// 倾斜度
            } else {
                paint.setTextSkewX(0);
            }
            if (textStyleBean.isUnderline()) {
                paint.setUnderlineText(true);
            } else {
                paint.setUnderlineText(false);
            }
            // Round caps and joins are set in every case, so hollow strokes have rounded corners.
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            if (textStyleBean.isHollow()) {
                paint.setStyle(Paint.Style.STROKE);
                // The hollow outline width is the level-1 width scaled by textSizeProp.
                strokeWidth = TextStyleBean.getStrokeWidthByLevel(TextStyleBean.STROKE_LEVEL_1, textSizeProp);
                paint.setStrokeWidth(strokeWidth);
            } else {
                strokeWidth = 0;
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(strokeWidth);
            }

            if (textStyleBean.isBold()) {
                paint.setFakeBoldText(true);
            } else {
                paint.setFakeBoldText(false);
            }
            paint.setLetterSpacing(letterSpace);
        }
    }
}
