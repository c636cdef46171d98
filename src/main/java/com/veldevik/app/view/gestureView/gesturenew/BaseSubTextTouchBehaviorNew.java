/*
 * Lays out lyric sentences as subtitles on an Android Canvas, animates them and draws them in four
 * layouts: single sentence, two-sentence pair, stacked sentences and vertical columns. Each draw
 * method first measures into one shared MeasureInfo through getLineCount or getMultiLineCount,
 * which wrap text with Paint.breakText and give every wrapped row a time span. That span comes
 * from per-character word cards when they line up with the text, or from an even split of the
 * sentence's duration. applyEffect then sets rectF, works out the animation offsets in
 * matrixFloat, and pushes an alpha layer and transform onto the canvas. A decorator chain draws
 * the text, and applyEffectDone restores the canvas and returns rectF scaled. MeasureInfo, rectF,
 * matrix and matrixFloat are reused on every call, so applyEffect must come before the decorators
 * draw and applyEffectDone after.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import com.veldevik.app.view.bean.AnimAction;
import com.veldevik.app.view.bean.ChildLyricText;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.template.BarrageEnum;
import com.veldevik.app.view.bean.template.MultiFocus;
import com.veldevik.app.view.gestureView.gesturenew.decorator.CommDrawDoubleSingleOnce;
import com.veldevik.app.view.gestureView.gesturenew.decorator.Decotator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawAnimatedUnderlineDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawBackGroundDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawIndicatorDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawMaskDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawSingleWordOnce;
import com.veldevik.app.view.gestureView.gesturenew.decorator.MultiMiddleCommomDecorator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSubTextTouchBehaviorNew<T extends SentenceText>
        extends BaseTextTouchBehaviorNew<T> {
    /**
     * Separator that measureSubInfo and measureMultiSubInfo split content on; each piece is
     * wrapped on its own, and the piece index decides whether trailing line spacing is added.
     */
    public static final String LINE_SPLIT_CHAR = "\n";
    /**
     * Created lazily by the anim_loop_5 branch of animLoop and kept between frames.
     */
    private Interpolator interpolator;
    /**
     * Box of the sentence being drawn. applyEffect sets it from the measured size plus padding,
     * the anim methods read it, and applyEffectDone scales and returns this same instance, so
     * callers get an object that the next draw overwrites.
     */
    protected RectF rectF = new RectF();
    // 当前的matrix
    protected Matrix matrix;
    /**
     * Holds the Y-axis camera rotation built by anim_loop_mirrom; applyEffect concatenates it only
     * when matrixFloat[8] is 1.
     */
    protected Matrix cameraMatrix;
    // 对应的值 0 x偏移 1 y偏移 2 缩放 3 透明度 4 旋转 6 旋转中心x偏移 7 旋转中心y偏移 8 相机
    float[] matrixFloat = new float[]{0, 0, 1, 255, 0, 0, 0, 0, 0};
    /**
     * Created on the first anim_loop_mirrom frame and reused after that; destory drops it.
     */
    private Camera camera;

    /**
     * Single MeasureInfo shared by every measuring method. getMeasureInfo creates it lazily, and
     * each measure call resets and refills it.
     */
    private MeasureInfo measureInfo;

    /**
     * Both matrices exist from construction so that applyEffect can pre-concatenate into matrix
     * without a null check; resetMatrix recreates them if destory has cleared them.
     */
    public BaseSubTextTouchBehaviorNew() {
        matrix = new Matrix();
        cameraMatrix = new Matrix();
    }

    /**
     * Forwards to the full overload with wordSync true (word-card timing used when present) and
     * isDouble false, so only the given sentence is measured.
     */
    @Deprecated
    protected MeasureInfo getLineCount(T sentenceText,
                                       float drawSpace, Paint textPaint,
                                       boolean isVertical, float fontScale) {
        return getLineCount(sentenceText, drawSpace, textPaint, isVertical, true, false, fontScale);
    }

    /**
     * Lays out one sentence, or in double mode (isDouble) the two-row pair it belongs to, into the
     * shared MeasureInfo. drawSpace is the length available along a row. When the sentence, its
     * content or the paint is missing, the shared instance is returned unchanged.
     */
    protected MeasureInfo getLineCount(T sentenceText,
                                       float drawSpace, Paint textPaint,
                                       boolean isVertical, boolean wordSync, boolean isDouble, float fontScale) {
        // With nothing to measure, the shared instance is returned unchanged, still holding
        // whatever the previous measurement left in it.
        if (sentenceText == null || TextUtils.isEmpty(getContent(sentenceText)) || textPaint == null) {
            return getMeasureInfo();
        }
        float maxSpace = drawSpace;
        // The paint's row height becomes singleWidthOrHeight for measureSubInfo, the size of one
        // row of text. The style's line spacing scaled by fontScale is the gap added between rows.
        float lineSpace = measurePaintHeight(textPaint);
        MeasureInfo measureInfo = getMeasureInfo();
        // The instance is shared, so it must be reset before sizes and counts are added up below;
        // otherwise they would pile on top of the previous frame's totals.
        measureInfo.reset();
        measureInfo.lineSpace = sentenceText.getTextStyleBean().getLineSpace() * fontScale;
        if (isDouble) {
            measureInfo.subSpace = getMultiLineSpace(fontScale);
            // A sentence missing from sentenceTexts gives -1, and then only lineSpace and subSpace
            // are set and no rows are measured.
            int position = sentenceTexts != null ? sentenceTexts.indexOf(sentenceText) : -1;
            if (position != -1) {
                SentenceText currentText1 = null;
                SentenceText currentText2 = null;
                // Sentences pair up by index parity. At position 2, row 0 is sentence 2 and row 1
                // is sentence 3. At position 3, row 1 is sentence 3 and row 0 is sentence 4, or
                // nothing if sentence 3 is last.
                if (position % 2 == 1) {
                    measureInfo.currentIsOne = false;
                    if (position + 1 < sentenceTexts.size()) {
                        currentText2 = sentenceTexts.get(position + 1);
                    }
                    if (currentText2 != null) {
                        // The combined content is always this sentence followed by the next. Start
                        // time comes from this sentence's first word card or its own start; end
                        // time from the next sentence's last word card or its end.
                        measureInfo.content = sentenceText.getContent() + currentText2.getContent();
                        if (sentenceText.getRowWordCardArray() != null && sentenceText.getRowWordCardArray().size() > 0) {
                            measureInfo.startTime = sentenceText.getRowWordCardArray().get(0).startTime;
                            if (currentText2.getRowWordCardArray() != null && currentText2.getRowWordCardArray().size() > 0) {
                                measureInfo.endTime = currentText2.getRowWordCardArray().get(currentText2.getRowWordCardArray().size() - 1).endTime;
                            } else {
                                measureInfo.endTime = currentText2.getEndTime();
                            }
                        } else {
                            measureInfo.startTime = sentenceText.getStartTime();
                            if (currentText2.getRowWordCardArray() != null && currentText2.getRowWordCardArray().size() > 0) {
                                measureInfo.endTime = currentText2.getRowWordCardArray().get(currentText2.getRowWordCardArray().size() - 1).endTime;
                            } else {
                                measureInfo.endTime = currentText2.getEndTime();
                            }
                        }
                    } else {
                        measureInfo.content = sentenceText.getContent();
                        if (sentenceText.getRowWordCardArray() != null && sentenceText.getRowWordCardArray().size() > 0) {
                            measureInfo.startTime = sentenceText.getRowWordCardArray().get(0).startTime;
                            measureInfo.endTime = sentenceText.getRowWordCardArray().get(sentenceText.getRowWordCardArray().size() - 1).endTime;
                        } else {
                            measureInfo.startTime = sentenceText.getStartTime();
                            measureInfo.endTime = sentenceText.getEndTime();
                        }
                    }
                    // 当前句在第二行，下一句放到第一行
                    currentText1 = currentText2;
                    currentText2 = sentenceText;
                } else {
                    // An even index puts the current sentence in the first row; if there is no
                    // next sentence, the second row stays empty.
                    measureInfo.currentIsOne = true;
                    if (position + 1 < sentenceTexts.size()) {
                        currentText2 = sentenceTexts.get(position + 1);
                    }
                    currentText1 = sentenceText;
                    if (currentText2 != null) {
                        measureInfo.content = sentenceText.getContent() + currentText2.getContent();
                        if (sentenceText.getRowWordCardArray() != null && sentenceText.getRowWordCardArray().size() > 0) {
                            measureInfo.startTime = sentenceText.getRowWordCardArray().get(0).startTime;
                            if (currentText2.getRowWordCardArray() != null && currentText2.getRowWordCardArray().size() > 0) {
                                measureInfo.endTime = currentText2.getRowWordCardArray().get(currentText2.getRowWordCardArray().size() - 1).endTime;
                            } else {
                                measureInfo.endTime = currentText2.getEndTime();
                            }
                        } else {
                            measureInfo.startTime = sentenceText.getStartTime();
                            if (currentText2.getRowWordCardArray() != null && currentText2.getRowWordCardArray().size() > 0) {
                                measureInfo.endTime = currentText2.getRowWordCardArray().get(currentText2.getRowWordCardArray().size() - 1).endTime;
                            } else {
                                measureInfo.endTime = currentText2.getEndTime();
                            }
                        }
                    } else {
                        measureInfo.content = sentenceText.getContent();
                        if (sentenceText.getRowWordCardArray() != null && sentenceText.getRowWordCardArray().size() > 0) {
                            measureInfo.startTime = sentenceText.getRowWordCardArray().get(0).startTime;
                            measureInfo.endTime = sentenceText.getRowWordCardArray().get(sentenceText.getRowWordCardArray().size() - 1).endTime;
                        } else {
                            measureInfo.startTime = sentenceText.getStartTime();
                            measureInfo.endTime = sentenceText.getEndTime();
                        }
                    }
                }
                // Each row in double mode wraps at 80% of the available length, e.g. drawSpace
                // 1000 wraps at 800.
                if (measureInfo.currentIsOne) {
                    maxSpace = drawSpace * 0.8f;
                    // The current sentence's row is measured first in both branches, so
                    // currentWordCountInDouble captures its characters before the other row adds
                    // its own. If the other row's sentence is null, measureSubInfo returns null
                    // for that row.
                    measureInfo.lineMeasureInfos = measureSubInfo(0, measureInfo, (T) currentText1, isVertical, maxSpace, lineSpace, measureInfo.lineSpace, wordSync, textPaint);
                    measureInfo.currentWordCountInDouble = measureInfo.wordCount;
                    measureInfo.lineTwoMeasureInfos = measureSubInfo(1, measureInfo, (T) currentText2, isVertical, maxSpace, lineSpace, measureInfo.lineSpace, wordSync, textPaint);
                } else {
                    maxSpace = drawSpace * 0.8f;
                    measureInfo.lineTwoMeasureInfos = measureSubInfo(1, measureInfo, (T) currentText2, isVertical, maxSpace, lineSpace, measureInfo.lineSpace, wordSync, textPaint);
                    measureInfo.currentWordCountInDouble = measureInfo.wordCount;
                    measureInfo.lineMeasureInfos = measureSubInfo(0, measureInfo, (T) currentText1, isVertical, maxSpace, lineSpace, measureInfo.lineSpace, wordSync, textPaint);
                }
                // Along the reading direction the box takes the full drawSpace. Across it,
                // subSpace is added once as the gap between rows, but only when the second row
                // holds anything.
                if (isVertical) {
                    measureInfo.drawHeight = drawSpace;
                    if (measureInfo.lineTwoMeasureInfos != null
                            && measureInfo.lineTwoMeasureInfos.size() > 0) {
                        measureInfo.drawWidth += measureInfo.subSpace;
                    }
                } else {
                    measureInfo.drawWidth = drawSpace;
                    if (measureInfo.lineTwoMeasureInfos != null
                            && measureInfo.lineTwoMeasureInfos.size() > 0) {
                        measureInfo.drawHeight += measureInfo.subSpace;
                    }
                }
            }
        } else {
            // Non-double path: only this sentence is laid out, timed from its first and last word
            // card when present, otherwise from its own start and end.
            measureInfo.content = sentenceText.getContent();
            if (sentenceText.getRowWordCardArray() != null && sentenceText.getRowWordCardArray().size() > 0) {
                measureInfo.startTime = sentenceText.getRowWordCardArray().get(0).startTime;
                measureInfo.endTime = sentenceText.getRowWordCardArray().get(sentenceText.getRowWordCardArray().size() - 1).endTime;
            } else {
                measureInfo.startTime = sentenceText.getStartTime();
                measureInfo.endTime = sentenceText.getEndTime();
            }
            measureInfo.currentIsOne = true;
            // These take whatever drawWidth and drawHeight hold after reset. autoCutLines with
            // rowIndex 0 overwrites them once measuring is done.
            measureInfo.lineOneWidth = measureInfo.drawWidth;
            measureInfo.lineOneHeight = measureInfo.drawHeight;
            // autoCutLines with rowIndex 0 runs once per non-empty newline piece and adds to
            // drawWidth and drawHeight; empty pieces add to them inside measureSubInfo.
            measureInfo.lineMeasureInfos = measureSubInfo(0, measureInfo, sentenceText, isVertical, maxSpace, lineSpace, measureInfo.lineSpace, wordSync, textPaint);
        }
        return measureInfo;
    }

    @Override
    public RectF drawDoubleLines(Canvas canvas, @NonNull T sentenceText, PointF centerPoint, float scale, float fontScale,
                                 float rotation, long currentTime, long otherTime, boolean flag) {
        // Same sequence in every draw method: measure, open the effect layer around the padded
        // box, draw through decorators, close the layer. Here both rows of a sentence pair are
        // measured in horizontal double mode.
        float drawWidth = getDrawWidth(canvas.getWidth());
        TextPaint textPaint = getSubPaint(sentenceText, drawWidth, fontScale);
        MeasureInfo measureInfo = getLineCount(sentenceText, drawWidth, textPaint, false, true, true, fontScale);
        // The box is centred on centerPoint with the measured size plus padding on each side. For
        // example a 400 x 100 text at (500, 300) with paddings 10 and 5 gives (80, 245) to (520,
        // 355) before scaling.
        applyEffect(centerPoint.x - measureInfo.drawWidth / 2 - getHorizantolPadding(fontScale),
                centerPoint.y - measureInfo.drawHeight / 2 - getVerticalPadding(fontScale),
                centerPoint.x + measureInfo.drawWidth / 2 + getHorizantolPadding(fontScale),
                centerPoint.y + measureInfo.drawHeight / 2 + getVerticalPadding(fontScale),
                sentenceText, currentTime, canvas, centerPoint, scale, rotation);
        // The mask is the innermost decorator, the background wraps it, and the text drawer wraps
        // the background with a shadow paint that applyLuminousPaint has adjusted for the current
        // time.
        DrawMaskDecorator maskDecorator = new DrawMaskDecorator<>(null, getBgPaint(0));
        DrawBackGroundDecorator backGroundDecorator = new DrawBackGroundDecorator<>(maskDecorator, getBgPaint(0));
        Decotator decotator = new CommDrawDoubleSingleOnce<>(backGroundDecorator,
                applyLuminousPaint(fontScale, getShadowPaint(sentenceText, drawWidth, fontScale), currentTime));
        // The indicator wraps the chain only when enabled; it receives the point count for the
        // current time and the style's indicator settings.
        if (isShowIndicator()) {
            decotator = new DrawIndicatorDecorator<>(decotator, getPointCount(currentTime), getTextStyle().getIndicatorBean());
        }
        // Draws into the canvas that applyEffect has already transformed, using the MeasureInfo
        // filled above; the last argument false marks horizontal layout.
        decotator.onDraw(canvas, textPaint, rectF, sentenceText, getTextStyle(), measureInfo, currentTime, scale, fontScale, rotation, centerPoint, false);
        // Pops the layer pushed by saveLayerAlpha in applyEffect. Skipping it would leave every
        // later drawing on this canvas under this sentence's alpha and transform.
        return applyEffectDone(canvas, scale);
    }

    @Override
    public RectF drawHorizontal(Canvas canvas, @NonNull T sentenceText, PointF centerPoint, float scale, float fontScale,
                                float rotation, long currentTime, long otherTime, boolean flag) {
        // Single sentence in horizontal rows, wrapped at the full draw width and not at 80% as in
        // double mode.
        float drawWidth = getDrawWidth(canvas.getWidth());
        TextPaint textPaint = getSubPaint(sentenceText, drawWidth, fontScale);
        MeasureInfo measureInfo = getLineCount(sentenceText, drawWidth, textPaint, false, fontScale);
        applyEffect(centerPoint.x - measureInfo.drawWidth / 2 - getHorizantolPadding(fontScale),
                centerPoint.y - measureInfo.drawHeight / 2 - getVerticalPadding(fontScale),
                centerPoint.x + measureInfo.drawWidth / 2 + getHorizantolPadding(fontScale),
                centerPoint.y + measureInfo.drawHeight / 2 + getVerticalPadding(fontScale),
                sentenceText, currentTime, canvas, centerPoint, scale, rotation);
        DrawMaskDecorator maskDecorator = new DrawMaskDecorator<>(null, getBgPaint(0));
        DrawBackGroundDecorator backGroundDecorator = new DrawBackGroundDecorator<>(maskDecorator, getBgPaint(0));
        Decotator decotator = new DrawSingleWordOnce<>(backGroundDecorator,
                applyLuminousPaint(fontScale, getShadowPaint(sentenceText, drawWidth, fontScale), currentTime));
        if (isShowIndicator()) {
            decotator = new DrawIndicatorDecorator<>(decotator, getPointCount(currentTime), getTextStyle().getIndicatorBean());
        }
        // An animated underline decorator becomes the outermost layer when expandAnimatedUnderline
        // allows it; only this horizontal path offers it.
        if (expandAnimatedUnderline()) {
            decotator = new DrawAnimatedUnderlineDecorator<>(decotator);
        }
        decotator.onDraw(canvas, textPaint, rectF, sentenceText, getTextStyle(), measureInfo, currentTime, scale, fontScale, rotation, centerPoint, false);
        return applyEffectDone(canvas, scale);
    }

    @Override
    public RectF drawMultiLines(Canvas canvas, @NonNull T sentenceText, PointF centerPoint, float scale, float fontScale,
                                float rotation, long currentTime, long otherTime, boolean flag) {
        float drawWidth = getDrawWidth(canvas.getWidth());
        TextPaint textPaint = getSubPaint(sentenceText, drawWidth, fontScale);
        // Stacked mode measures several consecutive sentences from the current one downward
        // (MultiFocus.TOP) and draws them with MultiMiddleCommomDecorator.
        MeasureInfo measureInfo = getMultiLineCount(sentenceText, drawWidth, textPaint, fontScale, getMultiLines(), MultiFocus.TOP);
        applyEffect(centerPoint.x - measureInfo.drawWidth / 2 - getHorizantolPadding(fontScale),
                centerPoint.y - measureInfo.drawHeight / 2 - getVerticalPadding(fontScale),
                centerPoint.x + measureInfo.drawWidth / 2 + getHorizantolPadding(fontScale),
                centerPoint.y + measureInfo.drawHeight / 2 + getVerticalPadding(fontScale),
                sentenceText, currentTime, canvas, centerPoint, scale, rotation);
        DrawMaskDecorator maskDecorator = new DrawMaskDecorator<>(null, getBgPaint(0));
        DrawBackGroundDecorator backGroundDecorator = new DrawBackGroundDecorator<>(maskDecorator, getBgPaint(0));
        Decotator decotator = new MultiMiddleCommomDecorator<>(backGroundDecorator,
                applyLuminousPaint(fontScale, getShadowPaint(sentenceText, drawWidth, fontScale), currentTime));
        if (isShowIndicator()) {
            decotator = new DrawIndicatorDecorator<>(decotator, getPointCount(currentTime), getTextStyle().getIndicatorBean());
        }
        decotator.onDraw(canvas, textPaint, rectF, sentenceText, getTextStyle(), measureInfo, currentTime, scale, fontScale, rotation, centerPoint, false);
        return applyEffectDone(canvas, scale);
    }

    @Override
    public RectF drawVertical(Canvas canvas, @NonNull T sentenceText, PointF centerPoint, float scale, float fontScale,
                              float rotation, long currentTime, long otherTime, boolean flag) {
        // In vertical layout the canvas height is the space along a column, so text wraps into
        // columns and the decorators get true as their last argument.
        float drawWidth = getDrawWidth(canvas.getHeight());
        TextPaint textPaint = getSubPaint(sentenceText, drawWidth, fontScale);
        MeasureInfo measureInfo = getLineCount(sentenceText, drawWidth, textPaint, true, fontScale);
        applyEffect(centerPoint.x - measureInfo.drawWidth / 2 - getHorizantolPadding(fontScale),
                centerPoint.y - measureInfo.drawHeight / 2 - getVerticalPadding(fontScale),
                centerPoint.x + measureInfo.drawWidth / 2 + getHorizantolPadding(fontScale),
                centerPoint.y + measureInfo.drawHeight / 2 + getVerticalPadding(fontScale),
                sentenceText, currentTime, canvas, centerPoint, scale, rotation);
        DrawMaskDecorator maskDecorator = new DrawMaskDecorator<>(null, getBgPaint(0));
        DrawBackGroundDecorator backGroundDecorator = new DrawBackGroundDecorator<>(maskDecorator, getBgPaint(0));
        Decotator decotator = new DrawSingleWordOnce<>(backGroundDecorator,
                applyLuminousPaint(fontScale, getShadowPaint(sentenceText, drawWidth, fontScale), currentTime));
        if (isShowIndicator()) {
            decotator = new DrawIndicatorDecorator<>(decotator, getPointCount(currentTime), getTextStyle().getIndicatorBean());
        }
        // true tells the decorators to lay the characters out vertically.
        decotator.onDraw(canvas, textPaint, rectF, sentenceText, getTextStyle(), measureInfo, currentTime, scale, fontScale, rotation, centerPoint, true);
        return applyEffectDone(canvas, scale);
    }

    /**
     * 单排文字的测量函数
     */
    protected MeasureInfo measureSingleWidth(T sentenceText, Paint textPaint, boolean isVertical) {
        // Single-row measurement: no wrapping, the whole sentence is one row or column.
        if (sentenceText == null || TextUtils.isEmpty(getContent(sentenceText)) || textPaint == null)
            return getMeasureInfo();
        // Newlines are removed before trimming, so a multi-line sentence becomes one run; e.g. "
        // ab\ncd " becomes "abcd".
        String singleString = sentenceText.getContent().replaceAll("\n", "");
        singleString = singleString.trim();
        MeasureInfo measureInfo = getMeasureInfo();
        measureInfo.reset();
        measureInfo.content = singleString;
        if (isVertical) {
            float lineSpace = measurePaintHeight(textPaint);
            // Column length adds letterSpace as a fraction of the glyph height per character, e.g.
            // 5 characters, height 40, letterSpace 0.5 gives 200 + 100 = 300.
            measureInfo.drawHeight = singleString.length() * lineSpace + sentenceText.getTextStyleBean().getLetterSpace() * lineSpace * singleString.length();
            // The column width is the advance of one sample CJK glyph and not the widest character
            // in the text.
            measureInfo.drawWidth = textPaint.measureText("测");
            measureInfo.startTime = sentenceText.getStartTime();
            measureInfo.endTime = sentenceText.getEndTime();
            measureInfo.lineSpace = sentenceText.getTextStyleBean().getLineSpace();
            measureInfo.lineCount = 1;
            measureInfo.wordCount = singleString.length();
            measureInfo.subSpace = sentenceText.getTextStyleBean().getLetterSpace();
            measureInfo.lineMeasureInfos = new ArrayList<>();
            MeasureInfo.LineMeasureInfo lineMeasureInfo = new MeasureInfo.LineMeasureInfo();
            lineMeasureInfo.lineContent = singleString;
            lineMeasureInfo.startTime = sentenceText.getStartTime();
            lineMeasureInfo.endTime = sentenceText.getEndTime();
            lineMeasureInfo.lineWidth = measureInfo.drawWidth;
            lineMeasureInfo.lineHeight = measureInfo.drawHeight;
            measureInfo.lineMeasureInfos.add(lineMeasureInfo);
        } else {
            // Horizontally the width is the measured width of the whole string and the height is
            // one paint row, with no wrapping applied.
            measureInfo.drawWidth = textPaint.measureText(singleString);
            measureInfo.drawHeight = measurePaintHeight(textPaint);
            measureInfo.startTime = sentenceText.getStartTime();
            measureInfo.endTime = sentenceText.getEndTime();
            measureInfo.lineSpace = sentenceText.getTextStyleBean().getLineSpace();
            measureInfo.lineCount = 1;
            measureInfo.wordCount = singleString.length();
            measureInfo.subSpace = sentenceText.getTextStyleBean().getLetterSpace();
            measureInfo.lineMeasureInfos = new ArrayList<>();
            MeasureInfo.LineMeasureInfo lineMeasureInfo = new MeasureInfo.LineMeasureInfo();
            lineMeasureInfo.lineContent = singleString;
            lineMeasureInfo.startTime = sentenceText.getStartTime();
            lineMeasureInfo.endTime = sentenceText.getEndTime();
            lineMeasureInfo.lineWidth = measureInfo.drawWidth;
            lineMeasureInfo.lineHeight = measureInfo.drawHeight;
            measureInfo.lineMeasureInfos.add(lineMeasureInfo);
        }
        return measureInfo;
    }


    /**
     * Wraps one newline-free piece of text into rows (horizontal) or columns (vertical). It
     * appends a LineMeasureInfo per segment to lineList and grows the shared measureInfo.
     * rowIndex picks which row's sizes are recorded: 0 for lineOne, 1 for lineTwo. Returns the
     * end time of the last segment, or 0 if lineList is empty.
     */
    private long autoCutLines(int rowIndex, MeasureInfo measureInfo, @NonNull List<MeasureInfo.LineMeasureInfo> lineList,
                              List<ChildLyricText> childTimeTextList, T sentenceText, String text, boolean isVertical, float maxHeight, float singleWidthOrHeight, float subLineSpace, boolean hasKaraOk, boolean isLastLine, Paint textPaint) {
        // Starts from the shared totals rather than zero, so calls for successive newline pieces,
        // and in double mode for the second row, add to what earlier calls left behind.
        float lineWidth = measureInfo.drawWidth;
        long lastTime;
        float lineHeight = measureInfo.drawHeight;
        // Time for the rows continues from the last row already in lineList; for the first piece
        // it starts at the sentence's start time.
        if (lineList != null && lineList.size() > 0) {
            lastTime = lineList.get(lineList.size() - 1).endTime;
        } else {
            lastTime = sentenceText.getStartTime();
        }
        int startPosition = 0;
        // Each pass takes one segment (one wrapped row or column) from startPosition and moves
        // startPosition past it.
        while (startPosition < text.length()) {
            // 这里需要生成对应的MeasureInfo和对应行的所有信息，这个对象只是服务于当前测试宽度的
            String content = null;
            if (isVertical) {
                // Characters per column is how many whole glyph heights fit in maxHeight, e.g. 400
                // / 50 = 8; the final column takes whatever is left.
                int single = (int) (maxHeight / singleWidthOrHeight);
                content = text.substring(startPosition);
                if (content.length() < single) {
                    single = content.length();
                }
                startPosition += single;

                float width = textPaint.measureText("测");
                // 垂直方向
                float currentHeight = single * singleWidthOrHeight + ((single - 1) * (sentenceText.getTextStyleBean().getLetterSpace() * singleWidthOrHeight));
                // Column length includes letter spacing between characters only, e.g. 8
                // characters, height 50, letterSpace 0.2 gives 400 + 7 x 10 = 470. It is added to
                // totalDrawWidth, and the tallest column sets lineHeight.
                measureInfo.totalDrawWidth += currentHeight;
                lineHeight = Math.max(currentHeight, lineHeight);
                measureInfo.lineCount++;
                // 最后一行的最后一段不加行间距
                if (isLastLine && startPosition >= text.length()) {
                    lineWidth += width;
                } else {
                    lineWidth += width + subLineSpace;
                }
                measureInfo.wordCount += single;
                MeasureInfo.LineMeasureInfo lineMeasureInfo = new MeasureInfo.LineMeasureInfo();
                lineMeasureInfo.lineWidth = width;
                lineMeasureInfo.lineHeight = currentHeight;
                // The per-character card path applies only when cards are in use and there are no
                // more cards than characters. measureSubInfo builds this list with exactly one
                // entry per character of text, so the sublist matches the segment's characters and
                // takes its times from the first and last card.
                if (childTimeTextList != null && childTimeTextList.size() > 0 && childTimeTextList.size() <= text.length() && hasKaraOk) {
                    lineMeasureInfo.childLyricTexts = childTimeTextList.subList(startPosition - single, startPosition);
                    ChildLyricText childLyricTextTimeElement = lineMeasureInfo.childLyricTexts.get(0);
                    lineMeasureInfo.startTime = childLyricTextTimeElement.startTime;
                    ChildLyricText childLyricTextTimeElementEnd = lineMeasureInfo.childLyricTexts.get(lineMeasureInfo.childLyricTexts.size() - 1);
                    lineMeasureInfo.endTime = childLyricTextTimeElementEnd.endTime;
                    lineMeasureInfo.lineContent = content.substring(0, single);
                } else {
                    // 根据句子的长度，和句子的开始时间结束时间均分时间
                    long dValueTime = (sentenceText.getEndTime() - sentenceText.getStartTime()) / getContent(sentenceText).length();
                    // Without cards, the sentence duration is split evenly over getContent's
                    // length with integer division, e.g. 1000 to 3000 ms over 10 characters gives
                    // 200 ms each, so a 4-character column covers lastTime to lastTime + 800.
                    lineMeasureInfo.startTime = lastTime;
                    lineMeasureInfo.endTime = lastTime + single * dValueTime;
                    lastTime = lineMeasureInfo.endTime;
                    lineMeasureInfo.lineContent = content.substring(0, single);
                }
                lineList.add(lineMeasureInfo);
            } else {
                // 水平方向
                content = text.substring(startPosition, text.length());
                // breakText counts how many leading characters fit in maxHeight, which here is the
                // row length; measureText then gives that row's width, truncated to int.
                int measureCount = textPaint.breakText(content, true, maxHeight, null);
                startPosition += measureCount;
                int width = (int) textPaint.measureText(content, 0, measureCount);
                measureInfo.totalDrawWidth += width;
                // Row heights stack: every row adds the paint height plus the line gap, except the
                // final row of the final piece, which adds only the paint height.
                lineHeight += isLastLine && startPosition >= text.length() ? singleWidthOrHeight : (singleWidthOrHeight + subLineSpace);
                measureInfo.lineCount++;
                // The widest row sets the block width, so short trailing rows do not shrink it.
                lineWidth = Math.max(lineWidth, width);
                measureInfo.wordCount += measureCount;
                MeasureInfo.LineMeasureInfo lineMeasureInfo = new MeasureInfo.LineMeasureInfo();
                lineMeasureInfo.lineWidth = width;
                lineMeasureInfo.lineHeight = singleWidthOrHeight;
                // Same card-or-even-split timing as the vertical branch, applied to the
                // measureCount characters of this row.
                if (childTimeTextList != null && childTimeTextList.size() > 0 && childTimeTextList.size() <= text.length() && hasKaraOk) {
                    lineMeasureInfo.childLyricTexts = childTimeTextList.subList(startPosition - measureCount, startPosition);
                    ChildLyricText childLyricTextTimeElement = lineMeasureInfo.childLyricTexts.get(0);
                    lineMeasureInfo.startTime = childLyricTextTimeElement.startTime;
                    ChildLyricText childLyricTextTimeElementEnd = lineMeasureInfo.childLyricTexts.get(lineMeasureInfo.childLyricTexts.size() - 1);
                    lineMeasureInfo.endTime = childLyricTextTimeElementEnd.endTime;
                    lineMeasureInfo.lineContent = content.substring(0, measureCount);
                } else {
                    // 根据句子的长度，和句子的开始时间结束时间均分时间
                    long dValueTime = (sentenceText.getEndTime() - sentenceText.getStartTime()) / getContent(sentenceText).length();
                    // Example: 2000 ms over 8 characters gives 250 ms each, so a 3-character row
                    // spans lastTime to lastTime + 750, and the next row starts there.
                    lineMeasureInfo.startTime = lastTime;
                    lineMeasureInfo.endTime = lastTime + dValueTime * measureCount;
                    lastTime = lineMeasureInfo.endTime;
                    lineMeasureInfo.lineContent = content.substring(0, measureCount);
                }
                lineList.add(lineMeasureInfo);
            }
        }
        // The running totals are written back so that the next call, or the caller, sees the grown
        // box.
        measureInfo.drawWidth = lineWidth;
        measureInfo.drawHeight = lineHeight;

        // Records the cumulative size after this piece; for rowIndex 1 in double mode that
        // includes whatever row 0 added earlier.
        if (rowIndex == 0) {
            measureInfo.lineOneWidth = measureInfo.drawWidth;
            measureInfo.lineOneHeight = measureInfo.drawHeight;
        } else if (rowIndex == 1) {
            measureInfo.lineTwoWidth = measureInfo.drawWidth;
            measureInfo.lineTwoHeight = measureInfo.drawHeight;
        }

        // The returned end time becomes currentTime in measureSubInfo, the start time for any
        // empty line that follows.
        if (lineList != null && lineList.size() > 0) {
            return lineList.get(lineList.size() - 1).endTime;
        }
        return 0;
    }


    /**
     * 自动切割多行文本
     */
    private long autoCutMultiLines(MeasureInfo.SentenceLineMeasureInfo measureInfo, @NonNull List<MeasureInfo.LineMeasureInfo> lineList,
                                   T sentenceText, List<ChildLyricText> childTimeTextList, String text, float maxHeight, float singleWidthOrHeight, float subLineSpace, boolean hasKaraOk, Paint textPaint) {
        //当前整句的宽度
        float lineWidth = measureInfo.lineWidth;
        //当前句歌词数据对应的总高度，高度就是所有行相加
        float lineHeight = measureInfo.lineHeight;
        // Continues from the last row already recorded for this sentence, or from the sentence
        // start when this is its first piece.
        long lastTime;
        if (lineList.size() > 0) {
            lastTime = lineList.get(lineList.size() - 1).endTime;
        } else {
            lastTime = sentenceText.getStartTime();
        }
        int startPosition = 0;
        while (startPosition < text.length()) {
            String content;
            // 水平方向
            content = text.substring(startPosition, text.length());
            // Horizontal wrapping only: the stacked layout has no vertical branch, so maxHeight is
            // always a row width here.
            int measureCount = textPaint.breakText(content, true, maxHeight, null);
            startPosition += measureCount;
            int width = (int) textPaint.measureText(content, 0, measureCount);
            measureInfo.totalDrawWidth += width;
            // Unlike autoCutLines, every row, the last one included, adds the line gap, so a
            // sentence's lineHeight always ends with one trailing gap.
            lineHeight += singleWidthOrHeight + subLineSpace;
            measureInfo.lineCount++;
            //取最大值，当前行的结构，如果出现以下的切割时
            //
            //     中文   中文   中文  中文
            //     中文   中文
            //     中文   中文
            //时，我们需要最长的一行的宽度作为最大宽度
            lineWidth = Math.max(lineWidth, width);
            measureInfo.wordCount += measureCount;
            MeasureInfo.LineMeasureInfo lineMeasureInfo = new MeasureInfo.LineMeasureInfo();
            lineMeasureInfo.lineWidth = width;
            lineMeasureInfo.lineHeight = singleWidthOrHeight;
            // Per-character cards are used when their count matches the piece; otherwise time is
            // shared out evenly as below.
            if (childTimeTextList != null && childTimeTextList.size() > 0 && childTimeTextList.size() <= text.length() && hasKaraOk) {
                lineMeasureInfo.childLyricTexts = childTimeTextList.subList(startPosition - measureCount, startPosition);
                ChildLyricText childLyricTextTimeElement = lineMeasureInfo.childLyricTexts.get(0);
                lineMeasureInfo.startTime = childLyricTextTimeElement.startTime;
                ChildLyricText childLyricTextTimeElementEnd = lineMeasureInfo.childLyricTexts.get(lineMeasureInfo.childLyricTexts.size() - 1);
                lineMeasureInfo.endTime = childLyricTextTimeElementEnd.endTime;
                lineMeasureInfo.lineContent = content.substring(0, measureCount);
            } else {
                // 根据句子的长度，和句子的开始时间结束时间均分时间
                long dValueTime = (sentenceText.getEndTime() - sentenceText.getStartTime()) / getContent(sentenceText).length();
                // Even split example: sentence from 0 to 1200 ms with 6 characters gives 200 ms
                // per character; a 4-character row spans 0 to 800.
                lineMeasureInfo.startTime = lastTime;
                lineMeasureInfo.endTime = lastTime + dValueTime * measureCount;
                lastTime = lineMeasureInfo.endTime;
                lineMeasureInfo.lineContent = content.substring(0, measureCount);
            }
            lineList.add(lineMeasureInfo);
        }
        // Writes the grown width and height back to the per-sentence info, which
        // measureMultiSubInfo passes in again for the next newline piece.
        measureInfo.lineWidth = lineWidth;
        measureInfo.lineHeight = lineHeight;
        if (lineList.size() > 0) {
            return lineList.get(lineList.size() - 1).endTime;
        }
        return 0;
    }

    /**
     * Builds one SentenceLineMeasureInfo for a sentence in the stacked layout. Content is split at
     * newlines; non-empty pieces are wrapped by autoCutMultiLines and empty ones get a zero-length
     * placeholder row. Returns null only for a null sentence.
     */
    private MeasureInfo.SentenceLineMeasureInfo measureMultiSubInfo(T sentenceText, float drawSpace, float singleWidthOrHeight, float lineSpace, boolean hasKaraOk, Paint textPaint) {
        if (sentenceText == null) return null;
        MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo = new MeasureInfo.SentenceLineMeasureInfo();
        sentenceLineMeasureInfo.lineMeasureInfos = new ArrayList<>();
        // getContent may already have cut the text to the number of word cards, so splitting runs
        // on the possibly shortened text.
        String[] texts = TextUtils.split(getContent(sentenceText), LINE_SPLIT_CHAR);
        long currentTime = 0; // 记录上一行的时间
        int index = 0;
        for (int i = 0; texts != null && i < texts.length; i++) {
            // An empty line keeps its place: it takes one row height plus the gap, at least one
            // glyph width, and a zero-length time span at the previous row's end.
            if (TextUtils.isEmpty(texts[i])) {
                // 如果当前行为空行，则需要添加一个空行的数据
                float emptySpan = textPaint.measureText("测");
                MeasureInfo.LineMeasureInfo lineMeasureInfo = new MeasureInfo.LineMeasureInfo();
                lineMeasureInfo.startTime = currentTime;
                lineMeasureInfo.endTime = currentTime;
                sentenceLineMeasureInfo.lineCount++;
                sentenceLineMeasureInfo.totalDrawWidth += 0;
                lineMeasureInfo.lineWidth = emptySpan;
                lineMeasureInfo.lineHeight = singleWidthOrHeight;
                lineMeasureInfo.lineContent = texts[i];
                sentenceLineMeasureInfo.lineHeight += singleWidthOrHeight + lineSpace;
                sentenceLineMeasureInfo.lineWidth = Math.max(sentenceLineMeasureInfo.lineWidth, emptySpan);
                // 保证下一行的时间接上上一行空行的时间即可
                currentTime = lineMeasureInfo.endTime;
                // index is the offset into the word-card array; an empty piece has length 0, so
                // its card sublist is empty and index moves past its newline only when this check
                // passes.
                if (sentenceText.getRowWordCardArray() != null && sentenceText.getRowWordCardArray().size() > 0
                        && index < sentenceText.getRowWordCardArray().size() && index + texts[i].length() <= sentenceText.getRowWordCardArray().size()) {
                    // 如果文字中空行是永远都没有数据的
                    lineMeasureInfo.childLyricTexts = new ArrayList<>(sentenceText.getRowWordCardArray().subList(index, index + texts[i].length()));
                    index += texts[i].length() + 1;
                }
                sentenceLineMeasureInfo.lineMeasureInfos.add(lineMeasureInfo);
                continue;
            }
            // Cards are sliced per piece so that each character of the piece lines up with one
            // card, e.g. "ab\ncd" takes cards 0-1 and then 3-4, since index skips one slot for the
            // newline.
            List<ChildLyricText> childTimeTextList = null;
            // 避免对应的字库时间戳数据不是按照换行分割断的情况
            if (sentenceText.getRowWordCardArray() != null && sentenceText.getRowWordCardArray().size() > 0
                    && index < sentenceText.getRowWordCardArray().size() && index + texts[i].length() <= sentenceText.getRowWordCardArray().size()) {
                // The slice is copied into a new ArrayList so that the row lists do not hold views
                // onto the sentence's card array.
                childTimeTextList = new ArrayList<>(sentenceText.getRowWordCardArray().subList(index, index + texts[i].length()));
            }
            // Returns the end time of the last wrapped row; an empty line that follows starts at
            // it.
            currentTime = autoCutMultiLines(sentenceLineMeasureInfo, sentenceLineMeasureInfo.lineMeasureInfos, sentenceText, childTimeTextList, texts[i], drawSpace, singleWidthOrHeight, lineSpace, hasKaraOk, textPaint);
            // 1代表换行符\n
            index += texts[i].length() + 1;
        }
        // The sentence-level span is the full sentence regardless of how rows were timed, so
        // even-split rounding does not move the outer bounds.
        sentenceLineMeasureInfo.startTime = sentenceText.getStartTime(); // 第一行的开始时间就是当前条目的开始时间
        sentenceLineMeasureInfo.endTime = sentenceText.getEndTime(); // 最后的结束时间是当前条目的结束时间
        return sentenceLineMeasureInfo;
    }

    /**
     * 计算子数据的信息
     *
     * @param sentenceText
     * @param drawSpace               宽度或者高度
     * @param singleWidthOrHeight     单行的宽度（如果横版）或者高度
     * @param lineSpace               行间距
     * @param hasKaraOk               是否有卡拉OK数据
     * @return 每行的测量信息
     */
    private List<MeasureInfo.LineMeasureInfo> measureSubInfo(int rowIndex, MeasureInfo measureInfo, T sentenceText, boolean isVertical, float drawSpace, float
            singleWidthOrHeight, float lineSpace, boolean hasKaraOk, Paint textPaint) {
        // Lays out one sentence into the shared measureInfo and returns its row list; rowIndex is
        // passed through to autoCutLines. Returns null for a null sentence, which the double path
        // relies on when a row has no sentence.
        if (sentenceText == null) return null;
        List<MeasureInfo.LineMeasureInfo> lineList = new ArrayList<>();
        // Splits the possibly card-truncated content at newlines; each piece's position decides
        // whether it is the last and so skips trailing spacing.
        String[] texts = TextUtils.split(getContent(sentenceText), LINE_SPLIT_CHAR);
        long currentTime = 0; // 记录上一行的时间
        int index = 0;
        for (int i = 0; texts != null && i < texts.length; i++) {
            // Only the empty-line branch adds this object to the list; non-empty pieces add their
            // rows inside autoCutLines.
            MeasureInfo.LineMeasureInfo lineMeasureInfo = new MeasureInfo.LineMeasureInfo();
            List<ChildLyricText> childTimeTextList = null;
            if (!TextUtils.isEmpty(texts[i])) {
                // Card slices are taken only when the piece fits inside the card array from index
                // onward; otherwise childTimeTextList stays null and timing falls back to the even
                // split.
                if (sentenceText.getRowWordCardArray() != null && sentenceText.getRowWordCardArray().size() > 0
                        && index < sentenceText.getRowWordCardArray().size() && index + texts[i].length() <= sentenceText.getRowWordCardArray().size()) {
                    childTimeTextList = new ArrayList<>(sentenceText.getRowWordCardArray().subList(index, index + texts[i].length()));
                }
                // The last flag is true only for the final newline piece, so autoCutLines leaves
                // out the trailing gap just for that piece's last segment.
                currentTime = autoCutLines(rowIndex, measureInfo, lineList, childTimeTextList, sentenceText, texts[i], isVertical, drawSpace, singleWidthOrHeight, lineSpace, hasKaraOk, i == texts.length - 1, textPaint);
                // 1代表换行符\n
                index += texts[i].length() + 1;
            } else {
                // An empty line reserves one glyph's space and takes zero time, starting where the
                // previous row ended, or at 0 if it is the first piece.
                float emptySpan = textPaint.measureText("测");
                lineMeasureInfo.startTime = currentTime;
                lineMeasureInfo.endTime = currentTime;
                measureInfo.lineCount++;
                measureInfo.totalDrawWidth += 0;
                lineMeasureInfo.lineContent = texts[i];
                lineMeasureInfo.lineWidth = emptySpan;
                lineMeasureInfo.lineHeight = singleWidthOrHeight;
                // Vertically an empty line is an empty column: the block widens by a glyph width
                // plus the gap unless it is last, the height is at least one row, and the
                // placeholder's own height is set to 0.
                if (isVertical) {
                    //这种情况下为换行
                    if (i >= texts.length - 1) { // 如果是最后一行，就不添加行间距啦
                        measureInfo.drawWidth += emptySpan;
                    } else {
                        measureInfo.drawWidth += emptySpan + lineSpace;
                    }
                    measureInfo.drawHeight = Math.max(measureInfo.drawHeight, singleWidthOrHeight);
                    lineMeasureInfo.lineHeight = 0;
                } else {
                    // Horizontally an empty line adds a row height, plus the gap unless it is
                    // last; the block is at least one glyph wide and the placeholder's own width
                    // is set to 0.
                    if (i == texts.length - 1) {
                        measureInfo.drawHeight += singleWidthOrHeight;
                    } else {
                        measureInfo.drawHeight += singleWidthOrHeight + lineSpace;
                    }
                    measureInfo.drawWidth = Math.max(measureInfo.drawWidth, emptySpan);
                    lineMeasureInfo.lineWidth = 0;
                }
                // 保证下一行的时间接上上一行空行的时间即可
                currentTime = lineMeasureInfo.endTime;
                // An empty piece has length 0, so any card sublist here is empty; index is
                // advanced by one for the newline only when this check passes.
                if (sentenceText.getRowWordCardArray() != null && sentenceText.getRowWordCardArray().size() > 0
                        && index < sentenceText.getRowWordCardArray().size() && index + texts[i].length() <= sentenceText.getRowWordCardArray().size()) {
                    // 如果文字中空行是永远都没有数据的
                    lineMeasureInfo.childLyricTexts = new ArrayList<>(sentenceText.getRowWordCardArray().subList(index, index + texts[i].length()));
                    index += texts[i].length() + 1;
                }
                lineList.add(lineMeasureInfo);
            }
        }
        return lineList;
    }

    /**
     * Entry animation over the first animRange ms of the sentence. rate goes from 0 to 1 and
     * writes offsets, scale, alpha or rotation into matrixFloat, which applyEffect applies.
     */
    private void animIn(RectF rectF, SentenceText sentenceText, float currentTime, float[] matrixFloat) {
        if (sentenceText == null) {
            return;
        }
        // Outside the entry window nothing is written, so the values from resetMatrix stay.
        if (currentTime < sentenceText.getStartTime() || currentTime > (sentenceText.getStartTime() + sentenceText.getAnimRange())) {
            return;
        }
        if (sentenceText.getAnimAction() == null) return;
        // Example: animRange 500 and 250 ms into the sentence gives rate 0.5.
        float rate = 1f * (currentTime - sentenceText.getStartTime()) / sentenceText.getAnimRange();
        switch (sentenceText.getAnimAction()) {
            // The offsets run from one full box away to 0, e.g. top_in with height 100 at rate 0.5
            // gives y = -50, so the text slides down into place.
            case top_in: // 从上到下
                matrixFloat[1] = rectF.height() * rate - rectF.height();
                break;
            case bottom_in: // 从下到上
                matrixFloat[1] = rectF.height() * (1 - rate);
                break;
            case left_in: // 从左到右
                matrixFloat[0] = rectF.width() * rate - rectF.width();
                break;
            case right_in: // 从右到左
                matrixFloat[0] = rectF.width() * (1 - rate);
                break;
            case alpha_in:
                matrixFloat[3] = 255 * rate;
                break;
            case zoom_in:
                // zoom_in shrinks from scale 2 to 1, and zoom_out grows from 0 to 1, e.g. 0.5 at
                // rate 0.5.
                matrixFloat[2] = 1f * (1 - rate) + 1; // 大变小
                break;
            case zoom_out:
                matrixFloat[2] = 1f * rate; // 小变大
                break;
            case rotate_in:
                // rotate_in spins two full turns while growing from 0 to full scale, e.g. 360
                // degrees and scale 0.5 at rate 0.5.
                matrixFloat[4] = 720 * rate;
                matrixFloat[2] = 1f * rate;
                break;
            case def:
            default:
                break;
        }
    }

    /**
     * Scrolls the box across the whole canvas over the sentence's full duration, writing only the
     * x or y offset for the chosen direction.
     */
    private void animBarrage(RectF rectF, SentenceText sentenceText, long currentTime, Canvas canvas, PointF centerPoint, float scale, float rotation) {
        if (rectF == null || sentenceText == null) {
            return;
        }
        if (currentTime >= sentenceText.getEndTime() || currentTime < sentenceText.getStartTime()) {
            return;
        }
        if (sentenceText.getBarrageEnum() == null) return;
        // The progress covers the whole sentence and not an animation range, e.g. start 0, end
        // 4000, now 1000 gives rate 0.25.
        float rate = 1f * (currentTime - sentenceText.getStartTime()) / (sentenceText.getEndTime() - sentenceText.getStartTime());
        switch (sentenceText.getBarrageEnum()) {
            case barrage_1: // 从右到左
                // The offset is worked out so that the box centre travels from half a box width
                // past the right edge to half a box width past the left edge. With canvas width
                // 1000, box width 200 and rate 0.5 the centre is at 1200 x 0.5 - 100 = 500.
                matrixFloat[0] = (canvas.getWidth() + rectF.width()) * (1 - rate) - centerPoint.x - rectF.width() / 2;
                break;
            case barrage_2: // 从左到右
                matrixFloat[0] = (canvas.getWidth() + rectF.width()) * rate - centerPoint.x - rectF.width() / 2;
                break;
            case barrage_3: //从下到上
                matrixFloat[1] = (canvas.getHeight() + rectF.height()) * (1 - rate) - centerPoint.y - rectF.height() / 2;
                break;
            case barrage_4: // 从上到下
                matrixFloat[1] = (canvas.getHeight() + rectF.height()) * rate - centerPoint.y - rectF.height() / 2;
                break;
            case barrage_clear:
                break;
        }
    }

    /**
     * Exit animation over the last animOutRange ms before the end; each action runs the matching
     * entry motion onward and away, e.g. top_in moves down out of place and alpha_in fades out.
     */
    private void animOut(RectF rectF, SentenceText sentenceText, float currentTime, float[] matrixFloat) {
        if (sentenceText == null) {
            return;
        }
        if (currentTime >= sentenceText.getEndTime() || currentTime < (sentenceText.getEndTime() - sentenceText.getAnimOutRange())) {
            return;
        }
        if (sentenceText.getAnimActionOut() == null) return;
        // Example: end 5000, animOutRange 500, now 4750 gives rate 0.5, so top_in with height 100
        // gives y = 50.
        float rate = 1f * (currentTime - (sentenceText.getEndTime() - sentenceText.getAnimOutRange())) / sentenceText.getAnimOutRange();
        switch (sentenceText.getAnimActionOut()) {
            // top_in and left_in move by 0 to one full box height or width; bottom_in and right_in
            // move by 0 to minus one full box.
            case top_in: // 从上到下
                matrixFloat[1] = rectF.height() * rate;
                break;
            case bottom_in: // 从下到上
                matrixFloat[1] = rectF.height() * (1 - rate) - rectF.height();
                break;
            case left_in: // 从左到右
                matrixFloat[0] = rectF.width() * rate;
                break;
            case right_in: // 从右到左
                matrixFloat[0] = rectF.width() * (1 - rate) - rectF.width();
                break;
            // zoom_in shrinks from 1 to 0; zoom_out grows from 1 to 2.
            case zoom_in: // 放大缩小
                matrixFloat[2] = 1f * (1 - rate); // 大变小
                break;
            case zoom_out: // 放大缩小
                matrixFloat[2] = 1f * rate + 1; // 小变大
                break;
            case alpha_in: // 透明度
                matrixFloat[3] = 255 * (1 - rate); // 大变小
                break;
            case rotate_in:
                matrixFloat[4] = 720 * (1 - rate);
                matrixFloat[2] = 1f * (1 - rate);
                break;
            case def:
            default:
                break;
        }
    }


    /**
     * Looping effect that repeats every animLoopRange ms while the sentence is shown; rate is the
     * position inside the current cycle.
     */
    private void animLoop(Canvas canvas, RectF rectF, SentenceText sentenceText, float currentTime, float defaultVerticalRotation, float scale, float[] matrixFloat) {
        if (sentenceText == null) {
            return;
        }
        if (currentTime < sentenceText.getStartTime() || currentTime >= sentenceText.getEndTime()) {
            return;
        }
        if (sentenceText.getAnimActionLoop() == null) {
            return;
        }

        // The cycle never goes below 100 ms, so a range of 0 or 40 becomes 100 and the modulo
        // below never divides by zero.
        float duration = Math.max(sentenceText.getAnimLoopRange(), 100); // 最小100ms
        // Example: duration 1000, 2300 ms into the sentence gives 300 % 1000 / 1000 = 0.3.
        float rate = (1f * (currentTime - sentenceText.getStartTime()) % duration) / duration;
        switch (sentenceText.getAnimActionLoop()) {
            case anim_loop_1:
                // A bounce: rises one box height by 0.4, comes back by 0.8, then a small hop of
                // 20% of the height up and back. At rate 0.2 with height 100, y = -50.
                if (rate < 0.4f) {
                    matrixFloat[1] = -rectF.height() * (rate / 0.4f);
                } else if (rate < 0.8f) {
                    matrixFloat[1] = -rectF.height() * (1 - (rate - 0.4f) / 0.4f);
                } else if (rate < 0.9f) {
                    matrixFloat[1] = -rectF.height() * 0.2f * ((rate - 0.8f) / 0.1f);
                } else if (rate < 1f) {
                    matrixFloat[1] = -rectF.height() * 0.2f * (1 - (rate - 0.9f) / 0.1f);
                }
                break;
            case anim_loop_2: // 放大缩小
                // A pulse: scale 1 to 2 by 0.35, back to 1 by 0.7, up to 1.2 by 0.85, and back to
                // 1 at the end of the cycle.
                if (rate < 0.35f) {
                    matrixFloat[2] = 1f * (rate / 0.35f) + 1; // 小变大
                } else if (rate < 0.7f) {
                    matrixFloat[2] = 1f * (1 - (rate - 0.35f) / 0.35f) + 1; // 大变小
                } else if (rate < 0.85f) {
                    matrixFloat[2] = 0.2f * ((rate - 0.7f) / 0.15f) + 1; // 小变中
                } else if (rate < 1f) {
                    matrixFloat[2] = 0.2f * (1 - (rate - 0.85f) / 0.15f) + 1; // 中变小
                }

                break;
            case anim_loop_3:
                // 间歇闪烁
                if (rate < 0.5f) {
                    // Alpha rises from 0 to 255 over the first half of the cycle and falls back to
                    // 0 over the second; e.g. rate 0.25 gives 127.5.
                    matrixFloat[3] = 255 * 2 * rate;
                } else {
                    matrixFloat[3] = 255 - 255 * 2 * (rate - 0.5f);
                }
                break;
            case anim_loop_5:
                // A new AccelerateDecelerateInterpolator is made each call unless the field
                // already holds a CycleInterpolator, which then stays in use.
                if (interpolator == null || !(interpolator instanceof CycleInterpolator)) {
                    interpolator = new AccelerateDecelerateInterpolator();
                }
                // Swings from -30 to +30 degrees and back. The rotation passed as
                // defaultVerticalRotation is subtracted because applyEffect adds it back, so the
                // swing stays around 0 whatever base rotation is set.
                if (rate < 0.5) {
                    // 左右左右抖动
                    matrixFloat[4] = 60 * interpolator.getInterpolation(rate / 0.5f) - 30 - defaultVerticalRotation;
                } else {
                    matrixFloat[4] = 60 * (1 - interpolator.getInterpolation((rate - 0.5f) / 0.5f)) - 30 - defaultVerticalRotation;
                }
                // Uses the field rectF, the same box applyEffect passes in. cos(90 degrees)
                // truncates to 0 and sin to 1, so the pivot moves one box height above the centre
                // and the text swings like a pendulum.
                double boxHeight = this.rectF.height();
                double angle = 90 * Math.PI / 180;
                matrixFloat[6] = (int) (boxHeight * Math.cos(angle));
                matrixFloat[7] = -(int) (boxHeight * Math.sin(angle));
                break;
            case anim_loop_rotate:
                matrixFloat[4] = 360 * rate;
                break;
            case anim_loop_mirrom:
                // Flip effect: the camera turns about the Y axis a full 360 degrees per cycle, and
                // its matrix is copied into cameraMatrix.
                if (camera == null) {
                    camera = new Camera();
                }
                float currentAngle = 360 * rate;
                camera.save();
                camera.rotateY(currentAngle);
                camera.getMatrix(cameraMatrix);
                camera.restore();
                // The camera turns about the origin, so the matrix moves the box centre to the
                // origin, turns, and moves it back, which makes the flip happen about the box
                // centre.
                cameraMatrix.preTranslate(-rectF.centerX(), -rectF.centerY());
                cameraMatrix.postTranslate(rectF.centerX(), rectF.centerY());
                // Tells applyEffect to concatenate cameraMatrix after the main transform.
                matrixFloat[8] = 1f;
                break;
            case def:
            default:
                break;
        }
    }


    /**
     * Picks at most one animation for this frame and writes it into matrixFloat after resetting
     * it. The order is: barrage, then entry while inside animRange, then exit inside the last
     * animOutRange, otherwise the loop effect.
     */
    void animCheck(T sentenceText, long currentTime, RectF rectF, Canvas canvas, PointF centerPoint, float scale, float rotation) {
        // Resetting first means that any early return below leaves identity values, with alpha
        // taken from the style, so nothing from the previous frame carries over.
        resetMatrix(sentenceText);
        if (rectF == null || sentenceText == null || matrixFloat == null) {
            return;
        }
        // Outside the sentence's own time window no animation applies.
        if (currentTime < sentenceText.getStartTime() || currentTime >= sentenceText.getEndTime()) {
            return;
        }
        // An active barrage replaces every other animation, including entry, exit and loop.
        if (sentenceText.getBarrageEnum() != null && sentenceText.getBarrageEnum() != BarrageEnum.barrage_clear) {
            animBarrage(rectF, sentenceText, currentTime, canvas, centerPoint, scale, rotation);
            return;
        }
        // The entry phase wins while it is running and set to something other than def; otherwise
        // control falls through to exit or loop.
        if (currentTime - sentenceText.getStartTime() > sentenceText.getAnimRange() || sentenceText.getAnimAction() == null || sentenceText.getAnimAction() == AnimAction.def) {
        } else {
            animIn(rectF, sentenceText, currentTime, matrixFloat);
            return;
        }
        // Exit takes over in the last animOutRange ms when an exit action is set; the loop runs
        // only when neither entry nor exit applies.
        if (currentTime >= sentenceText.getEndTime() - sentenceText.getAnimOutRange() && sentenceText.getAnimActionOut() != null && sentenceText.getAnimActionOut() != AnimAction.def) {
            animOut(rectF, sentenceText, currentTime, matrixFloat);
        } else {
            // A missing or def loop action leaves the reset identity values.
            if (sentenceText.getAnimActionLoop() == null || sentenceText.getAnimActionLoop() == AnimAction.def) {
                return;
            }
            animLoop(canvas, rectF, sentenceText, currentTime, rotation, scale, matrixFloat);
        }
    }

    @Override
    public boolean needCenterTop() {
        return false;
    }

    /**
     * Sets rectF, runs the animations, then pushes an alpha layer and the combined transform. Each
     * call must be matched by applyEffectDone, which pops the layer.
     */
    protected void applyEffect(float left, float top, float right, float bottom, T sentenceText, long currentTime, Canvas canvas, PointF centerPoint, float scale, float rotation) {
        if (canvas == null || sentenceText == null) {
            return;
        }
        // 动画和特效公共处理
        rectF.set(left, top, right, bottom);
        // animCheck must run after rectF is set, because the offsets are worked out from this
        // frame's box size.
        animCheck(sentenceText, currentTime, rectF, canvas, centerPoint, scale, rotation);
        // 透明度
        int alpha = (int) matrixFloat[3];
        // Alpha is clamped to 0..255 before use, e.g. 300 becomes 255 and -20 becomes 0.
        if (alpha > 255) alpha = 255;
        alpha = Math.max(alpha, 0);
        // The layer covers the whole canvas so that translated or scaled text is not clipped; the
        // later canvas.restore in applyEffectDone pops it.
        canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), alpha);
        // With pre-concatenation a point is rotated first, then scaled about centerPoint by the
        // animation scale times the view scale, then moved by the offsets. Rotation pivots on
        // centerPoint moved by the slot 6 and 7 offsets.
        matrix.preTranslate(matrixFloat[0], matrixFloat[1]); // 移动
        matrix.preScale(matrixFloat[2] * scale, matrixFloat[2] * scale, centerPoint.x, centerPoint.y); // 缩放
        matrix.preRotate(rotation + matrixFloat[4], centerPoint.x + matrixFloat[6], centerPoint.y + matrixFloat[7]); // 旋转
        canvas.concat(matrix);
        // The camera matrix is concatenated only while the flip loop has raised its flag.
        if (matrixFloat[8] == 1) canvas.concat(cameraMatrix);
    }

    /**
     * Pops the layer from applyEffect and scales the shared rectF by the view scale so the caller
     * gets the drawn box in canvas terms.
     */
    protected RectF applyEffectDone(Canvas canvas, float scale) {
        // needCenterTop is false in this class, so the else branch runs unless a subclass
        // overrides it; the true branch scales about the top centre instead.
        if (needCenterTop()) {
            canvas.restore();
            RectUtil.scaleRectByPoint(rectF, scale, rectF.centerX(), rectF.top);
        } else {
            canvas.restore();
            RectUtil.scaleRect(rectF, scale);
        }
        return rectF;
    }

    @Override
    protected boolean needDrawKar() {
        return true;
    }

    /**
     * Drops the camera, the matrix and the offset array; resetMatrix rebuilds the matrices and the
     * array on the next animCheck.
     */
    @Override
    public void destory() {
        try {
            camera = null;
            if (matrix != null) {
                matrix.reset();
                matrix = null;
            }
            matrixFloat = null;
        } catch (Exception e) {

        }
    }

    /**
     * Returns the text used for layout and timing. When word cards exist but are fewer than the
     * characters, the text is cut to the card count; null or empty input gives an empty string.
     */
    @Override
    protected String getContent(T sentenceText) {
        try {
            String content = "";
            if (sentenceText != null && !TextUtils.isEmpty(sentenceText.getContent())) {
                content = sentenceText.getContent();
                // Example: content "abcdef" with 4 cards gives "abcd"; with 6 or more cards, or
                // none, the text is kept whole.
                if (sentenceText.getRowWordCardArray() != null && sentenceText.getRowWordCardArray().size() > 0 && sentenceText.getRowWordCardArray().size() < content.length()) {
                    content = content.substring(0, sentenceText.getRowWordCardArray().size());
                }
            }
            return content;
        } catch (Exception e) {

        }
        return "";
    }


    /**
     * 重置matrix
     */
    protected void resetMatrix(T currentSentenceText) {
        // Brings matrixFloat back to identity (no offset, scale 1, no rotation, pivot at centre,
        // camera off) and takes alpha from the sentence style, or 255 without one.
        if (matrix == null) matrix = new Matrix();
        if (cameraMatrix == null) cameraMatrix = new Matrix();
        matrix.reset();
        float alpha = 255;
        // Both branches store the same values; the first also makes a new nine-slot array when the
        // check fails.
        if (matrixFloat == null || matrixFloat.length != 4) {
            matrixFloat = new float[9]; // 所有的操作都基于这个matrix
            matrixFloat[0] = 0;
            matrixFloat[1] = 0;
            matrixFloat[2] = 1;
            // 透明度属于基础属性，先赋值给他
            matrixFloat[3] = currentSentenceText != null && currentSentenceText.getTextStyleBean() != null ? currentSentenceText.getTextStyleBean().getAlpha() : alpha;
            matrixFloat[4] = 0;
            matrixFloat[5] = 0;
            matrixFloat[6] = 0;
            matrixFloat[7] = 0;
            // 相机
            matrixFloat[8] = 0;
        } else {
            matrixFloat[0] = 0;
            matrixFloat[1] = 0;
            matrixFloat[2] = 1;
            // 透明度属于基础属性，先赋值给他
            matrixFloat[3] = currentSentenceText != null && currentSentenceText.getTextStyleBean() != null ? currentSentenceText.getTextStyleBean().getAlpha() : alpha;
            matrixFloat[4] = 0;
            matrixFloat[5] = 0;
            matrixFloat[6] = 0;
            matrixFloat[7] = 0;
            matrixFloat[8] = 0;
        }
    }

    /**
     * Height reported for layout: 0 in vertical mode, otherwise the last measured height plus
     * vertical padding at font scale 1 on both sides.
     */
    @Override
    public int getMeasureHeight() {
        // getMeasureInfo creates the instance when missing, so this reads the shared result of the
        // most recent measurement.
        if (getMeasureInfo() != null) {
            if (isVertical())
                return 0;
            return (int) (getMeasureInfo().drawHeight + getVerticalPadding(1) * 2);
        } else {
            return super.getMeasureHeight() + 30; // 设置最小的高度
        }
    }

    /**
     * Lazy single instance: every measure method returns this same object, so a result must be
     * used before the next measurement overwrites it.
     */
    protected MeasureInfo getMeasureInfo() {
        if (measureInfo == null) {
            measureInfo = new MeasureInfo();
        }
        return measureInfo;
    }


    //测量多行歌词数据
    protected MeasureInfo getMultiLineCount(T sentenceText,
                                            float drawSpace, Paint textPaint, float fontScale, int exceptLineCount, MultiFocus multiFocus) {
        // Measures a run of consecutive sentences for the stacked layout. TOP counts downward from
        // the current sentence; any other focus centres the run on it and pads missing slots at
        // either end with blank placeholder rows.
        if (multiFocus == MultiFocus.TOP) {
            // 如果需要多行（且是top)的是要从当前的sentenceText开始往下数就好了
            if (sentenceTexts == null || sentenceTexts.size() <= 0 || sentenceText == null) {
                return getMeasureInfo();
            }
            // The shared instance is reset and refilled; lineSpace is the scaled style spacing
            // inside a sentence and subSpace the gap between sentences.
            MeasureInfo measureInfo = getMeasureInfo();
            measureInfo.reset();
            measureInfo.lineSpace = sentenceText.getTextStyleBean().getLineSpace() * fontScale;
            measureInfo.subSpace = getMultiLineSpace(fontScale);
            // 我需要exceptLineCount个Sentence text的信息（从第position个开始测量）
            int position = sentenceTexts.indexOf(sentenceText);
            // Example: position 2 with exceptLineCount 3 measures sentences 2, 3 and 4. If the
            // sentence is not in the list, position is -1, the loop never runs and the info stays
            // empty.
            int endPosition = position + exceptLineCount;
            List<MeasureInfo.SentenceLineMeasureInfo> sentenceLineMeasureInfos =
                    measureInfo.sentenceLineMeasureInfos = new ArrayList<>();
            measureInfo.startTime = sentenceText.getStartTime();
            measureInfo.exceptLineCount = exceptLineCount;
            // The loop also stops at the end of the list, so fewer sentences than requested may be
            // measured and no padding is added in TOP mode.
            for (int i = position; i >= 0 && i < sentenceTexts.size() && i < endPosition; i++) {
                SentenceText tempSentenceText = sentenceTexts.get(i);
                // Each sentence gets its own paint, so its row height and wrapping follow its own
                // style and size.
                Paint textPaintTemp = getSubPaint((T) tempSentenceText, drawSpace, fontScale);
                MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo = measureMultiSubInfo((T) tempSentenceText, drawSpace, measurePaintHeight(textPaintTemp), measureInfo.lineSpace, true, textPaintTemp);
                if (sentenceLineMeasureInfo != null) {
                    sentenceLineMeasureInfo.letterSpace = tempSentenceText.getTextStyleBean().getLetterSpace();
                    sentenceLineMeasureInfo.textSize = getTextSize(tempSentenceText, fontScale);
                    sentenceLineMeasureInfo.textColor = tempSentenceText.getTextColors();
                    sentenceLineMeasureInfo.typeface = tempSentenceText.getTextTypeFace() != null ? tempSentenceText.getTextTypeFace().getTypeFace() : Typeface.DEFAULT;
                    sentenceLineMeasureInfo.styleBean = tempSentenceText.getTextStyleBean();
                    sentenceLineMeasureInfo.textColorOritation = tempSentenceText.getTextColorOriration();
                    sentenceLineMeasureInfos.add(sentenceLineMeasureInfo);
                    measureInfo.lineCount += sentenceLineMeasureInfo.lineCount;
                    measureInfo.drawWidth = Math.max(measureInfo.drawWidth, sentenceLineMeasureInfo.lineWidth);
                    measureInfo.totalDrawWidth += sentenceLineMeasureInfo.totalDrawWidth;
                    // The gap between sentences is added unless the sentence is the last in the
                    // whole list, even if it is the last one measured here.
                    if (i < sentenceTexts.size() - 1) {
                        measureInfo.drawHeight += sentenceLineMeasureInfo.lineHeight + measureInfo.subSpace;// 不是最后一行，就要加上行距
                    } else {
                        measureInfo.drawHeight += sentenceLineMeasureInfo.lineHeight;
                    }
                    measureInfo.wordCount += sentenceLineMeasureInfo.wordCount;
                    measureInfo.endTime = sentenceLineMeasureInfo.endTime;
                    // currentSentenceInfo points at the current sentence's entry so the drawing
                    // code can find it among the others.
                    if (i == position) {
                        measureInfo.currentSentenceInfo = sentenceLineMeasureInfo;
                    }
                }
            }
            return measureInfo;
        } else {
            // 如果需要多行的是要以当前的sentenceText居中往上下数， exceptLineCount代表了需要几行歌词
            if (sentenceTexts == null || sentenceTexts.size() <= 0 || sentenceText == null) {
                return getMeasureInfo();
            }
            MeasureInfo measureInfo = getMeasureInfo();
            measureInfo.reset();
            measureInfo.lineSpace = sentenceText.getTextStyleBean().getLineSpace() * fontScale;
            measureInfo.subSpace = getMultiLineSpace(fontScale);
            // 我需要exceptLineCount个Sentence text的信息（这个信息最好是第position - exceptLineCount/2, position, position+exceptLineCount/2个的面板)
            int position = sentenceTexts.indexOf(sentenceText);
            // The window is centred on position. Count 4 at position 5 gives sentences 3 to 6;
            // count 3 at position 5 gives 4 to 6. At position 0 the start stays 0. Both ends are
            // then clamped to the list.
            int endPosition = exceptLineCount % 2 == 0 ? (exceptLineCount / 2 + position) : (exceptLineCount / 2 + position + 1);
            int startPosition = position > 0 ? position - exceptLineCount / 2 : position;
            endPosition = Math.min(sentenceTexts.size(), endPosition);
            startPosition = Math.max(0, startPosition);
            // Clamping the start to the end keeps the window empty rather than reversed when
            // position lies past the list.
            startPosition = Math.min(startPosition, endPosition);
            List<MeasureInfo.SentenceLineMeasureInfo> sentenceLineMeasureInfos =
                    measureInfo.sentenceLineMeasureInfos = new ArrayList<>();
            measureInfo.startTime = sentenceText.getStartTime();
            measureInfo.exceptLineCount = exceptLineCount;
            // textPaintTemp ends up as the paint of the last sentence measured; the padding rows
            // below are sized with it.
            Paint textPaintTemp = textPaint;
            for (int i = startPosition; i >= 0 && i < sentenceTexts.size() && i < endPosition; i++) {
                SentenceText tempSentenceText = sentenceTexts.get(i);
                textPaintTemp = getSubPaint((T) tempSentenceText, drawSpace, fontScale);
                MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo = measureMultiSubInfo((T) tempSentenceText, drawSpace, measurePaintHeight(textPaintTemp), measureInfo.lineSpace, true, textPaintTemp);
                if (sentenceLineMeasureInfo != null) {
                    sentenceLineMeasureInfo.letterSpace = tempSentenceText.getTextStyleBean().getLetterSpace();
                    sentenceLineMeasureInfo.textSize = getTextSize(tempSentenceText, fontScale);
                    sentenceLineMeasureInfo.textColor = tempSentenceText.getTextColors();
                    sentenceLineMeasureInfo.typeface = tempSentenceText.getTextTypeFace() != null ? tempSentenceText.getTextTypeFace().getTypeFace() : Typeface.DEFAULT;
                    sentenceLineMeasureInfo.styleBean = tempSentenceText.getTextStyleBean();
                    sentenceLineMeasureInfo.textColorOritation = tempSentenceText.getTextColorOriration();
                    sentenceLineMeasureInfos.add(sentenceLineMeasureInfo);
                    measureInfo.lineCount += sentenceLineMeasureInfo.lineCount;
                    measureInfo.drawWidth = Math.max(measureInfo.drawWidth, sentenceLineMeasureInfo.lineWidth);
                    measureInfo.totalDrawWidth += sentenceLineMeasureInfo.totalDrawWidth;
                    if (i < sentenceTexts.size() - 1) {
                        measureInfo.drawHeight += sentenceLineMeasureInfo.lineHeight + measureInfo.subSpace;// 不是最后一行，就要加上行距
                    } else {
                        measureInfo.drawHeight += sentenceLineMeasureInfo.lineHeight;
                    }
                    measureInfo.wordCount += sentenceLineMeasureInfo.wordCount;
                    measureInfo.endTime = sentenceLineMeasureInfo.endTime;

                    //记录当前行的数据
                    if (i == position) {
                        // The isFirstLine and isLastLine flags are set only on the current
                        // sentence's entry and reflect its place in the whole list.
                        measureInfo.currentSentenceInfo = sentenceLineMeasureInfo;
                        //记录是第一行还是最后一行，返回给业务层做不同行的处理
                        sentenceLineMeasureInfo.isFirstLine = (i == 0);
                        sentenceLineMeasureInfo.isLastLine = (i == sentenceTexts.size() - 1);
                    }
                }
            }
            // 前面不足的行用空行补齐
            int beforeHasPos = exceptLineCount / 2;
            // Missing slots before the current sentence, e.g. count 5 at position 0 gives 2, and
            // at position 3 gives none.
            int beforeCount = beforeHasPos - position;
            // Placeholders split the time before the current sentence evenly, e.g. current start
            // 4000 with 2 slots gives 0-2000 and 2000-4000.
            for (int i = 0; i < beforeCount; i++) {
                // 随便填点初始数据上去
                long avgTime = measureInfo.currentSentenceInfo.startTime / beforeCount;
                MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo = new MeasureInfo.SentenceLineMeasureInfo();
                float lineWidth = rectF.width();
                sentenceLineMeasureInfo.lineCount = 1;
                sentenceLineMeasureInfo.totalDrawWidth = 1;
                // Placeholder size: one paint height by width 1 horizontally, or one glyph width
                // by height 1 vertically, so each takes the space of one blank row or column.
                sentenceLineMeasureInfo.lineHeight = (isVertical() ? 1 : measurePaintHeight(textPaintTemp));
                sentenceLineMeasureInfo.lineWidth = (isVertical() ? textPaintTemp.measureText("测") : 1);
                sentenceLineMeasureInfo.startTime = i * avgTime;
                sentenceLineMeasureInfo.endTime = sentenceLineMeasureInfo.startTime + avgTime;
                sentenceLineMeasureInfo.lineMeasureInfos = new ArrayList<>();
                MeasureInfo.LineMeasureInfo lineMeasureInfo = new MeasureInfo.LineMeasureInfo();
                lineMeasureInfo.lineContent = "";
                lineMeasureInfo.lineWidth = sentenceLineMeasureInfo.lineWidth;
                lineMeasureInfo.lineHeight = sentenceLineMeasureInfo.lineHeight;
                lineMeasureInfo.startTime = sentenceLineMeasureInfo.startTime;
                lineMeasureInfo.endTime = sentenceLineMeasureInfo.endTime;
                sentenceLineMeasureInfo.lineMeasureInfos.add(lineMeasureInfo);
                sentenceLineMeasureInfo.letterSpace = sentenceText.getTextStyleBean().getLetterSpace();
                sentenceLineMeasureInfo.textColor = sentenceText.getTextColors();
                sentenceLineMeasureInfo.textSize = sentenceText.getTextSize();
                // Inserting at index i puts the placeholders ahead of the measured sentences, in
                // time order.
                measureInfo.sentenceLineMeasureInfos.add(i, sentenceLineMeasureInfo);
                if (isVertical()) {
                    measureInfo.drawWidth += lineMeasureInfo.lineWidth;
                } else {
                    measureInfo.drawHeight += lineMeasureInfo.lineHeight;
                }
            }
            // 后面不足的行用空行补齐
            int afterHasPos = (exceptLineCount - 1) / 2 - (sentenceTexts.size() - position - 1);
            // Missing slots after the current sentence, e.g. count 5, list size 10 and position 9
            // gives 2 - 0 = 2; a negative result adds nothing.
            for (int i = 0; i < afterHasPos; i++) {
                // 随便填点初始数据上去
                MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo = new MeasureInfo.SentenceLineMeasureInfo();
                float lineWidth = rectF.width();
                sentenceLineMeasureInfo.lineCount = 1;
                sentenceLineMeasureInfo.totalDrawWidth = 1;
                sentenceLineMeasureInfo.lineHeight = (isVertical() ? 1 : measurePaintHeight(textPaintTemp));
                sentenceLineMeasureInfo.lineWidth = (isVertical() ? textPaintTemp.measureText("测") : 1);
                // Trailing placeholders take zero time and sit just after the last measured end
                // time, 1 ms apart.
                sentenceLineMeasureInfo.startTime = measureInfo.endTime + i;
                sentenceLineMeasureInfo.endTime = measureInfo.endTime + i;
                sentenceLineMeasureInfo.lineMeasureInfos = new ArrayList<>();
                MeasureInfo.LineMeasureInfo lineMeasureInfo = new MeasureInfo.LineMeasureInfo();
                lineMeasureInfo.lineContent = "";
                lineMeasureInfo.lineWidth = sentenceLineMeasureInfo.lineWidth;
                lineMeasureInfo.lineHeight = sentenceLineMeasureInfo.lineHeight;
                lineMeasureInfo.startTime = sentenceLineMeasureInfo.startTime;
                lineMeasureInfo.endTime = sentenceLineMeasureInfo.endTime;
                sentenceLineMeasureInfo.lineMeasureInfos.add(lineMeasureInfo);
                sentenceLineMeasureInfo.letterSpace = sentenceText.getTextStyleBean().getLetterSpace();
                sentenceLineMeasureInfo.textColor = sentenceText.getTextColors();
                sentenceLineMeasureInfo.textSize = sentenceText.getTextSize();
                measureInfo.sentenceLineMeasureInfos.add(sentenceLineMeasureInfo);
                if (isVertical()) {
                    measureInfo.drawWidth += lineMeasureInfo.lineWidth;
                } else {
                    measureInfo.drawHeight += lineMeasureInfo.lineHeight;
                }
            }

            // The returned size includes the placeholders, so the box keeps the same shape at the
            // start and end of the list.
            return measureInfo;
        }
    }
}
