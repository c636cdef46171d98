/*
 * Paints a solid band in the mask colour across the text rectangle once the superclass's onDraw
 * has returned, so it lies over anything that call drew. The band reaches 20 px past the rectangle
 * across the reading direction and a full canvas size past it along that direction. The optional
 * offsets shift the band. The passed style is checked first, then the sentence's own style.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.veldevik.app.view.bean.SentenceText;
import com.veldevik.app.view.bean.TextStyleBean;
import com.veldevik.app.view.gestureView.gesturenew.MeasureInfo;

public class DrawMaskDecorator<T extends SentenceText> extends AbstractDecorator<T> {
    /**
     * Needed for any drawing; the one-argument constructor leaves it null, and onDraw then paints
     * nothing.
     */
    Paint maskPaint;
    /**
     * Shift added to both edges of the band; 0 unless the four-argument constructor sets it.
     */
    private float offsetX;
    private float offsetY;

    public DrawMaskDecorator(Decotator decotator) {
        super(decotator);
    }

    public DrawMaskDecorator(Decotator decotator, Paint maskPaint) {
        super(decotator);
        this.maskPaint = maskPaint;
    }

    public DrawMaskDecorator(Decotator decotator, Paint maskPaint, float offsetX, float offsetY) {
        super(decotator);
        this.maskPaint = maskPaint;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void onDraw(Canvas canvas, Paint bgPaint, RectF rectF,
                       T sentenceText,
                       TextStyleBean textStyleBean,
                       MeasureInfo measureInfo,
                       long videoTime,
                       float scale, float fontScale, float rotation,
                       PointF centerPoint, boolean isVertical) {
        super.onDraw(canvas, bgPaint, rectF, sentenceText, textStyleBean, measureInfo,
                videoTime, scale, fontScale, rotation, centerPoint, isVertical);


        if (sentenceText == null || textStyleBean == null || canvas == null || rectF == null || maskPaint == null) {
            return;
        }


        // The style argument wins; the sentence's own style is used only when the argument has no
        // mask.
        if (textStyleBean.isHasMask()) {
            maskPaint.setColor(textStyleBean.getMaskColor());

            if (isVertical) {
                // Vertical text: 20 px past the rectangle left and right, and extended by the
                // canvas height above and below.
                canvas.drawRect(rectF.left - 20f + offsetX, rectF.top - canvas.getHeight() + offsetY,
                        rectF.right + 20f + offsetX, rectF.bottom + canvas.getHeight() + offsetY, maskPaint);
            } else {
                // Horizontal text: extended by the canvas width left and right, and 20 px past the
                // rectangle above and below.
                canvas.drawRect(rectF.left - canvas.getWidth() + offsetX, rectF.top - 20f + offsetY,
                        rectF.right + canvas.getWidth() + offsetX, rectF.bottom + 20f + offsetY, maskPaint);
            }
        } else if (sentenceText.getTextStyleBean().isHasMask()) {
            maskPaint.setColor(sentenceText.getTextStyleBean().getMaskColor());

            if (isVertical) {
                canvas.drawRect(rectF.left - 20f + offsetX, rectF.top - canvas.getHeight() + offsetY,
                        rectF.right + 20f + offsetX, rectF.bottom + canvas.getHeight() + offsetY, maskPaint);
            } else {
                canvas.drawRect(rectF.left - canvas.getWidth() + offsetX, rectF.top - 20f + offsetY,
                        rectF.right + canvas.getWidth() + offsetX, rectF.bottom + 20f + offsetY, maskPaint);
            }
        }

    }
}
