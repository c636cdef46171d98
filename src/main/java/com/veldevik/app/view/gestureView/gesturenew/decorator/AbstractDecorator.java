/*
 * Base for decorators that wrap another Decotator. onDraw passes every argument to the wrapped
 * instance when one is set, so a subclass that calls super draws the inner decorator's output
 * first. setDecorator can replace the wrapped instance later.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

public abstract class AbstractDecorator<T extends SentenceText> extends Decotator<T> {
    /**
     * decorator
     */
    protected Decotator<T> decotator;

    /**
     * The wrapped decorator may be null; onDraw then draws nothing until setDecorator supplies
     * one.
     */
    protected AbstractDecorator(Decotator<T> decotator) {
        this.decotator = decotator;
    }

    /**
     * Returns true for any char outside 0x0, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. For a
     * 16-bit char that means control codes, 0xD800–0xDFFF, 0xFFFE and 0xFFFF. Callers treat a true
     * result as the first half of a two-char glyph.
     */
    protected boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) || (codePoint == 0x9)
                || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, RectF bounds, T sentenceText, TextStyleBean styleBean, MeasureInfo measureInfo, long time, float scale, float fontScale, float rotation, PointF centerPoint, boolean isVertical) {
        if (decotator != null)
            decotator.onDraw(canvas, paint, bounds, sentenceText, styleBean, measureInfo, time, scale, fontScale, rotation, centerPoint, isVertical);
    }

    @Override
    public void setDecorator(Decotator<T> decotator) {
        this.decotator = decotator;
    }
}
