/*
 * Draws sentence text with karaoke highlighting in four layouts: horizontal, vertical, double-line
 * and multi-line. Each draw method measures the text with the subtitle paint and passes a padded
 * box around that measurement to applyEffect. It then nests mask, background, a layout-specific
 * karaoke decorator and an optional indicator, calls onDraw on the outermost, and returns what
 * applyEffectDone gives. Across frames the class keeps the multi-line focus, one reused karaoke
 * paint and a note bitmap cached by image path, which destory recycles.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.template.MultiFocus;
import com.veldevik.app.view.gestureView.gesturenew.decorator.Decotator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DoubleLineKaraokeDecorator2;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawAnimatedUnderlineDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawBackGroundDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawIndicatorDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawKaraokeSingleWordOnce;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawMaskDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.MultiLineMiddleKaraokeNoteDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.MultiLineTopKaraokeNoteDecorator;

public class SingleLineKaraokeTextTouchViewNew<T extends SentenceText> extends BaseSubTextTouchBehaviorNew<T> implements MultiFocusExpandFunction {

    private MultiFocus multiFocus = MultiFocus.TOP;

    @Override
    public RectF drawHorizontal(Canvas canvas, @NonNull T text, PointF center, float scale, float fontScale, float rotation, long currentPosition, long totalTime, boolean isSelect) {
        // Measures against the canvas width. The box below is centered on both axes, e.g.
        // drawWidth 200, drawHeight 60 and paddings 12 and 10 around (300, 500) give left 88, top
        // 460, right 512, bottom 540.
        float width = getDrawWidth(canvas.getWidth());
        TextPaint textPaint = getSubPaint(text, width, fontScale);
        MeasureInfo smartSubtitleMeasureInfo = getLineCount(text, width, textPaint, false, fontScale);
        //绘制辅助选择框
        applyEffect(center.x - smartSubtitleMeasureInfo.drawWidth / 2 - getHorizantolPadding(fontScale), center.y - smartSubtitleMeasureInfo.drawHeight / 2 - getVerticalPadding(fontScale), center.x + smartSubtitleMeasureInfo.drawWidth / 2 + getHorizantolPadding(fontScale), center.y + smartSubtitleMeasureInfo.drawHeight / 2 + getVerticalPadding(fontScale), text, currentPosition, canvas, center, scale, rotation);
        Decotator decotator = new DrawMaskDecorator<>(null, getBgPaint(0));
        decotator = new DrawBackGroundDecorator<>(decotator, getBgPaint(0));
        // The note bitmap is requested at the scaled text size, truncated to int; e.g. text size
        // 48 at fontScale 0.5 asks for 24.
        decotator = new DrawKaraokeSingleWordOnce<>(decotator, applyLuminousPaint(fontScale,getShadowPaint(text, width, fontScale),currentPosition), needDrawKar(), decodeNote((int) (text.getTextSize() * fontScale), getTextStyle().getKarokImg()));
        if (isShowIndicator()) {
            decotator = new DrawIndicatorDecorator<>(decotator, getPointCount(currentPosition), getTextStyle().getIndicatorBean());
        }

        // Only the horizontal layout offers the animated underline; when enabled it becomes the
        // outermost decorator, wrapping the indicator too.
        if (expandAnimatedUnderline()) {
            decotator = new DrawAnimatedUnderlineDecorator<>(decotator);
        }
        decotator.onDraw(canvas, textPaint, rectF, text, getTextStyle(), smartSubtitleMeasureInfo, currentPosition, scale, fontScale, rotation, center, false);
        return applyEffectDone(canvas, scale);
    }

    @Override
    public RectF drawVertical(Canvas canvas, @NonNull T text, PointF center, float scale, float fontScale, float rotation, long currentPosition, long totalTime, boolean isSelect) {
        // Vertical text is measured against the canvas height rather than its width, and the true
        // passed to getLineCount and onDraw replaces the horizontal path's false.
        float width = getDrawWidth(canvas.getHeight());
        TextPaint textPaint = getSubPaint(text, width, fontScale);
        MeasureInfo smartSubtitleMeasureInfo = getLineCount(text, width, textPaint, true, fontScale);
        applyEffect(center.x - smartSubtitleMeasureInfo.drawWidth / 2 - getHorizantolPadding(fontScale), center.y - smartSubtitleMeasureInfo.drawHeight / 2 - getVerticalPadding(fontScale), center.x + smartSubtitleMeasureInfo.drawWidth / 2 + getHorizantolPadding(fontScale), center.y + smartSubtitleMeasureInfo.drawHeight / 2 + getVerticalPadding(fontScale), text, currentPosition, canvas, center, scale, rotation);

        Decotator decotator = new DrawMaskDecorator<>(null, getBgPaint(0));
        decotator = new DrawBackGroundDecorator<>(decotator, getBgPaint(0));
        // Uses the same single-word karaoke decorator as the horizontal layout, but this layout
        // never adds the animated underline.
        decotator = new DrawKaraokeSingleWordOnce<>(decotator, applyLuminousPaint(fontScale,getShadowPaint(text, width, fontScale),currentPosition), needDrawKar(), decodeNote((int) (text.getTextSize() * fontScale), getTextStyle().getKarokImg()));

        if (isShowIndicator()) {
            decotator = new DrawIndicatorDecorator<>(decotator, getPointCount(currentPosition), getTextStyle().getIndicatorBean());
        }
        decotator.onDraw(canvas, textPaint, rectF, text, getTextStyle(), smartSubtitleMeasureInfo, currentPosition, scale, fontScale, rotation, center, true);
        return applyEffectDone(canvas, scale);
    }

    @Override
    public RectF drawDoubleLines(Canvas canvas, @NonNull T text, PointF center, float scale, float fontScale, float rotation, long currentPosition, long totalTime, boolean isSelect) {
        float width = getDrawWidth(canvas.getWidth());
        TextPaint textPaint = getSubPaint(text, width, fontScale);
        // Double-line measuring uses the longer getLineCount overload; the box is still centered
        // on both axes, as in the horizontal layout.
        MeasureInfo smartSubtitleMeasureInfo = getLineCount(text, width, textPaint, false, true, true, fontScale);
        //绘制辅助选择框
        applyEffect(center.x - smartSubtitleMeasureInfo.drawWidth / 2 - getHorizantolPadding(fontScale), center.y - smartSubtitleMeasureInfo.drawHeight / 2 - getVerticalPadding(fontScale), center.x + smartSubtitleMeasureInfo.drawWidth / 2 + getHorizantolPadding(fontScale), center.y + smartSubtitleMeasureInfo.drawHeight / 2 + getVerticalPadding(fontScale), text, currentPosition, canvas, center, scale, rotation);

        Decotator decotator = new DrawMaskDecorator<>(null, getBgPaint(0));
        decotator = new DrawBackGroundDecorator<>(decotator, getBgPaint(0));
        // Besides the luminous shadow paint and note bitmap, the two-line decorator takes a
        // separate karaoke paint from getKarPaint.
        decotator = new DoubleLineKaraokeDecorator2<>(decotator, applyLuminousPaint(fontScale,getShadowPaint(text, width, fontScale),currentPosition), getKarPaint(text, width, fontScale), decodeNote((int) (text.getTextSize() * fontScale), getTextStyle().getKarokImg()));

        if (isShowIndicator()) {
            decotator = new DrawIndicatorDecorator<>(decotator, getPointCount(currentPosition), getTextStyle().getIndicatorBean());
        }
        decotator.onDraw(canvas, textPaint, rectF, text, getTextStyle(), smartSubtitleMeasureInfo, currentPosition, scale, fontScale, rotation, center, false);
        return applyEffectDone(canvas, scale);
    }


    /**
     * All four expansion flags return true here; needCenterTop relies on expandMultiLine being
     * true.
     */
    @Override
    public boolean expandDoubleLines() {
        return true;
    }

    @Override
    public boolean expandVertical() {
        return true;
    }

    @Override
    public boolean expandMultiLine() {
        return true;
    }

    @Override
    public boolean expandMultiFocus() {
        return true;
    }

    /**
     * With expandMultiLine fixed at true, this is true only for TOP focus while the text is laid
     * out over several lines.
     */
    @Override
    public boolean needCenterTop() {
        return expandMultiLine() && isMultiLines() && multiFocus == MultiFocus.TOP;
    }

    /**
     * The focus is read on every drawMultiLines call and by needCenterTop, so a change shows on
     * the next frame.
     */
    @Override
    public void setMultiFocus(MultiFocus multiFocus) {
        this.multiFocus = multiFocus;
    }

    @Override
    public RectF drawMultiLines(Canvas canvas, T text, PointF center, float scale, float fontScale, float rotation, long currentPosition, long totalTime, boolean isSelect) {
        float width = getDrawWidth(canvas.getWidth());
        TextPaint textPaint = getSubPaint(text, width, fontScale);
        MeasureInfo smartSubtitleMeasureInfo = getMultiLineCount(text, width, textPaint, fontScale, getMultiLines(), multiFocus);
        // TOP starts the box at center.y and grows it downward by drawHeight plus padding; any
        // other focus centers it vertically. For example, drawHeight 100, padding 10 and center.y
        // 500 give 490 to 610 for TOP and 440 to 560 otherwise.
        if (multiFocus == MultiFocus.TOP) {
            applyEffect(center.x - smartSubtitleMeasureInfo.drawWidth / 2 - getHorizantolPadding(fontScale), center.y - 0 - getVerticalPadding(fontScale), center.x + smartSubtitleMeasureInfo.drawWidth / 2 + getHorizantolPadding(fontScale), center.y + smartSubtitleMeasureInfo.drawHeight + getVerticalPadding(fontScale), text, currentPosition, canvas, center, scale, rotation);
        } else {
            applyEffect(center.x - smartSubtitleMeasureInfo.drawWidth / 2 - getHorizantolPadding(fontScale), center.y - smartSubtitleMeasureInfo.drawHeight / 2 - getVerticalPadding(fontScale), center.x + smartSubtitleMeasureInfo.drawWidth / 2 + getHorizantolPadding(fontScale), center.y + smartSubtitleMeasureInfo.drawHeight / 2 + getVerticalPadding(fontScale), text, currentPosition, canvas, center, scale, rotation);
        }
        Decotator decotator = new DrawMaskDecorator<>(null, getBgPaint(0));
        decotator = new DrawBackGroundDecorator<>(decotator, getBgPaint(0));
        if (multiFocus == MultiFocus.TOP) {
            // The multi-line decorators receive the plain shadow paint, without the
            // applyLuminousPaint step used in the other three layouts, plus the karaoke paint and
            // note bitmap.
            decotator = new MultiLineTopKaraokeNoteDecorator<>(decotator, getShadowPaint(text, width, fontScale), getKarPaint(text, width, fontScale), decodeNote((int) (text.getTextSize() * fontScale), getTextStyle().getKarokImg()));
        } else {
            decotator = new MultiLineMiddleKaraokeNoteDecorator<>(decotator, getShadowPaint(text, width, fontScale), getKarPaint(text, width, fontScale), decodeNote((int) (text.getTextSize() * fontScale), getTextStyle().getKarokImg()));
        }

        if (isShowIndicator()) {
            decotator = new DrawIndicatorDecorator<>(decotator, getPointCount(currentPosition), getTextStyle().getIndicatorBean());
        }
        decotator.onDraw(canvas, textPaint, rectF, text, getTextStyle(), smartSubtitleMeasureInfo, currentPosition, scale, fontScale, rotation, center, false);
        return applyEffectDone(canvas, scale);
    }

    /**
     * Both hooks stay empty; all drawing happens inside the decorator chain.
     */
    @Override
    protected void beforDraw(Canvas canvas, PointF center, float startProgress, float endProgress, RectF fromRect, long currentPosition, @NonNull SentenceText text, TextPaint textPaint, TextPaint textBgPaint) {

    }

    @Override
    protected void afterDraw(Canvas canvas, PointF center, float startProgress, float endProgress, RectF fromRect, long currentPosition, @NonNull SentenceText text, TextPaint textPaint, TextPaint textBgPaint) {

    }

    /**
     * Cache for the note image: the decoded bitmap and the path it came from, owned here and
     * recycled when replaced or in destory.
     */
    private Bitmap currentBitmap = null;
    private String lastKarImg;

    /**
     * Returns a textSize-by-textSize bitmap for karImg. An empty path recycles the cache and
     * returns null. A matching path with a still valid bitmap returns the cache; otherwise the old
     * bitmap is recycled and the path decoded anew. Size is not part of the key, so with karImg
     * unchanged, a call at size 24 followed by one at 48 returns the bitmap decoded at 24 both
     * times.
     */
    private Bitmap decodeNote(int textSize, String karImg) {
        // lastKarImg is kept here, so a later call with the earlier path decodes again because the
        // null bitmap fails isValid.
        if (TextUtils.isEmpty(karImg)) {
            BitmapUtil.recycle(currentBitmap);
            currentBitmap = null;
        } else if (TextUtils.equals(lastKarImg, karImg) && BitmapUtil.isValid(currentBitmap)) {
            return currentBitmap;
        } else {
            this.lastKarImg = karImg;
            BitmapUtil.recycle(currentBitmap);
            currentBitmap = BitmapUtil.decodeBitmap(karImg, textSize, textSize);
        }
        return currentBitmap;
    }


    /**
     * Releases the cached note bitmap after the base class has done its own teardown.
     */
    @Override
    public void destory() {
        super.destory();
        BitmapUtil.recycle(currentBitmap);
    }

    private Paint karPaint;

    /**
     * Creates the paint once and reconfigures it from the text on every call: typeface, scaled
     * text size, then style through setPaint. A null text returns the paint with its previous
     * settings.
     */
    private Paint getKarPaint(SentenceText text, float width, float fontScale) {
        if (karPaint == null) {
            karPaint = new TextPaint();
        }
        if (text != null) {
            karPaint.setTypeface(getTypeface(text.getTextTypeFace()));
            karPaint.setTextSize(getTextSize(text, fontScale));
            setPaint(karPaint, text.getTextStyleBean(), fontScale);
        }
        return karPaint;
    }

    boolean showKarPoint;

    /**
     * The radius grows linearly with progress and is truncated to int, e.g. progress 0.37 gives
     * 7.4, returned as 7.
     */
    private int getPointRadius(float progress) {
        return (int) (20 * progress);
    }

    public void setShowKarPoint(boolean showKarPoint) {
        this.showKarPoint = showKarPoint;
    }
}
