/*
 * Draws timed subtitle sentences and finds which one applies at a given time. onProgress asks
 * getCurrentSub for the sentence at the time offset, then passes it to one of four draw methods:
 * multi-line, double-line, vertical or horizontal. getCurrentSub keeps the last match in `current`
 * and rescans the list through getCurrentSubPos only when that match no longer fits.
 * getCurrentSubPos picks a different index rule for the indicator lead-in, multi-line, double-line
 * and single-line cases. The text paints are shared fields that each get*Paint call reconfigures
 * in place, so a paint's state is whatever the last call left. The size and typeface fields
 * likewise cache the last values read from a sentence.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.veldevik.app.util.FileUtil;
import com.veldevik.app.util.StringUtil;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.bean.TextTypeFace;
import com.veldevik.app.view.bean.template.SentenceAlign;
import com.veldevik.app.view.bean.template.SentenceLayout;

import java.util.List;

/**
 * 实现基础逻辑
 */
public abstract class BaseTextTouchBehaviorNew<T extends SentenceText> implements TextTouchBehaviorNew<T> {

    /**
     * 数据源
     */
    protected List<T> sentenceTexts;

    /**
     * 多段体默认行数
     */
    private int multiLines = 3;
    /**
     * 多段体行间距
     */
    private float lineSpace = 3f;
    /**
     * 当前句子样式
     */
    private SentenceLayout currentSentenceLayout = SentenceLayout.SingleLine;
    /**
     * 当前句子对齐方式
     */
    private SentenceAlign currentSentenceAlign = SentenceAlign.HorizCenter;

    /**
     * 子标题功能是否更换
     */
    private boolean functionChange = false;

    /**
     * 页面是否展示边框
     */
    private boolean isFrameShow = false;

    /**
     * 是否不限制绘制宽度
     */
    private boolean unlimitedDrawWidth = false;

    /*************** text*paint ***********************/
    protected TextPaint luminousPaint;
    /**
     * These two paints are created once and reconfigured in place on every getShadowPaint or
     * getSubPaint call, so every caller receives the same instance.
     */
    protected TextPaint shadowPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected TextPaint subPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The mask and background paints are created lazily on first request; after that, only their
     * colour changes.
     */
    private Paint maskPaint;
    private Paint bgPaint;
    private TextStyleBean styleBean;
    /**
     * Last unscaled size read from a sentence; getTextSize falls back to it when a sentence has no
     * positive size.
     */
    protected int textSize = 50;
    /**
     * Cached typeface and the path it was loaded from; getTypeface reloads only when the requested
     * path differs from typefacePath.
     */
    protected Typeface typeface = null;
    protected String typefacePath = null;

    /**
     * 当前字幕
     */
    protected T current;

    /**
     * Returns whatever getCurrentSub last matched; it is null before any successful lookup.
     */
    @Override
    public T getCurrent() {
        return current;
    }

    /**
     * The cached sentence is returned without a scan while it is still in the list and the time
     * lies in [start, end). For example, with current spanning 1000–2000, time 1500 reuses it, but
     * time 2000 rescans because the end is exclusive. A negative or out-of-range index clears
     * current.
     */
    @Override
    public T getCurrentSub(long time, long progress) {
        // The contains check stops a sentence from a list replaced through setDatas from being
        // reused.
        if (current != null
                && sentenceTexts != null
                && sentenceTexts.contains(current)
                && time >= current.getStartTime()
                && time < current.getEndTime()) {
            return current;
        }
        int pos = getCurrentSubPos(time, progress);
        if (pos < 0) {
            current = null;
            return null;
        }
        if ((sentenceTexts != null) && (pos < sentenceTexts.size())) {
            current = sentenceTexts.get(pos);
            return current;
        }
        current = null;
        return null;
    }

    /**
     * Protected, so only subclasses can construct it.
     */
    protected BaseTextTouchBehaviorNew() {
    }

    /**
     * Requires luminousPaint to be non-null, which getLuminousPaint guarantees. It applies the
     * same italic, underline, hollow and contour rules as setShadowPaint but sets no colour or
     * shadow layer. It always adds a SOLID blur of radius 15 * textScale; for example, scale 2
     * gives a radius of 30.
     */
    private void setLuminousPaint(TextStyleBean styleBean, float textScale) {
        if (styleBean == null) {
            return;
        }
        if (styleBean.isItalic()) {
            // A skew of -0.25 is the usual synthetic italic slant on Android.
            luminousPaint.setTextSkewX(-0.25f);
        } else {
            luminousPaint.setTextSkewX(0f);
        }
        if (styleBean.isUnderline()) {
            luminousPaint.setUnderlineText(true);
        } else {
            luminousPaint.setUnderlineText(false);
        }
        if (styleBean.isHollow()) {
            luminousPaint.setStyle(Paint.Style.STROKE);
            luminousPaint.setStrokeWidth(1f);
            // Contour on hollow text replaces the 1px stroke with the level-derived width and
            // keeps STROKE, so the glyph interiors stay unfilled.
            if (styleBean.isContour()) {
                luminousPaint.setStyle(Paint.Style.STROKE);
                luminousPaint.setStrokeWidth(TextStyleBean.getStrokeWidthByLevel(styleBean.getStrokeWidth(), textScale));
                luminousPaint.setStrokeCap(Paint.Cap.ROUND);
                luminousPaint.setStrokeJoin(Paint.Join.ROUND);
            }
        } else if (styleBean.isContour()) {
            luminousPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            luminousPaint.setStrokeWidth(TextStyleBean.getStrokeWidthByLevel(styleBean.getStrokeWidth(), textScale));
            luminousPaint.setStrokeCap(Paint.Cap.ROUND);
            luminousPaint.setStrokeJoin(Paint.Join.ROUND);
        } else {
            luminousPaint.setStrokeWidth(0);
            luminousPaint.setStyle(Paint.Style.FILL);
        }
        styleBean.isShadow();
        if (styleBean.isBold()) {
            luminousPaint.setFakeBoldText(true);
        } else {
            luminousPaint.setFakeBoldText(false);
        }
        luminousPaint.setMaskFilter(new BlurMaskFilter(15f * textScale, BlurMaskFilter.Blur.SOLID));
        if (isVertical() && expandVertical()) {

        } else {
            luminousPaint.setLetterSpacing(styleBean.getLetterSpace());
        }
    }

    /**
     * 配置阴影/描边画笔
     *
     * @param textScale 用于计算描边宽度的缩放系数
     */
    private void setShadowPaint(Paint textPaint, TextStyleBean styleBean, float drawWidth, float textScale) {
        // Configures the paint drawn behind the main text. In every style branch its colour is the
        // style's stroke colour, so plain text gets a fill in that colour.
        if (styleBean == null) {
            return;
        }
        if (styleBean.isItalic()) {
            textPaint.setTextSkewX(-0.25f);
        } else {
            textPaint.setTextSkewX(0f);
        }
        if (styleBean.isUnderline()) {
            textPaint.setUnderlineText(true);
        } else {
            textPaint.setUnderlineText(false);
        }
        if (styleBean.isHollow()) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(1f);
            if (styleBean.isContour()) {
                textPaint.setStyle(Paint.Style.STROKE);
                // The width is level 1 plus the chosen level, so this outline is wider than the
                // level-1 outline that setPaint gives hollow text, and it shows around it.
                textPaint.setStrokeWidth(TextStyleBean.getStrokeWidthByLevel(TextStyleBean.STROKE_LEVEL_1, textScale) + TextStyleBean.getStrokeWidthByLevel(styleBean.getStrokeWidth(), textScale));
                textPaint.setColor(styleBean.getStrokeColor());
                textPaint.setStrokeCap(Paint.Cap.ROUND);
                textPaint.setStrokeJoin(Paint.Join.ROUND);
            }
        } else if (styleBean.isContour()) {
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setStrokeWidth(TextStyleBean.getStrokeWidthByLevel(styleBean.getStrokeWidth(), textScale));
            textPaint.setColor(styleBean.getStrokeColor());
            textPaint.setStrokeCap(Paint.Cap.ROUND);
            textPaint.setStrokeJoin(Paint.Join.ROUND);
        } else {
            textPaint.setStrokeWidth(0);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(styleBean.getStrokeColor());
        }
        // The shadow uses blur 7 and offset (4, 4) in the projection colour. It must be cleared
        // explicitly otherwise, because the shared paint keeps its previous shadow layer.
        if (styleBean.isShadow()) {
            textPaint.setShadowLayer(7f, 4f, 4f, styleBean.getProjectionColor());
        } else {
            textPaint.clearShadowLayer();
        }
        if (styleBean.isBold()) {
            textPaint.setFakeBoldText(true);
        } else {
            textPaint.setFakeBoldText(false);
        }
        if (isVertical() && expandVertical()) {

        } else {
            textPaint.setLetterSpacing(styleBean.getLetterSpace());
        }
    }

    /**
     * 覆盖文字之后
     */
    protected abstract void afterDraw(Canvas canvas, PointF textSpace, float scale, float progressRatio, RectF rectF, long progress, @NonNull SentenceText sentenceText, TextPaint subPaint, TextPaint shadowPaint);

    /**
     * 逐字高亮画笔
     *
     * @param expandFontScale
     * @param paint
     * @param progress
     */
    protected TextPaint applyLuminousPaint(float expandFontScale, TextPaint paint, long progress) {
        // Returns the paint untouched when it is null or the behaviour-wide style is not luminous;
        // isLuminous also ensures styleBean is non-null. The blur radius is 15 * expandFontScale.
        // setAlpha comes after setColor because setColor also replaces the alpha. Alpha pulses as
        // cos(progress * 0.005) * 127 + 127: progress 0 gives 254, and progress 628 gives
        // cos(3.14), about -1, which yields 0.
        if (paint == null || !isLuminous()) {
            return paint;
        }
        int size = (int) 15f;
        paint.setMaskFilter(new BlurMaskFilter(size * expandFontScale, BlurMaskFilter.Blur.SOLID));
        paint.setColor(styleBean.getLuminousColor());
        int alpha = (int) (Math.cos(progress * 0.01f * 0.5f) * 127.0 + 127.0);
        // Clamps alpha to the 0–255 range that setAlpha accepts.
        if (alpha <= 255) {
            alpha = Math.max(alpha, 0);
        } else {
            alpha = 255;
        }
        paint.setAlpha(alpha);
        return paint;
    }

    /**
     * 覆盖文字之前
     */
    protected abstract void beforDraw(Canvas canvas, PointF textSpace, float scale, float progressRatio, RectF rectF, long progress, @NonNull SentenceText sentenceText, TextPaint subPaint, TextPaint shadowPaint);

    /**
     * Stores the flag that isFrameShow returns.
     */
    @Override
    public void bindFrameShow(boolean show) {
        this.isFrameShow = show;
    }

    /**
     * Stores the flag that isFunctionChanged returns.
     */
    @Override
    public void functionChanged(boolean change) {
        this.functionChange = change;
    }

    /**
     * 按距开始、结束的时间差计算淡入淡出透明度
     */
    protected int getAlpha(long progress, long st, long et) {
        // Fades in one step per time unit from st, and fades out over the last 255 units before
        // et. Example with st 1000 and et 3000: progress 1100 gives 100, progress 2000 clamps to
        // 255, and progress 2900 is past endFade 2745, so it gives 255 - 155 = 100. Any time after
        // et goes negative and clamps to 0.
        int alpha = (int) (progress - st);
        long endFade = et - 255;
        if (progress > endFade) {
            alpha = (int) (255L - (progress - endFade));
        }
        if (alpha > 255) {
            alpha = 255;
        }
        if (alpha < 0) {
            alpha = 0;
        }
        return alpha;
    }

    protected Paint getBgPaint(int color) {
        // The black shadow (radius 5, offset 5, 5) is set only when the paint is created; every
        // call updates the colour.
        if (bgPaint == null) {
            bgPaint = new Paint();
            bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            bgPaint.setShadowLayer(5f, 5f, 5f, Color.BLACK);
        }
        bgPaint.setColor(color);
        return bgPaint;
    }

    /**
     * onProgress draws nothing when this returns an empty string.
     */
    protected abstract String getContent(T sentenceText);

    /**
     * 获取当前集合中正确的数据位置
     *
     * @param offset
     * @return -1表示不包含
     */
    @Override
    public int getCurrentSubPos(long offset, long progress) {
        //记录的是字幕的位置即1/2/3  多段，横竖显示的指示点特殊处理
        if (isShowIndicator() && isIndicatorRange(offset) && expandIndicator()) {
            // isIndicatorRange has already confirmed a non-empty list and an offset before the
            // first start, so during the lead-in this returns index 0 and the first sentence is
            // drawn alongside the indicator.
            if ((sentenceTexts != null) && (sentenceTexts.size() > 0)) {
                long st = sentenceTexts.get(0).getStartTime();
                if (offset < st) {
                    return 0;
                }
            }
            return -1;
        }
        // A sentence matches while the offset is inside its span or in the gap before the next
        // sentence starts, so it stays on screen across gaps. The last sentence has no following
        // gap and returns -1 once passed. Example with spans 0–1000 and 1500–2500: offset 1200
        // gives 0, and offset 2600 gives -1.
        if (isMultiLines() && expandMultiLine()) {
            for (int i = 0; (sentenceTexts != null) && (i < sentenceTexts.size()); i++) {
                T sentenceText = sentenceTexts.get(i);
                boolean isSupportDopple = (i + 1) < sentenceTexts.size(); // 判断是否是最后一个，最后一个需要遵守单段字幕
                if ((sentenceText.getStartTime() <= offset && sentenceText.getEndTime() > offset)//在一句中
                        || (offset > sentenceText.getEndTime() && isSupportDopple && offset < sentenceTexts.get(i + 1).getStartTime())) {
                    return i;
                } else if (offset > sentenceText.getEndTime() && !isSupportDopple) { //进度大于最后一个的结尾时间
                    return -1;
                }
            }
            return -1;
        }
        // Returns the first sentence that contains the offset or has not yet started, so during a
        // gap the upcoming sentence is returned. Example with spans 0–1000 and 1500–2500: offset
        // 1200 gives 1. It returns -1 only after the last sentence ends.
        if (isDoubleLines() && expandDoubleLines()) {
            for (int i = 0; (sentenceTexts != null) && (i < sentenceTexts.size()); i++) {
                T sentenceText = sentenceTexts.get(i);
                if ((sentenceText.getStartTime() <= offset && sentenceText.getEndTime() > offset)//在一句中
                        || (offset < sentenceText.getStartTime() && offset < sentenceText.getEndTime())) {
                    return i;
                }
            }
            return -1;
        }
        // The scan relies on the list being sorted by start time and stops at the first sentence
        // that starts after the offset, so gaps give -1. Example: offset 1200 skips 0–1000, then
        // stops at 1500–2500.
        long startTimeNew = 0;
        long endTimeNew = 0;
        for (int i = 0; (sentenceTexts != null) && (i < sentenceTexts.size()); i++) {
            T sentenceText = sentenceTexts.get(i);
            startTimeNew = sentenceText.getStartTime();
            endTimeNew = sentenceText.getEndTime();
            if (startTimeNew <= offset && endTimeNew > offset) {//在一句中
                return i;
            }
            // 如果都比这句小就跳出循环
            if (offset < startTimeNew && offset < endTimeNew) {
                return -1;
            }
        }
        return -1;
    }

    public List<T> getDatas() {
        return sentenceTexts;
    }

    public float getDefaultLineSpace(float fontScaleX) {
        return 20 * fontScaleX;
    }

    /**
     * Normally 90% of the width, or ten times the width when unlimited; 1080 gives 972 or 10800.
     */
    protected float getDrawWidth(float width) {
        return width * (isUnlimitedDrawWidth() ? 10 : 0.9f);
    }

    /**
     * 获取集合中第一条数据
     */
    public T getFirst() {
        return ((sentenceTexts != null) && (sentenceTexts.size() > 0)) ? sentenceTexts.get(0) : null;
    }

    /**
     * The value is truncated to an int before it is returned as a float, so scale 1.33 gives 26,
     * not 26.6. getVerticalPadding does the same.
     */
    protected float getHorizantolPadding(float expandfontScale) {
        return (int) (20 * expandfontScale);
    }

    /**
     * 获取逐字高亮画笔
     */
    protected TextPaint getLuminousPaint(SentenceText subText, float expandFontScale, float textScale, float progress) {
        // Unlike the other text paints, this one is created lazily. With a null sentence, the
        // previous configuration is returned unchanged.
        if (luminousPaint == null) {
            luminousPaint = new TextPaint();
        }
        if (subText != null) {
            luminousPaint.setTypeface(getTypeface(subText.getTextTypeFace()));
            luminousPaint.setTextSize(getTextSize(subText, textScale));
            setLuminousPaint(subText.getTextStyleBean(), textScale);
        }
        return luminousPaint;
    }

    protected int getMaskColor() {
        // With no behaviour-wide style, the colour is 0, which is fully transparent in ARGB.
        return styleBean != null ? styleBean.getMaskColor() : 0;
    }

    protected Paint getMaskPaint() {
        if (maskPaint == null) {
            maskPaint = new Paint();
            maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        maskPaint.setColor(getMaskColor());
        return maskPaint;
    }

    @Override
    public int getMeasureHeight() {
        // Returns 1.5 times the first sentence's size at scale 1, using integer division: 50 gives
        // 75 and 45 gives 67. Calling it also updates the textSize field.
        if (sentenceTexts != null && sentenceTexts.size() > 0) {
            int fsize = getTextSize(sentenceTexts.get(0), 1f);
            return fsize + fsize / 2;
        }
        return 0;
    }

    @Override
    public float getMultiLineSpace(float expandFontScale) {
        return lineSpace * expandFontScale;
    }

    @Override
    public int getMultiLines() {
        return multiLines;
    }

    protected int getPointCount(long progress) {
        if (sentenceTexts != null && sentenceTexts.size() > 0) {
            // Counts the indicator points left before the first sentence, with step = speed /
            // count. Example with speed 3000, count 3 and first start 5000: progress 1000 leaves
            // 4000, more than the speed, so it returns 3; progress 2500 gives 2500 / 1000 = 2;
            // once progress reaches the start, it returns 0. getTextStyle must be non-null.
            long step = (long) (getTextStyle().getIndicatorSpeed() * 1f / getTextStyle().getIndicatorCount());
            if ((sentenceTexts.get(0).getStartTime() - progress) > getTextStyle().getIndicatorSpeed()) {
                return getTextStyle().getIndicatorCount();
            } else {
                if (sentenceTexts.get(0).getStartTime() > progress) {
                    return (int) ((sentenceTexts.get(0).getStartTime() - progress) * 1f / step);
                }
            }
        }
        return 0;
    }

    /**
     * Sets the typeface and size like getSubPaint, but setShadowPaint chooses the colour and adds
     * the outline and shadow.
     */
    protected TextPaint getShadowPaint(SentenceText subText, float drawWidth, float textScale) {
        if (subText != null) {
            shadowPaint.setTypeface(getTypeface(subText.getTextTypeFace()));
            shadowPaint.setTextSize(getTextSize(subText, textScale));
            setShadowPaint(shadowPaint, subText.getTextStyleBean(), drawWidth, textScale);
        }
        return shadowPaint;
    }

    protected TextPaint getSubPaint(SentenceText subText, float drawWidth, float textScale) {
        if (subText != null) {
            subPaint.setTypeface(getTypeface(subText.getTextTypeFace()));
            subPaint.setTextSize(getTextSize(subText, textScale));
            // The colour is set before setPaint, which never changes colour, so the sentence's
            // text colour survives.
            subPaint.setColor(subText.getTextColor());
            setPaint(subPaint, subText.getTextStyleBean(), textScale);
        }
        // Runs even when subText is null, so a shader that an earlier draw set on this shared
        // paint never carries over.
        subPaint.setShader(null);
        return subPaint;
    }

    protected int getTextSize(SentenceText sentenceText, float textScale) {
        // The unscaled size is written back into the field. If the sentence has no positive size,
        // the last unscaled size is reused: 50 at scale 2 gives 100 on every call. The result is
        // truncated to int, so 50 * 1.5 gives 75.
        textSize = (sentenceText != null) && (sentenceText.getTextSize() > 0) ? sentenceText.getTextSize() : textSize;
        return (int) (textSize * textScale);
    }

    public TextStyleBean getTextStyle() {
        return styleBean;
    }

    protected Typeface getTypeface(TextTypeFace typeFace) {
        try {
            // TextUtils.equals treats two nulls as equal. A null typeFace raises a
            // NullPointerException, which is caught here and falls back to Typeface.DEFAULT.
            if (!TextUtils.equals(typeFace.getPath(), typefacePath)) {
                typeface = typeFace.getTypeFace();
                typefacePath = typeFace.getPath();
            }
        } catch (RuntimeException r) {
            typeface = Typeface.DEFAULT;
            typefacePath = null;
        } finally {
            // Guarantees a non-null result. Resetting the path makes the next call try to load
            // again.
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
                typefacePath = null;
            }
        }
        return typeface;
    }

    protected float getVerticalPadding(float fontScaleX) {
        return (int) (20 * fontScaleX);
    }

    protected boolean hasMask() {
        return styleBean != null && styleBean.isHasMask();
    }

    @Override
    public boolean isDoubleLines() {
        return currentSentenceLayout == SentenceLayout.DoubleLine;
    }

    protected boolean isEmojiCharacter(char codePoint) {
        return StringUtil.isEmojiCharacter(codePoint);
    }

    public boolean isFrameShow() {
        return isFrameShow;
    }

    @Override
    public boolean isFunctionChanged() {
        return functionChange;
    }

    /**
     * 是否在指示器的范围
     */
    protected boolean isIndicatorRange(long progress) {
        boolean isRange = false;
        // True only for a non-empty list when progress lies in [0, first start); a negative
        // progress is excluded.
        if ((sentenceTexts != null) && (sentenceTexts.size() > 0)) {
            isRange = ((progress >= 0) && (progress < sentenceTexts.get(0).getStartTime()));
        }
        return isRange;
    }

    protected boolean isLuminous() {
        return styleBean != null && styleBean.isLuminous();
    }

    @Override
    public boolean isMultiLines() {
        return currentSentenceLayout == SentenceLayout.MultiLine;
    }

    protected boolean isShowIndicator() {
        // Checks on every call that the indicator's local file exists, so the indicator is used
        // only while that file is present.
        return (getTextStyle() != null) && (getTextStyle().getIndicatorBean() != null) && (FileUtil.isFileExists(getTextStyle().getIndicatorBean().getLocalPath()));
    }

    public boolean isUnlimitedDrawWidth() {
        return unlimitedDrawWidth;
    }

    @Override
    public boolean isVertical() {
        return currentSentenceLayout == SentenceLayout.VerticalLine;
    }

    /**
     * Height is |ascent| + |descent|, which leaves out leading; a null paint gives 0.
     */
    protected float measurePaintHeight(Paint paint) {
        if (paint != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            return Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent);
        }
        return 0;
    }

    protected abstract boolean needDrawKar();

    /**
     * 按当前时间绘制字幕
     *
     * @param offset 与字幕起止时间比较的时间
     */
    @Override
    public RectF onProgress(Canvas canvas, PointF originPoint, float scale, float fontScale, float rotation, long offset, long progress, boolean isVisibility) {
        // Visibility is true whenever an expanded special layout applies, because those lookup
        // rules return sentences for gaps and the lead-in. Otherwise the offset must lie inside
        // [start, end], ends included. Layouts are tried in order: multi-line, double-line,
        // vertical, then horizontal.
        try {
            T content = getCurrentSub(offset, progress);
            boolean visible = (content != null)
                    && ((isShowIndicator() && expandIndicator())
                    || (expandMultiLine() && isMultiLines())
                    || (expandDoubleLines() && isDoubleLines())
                    || ((offset <= content.getEndTime())
                    && (offset >= content.getStartTime())));
            // A canvas of zero width, or empty sentence text, returns null without drawing.
            if ((canvas != null) && (canvas.getWidth() > 0)
                    && (originPoint != null) && (content != null)
                    && (!TextUtils.isEmpty(getContent(content))) && visible) {
                if (expandMultiLine() && isMultiLines()) {
                    return drawMultiLines(canvas, content, originPoint, scale, fontScale, rotation, offset, progress, isVisibility);
                } else if (expandDoubleLines() && isDoubleLines()) {
                    return drawDoubleLines(canvas, content, originPoint, scale, fontScale, rotation, offset, progress, isVisibility);
                } else if (expandVertical() && isVertical()) {
                    return drawVertical(canvas, content, originPoint, scale, fontScale, rotation, offset, progress, isVisibility);
                } else {
                    return drawHorizontal(canvas, content, originPoint, scale, fontScale, rotation, offset, progress, isVisibility);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and onProgress returns null, exactly as when nothing is
            // drawn.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 预留，默认不处理
     *
     * @param name
     */
    public void setExtraDownloadFile(String name) {

    }

    @Override
    public void setCurrSenAlign(SentenceAlign currSenAlign) {
        this.currentSentenceAlign = currSenAlign;
    }

    @Override
    public void setCurrSenLayout(SentenceLayout currSenLayout) {
        this.currentSentenceLayout = currSenLayout;
    }

    @Override
    public void setDatas(List<T> subTexts) {
        // The list is stored as given. A cached current from an old list is dropped on the next
        // getCurrentSub call, because contains fails.
        sentenceTexts = subTexts;
    }

    @Override
    public void setMultiLineSpace(float lineSpace) {
        // getMultiLineSpace multiplies the stored spacing by the scale.
        this.lineSpace = lineSpace;
    }

    @Override
    public void setMultiLines(int lines) {
        this.multiLines = lines;
    }

    /**
     * 配置样式
     */
    protected void setPaint(Paint paint, TextStyleBean styleBean, float textScale) {
        // Styles the main text paint and never touches its colour or shadow. Hollow text gets a
        // level-1 stroke, which is thinner than the outline setShadowPaint draws behind it. Round
        // caps and joins are set in every case, so they are already in place whenever a stroke
        // style is active.
        if (styleBean == null) {
            return;
        }
        if (styleBean.isItalic()) {
            paint.setTextSkewX(-0.25f);
        } else {
            paint.setTextSkewX(0f);
        }
        if (styleBean.isUnderline()) {
            paint.setUnderlineText(true);
        } else {
            paint.setUnderlineText(false);
        }

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (styleBean.isHollow()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(TextStyleBean.getStrokeWidthByLevel(TextStyleBean.STROKE_LEVEL_1, textScale));
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
        }

        if (styleBean.isBold()) {
            paint.setFakeBoldText(true);
        } else {
            paint.setFakeBoldText(false);
        }
        // Letter spacing is applied except when the layout is vertical and expandVertical returns
        // true.
        if (isVertical() && expandVertical()) {

        } else {
            paint.setLetterSpacing(styleBean.getLetterSpace());
        }
    }

    /**
     * This behaviour-wide style drives the mask, luminous glow and indicator. The paint styling
     * instead reads each sentence's own TextStyleBean.
     */
    public void setStyleBean(TextStyleBean textStyle) {
        this.styleBean = textStyle;
    }

    /**
     * When true, getDrawWidth returns ten times the width instead of 90%.
     */
    public void setUnlimitedDrawWidth(boolean unlimitedDrawWidth) {
        this.unlimitedDrawWidth = unlimitedDrawWidth;
    }
}
