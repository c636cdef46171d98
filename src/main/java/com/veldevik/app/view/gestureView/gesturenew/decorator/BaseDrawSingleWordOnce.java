/*
 * Draws a measured sentence one character at a time and gives subclasses hooks around every
 * character and every line, so they can animate each glyph. onDraw hands off to startDraw. Unless
 * blockDraw says otherwise, startDraw picks a shader for textPaint from the sentence's color
 * orientation, resets the running character counter, and then, line by line, places a start point
 * by alignment and calls drawSingle. drawSingle walks the line and runs beforeDraw and the
 * timeline step. It then draws the glyph with an optional shadow and runs afterDraw inside a
 * canvas save/restore, with afterBehindDraw after the restore. textPaint's shader and color and
 * the totalIndex counter are mutable state shared across all these calls.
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
import com.veldevik.app.view.bean.template.GradientColor;
import com.veldevik.app.view.bean.template.SentenceAlign;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

/**
 * 绘制的基类 绘制一个字符添加动态效果 一个字符只绘制一次
 */
public abstract class BaseDrawSingleWordOnce<T extends SentenceText> extends AbstractDecorator<T> {

    /**
     * 是否阻塞绘制 阻塞绘制之后 ，绘制流程的回调不会调用
     */
    protected boolean blockDraw() {
        // Checked once at the top of startDraw; returning true skips the whole pass, so no shader
        // is set, no text is drawn and no hook fires.
        return false;
    }


    /**
     * 绘制一个字符之前调用
     * 绘制单个字符 canvas 起始绘制位置需要对起始点做矫正，调用的地方请不要根据自己的需求做矫正
     *  @param canvas
     * @param x         当前字符位置信息
     * @param y         当前字符位置信息
     * @param textPaint
     * @param content   内容
     * @param lineIndex 所在行
     * @param curIndex  进行时的索引
     * @param charIndex 单个字的索引
     * @param chars     单个字
     * @param time      当前播放语音的时间
     * @param vertical  是否竖排
     * @return 可以根据返回值判断 当前字符是否需要绘制
     */
    protected boolean beforeDraw(Canvas canvas, float x, float y, Paint textPaint, T content, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int curIndex, int charIndex, char[] chars, long time, boolean vertical, PointF mCenterPoint) {
        // Runs after canvas.save(), so any canvas transform it applies lasts only until the
        // restore that follows afterDraw. Its result is ANDed with beforeDrawWithTimeline's
        // result. afterDraw, afterBehindDraw and the position advance still happen when drawing is
        // skipped.
        return true;
    }

    /**
     * Called once at the start of each drawSingle, before any character, with chars null,
     * charIndex 0 and curIndex equal to the running count reached by earlier lines.
     */
    protected void beforeLineDraw(Canvas canvas, float x, float y, Paint textPaint, T content, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int curIndex, int charIndex, char[] chars, long time) {

    }

    /**
     * 绘制一个字符之前调用
     * 绘制单个字符 canvas 起始绘制位置需要对起始点做矫正，调用的地方请不要根据自己的需求做矫正
     *
     * @param canvas
     * @param x         当前字符位置信息
     * @param y         当前字符位置信息
     * @param textPaint
     * @param content   内容
     * @param lineIndex 所在行
     * @param curIndex  进行时的索引
     * @param charIndex 单个字的索引
     * @param chars     单个字
     * @param time      当前播放语音的时间
     * @return 可以根据返回值判断 当前字符是否需要绘制
     */
    protected boolean beforeDrawWithTimeline(Canvas canvas, float x, float y, Paint textPaint, T content, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int curIndex, int charIndex, char[] chars, long time, boolean vertical, PointF mCenterPoint, int currentLeftIndex, float percent, long timestamp) {
        // Receives the timeline values that generateArrowTimeline works out for the character:
        // currentLeftIndex, the percent within that slot and the slot's start timestamp. It is
        // called for every character even when beforeDraw returned false, and the glyph is drawn
        // only if both return true.
        return true;
    }

    /**
     * 获取当前字符的绘制路径，返回null时按坐标直接绘制
     */
    protected abstract Path getDrawPath(Canvas canvas, float x, float y, Paint textPaint, T content, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int curIndex, int charIndex, char[] chars, long time);


    /**
     * 绘制一个字符之后调用
     *
     * @param canvas
     * @param x         当前字符位置信息
     * @param y         当前字符位置信息
     * @param textPaint
     * @param content   内容
     * @param lineIndex 所在行
     * @param curIndex  进行时的索引
     * @param charIndex 单个字的索引
     * @param chars     单个字
     * @param time      当前播放语音的时间
     */
    protected abstract void afterDraw(Canvas canvas, float x, float y, Paint textPaint, T content, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int curIndex, int charIndex, char[] chars, long time);

    /**
     * 绘制一个字符之后调用(有些效果是不考虑时间轴的【随机】  所以需要再回调一下)
     *
     * @param canvas
     * @param x         当前字符位置信息
     * @param y         当前字符位置信息
     * @param textPaint
     * @param content   内容
     * @param lineIndex 所在行
     * @param curIndex  进行时的索引
     * @param charIndex 单个字的索引
     * @param chars     单个字
     * @param time      当前播放语音的时间
     */
    protected void afterBehindDraw(Canvas canvas, float x, float y, Paint textPaint, T content, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int curIndex, int charIndex, char[] chars, long time) {

    }

    /**
     * 绘制一行之后调用
     *
     * @param canvas
     * @param x         当前字符位置信息
     * @param y         当前字符位置信息
     * @param textPaint
     * @param content   内容
     * @param lineIndex 所在行
     * @param curIndex  进行时的索引
     * @param charIndex 单个字的索引
     * @param chars     单个字
     * @param time      当前播放语音的时间
     */
    protected void afterLineDraw(Canvas canvas, float x, float y, Paint textPaint, T content, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int curIndex, int charIndex, char[] chars, long time) {

    }

    /**
     * Convenience overload that uses the content's own text colors and draws the shadow.
     */
    protected void drawSingle(Canvas canvas, float x, float y, Paint textPaint, T content, MeasureInfo measureInfo, int lineIndex, long time, boolean vertical, PointF mCenterPoint) {
        drawSingle(canvas, x, y, textPaint, content, measureInfo, lineIndex, time, vertical, mCenterPoint, true);
    }

    /**
     * Does nothing for a null content; otherwise takes the color list from
     * content.getTextColors().
     */
    protected void drawSingle(Canvas canvas, float x, float y, Paint textPaint, T content, MeasureInfo measureInfo, int lineIndex, long time, boolean vertical, PointF mCenterPoint, boolean drawShadow) {
        if (content != null) {
            drawSingle(canvas, x, y, textPaint, content, content.getTextColors(), measureInfo, lineIndex, time, vertical, mCenterPoint, drawShadow);
        }
    }

    /**
     * Keeps counting across lines and is reset at the start of each startDraw pass, so the
     * curIndex passed to hooks is a running position, not the index within the line.
     */
    private int totalIndex = 0;

    /**
     * Same as the full overload, with shadow drawing turned on.
     */
    protected void drawSingle(Canvas canvas, float x, float y, Paint textPaint, T content, int[] colors, MeasureInfo measureInfo, int lineIndex, long time, boolean vertical, PointF mCenterPoint) {
        drawSingle(canvas, x, y, textPaint, content, colors, measureInfo, lineIndex, time, vertical, mCenterPoint, true);
    }

    /**
     * Draws one line of measureInfo starting at (x, y), moving right per glyph in horizontal
     * layout and down per glyph in vertical layout. Hooks receive totalIndex as curIndex, which
     * keeps counting from earlier lines, and the position within this line as charIndex.
     */
    protected void drawSingle(Canvas canvas, float x, float y, Paint textPaint, T content, int[] colors, MeasureInfo measureInfo, int lineIndex, long time, boolean vertical, PointF mCenterPoint, boolean drawShadow


    ) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Full text height, used as the vertical step. Example: ascent -30 and descent 8 give 38,
        // and with a letter space of 0.1 each glyph moves y by 38 + 3.8 = 41.8.
        float textHeight = Math.abs(metrics.descent) + Math.abs(metrics.ascent);
        // Fetched before the loop's null and size checks, so lineMeasureInfos must be non-null and
        // lineIndex must be within it when this method is entered.
        MeasureInfo.LineMeasureInfo lineMeasureInfo = measureInfo.lineMeasureInfos.get(lineIndex);
        // Only beforeLineDraw gets this snapshot; the per-character hooks read totalIndex directly
        // as it grows.
        int curIndex = totalIndex;
        int charIndex = 0;
        // Stays null until the first character of the line is taken, and is not reset between
        // characters.
        char[] chars = null;
        int i = 0;
        beforeLineDraw(canvas, x, y, textPaint, content, measureInfo, lineMeasureInfo, lineIndex, curIndex, charIndex, null, time);
        // A line with empty content runs no iteration, so only beforeLineDraw and afterLineDraw
        // fire for it.
        while (measureInfo.lineMeasureInfos != null && lineIndex < measureInfo.lineMeasureInfos.size() && !TextUtils.isEmpty(measureInfo.lineMeasureInfos.get(lineIndex).lineContent)
                && i < measureInfo.lineMeasureInfos.get(lineIndex).lineContent.length()) {
            char character = measureInfo.lineMeasureInfos.get(lineIndex).lineContent.charAt(i);
            boolean isEmoji = isEmojiCharacter(character);
            // When isEmojiCharacter reports true, this unit and the next one form a single
            // two-char glyph, and the index later skips both.
            if (isEmoji) {
                // 行末的单个代理字符沿用上一次的字符
                if (i + 1 < measureInfo.lineMeasureInfos.get(lineIndex).lineContent.length()) {
                    chars = new char[]{character, measureInfo.lineMeasureInfos.get(lineIndex).lineContent.charAt(i + 1)};
                }
            } else {
                chars = new char[]{character};
            }
            // chars can be null only when the line's first unit is flagged as emoji and is also
            // its last unit; then no hook runs and nothing moves, though the counters still
            // advance.
            if (chars != null) {
                // A per-character color is used only while the paint has no shader, as in colorful
                // mode, where startDraw clears it. Colors cycle by the running index: with three
                // colors, the fifth glyph of the sentence (totalIndex 4) gets colors[1], even when
                // it starts a new line.
                if (textPaint.getShader() == null) {
                    if (colors != null && colors.length > 0) {
                        textPaint.setColor(colors[totalIndex % (colors.length)]);
                    }
                }

                // Saved before any hook, so transforms from beforeDraw, the timeline hook,
                // getDrawPath and afterDraw are undone by the restore below; afterBehindDraw runs
                // after that restore on the untransformed canvas.
                canvas.save();

                boolean flag_drew1 = beforeDraw(canvas, x, y, textPaint, content, measureInfo, measureInfo.lineMeasureInfos.get(lineIndex), lineIndex, totalIndex, charIndex, chars, time, vertical, mCenterPoint);
                // Evaluated even when beforeDraw returned false, so the timeline hook sees every
                // character.
                boolean isDrawArrow = generateArrowTimeline(content, time, measureInfo, measureInfo.lineMeasureInfos.get(lineIndex), lineIndex, totalIndex, charIndex, chars, vertical, mCenterPoint, canvas, x, y, textPaint);

                // Measured after both pre-draw hooks, so a paint change they make, such as a new
                // text size, also changes the horizontal advance.
                float wordWidth = textPaint.measureText(chars, 0, chars.length);

                Path path = getDrawPath(canvas, x, y, textPaint, content, measureInfo, measureInfo.lineMeasureInfos.get(lineIndex), lineIndex, totalIndex, charIndex, chars, time);
                if (flag_drew1 && isDrawArrow) {

                    // A path from the subclass replaces the x, y position, and the glyph is laid
                    // along the path with zero offsets. In both branches the shadow is drawn first
                    // so the text paints over it.
                    if (path != null) {
                        if (drawShadow&&shadowPaint != null) {
                            canvas.drawTextOnPath(chars, 0, chars.length, path, 0, 0, shadowPaint);
                        }
                        canvas.drawTextOnPath(chars, 0, chars.length, path, 0, 0, textPaint);
                    } else {
                        if (drawShadow&&shadowPaint != null) {
                            canvas.drawText(chars, 0, chars.length, x, y, shadowPaint);
                        }
                        // 颜色填充
                        canvas.drawText(chars, 0, chars.length, x, y, textPaint);
                    }

                }
                // Runs whether or not the glyph was drawn.
                afterDraw(canvas, x, y, textPaint, content, measureInfo, measureInfo.lineMeasureInfos.get(lineIndex), lineIndex, totalIndex, charIndex, chars, time);

                canvas.restore();

                afterBehindDraw(canvas, x, y, textPaint, content, measureInfo, measureInfo.lineMeasureInfos.get(lineIndex), lineIndex, totalIndex, charIndex, chars, time);

                // The advance happens even for glyphs the hooks hid, so every character keeps its
                // slot. Vertical steps use text height plus letterSpace times that height;
                // horizontal steps use only the measured glyph width.
                if (vertical) {
                    y += (textHeight + content.getTextStyleBean().getLetterSpace() * textHeight);
                } else {
                    x += wordWidth;
                }
            }
            // An emoji pair consumes two chars but adds only one to totalIndex and charIndex, so
            // those indices count glyphs, not chars.
            if (isEmoji) {
                i++;
            }
            i++;
            totalIndex++;
            charIndex++;
        }
        // Receives the pen position after the last advance, which is the end of the line, with
        // totalIndex already past it.
        afterLineDraw(canvas, x, y, textPaint, content, measureInfo, measureInfo.lineMeasureInfos.get(lineIndex), lineIndex, totalIndex, charIndex, chars, time);


    }


    /**
     * A null shadowPaint turns shadow drawing off in every drawSingle call.
     */
    public BaseDrawSingleWordOnce(Decotator<T> decorator, Paint shadowPaint) {
        super(decorator);
        this.shadowPaint=shadowPaint;
    }

    //根据时间调整时间轴上相应的值
    private boolean generateArrowTimeline(T content, long time, MeasureInfo measureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int curIndex, int charIndex, char[] chars, boolean vertical, PointF mCenterPoint, Canvas canvas, float x, float y, Paint textPaint) {

        // Works out where playback time sits relative to this character, passes that to
        // beforeDrawWithTimeline and returns that hook's answer.
        int currentLeftIndex = -1;
        float percent = 0;
        long timestamp = 0;
        // Per-word timing is used only when the row word card list is non-empty, not longer than
        // the content and has an entry at curIndex; otherwise the sentence span is split evenly
        // below.
        if ((content.getRowWordCardArray() != null && content.getRowWordCardArray().size() > 0) && content.getRowWordCardArray().size() <= content.getContent().length() && content.getRowWordCardArray().size() > curIndex) {
            if (time >= content.getRowWordCardArray().get(curIndex).startTime
                    && time <= content.getRowWordCardArray().get(curIndex).endTime) {
                currentLeftIndex = curIndex;
                // Inside the word's window, percent is the fraction of the window elapsed.
                // Example: start 1000, end 1500 and time 1200 give (1200 - 1000) / 500 = 0.4.
                percent = (time - content.getRowWordCardArray().get(curIndex).startTime) * 1.0f / (content.getRowWordCardArray().get(curIndex).endTime - content.getRowWordCardArray().get(curIndex).startTime);

            } else if (time > content.getRowWordCardArray().get(curIndex).endTime) {
                // Past the word's end, the current slot is the next word, with percent 0.
                currentLeftIndex = curIndex + 1;
                percent = 0;

            } else if (time < content.getRowWordCardArray().get(curIndex).startTime) {
                percent = 0.0f;
                // Before the word starts, the current slot is the previous word.
                currentLeftIndex = curIndex - 1;

            } else {
                percent = 0;
            }
            // In this mode the timestamp is the character's own start time, whichever of the
            // branches above ran.
            timestamp = content.getRowWordCardArray().get(curIndex).startTime;
        } else {
            int charSPnum = 0;
            int oneActionTime = 0;
            charSPnum = content.getContent().length();
            if (charSPnum > 0) {
                // Each character gets an equal share of measureInfo's time span, truncated to
                // whole units. Example: a span of 0 to 3000 over 6 characters gives 500 each.
                oneActionTime = (int) (1.0f * (measureInfo.endTime - measureInfo.startTime) / charSPnum);
            }
            if (oneActionTime > 0) {
                // With 500 per character and time 1250, currentLeftIndex is 2, percent is 250 /
                // 500 = 0.5, and character 3's timestamp is 1500.
                currentLeftIndex = (int) ((time - measureInfo.startTime) / oneActionTime);
                percent = ((time - measureInfo.startTime) * 1.0f % (oneActionTime)) / oneActionTime;
                timestamp = measureInfo.startTime + oneActionTime * curIndex;
            } else {
                // Empty content, or a span shorter than the character count, gives a zero share;
                // the slot falls back to 0, with percent and timestamp 0.
                currentLeftIndex = 0;
            }
        }

        return beforeDrawWithTimeline(canvas, x, y, textPaint, content, measureInfo, lineMeasureInfo, lineIndex, curIndex, charIndex, chars, time, vertical, mCenterPoint, currentLeftIndex, percent, timestamp);
    }

    /**
     * Optional paint for a shadow copy drawn under each glyph; it is set only in the constructor.
     */
    private Paint shadowPaint;


    public Paint getShadowPaint() {
        return shadowPaint;
    }

    /**
     * Lets the parent decorator draw first, then draws this layer with no extra translation.
     */
    @Override
    public void onDraw(Canvas canvas, Paint textPaint, RectF rectF, T sentenceBean, TextStyleBean textStyleBean, MeasureInfo measureInfo, long time, float scale, float fontScale, float rotation, PointF mCenterPoint, boolean vertical) {
        super.onDraw(canvas, textPaint, rectF, sentenceBean, textStyleBean, measureInfo, time, scale, fontScale, rotation, mCenterPoint, vertical);
        startDraw(canvas, textPaint, rectF, sentenceBean, textStyleBean, measureInfo, time, scale, fontScale, rotation, mCenterPoint, vertical,0,0);
    }

    /**
     * translateX and translateY shift the whole frame; onDraw passes 0 for both.
     */
    protected void startDraw(Canvas canvas, Paint textPaint, RectF rectF, T sentenceBean, TextStyleBean textStyleBean, MeasureInfo measureInfo, long time, float scale, float fontScale, float rotation, PointF mCenterPoint, boolean vertical,float translateX,float translateY) {
        if (!blockDraw()) {
            // Any missing argument makes the pass draw nothing.
            if (canvas == null || textPaint == null || rectF == null || sentenceBean == null || textStyleBean == null || measureInfo == null || mCenterPoint == null) {
                return;
            }
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float top = Math.abs(fontMetrics.ascent);
            float buttom = Math.abs(fontMetrics.descent);
            // These values are the frame corner and first baseline. Example: center (500, 300),
            // drawWidth 400, drawHeight 100 and ascent -30 give left 300, frameTop 250 and
            // baseline 280.
            float left = mCenterPoint.x - measureInfo.drawWidth / 2.0F + translateX;
            float frameTop = mCenterPoint.y - measureInfo.drawHeight / 2.0F + translateY;
            float firstBaseline = frameTop + top;
            float drawLocationX = left;
            float drawLocationY = firstBaseline;
            {
                // The initial shader is chosen by color orientation, and both layout branches
                // build the same shader for each orientation, since drawLocationX equals left
                // here. Gradient colors span the whole frame, plain vertical colors span one text
                // height at the first baseline, and plain horizontal colors span drawWidth.
                // Colorful mode clears the shader, and a dazzling shader replaces it only when
                // DazzlingUtil returns one; any other orientation leaves the paint's current
                // shader.
                if (vertical) {
                    // 竖直方向
                    if (sentenceBean.getTextColorOriration() == SentenceText.TEXT_COLOR_VERTICAL) {
                        if (sentenceBean.getGradientColor() != null) {
                            GradientColor gradient = sentenceBean.getGradientColor();
                            if (gradient != null) {
                                textPaint.setShader(gradient.getShader(left, firstBaseline - top, left + measureInfo.drawWidth, firstBaseline - top + measureInfo.drawHeight));
                            }
                        } else {
                            LinearGradient linearGradient = new LinearGradient(left, drawLocationY - top, drawLocationX, drawLocationY + buttom, sentenceBean.getTextColors(), null, Shader.TileMode.CLAMP);
                            textPaint.setShader(linearGradient);
                        }
                    } else if (sentenceBean.getTextColorOriration() == SentenceText.TEXT_COLOR_HORIZONTAL) {
                        // 水平
                        if (sentenceBean.getGradientColor() == null) {
                            drawLocationY = firstBaseline;
                            LinearGradient linearGradient = new LinearGradient(left, drawLocationY, left + measureInfo.drawWidth, drawLocationY, sentenceBean.getTextColors(), null, Shader.TileMode.CLAMP);
                            textPaint.setShader(linearGradient);
                        } else {
                            // 渐变色  绘制矩阵
                            GradientColor gradient = sentenceBean.getGradientColor();
                            if (gradient != null) {
                                textPaint.setShader(gradient.getShader(left, firstBaseline - top, left + measureInfo.drawWidth, firstBaseline - top + measureInfo.drawHeight));
                            }
                        }
                    } else if (sentenceBean.getTextColorOriration() == SentenceText.TEXT_COLOR_COLORFUL) {
                        textPaint.setShader(null);
                    }else if(sentenceBean.getTextColorOriration()==SentenceText.TEXT_COLOR_DAZZLING_SUBTITLE){//炫彩
                        Shader dazzlingShader=DazzlingUtil.getInstance().getDazzlingShader(sentenceBean,mCenterPoint.x,mCenterPoint.y,measureInfo.drawWidth,measureInfo.drawHeight);
                        if(dazzlingShader!=null){
                            textPaint.setShader(dazzlingShader);
                        }
                    }
                } else {
                    // 水平方向
                    if (sentenceBean.getTextColorOriration() == SentenceText.TEXT_COLOR_VERTICAL) {
                        if (sentenceBean.getGradientColor() != null) {
                            // 渐变色  绘制矩阵
                            GradientColor gradient = sentenceBean.getGradientColor();
                            if (gradient != null) {
                                textPaint.setShader(gradient.getShader(left, firstBaseline - top, left + measureInfo.drawWidth, firstBaseline - top + measureInfo.drawHeight));
                            }
                        } else {
                            LinearGradient linearGradient = new LinearGradient(drawLocationX, drawLocationY - top, drawLocationX, drawLocationY + buttom, sentenceBean.getTextColors(), null, Shader.TileMode.CLAMP);
                            textPaint.setShader(linearGradient);
                        }
                    } else if (sentenceBean.getTextColorOriration() == SentenceText.TEXT_COLOR_HORIZONTAL) {
                        // 水平
                        if (sentenceBean.getGradientColor() == null) {
                            drawLocationY = firstBaseline;
                            LinearGradient linearGradient = new LinearGradient(left, drawLocationY, left + measureInfo.drawWidth, drawLocationY, sentenceBean.getTextColors(), null, Shader.TileMode.CLAMP);
                            textPaint.setShader(linearGradient);
                        } else {
                            // 渐变色  绘制矩阵
                            GradientColor gradient = sentenceBean.getGradientColor();
                            if (gradient != null) {
                                textPaint.setShader(gradient.getShader(left, firstBaseline - top, left + measureInfo.drawWidth, firstBaseline - top + measureInfo.drawHeight));
                            }
                        }
                    } else if (sentenceBean.getTextColorOriration() == SentenceText.TEXT_COLOR_COLORFUL) {
                        textPaint.setShader(null);
                    }else if(sentenceBean.getTextColorOriration()==SentenceText.TEXT_COLOR_DAZZLING_SUBTITLE){//炫彩
                        Shader dazzlingShader=DazzlingUtil.getInstance().getDazzlingShader(sentenceBean, mCenterPoint.x,mCenterPoint.y,measureInfo.drawWidth,measureInfo.drawHeight);
                        if(dazzlingShader!=null){
                            textPaint.setShader(dazzlingShader);
                        }
                    }
                }
            }
            // Sets opaque alpha and no shadow layer at the start of every pass, whatever an
            // earlier pass or hook left on the paint.
            textPaint.setAlpha(255);
            textPaint.clearShadowLayer();
            float currentX = drawLocationX, currentY = drawLocationY;
            // Starts the running glyph count at 0 for the sentence.
            totalIndex = 0;
            int lineIndex = 0;
            while (measureInfo.lineMeasureInfos != null && lineIndex < measureInfo.lineMeasureInfos.size()) {
                // Alignment gives each line its own start point on the axis across the text, while
                // the other axis accumulates. Horizontal example: center x 500, drawWidth 400 and
                // lineWidth 300 give currentX 300 for Start, 400 for End and 350 when centred.
                SentenceAlign align = getAlign(sentenceBean);
                // 左中右排布
                if (vertical) {
                    // 竖排时按行高计算起始y，x逐行累加
                    if (align == SentenceAlign.Start) {
                        // In vertical layout, Start puts the line's first baseline at the frame
                        // top, End makes its lineHeight finish at the frame bottom, and otherwise
                        // the line is centred on the center point.
                        currentY = mCenterPoint.y - measureInfo.drawHeight / 2.0F + top;
                    } else if (align == SentenceAlign.End) {
                        // 靠下
                        currentY = mCenterPoint.y + measureInfo.drawHeight / 2.0F - measureInfo.lineMeasureInfos.get(lineIndex).lineHeight + top;
                    } else {
                        // 默认居中
                        currentY = mCenterPoint.y - measureInfo.lineMeasureInfos.get(lineIndex).lineHeight / 2.0F + top;
                    }
                } else {
                    // 水平对齐 要计算宽度  默认居中，y逐行累加
                    if (align == SentenceAlign.Start) {
                        // 当前行靠左
                        currentX = mCenterPoint.x - measureInfo.drawWidth / 2.0F;
                    } else if (align == SentenceAlign.End) {
                        // 靠右
                        currentX = mCenterPoint.x + measureInfo.drawWidth / 2.0F - measureInfo.lineMeasureInfos.get(lineIndex).lineWidth;
                    } else {
                        // 默认居中
                        currentX = mCenterPoint.x - measureInfo.lineMeasureInfos.get(lineIndex).lineWidth / 2.0F;
                    }
                }
                // Draws the line with the sentence's own colors and shadow; this also advances
                // totalIndex for the next line.
                drawSingle(canvas, currentX, currentY, textPaint, sentenceBean,   measureInfo, lineIndex, time, vertical, mCenterPoint);

                // 这里绘制一行 颜色填充
                if (sentenceBean.getTextColorOriration() == SentenceText.TEXT_COLOR_VERTICAL) {
                    // 竖方向填充
                    if (sentenceBean.getGradientColor() != null) {
                        GradientColor gradient = sentenceBean.getGradientColor();
                        if (gradient != null) {
                            // After each line the shader is rebuilt for the next one. Gradient
                            // colors again span the whole frame, since frameTop equals
                            // firstBaseline minus top.
                            textPaint.setShader(gradient.getShader(left, frameTop, left + measureInfo.drawWidth, frameTop + measureInfo.drawHeight));
                        }
                    } else {
                        // In horizontal layout the next line's baseline is one line step below
                        // currentY, so the plain vertical gradient is rebuilt around that next
                        // line; in vertical layout it stays at the current y.
                        float shaderY = vertical ? currentY : currentY + measureInfo.lineSpace + buttom + top;
                        LinearGradient linearGradient = new LinearGradient(currentX, shaderY - top, currentX, shaderY + buttom, sentenceBean.getTextColors(), null, Shader.TileMode.CLAMP);
                        textPaint.setShader(linearGradient);
                    }
                } else if (sentenceBean.getTextColorOriration() == SentenceText.TEXT_COLOR_HORIZONTAL) {
                    if (sentenceBean.getGradientColor() != null) {
                        // 水平
                        GradientColor gradient = sentenceBean.getGradientColor();
                        if (gradient != null) {
                            textPaint.setShader(gradient.getShader(left, frameTop, left + measureInfo.drawWidth, frameTop + measureInfo.drawHeight));
                        }
                    } else {
                        // Plain horizontal colors restart at the line's x and span drawWidth from
                        // there.
                        LinearGradient linearGradient = new LinearGradient(currentX, currentY, currentX + measureInfo.drawWidth, currentY, sentenceBean.getTextColors(), null, Shader.TileMode.CLAMP);
                        textPaint.setShader(linearGradient);
                    }
                } else if (sentenceBean.getTextColorOriration() == SentenceText.TEXT_COLOR_COLORFUL &&  sentenceBean.getTextStyleBean().getColorfulBean() != null) {
                    // Colorful mode clears the shader again only when the style has a colorful
                    // bean; dazzling and other orientations keep the shader set at the start of
                    // the pass.
                    textPaint.setShader(null);
                }
                // Vertical layout moves right by the line's width plus lineSpace. In horizontal
                // layout, for example, ascent -30, descent 8 and lineSpace 10 move the next
                // baseline down 48.
                if (vertical) {
                    // 垂直方向
                    currentX += measureInfo.lineMeasureInfos.get(lineIndex).lineWidth + measureInfo.lineSpace;
                } else {
                    currentY += measureInfo.lineSpace + buttom + top;
                }
                lineIndex++;
            }
        }
    }


    /**
     * Falls back to Center when the sentence or its style is missing.
     */
    protected SentenceAlign getAlign(T sentenceBean) {
        if (sentenceBean != null && sentenceBean.getTextStyleBean() != null) {
            return sentenceBean.getTextStyleBean().getAlign();
        }
        return SentenceAlign.Center;
    }
}
