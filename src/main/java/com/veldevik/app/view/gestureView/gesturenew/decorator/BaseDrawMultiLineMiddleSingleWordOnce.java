/*
 * Draws a multi-line subtitle centred on a given point, one character at a time, and keeps both
 * chars of an emoji together; subclasses add per-character effects through hook methods. onDraw
 * walks every sentence line of a MeasureInfo. For each one it styles the shared main paint and the
 * optional shadow paint, picks a gradient, a per-character colour list or another shader, and
 * fades the line by its distance from the current line. It then hands each wrapped row to
 * drawSingle. For each character, drawSingle calls beforeDraw, getDrawPath, the text drawing,
 * afterDraw and afterBehindDraw in that fixed order. The totalIndex field carries a running
 * character count across the rows of one sentence line.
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

public abstract class BaseDrawMultiLineMiddleSingleWordOnce<T extends SentenceText> extends AbstractDecorator<T> {
    /**
     * Optional second paint drawn under every character at the same place; onDraw restyles it for
     * each sentence line, and when it is null only the main paint is drawn.
     */
    private Paint shadowPaint;
    /**
     * Running character index within the current sentence line: onDraw resets it to 0 before each
     * sentence line and drawSingle adds one per character across all wrapped rows, so colour
     * cycling and the index passed to the hooks continue from one row to the next.
     */
    private int totalIndex = 0;

    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public void setShadowPaint(Paint shadowPaint) {
        this.shadowPaint = shadowPaint;
    }

    /**
     * Styles the shadow paint from the text style: italic skews by -0.25, underline and fake bold
     * follow their flags, and every branch that sets a colour uses the stroke colour. Hollow gives
     * a 1 px outline, widened to the level-1 width plus the chosen stroke level when contour is
     * also set; contour alone fills and strokes; otherwise a plain fill. The shadow flag adds a
     * blur-7, offset-4 shadow layer. A null style leaves the paint untouched.
     */
    private void setShadowPaint(Paint mPaint, TextStyleBean mTextStyleBean, float letterSpace, float fontScale) {
        if (mTextStyleBean != null) {
            if (mTextStyleBean.isItalic()) {
                mPaint.setTextSkewX(-0.25f);
            } else {
                mPaint.setTextSkewX(0);
            }
            if (mTextStyleBean.isUnderline()) {
                mPaint.setUnderlineText(true);
            } else {
                mPaint.setUnderlineText(false);
            }
            if (mTextStyleBean.isHollow()) {// 空心
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(1);
                if (mTextStyleBean.isContour()) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(TextStyleBean.getStrokeWidthByLevel(TextStyleBean.STROKE_LEVEL_1, fontScale)
                            + TextStyleBean.getStrokeWidthByLevel(mTextStyleBean.getStrokeWidth(), fontScale));
                    mPaint.setColor(mTextStyleBean.getStrokeColor());
                    mPaint.setStrokeCap(Paint.Cap.ROUND);
                    mPaint.setStrokeJoin(Paint.Join.ROUND);
                }
            } else if (mTextStyleBean.isContour()) {// 描边
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mPaint.setStrokeWidth(TextStyleBean.getStrokeWidthByLevel(mTextStyleBean.getStrokeWidth(), fontScale));
                mPaint.setColor(mTextStyleBean.getStrokeColor());
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                mPaint.setStrokeJoin(Paint.Join.ROUND);
            } else {
                mPaint.setStrokeWidth(0f);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mTextStyleBean.getStrokeColor());
            }
            if (mTextStyleBean.isShadow()) {// 阴影
                mPaint.setShadowLayer(7, 4, 4, mTextStyleBean.getProjectionColor());
            } else {
                mPaint.clearShadowLayer();
            }
            if (mTextStyleBean.isBold()) {
                mPaint.setFakeBoldText(true);
            } else {
                mPaint.setFakeBoldText(false);
            }
            mPaint.setLetterSpacing(letterSpace);
        }
    }

    /**
     * Copies the sentence line's typeface, size and letter spacing onto the given paint and
     * applies the shadow styling; returns the same paint object, left as is when the measure info
     * is null.
     */
    protected Paint getShadowPaint(Paint mPaint, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, float fontScale) {
        if (sentenceLineMeasureInfo != null) {
            mPaint.setTypeface(sentenceLineMeasureInfo.typeface);
            mPaint.setTextSize(sentenceLineMeasureInfo.textSize);
            setShadowPaint(mPaint, sentenceLineMeasureInfo.styleBean, sentenceLineMeasureInfo.letterSpace, fontScale);
        }
        return mPaint;
    }

    public BaseDrawMultiLineMiddleSingleWordOnce(Decotator decotator, Paint shadowPaint) {
        super(decotator);
        this.shadowPaint = shadowPaint;
    }

    /**
     * Empty hook a subclass may override; drawSingle calls it after restoring the canvas, so
     * transforms set in beforeDraw or afterDraw are no longer active here, and before the pen
     * advances.
     */
    protected void afterBehindDraw(Canvas canvas, float start_x, float start_y, Paint mPaint, T senctence, MeasureInfo unlineMeasureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int index, int lineWordIndex, char[] word, long currentTime, float scale, float fontScale, TextStyleBean mTextStyleBean) {
    }

    ;


    /**
     * Hook called after a character has been drawn, while the per-character canvas save from
     * drawSingle is still open.
     */
    protected abstract void afterDraw(Canvas canvas, float start_x, float start_y, Paint mPaint, T senctence, MeasureInfo unlineMeasureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int index, int lineWordIndex, char[] word, long currentTime, float scale, float fontScale, TextStyleBean mTextStyleBean);


    /**
     * Hook called before a character is measured and drawn, inside the per-character canvas save;
     * isLast is true only for the final character of the last row of the sentence line. Paint
     * changes made here affect both the measured width and the drawn glyph.
     */
    protected abstract void beforeDraw(Canvas canvas, float start_x, float start_y, Paint mPaint, T senctence, MeasureInfo unlineMeasureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int index, int lineWordIndex, char[] word, long currentTime, float scale, float fontScale, TextStyleBean mTextStyleBean, boolean isLast);


    /**
     * Called by onDraw after the last row of the first sentence line, with that row's pen
     * position.
     */
    protected abstract void drawCurrentOnEnd(Canvas canvas, float start_x, float start_y, Paint mPaint, T senctence, MeasureInfo unlineMeasureInfo, List<MeasureInfo.LineMeasureInfo> mLineMeasureInfos, MeasureInfo.LineMeasureInfo lineMeasureInfo, long currentTime, float scale, float fontScale, TextStyleBean mTextStyleBean);

    /**
     * Called by onDraw before the first row of the first sentence line is drawn, with the baseline
     * position of that row.
     */
    protected abstract void drawCurrentOnStart(Canvas canvas, float start_x, float start_y, Paint mPaint, T senctence, MeasureInfo unlineMeasureInfo, List<MeasureInfo.LineMeasureInfo> mLineMeasureInfos, MeasureInfo.LineMeasureInfo lineMeasureInfo, long currentTime, float scale, float fontScale, TextStyleBean mTextStyleBean);


    /**
     * Called for the current sentence line after its rows are drawn and its fade layer, if any,
     * has been restored, so it draws outside that layer's alpha.
     */
    protected abstract void drawSentenceCurrentEnd(Canvas canvas, float start_x, float start_y, Paint mPaint, T senctence, MeasureInfo unlineMeasureInfo, MeasureInfo.SentenceLineMeasureInfo senctenceLineMeasureInfo, List<MeasureInfo.LineMeasureInfo> mLineMeasureInfos, long currentTime, float scale, float fontScale, TextStyleBean mTextStyleBean);


    /**
     * Called for the current sentence line before its fade layer is opened and its rows are drawn.
     */
    protected abstract void drawSentenceCurrentStart(Canvas canvas, float start_x, float start_y, Paint mPaint, T senctence, MeasureInfo unlineMeasureInfo, MeasureInfo.SentenceLineMeasureInfo senctenceLineMeasureInfo, List<MeasureInfo.LineMeasureInfo> mLineMeasureInfos, long currentTime, float scale, float fontScale, TextStyleBean mTextStyleBean);


    /**
     * Draws one wrapped row, taking characters from lineContent at index lineIndex and moving the
     * pen from start_x and start_y; these are local copies, so the caller's position is not moved.
     * A character flagged by isEmojiCharacter takes two chars, so both halves go out together. The
     * loop ends at the end of the row; a null list, an index past its end or an empty row draws
     * nothing.
     */
    protected void drawSingle(Canvas canvas, float start_x, float start_y, Paint mPaint, T senctence, int[] colors, MeasureInfo unlineMeasureInfo, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, List<MeasureInfo.LineMeasureInfo> mLineMeasureInfos, int lineIndex, long currentTime, boolean isVertical, float scale, float fontScale, TextStyleBean mTextStyleBean) {
        char[] char_words = null;
        int line_index = 0;
        int word_index = 0;
        Paint.FontMetrics fm = mPaint.getFontMetrics();

        // Vertical step per character is the full glyph height: for example ascent -30 and descent
        // 8 give 38.
        float lineHeight = Math.abs(fm.descent) + Math.abs(fm.ascent);

        while (mLineMeasureInfos != null && lineIndex < mLineMeasureInfos.size() && !TextUtils.isEmpty(mLineMeasureInfos.get(lineIndex).lineContent)) {
            if (line_index >= mLineMeasureInfos.get(lineIndex).lineContent.length()) {
                break;
            }
            char word1 = mLineMeasureInfos.get(lineIndex).lineContent.charAt(line_index);

            boolean isEmoj = isEmojiCharacter(word1);

            // emoji 占两个 char，行尾不足两个时沿用上一个字
            if (isEmoj) {
                if (line_index + 1 < mLineMeasureInfos.get(lineIndex).lineContent.length()) {
                    char_words = new char[]{word1, mLineMeasureInfos.get(lineIndex).lineContent.charAt(line_index + 1)};
                }
            } else {
                char_words = new char[]{word1};
            }

            if (char_words != null) {
                // 没有渐变时按颜色数组逐字取色
                if (mPaint.getShader() == null) {
                    if (colors != null && colors.length > 0) {
                        mPaint.setColor(colors[totalIndex % colors.length]);
                    }
                }
                // Isolates each character's canvas changes made by beforeDraw and afterDraw, such
                // as transforms, so they do not leak to the next character.
                canvas.save();
                boolean isLast = false;
                // isLast can only be true on the final row of the sentence line: jeng is 1, or 2
                // for an emoji, so a row of length 5 with line_index 4 gives 1 + 4 >= 5 and the
                // last character is flagged.
                if (lineIndex == mLineMeasureInfos.size() - 1) {
                    int jeng = 1;
                    if (isEmoj) {
                        jeng++;
                    }
                    if (jeng + line_index >= mLineMeasureInfos.get(lineIndex).lineContent.length()) {
                        isLast = true;
                    }
                    //判断是否是最后一个字
                }
                beforeDraw(canvas, start_x, start_y, mPaint, senctence, unlineMeasureInfo, sentenceLineMeasureInfo, mLineMeasureInfos.get(lineIndex), lineIndex, totalIndex, word_index, char_words, currentTime, scale, fontScale, mTextStyleBean, isLast);
                // Measured after beforeDraw, so any size or spacing it changes is reflected in the
                // horizontal advance.
                float word_width = mPaint.measureText(char_words, 0, char_words.length);//一个词语的宽度


                // A subclass returns a path to lay the character along, or null to draw at the pen
                // position; the shadow paint draws first so it sits under the main glyph.
                Path dst = getDrawPath(canvas, start_x, start_y, mPaint, senctence, unlineMeasureInfo, mLineMeasureInfos.get(lineIndex), lineIndex, totalIndex, word_index, char_words, currentTime, scale, fontScale, mTextStyleBean);
                if (dst != null) {// 沿路径绘制文字
                    if (shadowPaint != null) {
                        canvas.drawTextOnPath(char_words, 0, char_words.length, dst, 0, 0, shadowPaint);
                    }
                    canvas.drawTextOnPath(char_words, 0, char_words.length, dst, 0, 0, mPaint);
                } else {
                    if (shadowPaint != null) {
                        canvas.drawText(char_words, 0, char_words.length, start_x, start_y, shadowPaint);
                    }
                    canvas.drawText(char_words, 0, char_words.length, start_x, start_y, mPaint);
                }
                afterDraw(canvas, start_x, start_y, mPaint, senctence, unlineMeasureInfo, sentenceLineMeasureInfo, mLineMeasureInfos.get(lineIndex), lineIndex, totalIndex, word_index, char_words, currentTime, scale, fontScale, mTextStyleBean);
                canvas.restore();
                afterBehindDraw(canvas, start_x, start_y, mPaint, senctence, unlineMeasureInfo, mLineMeasureInfos.get(lineIndex), lineIndex, totalIndex, word_index, char_words, currentTime, scale, fontScale, mTextStyleBean);
                // Vertical layout stacks characters downwards by the glyph height; horizontal
                // layout moves right by the measured width.
                if (isVertical) {
                    start_y += lineHeight;
                } else {
                    start_x += word_width;
                }
            }
            // Indices advance by the chars consumed, while word_index and totalIndex advance by
            // one per drawn unit, so an emoji counts as a single character.
            if (isEmoj) {
                line_index = line_index + 2;
            } else {
                line_index++;
            }
            word_index++;
            totalIndex++;

        }

    }

    protected abstract Path getDrawPath(Canvas canvas, float start_x, float start_y, Paint mPaint, T senctence, MeasureInfo unlineMeasureInfo, MeasureInfo.LineMeasureInfo lineMeasureInfo, int lineIndex, int index, int lineWordIndex, char[] word, long currentTime, float scale, float fontScale, TextStyleBean mTextStyleBean);

    /**
     * Prepares the main paint for a sentence line: typeface, size, the first textColor entry as
     * base colour, and the style from setPaint. The shader is always cleared so the previous
     * line's gradient never carries over; onDraw sets a new one afterwards when the orientation
     * calls for it.
     */
    protected Paint getSubPaint(Paint mPaint, MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo, float fontScale) {
        if (sentenceLineMeasureInfo != null) {
            mPaint.setTypeface(sentenceLineMeasureInfo.typeface);
            mPaint.setTextSize(sentenceLineMeasureInfo.textSize);
            mPaint.setColor(sentenceLineMeasureInfo.textColor[0]);
            setPaint(mPaint, sentenceLineMeasureInfo.styleBean, sentenceLineMeasureInfo.letterSpace, fontScale);
        }
        mPaint.setShader(null);
        return mPaint;
    }


    /**
     * 画前景
     */
    @Override
    public void onDraw(Canvas canvas, Paint mPaint, RectF mRect, T mSentenceText, TextStyleBean mTextStyleBean, MeasureInfo unlineMeasureInfo, long currentTime, float scale, float fontScale, float rotation, PointF position, boolean isVertical) {
        super.onDraw(canvas, mPaint, mRect, mSentenceText, mTextStyleBean, unlineMeasureInfo, currentTime, scale, fontScale, rotation, position, isVertical);

        // Nothing more is drawn here unless every argument is present and there is at least one
        // sentence line.
        if (canvas == null || mPaint == null || mRect == null || mSentenceText == null || mTextStyleBean == null || unlineMeasureInfo == null || position == null) {
            return;
        }
        if (unlineMeasureInfo.sentenceLineMeasureInfos == null || unlineMeasureInfo.sentenceLineMeasureInfos.size() <= 0) {
            return;
        }

        //画前景
        mPaint.setAlpha(255);
        // Resets alpha and removes any shadow layer so state left on the shared paint by an
        // earlier draw does not affect the foreground.
        mPaint.clearShadowLayer();

        float dst = 0;
        boolean next_save = false;
        float the_next_progress = 0;

        // Scroll step: when the line after the current one starts within 500 ms and the current
        // line is not the last, the whole block moves up by that line's height plus subSpace,
        // scaled by progress. For example, 200 ms left gives progress 1 - 200/500 = 0.6. This save
        // is paired with the restore at the end of onDraw.
        if (unlineMeasureInfo.sentenceLineMeasureInfos != null && unlineMeasureInfo.sentenceLineMeasureInfos.size() > 1) {
            //开始上移的行
            int mPos = unlineMeasureInfo.sentenceLineMeasureInfos.indexOf(unlineMeasureInfo.currentSentenceInfo);
            MeasureInfo.SentenceLineMeasureInfo info = null;
            if (mPos + 1 < unlineMeasureInfo.sentenceLineMeasureInfos.size()) {
                info = unlineMeasureInfo.sentenceLineMeasureInfos.get(mPos + 1);
            }
            //上移下一行
            if (info != null && info.startTime - currentTime <= 500 && !unlineMeasureInfo.currentSentenceInfo.isLastLine) {
                next_save = true;
                float time = 500f;
                the_next_progress = 1 - (info.startTime - currentTime) / time;
                dst = (info.lineHeight + unlineMeasureInfo.subSpace) * the_next_progress * -1;//移动高度
                canvas.save();
                canvas.translate(0, dst);
            }
        }
        //渐显的最后一行
        boolean last_word = false;
        float last_progess = 0;
        // Fade-in step: during the first 350 ms of the current line, unless it is the first line,
        // the last sentence line's layer alpha grows with elapsed time; 175 ms elapsed gives
        // progress 0.5.
        if (unlineMeasureInfo.sentenceLineMeasureInfos != null && unlineMeasureInfo.sentenceLineMeasureInfos.size() > 1) {
            if (currentTime - unlineMeasureInfo.currentSentenceInfo.startTime <= 350 && currentTime - unlineMeasureInfo.currentSentenceInfo.startTime >= 0 && !unlineMeasureInfo.currentSentenceInfo.isFirstLine && unlineMeasureInfo.exceptLineCount <= unlineMeasureInfo.sentenceLineMeasureInfos.size()) {
                last_word = true;
                float time = 350f;
                last_progess = (currentTime - unlineMeasureInfo.currentSentenceInfo.startTime) / time;
            }
        }


        // Top-left of the whole text block, centred on position; s_start_x and s_start_y keep it
        // for gradients that must span the full block.
        float start_x = position.x - unlineMeasureInfo.drawWidth / 2;
        float start_y = position.y - unlineMeasureInfo.drawHeight / 2;
        float s_start_x = start_x;
        float s_start_y = start_y;
        // ddPaint is the same object as mPaint, restyled for each sentence line.
        Paint ddPaint = mPaint;
        for (int m = 0; m < unlineMeasureInfo.sentenceLineMeasureInfos.size(); m++) {
            MeasureInfo.SentenceLineMeasureInfo sentenceLineMeasureInfo = unlineMeasureInfo.sentenceLineMeasureInfos.get(m);
            if (shadowPaint != null) {
                shadowPaint = getShadowPaint(shadowPaint, sentenceLineMeasureInfo, fontScale);
            }
            ddPaint = getSubPaint(ddPaint, sentenceLineMeasureInfo, fontScale);

            // Ascent and descent of the styled paint place each row: topHeight moves from the
            // row's top to its baseline, and bottomHeight from the baseline to the row's bottom.
            Paint.FontMetrics fm = ddPaint.getFontMetrics();
            float topHeight = Math.abs(fm.ascent);
            float bottomHeight = Math.abs(fm.descent);

            // Shader choice in vertical layout: a gradient set on the sentence spans the whole
            // block; otherwise a linear gradient from the line's textColor runs down one glyph
            // height, or across lineWidth from the pen. The colourful case keeps no shader, so
            // drawSingle cycles textColor per character. The dazzling case is tested on the
            // sentence, not the line, and keeps the null shader from getSubPaint when no shader is
            // returned.
            if (isVertical) {
                if (sentenceLineMeasureInfo.textColorOritation == SentenceText.TEXT_COLOR_VERTICAL) { // 纵向
                    if (mSentenceText.getGradientColor() != null) {
                        ddPaint.setShader(mSentenceText.getGradientColor().getShader(s_start_x, s_start_y, s_start_x + unlineMeasureInfo.drawWidth, s_start_y + unlineMeasureInfo.drawHeight));
                    } else {
                        ddPaint.setShader(new LinearGradient(start_x, start_y - topHeight, start_x, start_y + bottomHeight, sentenceLineMeasureInfo.textColor, null, Shader.TileMode.CLAMP));
                    }
                } else if (sentenceLineMeasureInfo.textColorOritation == SentenceText.TEXT_COLOR_HORIZONTAL) { // 横向
                    if (mSentenceText.getGradientColor() != null) {
                        ddPaint.setShader(mSentenceText.getGradientColor().getShader(s_start_x, s_start_y, s_start_x + unlineMeasureInfo.drawWidth, s_start_y + unlineMeasureInfo.drawHeight));
                    } else {
                        ddPaint.setShader(new LinearGradient(start_x, start_y, start_x + sentenceLineMeasureInfo.lineWidth, start_y, sentenceLineMeasureInfo.textColor, null, Shader.TileMode.CLAMP));

                    }
                } else if (sentenceLineMeasureInfo.textColorOritation == SentenceText.TEXT_COLOR_COLORFUL) { // 无
                    ddPaint.setShader(null);
                } else if (mSentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_DAZZLING_SUBTITLE) {// 缤纷

                    Shader shader = DazzlingUtil.getInstance().getDazzlingShader(mSentenceText, position.x, position.y + unlineMeasureInfo.drawHeight / 2, unlineMeasureInfo.drawWidth, unlineMeasureInfo.drawHeight);
                    if (shader != null)
                        ddPaint.setShader(shader);
                }
            } else {// 横向排版

                // Horizontal layout: the vertical gradient covers the line's height from the
                // block's current top, and the horizontal one is centred on position.x across
                // lineWidth, matching the centred rows drawn below.
                if (sentenceLineMeasureInfo.textColorOritation == SentenceText.TEXT_COLOR_VERTICAL) { // 纵向
                    if (mSentenceText.getGradientColor() != null) {
                        ddPaint.setShader(mSentenceText.getGradientColor().getShader(s_start_x, s_start_y, s_start_x + unlineMeasureInfo.drawWidth, s_start_y + unlineMeasureInfo.drawHeight));
                    } else {
                        ddPaint.setShader(new LinearGradient(start_x, start_y, start_x, start_y + sentenceLineMeasureInfo.lineHeight, sentenceLineMeasureInfo.textColor, null, Shader.TileMode.CLAMP));
                    }

                } else if (sentenceLineMeasureInfo.textColorOritation == SentenceText.TEXT_COLOR_HORIZONTAL) { // 横向
                    if (mSentenceText.getGradientColor() != null) {
                        ddPaint.setShader(mSentenceText.getGradientColor().getShader(s_start_x, s_start_y, s_start_x + unlineMeasureInfo.drawWidth, s_start_y + unlineMeasureInfo.drawHeight));
                    } else {
                        ddPaint.setShader(new LinearGradient(position.x - sentenceLineMeasureInfo.lineWidth / 2, start_y, position.x + sentenceLineMeasureInfo.lineWidth / 2, start_y, sentenceLineMeasureInfo.textColor, null, Shader.TileMode.CLAMP));
                    }
                } else if (sentenceLineMeasureInfo.textColorOritation == SentenceText.TEXT_COLOR_COLORFUL) {

                    ddPaint.setShader(null);

                } else if (mSentenceText.getTextColorOriration() == SentenceText.TEXT_COLOR_DAZZLING_SUBTITLE) {// 缤纷

                    Shader shader = DazzlingUtil.getInstance().getDazzlingShader(mSentenceText, position.x, position.y + unlineMeasureInfo.drawHeight / 2, unlineMeasureInfo.drawWidth, unlineMeasureInfo.drawHeight);
                    if (shader != null)
                        ddPaint.setShader(shader);
                }
            }
            totalIndex = 0;
            if (unlineMeasureInfo.sentenceLineMeasureInfos.get(m) == unlineMeasureInfo.currentSentenceInfo) {
                drawSentenceCurrentStart(canvas, start_x, start_y, ddPaint, mSentenceText, unlineMeasureInfo, unlineMeasureInfo.sentenceLineMeasureInfos.get(m), unlineMeasureInfo.sentenceLineMeasureInfos.get(m).lineMeasureInfos, currentTime, scale, fontScale, mTextStyleBean);
            }
            //一个完整的句子的循环开始

            int now = unlineMeasureInfo.sentenceLineMeasureInfos.indexOf(unlineMeasureInfo.currentSentenceInfo);
            int dis_transparent = (255 / (now + 1)) * (Math.abs((now - m)));

            //设置渐隐色值
            boolean doRestore = false;
            // Each branch opens a full-canvas layer with its alpha and sets doRestore so the
            // matching restore follows the rows. While scrolling, the first line fades out:
            // progress 0.6 at distance 0 gives alpha 102. During fade-in, the last line's alpha
            // scales with last_progess.
            if (m == 0 && next_save) {
                int alpha = (int) ((1 - the_next_progress) * (255 - dis_transparent));
                canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), alpha);
                doRestore = true;
            } else if (m == unlineMeasureInfo.sentenceLineMeasureInfos.size() - 1 && last_word) {
                int alpha = (int) (last_progess * (255 - dis_transparent));
                canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), alpha);
                doRestore = true;
            } else if (now != m) {
                canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), 255 - dis_transparent);
                doRestore = true;
            }
            // Rows are centred on position: horizontally each row starts half its width left of
            // position.x; vertically each column starts half its height above position.y, and
            // later columns move right by width plus lineSpace.
            for (int i = 0; sentenceLineMeasureInfo.lineMeasureInfos != null && i < sentenceLineMeasureInfo.lineMeasureInfos.size(); i++) {
                //一行的循环开始
                if (isVertical) {
                    start_y = position.y - sentenceLineMeasureInfo.lineMeasureInfos.get(i).lineHeight / 2;
                } else {
                    start_x = position.x - sentenceLineMeasureInfo.lineMeasureInfos.get(i).lineWidth / 2;
                }

                // Moves the pen from the top of the row to its baseline, where drawText expects y.
                start_y = start_y + topHeight;

                if (i == 0 && m == 0) {

                    drawCurrentOnStart(canvas, start_x, start_y, ddPaint, mSentenceText, unlineMeasureInfo, sentenceLineMeasureInfo.lineMeasureInfos, sentenceLineMeasureInfo.lineMeasureInfos.get(i), currentTime, scale, fontScale, mTextStyleBean);
                }

                drawSingle(canvas, start_x, start_y, ddPaint, mSentenceText, sentenceLineMeasureInfo.textColor, unlineMeasureInfo, sentenceLineMeasureInfo, sentenceLineMeasureInfo.lineMeasureInfos, i, currentTime, isVertical, scale, fontScale, mTextStyleBean);

                if (i == sentenceLineMeasureInfo.lineMeasureInfos.size() - 1 && m == 0) {

                    drawCurrentOnEnd(canvas, start_x, start_y, ddPaint, mSentenceText, unlineMeasureInfo, sentenceLineMeasureInfo.lineMeasureInfos, sentenceLineMeasureInfo.lineMeasureInfos.get(i), currentTime, scale, fontScale, mTextStyleBean);
                }
                if (isVertical) {
                    start_x = start_x + sentenceLineMeasureInfo.lineMeasureInfos.get(i).lineWidth + unlineMeasureInfo.lineSpace;
                } else {
                    // The next row's top is this baseline plus descent plus lineSpace; the next
                    // pass adds the ascent again.
                    start_y = start_y + bottomHeight + unlineMeasureInfo.lineSpace;
                }
            }
            if (doRestore) {
                canvas.restore();
            }
            if (unlineMeasureInfo.sentenceLineMeasureInfos.get(m) == unlineMeasureInfo.currentSentenceInfo) {
                drawSentenceCurrentEnd(canvas, start_x, start_y, ddPaint, mSentenceText, unlineMeasureInfo, unlineMeasureInfo.sentenceLineMeasureInfos.get(m), unlineMeasureInfo.sentenceLineMeasureInfos.get(m).lineMeasureInfos, currentTime, scale, fontScale, mTextStyleBean);
            }


            // subSpace separates sentence lines and is added only between them, not after the
            // last.
            if (m < unlineMeasureInfo.sentenceLineMeasureInfos.size() - 1) {
                start_y = start_y + unlineMeasureInfo.subSpace;
            }

        }

        // Closes the save opened for the scroll translation.
        if (next_save) {
            canvas.restore();
        }

    }


    /**
     * Styles the main paint from the text style: italic skew, underline, fake bold and letter
     * spacing follow the style, and round caps and joins are set. A hollow style draws a level-1
     * outline; any other style is a plain fill. Unlike the shadow styling it never changes colour
     * or adds a shadow layer, and a null style leaves the paint as is.
     */
    protected void setPaint(Paint mPaint, TextStyleBean mTextStyleBean, float letterSpace, float fontScale) {
        if (mTextStyleBean != null) {
            if (mTextStyleBean.isItalic()) {
                mPaint.setTextSkewX(-0.25f);
            } else {
                mPaint.setTextSkewX(0);
            }
            if (mTextStyleBean.isUnderline()) {
                mPaint.setUnderlineText(true);
            } else {
                mPaint.setUnderlineText(false);
            }
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            if (mTextStyleBean.isHollow()) {// 空心
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(TextStyleBean.getStrokeWidthByLevel(TextStyleBean.STROKE_LEVEL_1, fontScale));
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setStrokeWidth(0f);
            }

            if (mTextStyleBean.isBold()) {
                mPaint.setFakeBoldText(true);
            } else {
                mPaint.setFakeBoldText(false);
            }
            // 设置字间距
            mPaint.setLetterSpacing(letterSpace);
        }
    }

}
