/*
 * Draws the karaoke highlight over lyric text, driven by video time, after the superclass's onDraw
 * has run. onDraw builds a copy of the shadow paint, switches bgPaint to a gradient of the karaoke
 * colours, and then picks one of two modes. With a word-card array, it walks the lines through
 * drawKarSingle, which redraws the characters already sung, partly clips the one being sung, and
 * stops there. Without one, it turns the sentence's elapsed share into a pixel length spread
 * across the lines, and clips the first line that length does not cover. In both modes an optional
 * bitmap marks the moving edge, and copyPaint is state set by onDraw and read by drawKarSingle.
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
import com.veldevik.app.view.bean.template.SentenceAlign;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

public class DrawKaraokeSingleWordOnce<T extends SentenceText> extends BaseDrawSingleWordOnce<T> {

    /**
     * Marker bitmap drawn at the front edge of the highlight; skipped whenever BitmapUtil.isValid
     * rejects it.
     */
    private Bitmap karokImg;
    /**
     * Copy of the shadow paint given bgPaint's colour and shader as they are before the karaoke
     * gradient replaces them; drawn under bgPaint inside each clip. When the shadow paint is null,
     * onDraw leaves this field as an earlier call set it.
     */
    private Paint copyPaint;

    /**
     * onDraw highlights only when this is true and the style also has karaoke enabled with a
     * non-empty colour array.
     */
    private boolean needDrawKar = false;//是否需要绘制高亮

    public DrawKaraokeSingleWordOnce(Decotator<T> decotator, Paint shadowPaint, boolean isDrawKar, Bitmap karokImg) {
        super(decotator, shadowPaint);
        this.needDrawKar = isDrawKar;
        this.karokImg = karokImg;
    }


    /**
     * Walks one line char by char, with x and y at the baseline of its first char, and reads
     * timing from childLyricTexts at the same index. Returns true once it has drawn the char whose
     * time span contains videoTime, so the caller stops at this line; false means no char on this
     * line was current.
     */
    private boolean drawKarSingle(Canvas canvas, float x, float y, Paint bgPaint,
                                  T sentenceText, MeasureInfo.LineMeasureInfo lineMeasureInfo,
                                  int lineSpacing,
                                  long videoTime, boolean isVertical, int preWordLength) {
        Paint.FontMetrics fontMetrics = bgPaint.getFontMetrics();
        float ascent = Math.abs(fontMetrics.ascent);
        float descent = Math.abs(fontMetrics.descent);

        float curLineHeight = Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.ascent);
        int startChildTextsIndex = 0;

        char[] finalEmojiChars = null; // 表情单独处理

        int startLineContentIndex = 0;

        // The walk needs exactly one timing entry per char of lineContent; any mismatch ends this
        // line with nothing drawn.
        while (lineMeasureInfo != null && startLineContentIndex < lineMeasureInfo.lineContent.length()) {
            if (lineMeasureInfo.childLyricTexts == null ||
                    lineMeasureInfo.childLyricTexts.size() <= 0 ||
                    startChildTextsIndex >= lineMeasureInfo.childLyricTexts.size() ||
                    lineMeasureInfo.childLyricTexts.size() != lineMeasureInfo.lineContent.length()) {
                break;
            }

            char curChar = lineMeasureInfo.lineContent.charAt(startLineContentIndex);
            // A char that isEmojiCharacter reports is drawn and measured together with the
            // following char as one glyph.
            boolean isEmoji = isEmojiCharacter(curChar);
            if (isEmoji) {
                if (startLineContentIndex + 1 < lineMeasureInfo.lineContent.length()) {
                    finalEmojiChars = new char[]{curChar, lineMeasureInfo.lineContent.charAt(startLineContentIndex + 1)};
                }
            } else {
                finalEmojiChars = new char[]{curChar};
            }
            if (finalEmojiChars != null) {
                float widthAndGap = 0;
                widthAndGap = bgPaint.measureText(finalEmojiChars, 0, finalEmojiChars.length);

                // Both bounds are inclusive, so when one entry's endTime equals the next entry's
                // startTime, the earlier char is the one treated as current.
                if (videoTime >= lineMeasureInfo.childLyricTexts.get(startChildTextsIndex).startTime &&
                        videoTime <= lineMeasureInfo.childLyricTexts.get(startChildTextsIndex).endTime) {
                    //绘制当前高亮字
                    canvas.save();
                    //是竖排
                    if (isVertical) {
                        // Elapsed share of this char's span, scaled to the font height. E.g. span
                        // 1000–1500 ms and videoTime 1250 with height 60 gives 0.5 × 60 = 30 px
                        // revealed from the glyph top.
                        float progressWidth = (videoTime - lineMeasureInfo.childLyricTexts.get(startChildTextsIndex).startTime) * 1.0f /
                                (lineMeasureInfo.childLyricTexts.get(startChildTextsIndex).endTime - lineMeasureInfo.childLyricTexts.get(startChildTextsIndex).startTime) * curLineHeight;


                        // The clip runs down from the glyph top by progressWidth, and is widened
                        // by lineSpacing on the right.
                        canvas.clipRect(x, y - Math.abs(fontMetrics.ascent), x + widthAndGap + lineSpacing, y - Math.abs(fontMetrics.ascent) + progressWidth);
                        // copyPaint goes first so the gradient fill from bgPaint lands on top of
                        // the shadow styling.
                        if (copyPaint != null) {
                            canvas.drawText(finalEmojiChars, 0, finalEmojiChars.length, x, y, copyPaint);
                        }
                        canvas.drawText(finalEmojiChars, 0, finalEmojiChars.length, x, y, bgPaint);

                        // Restoring before the bitmap keeps the marker out of the clip.
                        canvas.restore();


                        if (BitmapUtil.isValid(karokImg)) {
                            // Marker centred on the glyph horizontally, with its bottom edge at
                            // the reveal front.
                            canvas.drawBitmap(karokImg, x + widthAndGap / 2.f - karokImg.getWidth() / 2.f, y - ascent + progressWidth - karokImg.getHeight(), null);
                        }

                    } else {
                        Paint.FontMetrics fontMetrics2 = bgPaint.getFontMetrics();
                        // Same share, scaled to the glyph width: span 1000–1500 ms, videoTime
                        // 1250, width 40 gives 20 px, so the clip spans x to x + 20.
                        float progressWidth = (videoTime - lineMeasureInfo.childLyricTexts.get(startChildTextsIndex).startTime) * 1.0f /
                                (lineMeasureInfo.childLyricTexts.get(startChildTextsIndex).endTime - lineMeasureInfo.childLyricTexts.get(startChildTextsIndex).startTime) * widthAndGap;

                        float top = y - Math.abs(fontMetrics2.ascent);
                        // Vertically the clip covers ascent to descent plus lineSpacing; only its
                        // right edge moves with time.
                        float bottom = Math.abs(fontMetrics2.descent) + y + lineSpacing;
                        float right = x + progressWidth;

                        canvas.clipRect(x, top, right, bottom);


                        if (copyPaint != null) {
                            canvas.drawText(finalEmojiChars, 0, finalEmojiChars.length, x, y, copyPaint);
                        }
                        canvas.drawText(finalEmojiChars, 0, finalEmojiChars.length, x, y, bgPaint);

                        canvas.restore();

                        if (BitmapUtil.isValid(karokImg)) {
                            // Marker's right edge sits on the reveal front, and it is vertically
                            // centred on the middle of the ascent–descent box.
                            canvas.drawBitmap(karokImg, right - karokImg.getWidth(), y + descent - curLineHeight / 2 - karokImg.getHeight() / 2.f, null);
                        }

                    }
                    return true;//当前时间找到了，结束查找
                } else {
                    // Only a word already sung is drawn in the highlight colours; later words
                    // keep the base text.
                    if (videoTime > lineMeasureInfo.childLyricTexts.get(startChildTextsIndex).endTime) {
                        canvas.drawText(finalEmojiChars, 0, finalEmojiChars.length, x, y, bgPaint);
                    }
                    // Positions advance only past chars that are not current. Vertical steps one
                    // font height plus letterSpace times that height; horizontal steps the
                    // measured width plus the paint's letter spacing.
                    if (isVertical) {
                        y = y + curLineHeight + sentenceText.getTextStyleBean().getLetterSpace() * curLineHeight;
                    } else {
                        x = x + widthAndGap + bgPaint.getLetterSpacing();//记录历史的绘制总像素
                    }
                }
            }
            if (isEmoji) {
                startLineContentIndex += 2;
            } else {
                startLineContentIndex++;
            }
            // The timing index follows the char index, so an emoji's two chars use up two timing
            // entries and only the first of them is checked.
            startChildTextsIndex = startLineContentIndex;
        }
        return false;
    }

    /**
     * 绘制前
     *
     * @return 是否需要直接放弃绘制（可以自定义在某种条件下不绘制 返回false）
     */
    @Override
    protected boolean beforeDraw(Canvas canvas, float x, float y, Paint bgPaint,
                                 T sentenceText,  // 整句类型
                                 MeasureInfo measureInfo,  // 整句型尺寸 信息
                                 MeasureInfo.LineMeasureInfo lineMeasureInfo,  // 行型尺寸 信息
                                 int lineSpacing,  // 行内间距
                                 int charSpacing,  // 字符间距
                                 int lineOrCharIndex,  // 当前行或者字号对应的文本字符 索引
                                 char[] finalNeedDrawChars,  // 待绘制的字符
                                 long videoTime,
                                 boolean isVertical,
                                 PointF centerPoint) {

        // Returns true for every call, so this decorator never asks the base class to skip a draw.
        return true;
    }

    /**
     * No work is done after each character draw.
     */
    @Override
    protected void afterDraw(Canvas canvas, float x, float y, Paint bgPaint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineSpacing, int charSpacing, int lineOrCharIndex, char[] finalNeedDrawChars, long videoTime) {

    }

    /**
     * Supplies no custom path; null is returned for every call.
     */
    @Override
    protected Path getDrawPath(Canvas canvas, float x, float y, Paint bgPaint, T sentenceText, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineSpacing, int charSpacing, int lineOrCharIndex, char[] finalNeedDrawChars, long videoTime) {
        return null;
    }


    @Override
    public void onDraw(Canvas canvas, Paint bgPaint, RectF rectF,
                       T sentenceText,
                       TextStyleBean textStyleBean,
                       MeasureInfo measureInfo,
                       long videoTime, float scale, float fontScale, float rotation,
                       PointF centerPoint,
                       boolean isVertical) {
        // Called before any null check, so the superclass receives the arguments as given.
        super.onDraw(canvas, bgPaint, rectF, sentenceText, textStyleBean, measureInfo, videoTime, scale, fontScale, rotation,
                centerPoint, isVertical);

        if (canvas == null || bgPaint == null || rectF == null || sentenceText == null) {
            return;
        }
        if (textStyleBean == null) {
            return;
        }
        if (measureInfo == null) {
            return;
        }

        if (centerPoint == null) {
            return;
        }
        // Built before bgPaint's shader is replaced below, so the copy carries the paint's
        // original colour and shader.
        if (getShadowPaint() != null) {
            copyPaint = new Paint(getShadowPaint());
            copyPaint.setColor(bgPaint.getColor());
            copyPaint.setShader(bgPaint.getShader());
        }


        Paint.FontMetrics fontMetrics = bgPaint.getFontMetrics();

        float fontAscent = Math.abs(fontMetrics.ascent);
        // A line step is lineSpace + descent + ascent.
        float fontDescent = Math.abs(fontMetrics.descent);

        // Top-left corner of the text block, with y moved down by the ascent onto the first
        // baseline.
        float startXPosition = centerPoint.x - measureInfo.drawWidth / 2;
        float startYPosition = centerPoint.y - measureInfo.drawHeight / 2 + fontAscent;
        // Forces full opacity for the highlight. This and the style, shadow and shader changes
        // below stay on the caller's paint after return.
        bgPaint.setAlpha(255);
        if (textStyleBean.isHasKaroke() && textStyleBean.getKarokColor() != null && textStyleBean.getKarokColor().length > 0 && needDrawKar) {
            bgPaint.clearShadowLayer();
            bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The gradient runs from the block's left edge at the centre height to its right edge
            // at the first baseline, clamped beyond them. Null positions spread the colours
            // evenly.
            bgPaint.setShader(new LinearGradient(centerPoint.x - measureInfo.drawWidth / 2, centerPoint.y, centerPoint.x + measureInfo.drawWidth / 2, startYPosition, textStyleBean.getKarokColor(), null, Shader.TileMode.CLAMP));

            // Word-card mode needs a non-empty array no longer than the content; otherwise the
            // sentence-wide sweep below is used.
            if (sentenceText.getRowWordCardArray() != null && sentenceText.getRowWordCardArray().size() > 0 &&
                    sentenceText.getRowWordCardArray().size() <= sentenceText.getContent().length()) {

                int preWordLenth = 0;
                for (int i = 0; measureInfo.lineMeasureInfos != null && i < measureInfo.lineMeasureInfos.size(); i++) {
                    // Per line, alignment sets the start along the reading axis: Start uses the
                    // block's near edge, End subtracts the line's size from the far edge, and
                    // anything else centres the line on centerPoint.
                    if (isVertical) {
                        if (sentenceText.getTextStyleBean().getAlign() == SentenceAlign.Start) {
                            startYPosition = centerPoint.y - measureInfo.drawHeight / 2 + fontAscent;
                        } else if (sentenceText.getTextStyleBean().getAlign() == SentenceAlign.End) {
                            startYPosition = centerPoint.y + measureInfo.drawHeight / 2 - measureInfo.lineMeasureInfos.get(i).lineHeight + fontAscent;
                        } else {
                            startYPosition = centerPoint.y - measureInfo.lineMeasureInfos.get(i).lineHeight / 2 + fontAscent;
                        }
                    } else {
                        if (sentenceText.getTextStyleBean().getAlign() == SentenceAlign.Start) {
                            startXPosition = centerPoint.x - measureInfo.drawWidth / 2;
                        } else if (sentenceText.getTextStyleBean().getAlign() == SentenceAlign.End) {
                            startXPosition = centerPoint.x + measureInfo.drawWidth / 2 - measureInfo.lineMeasureInfos.get(i).lineWidth;
                        } else {
                            startXPosition = centerPoint.x - measureInfo.lineMeasureInfos.get(i).lineWidth / 2;
                        }
                    }
                    boolean isOnlyOnce = drawKarSingle(canvas, startXPosition, startYPosition, bgPaint, sentenceText, measureInfo.lineMeasureInfos.get(i), (int) measureInfo.lineSpace,
                            videoTime, isVertical, preWordLenth);
                    preWordLenth += measureInfo.lineMeasureInfos.get(i).lineContent.length();
                    // Once a line holds the current char, no later line is touched. Otherwise the
                    // position steps across the reading axis to the next line.
                    if (isOnlyOnce) {
                        //绘制单个字符
                        break;
                    } else {
                        if (isVertical) {
                            startXPosition = startXPosition + measureInfo.lineMeasureInfos.get(i).lineWidth + measureInfo.lineSpace;
                        } else {
                            startYPosition = startYPosition + measureInfo.lineSpace + fontDescent + fontAscent;
                        }
                    }
                }
                // Returning here keeps the sentence-wide sweep from also drawing.
                return;
            }
            // Elapsed share of the sentence times totalDrawWidth. E.g. start 0, end 4000 ms,
            // videoTime 1000, totalDrawWidth 800 gives 200 px. It is negative before the start and
            // exceeds the total after the end.
            float totalProgress = (videoTime - sentenceText.getStartTime()) * 1.0f / (sentenceText.getEndTime() - sentenceText.getStartTime()) * measureInfo.totalDrawWidth;
            // Sum of the sizes of the lines already drawn in full.
            float accumulateValue = 0;//累积长度
            for (int i = 0; measureInfo.lineMeasureInfos != null && i < measureInfo.lineMeasureInfos.size(); i++) {
                boolean needClipDraw = false;//是否需要进行剪切绘制
                if (isVertical) {
                    if (sentenceText.getTextStyleBean().getAlign() == SentenceAlign.Start) {
                        startYPosition = centerPoint.y - measureInfo.drawHeight / 2 + fontAscent;
                    } else if (sentenceText.getTextStyleBean().getAlign() == SentenceAlign.End) {
                        startYPosition = centerPoint.y + measureInfo.drawHeight / 2 - measureInfo.lineMeasureInfos.get(i).lineHeight + fontAscent;
                    } else {//默认居中对齐
                        startYPosition = centerPoint.y - measureInfo.lineMeasureInfos.get(i).lineHeight / 2 + fontAscent;
                    }
                    // The line is clipped when the progress ends inside it. The vertical case uses
                    // line heights.
                    needClipDraw = accumulateValue + measureInfo.lineMeasureInfos.get(i).lineHeight > totalProgress;
                } else {
                    if (sentenceText.getTextStyleBean().getAlign() == SentenceAlign.Start) {
                        startXPosition = centerPoint.x - measureInfo.drawWidth / 2;
                    } else if (sentenceText.getTextStyleBean().getAlign() == SentenceAlign.End) {
                        startXPosition = centerPoint.x + measureInfo.drawWidth / 2 - measureInfo.lineMeasureInfos.get(i).lineWidth;
                    } else {//默认居中对齐
                        startXPosition = centerPoint.x - measureInfo.lineMeasureInfos.get(i).lineWidth / 2;
                    }
                    needClipDraw = accumulateValue + measureInfo.lineMeasureInfos.get(i).lineWidth > totalProgress;
                }

                if (needClipDraw) {
                    if (isVertical) {
                        //进度条宽度是竖排核心
                        canvas.save();
                        // The clip is grown by the shadow stroke width on each side so outlines
                        // drawn with copyPaint are not trimmed.
                        float strokeWidth = 0;
                        if (getShadowPaint() != null) {
                            strokeWidth = getShadowPaint().getStrokeWidth();
                        }
                        float save_x = startXPosition - strokeWidth;
                        float save_y = startYPosition - fontAscent - strokeWidth;
                        float save_right = measureInfo.lineMeasureInfos.get(i).lineWidth + startXPosition + measureInfo.lineSpace + strokeWidth;
                        // Reveal front: the progress left for this line, measured down from the
                        // line's top.
                        float progressBottom = totalProgress - accumulateValue + (startYPosition - fontAscent);
                        canvas.clipRect(save_x, save_y, save_right, progressBottom + strokeWidth);
                        if (copyPaint != null) {
                            drawSingle(canvas, startXPosition, startYPosition, copyPaint, sentenceText, measureInfo, i, videoTime, isVertical, centerPoint, false);
                        }
                        drawSingle(canvas, startXPosition, startYPosition, bgPaint, sentenceText, measureInfo, i, videoTime, isVertical, centerPoint, false);

                        canvas.restore();

                        //有歌词动画 添加歌词动画
                        if (BitmapUtil.isValid(karokImg)) {
                            canvas.drawBitmap(karokImg, startXPosition + measureInfo.lineMeasureInfos.get(i).lineWidth / 2.f - karokImg.getWidth() / 2.f, progressBottom - karokImg.getHeight(), null);
                        }
                        // Lines after the partly revealed one are not drawn by this method.
                        break;
                    } else {

                        canvas.save();//局部绘制前，记录原始未修改的画布蒙层
                        //进度条宽度是横排核心
                        float strokeWidth = 0;
                        if (getShadowPaint() != null) {
                            strokeWidth = getShadowPaint().getStrokeWidth();
                        }
                        // Reveal front on this line. Negative progress puts it left of the start,
                        // so the clip is empty, but the marker is still drawn.
                        float progressRight = totalProgress - accumulateValue + startXPosition;
                        float save_x = startXPosition - strokeWidth;
                        float save_y = startYPosition - fontAscent - strokeWidth;
                        float save_right = progressRight + strokeWidth;
                        float save_bottom = startYPosition + fontDescent + measureInfo.lineSpace + strokeWidth;

                        canvas.clipRect(save_x, save_y, save_right, save_bottom);

                        if (copyPaint != null) {
                            drawSingle(canvas, startXPosition, startYPosition, copyPaint, sentenceText, measureInfo, i, videoTime, isVertical, centerPoint, false);
                        }
                        drawSingle(canvas, startXPosition, startYPosition, bgPaint, sentenceText, measureInfo, i, videoTime, isVertical, centerPoint, false);

                        canvas.restore();//恢复到局部绘制前的整句状态，接下来的绘制不会有影响

                        if (BitmapUtil.isValid(karokImg)) {
                            // Marker's right edge at the reveal front, vertically centred on the
                            // ascent–descent box.
                            canvas.drawBitmap(karokImg, progressRight - karokImg.getWidth(), startYPosition + Math.abs(fontMetrics.descent) - ((Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.ascent)) / 2.f) - karokImg.getHeight() / 2.f, null);
                        }

                        //绘制当前进度宽度的文本
                        break;
                    }
                } else {
                    //此行不需要进行裁剪绘制，直接全部绘制
                    drawSingle(canvas, startXPosition, startYPosition, bgPaint, sentenceText, measureInfo, i, videoTime, isVertical, centerPoint, false);
                    // Lines drawn in full add their size to accumulateValue and step the position
                    // across the reading axis by line size plus lineSpace.
                    if (isVertical) {
                        accumulateValue += measureInfo.lineMeasureInfos.get(i).lineHeight;

                        startXPosition = startXPosition + measureInfo.lineMeasureInfos.get(i).lineWidth + measureInfo.lineSpace;
                    } else {
                        accumulateValue += measureInfo.lineMeasureInfos.get(i).lineWidth;

                        startYPosition = startYPosition + measureInfo.lineSpace + fontDescent + fontAscent;
                    }
                }
            }
        }
    }


}
