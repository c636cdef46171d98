/*
 * Draws sentence subtitle text over several lines, anchored at either the top or the middle of a
 * center point. drawMultiLines measures the text once and passes a padded bounding box to
 * applyEffect. It then nests decorators around that measurement, lets the outermost one draw, and
 * returns the rectangle from applyEffectDone. The only state kept here is multiFocus, changed
 * through setMultiFocus. It picks the box anchoring, the text decorator and the needCenterTop
 * answer, so a change shows on the next frame.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.template.MultiFocus;
import com.veldevik.app.view.gestureView.gesturenew.decorator.Decotator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawBackGroundDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawIndicatorDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.DrawMaskDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.MultiMiddleCommomDecorator;
import com.veldevik.app.view.gestureView.gesturenew.decorator.MultiTopCommomDecorator;

public class CommomTextTouchBehaviorNew extends BaseSubTextTouchBehaviorNew<SentenceText> implements MultiFocusExpandFunction {

    /**
     * Starts at TOP, so until setMultiFocus is called the box hangs below the center point.
     */
    private MultiFocus multiFocus = MultiFocus.TOP;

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
     * Since expandMultiLine always returns true here, this reduces to TOP focus while the text is
     * laid out over several lines.
     */
    @Override
    public boolean needCenterTop() {
        return multiFocus == MultiFocus.TOP && expandMultiLine() && isMultiLines();
    }

    @Override
    public RectF drawMultiLines(Canvas canvas, @NonNull SentenceText text, PointF center, float scale, float fontScale, float rotation, long currentPosition, long totalTime, boolean isSelect) {
        float width = getDrawWidth(canvas.getWidth());
        TextPaint textPaint = getSubPaint(text, width, fontScale);
        // Measured once per frame at the current fontScale; the effect box and all decorators
        // below share this one measurement.
        MeasureInfo smartSubtitleMeasureInfo = getMultiLineCount(text, width, textPaint, fontScale, getMultiLines(),multiFocus);
        // Only MIDDLE centers the box vertically on center.y; e.g. drawHeight 100, vertical
        // padding 10 and center.y 500 give top 440 and bottom 560.
        if (multiFocus == MultiFocus.MIDDLE) {
            applyEffect(center.x - smartSubtitleMeasureInfo.drawWidth / 2 - getHorizantolPadding(fontScale), center.y - smartSubtitleMeasureInfo.drawHeight / 2 - getVerticalPadding(fontScale), center.x + smartSubtitleMeasureInfo.drawWidth / 2 + getHorizantolPadding(fontScale), center.y + smartSubtitleMeasureInfo.drawHeight / 2 + getVerticalPadding(fontScale), text, currentPosition, canvas, center, scale, rotation);
        } else {
            // Any other focus starts the box at center.y, so the same numbers give top 490 and
            // bottom 610. Horizontally both cases center, e.g. drawWidth 200, padding 12 and
            // center.x 300 give 88 to 512.
            applyEffect(center.x - smartSubtitleMeasureInfo.drawWidth / 2 - getHorizantolPadding(fontScale), center.y - 0 - getVerticalPadding(fontScale), center.x + smartSubtitleMeasureInfo.drawWidth / 2 + getHorizantolPadding(fontScale), center.y + smartSubtitleMeasureInfo.drawHeight + getVerticalPadding(fontScale), text, currentPosition, canvas, center, scale, rotation);
        }

        // Decorators nest innermost first: the mask has no inner decorator, the background wraps
        // it, the focus-specific text decorator wraps that, and the indicator, when shown, is
        // outermost and receives the onDraw call.
        Decotator decotator = new DrawMaskDecorator<>(null, getBgPaint(0));
        decotator = new DrawBackGroundDecorator<>(decotator, getBgPaint(0));
        // Any focus other than TOP gets the middle decorator; both take the shadow paint after
        // applyLuminousPaint adjusts it for the current position.
        if (multiFocus == MultiFocus.TOP) {
            decotator = new MultiTopCommomDecorator<>(decotator, applyLuminousPaint(fontScale,getShadowPaint(text, width, fontScale),currentPosition));
        } else {
            decotator = new MultiMiddleCommomDecorator<>(decotator, applyLuminousPaint(fontScale,getShadowPaint(text, width, fontScale),currentPosition));
        }
        if (isShowIndicator()) {
            decotator = new DrawIndicatorDecorator<>(decotator, getPointCount(currentPosition), getTextStyle().getIndicatorBean());
        }
        decotator.onDraw(canvas, textPaint, rectF, text, getTextStyle(), smartSubtitleMeasureInfo, currentPosition, scale, fontScale, rotation, center, false);
        return applyEffectDone(canvas, scale);
    }

    /**
     * Both hooks are left empty because the decorator chain does all the drawing.
     */
    @Override
    protected void beforDraw(Canvas canvas, PointF center, float startProgress, float endProgress, RectF fromRect, long currentPosition, @NonNull SentenceText text, TextPaint textPaint, TextPaint textBgPaint) {

    }

    @Override
    protected void afterDraw(Canvas canvas, PointF center, float startProgress, float endProgress, RectF fromRect, long currentPosition, @NonNull SentenceText text, TextPaint textPaint, TextPaint textBgPaint) {

    }

    @Override
    public void setMultiFocus(MultiFocus multiFocus) {
        this.multiFocus = multiFocus;
    }
}
