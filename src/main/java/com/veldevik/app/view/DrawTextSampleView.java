/*
 * Draws a square preview of one character ("T") in a text style: an optional rounded background,
 * an optional shadow and outline pass, then the face filled with a solid colour or a cached linear
 * gradient, optionally with a glow, all composited at the style's alpha. setBean copies a style
 * bean into the fields, drops both cached gradients and asks for a redraw. onDraw reads those
 * fields on every pass, reusing one TextPaint whose shader, style, shadow and mask filter it
 * resets as it goes. onMeasure sizes the view from the glyph bounds of that character.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.veldevik.app.util.ScreenUtils;
import com.veldevik.app.view.bean.template.DrawTextSampleBean;
import com.veldevik.app.view.bean.template.GradualEnum;
import com.veldevik.app.view.bean.template.GradualHoriEnum;

/**
 * 文字样式预览view
 *
 */

public class DrawTextSampleView extends View {

    private int textSize = ScreenUtils.dp2px(30);// 字体大小
    /**
     * Space added on each side of the glyph bounds in onMeasure.
     */
    private int padding = ScreenUtils.dp2px(10);
    private String text = "T";
    private Integer bgColor;
    private Integer shadowColor;
    private Integer strokeColor;
    private Integer textColor;
    /**
     * Layer opacity from 0 to 255; 255 draws straight to the canvas, and anything lower goes
     * through an offscreen layer in onDraw.
     */
    private int alpha = 255;
    /**
     * Only checked for null: any value turns on the blur glow, and its colour is not read here.
     */
    private Integer fluColor;
    private GradualEnum gradualEnum;
    private GradualHoriEnum gradualHoriEnum;
    TextPaint paint;
    /**
     * Built on the first draw after setBean and then reused, so they keep the text positions of
     * that draw.
     */
    LinearGradient horiGradient, verticalGradient;

    /**
     * Corner radius of the background; no redraw is requested here, so it shows on the next draw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    int radius = ScreenUtils.dp2px(8);
    MaskFilter maskFilter = null;

    public DrawTextSampleView(Context context) {
        this(context, null);
    }

    public DrawTextSampleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawTextSampleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new TextPaint();
        paint.setFakeBoldText(true);
        paint.setTextSize(textSize);


    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the gradient left from the last frame so the background and shadow passes use
        // plain colours.
        paint.setShader(null);

        if (alpha < 255) {
            // Everything up to the matching restore goes into a layer blended at this alpha, so
            // overlapping passes fade together instead of stacking.
            canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), alpha);
        }
        if (bgColor != null) {
            paint.setColor(bgColor);
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        }

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // Puts the baseline where the font box from top to bottom is centred; e.g. top -30 and
        // bottom 8 give |19 - 30| = 11, so the baseline sits 11px below the centre.
        float baseLine = getHeight() / 2.0f + Math.abs((fontMetrics.bottom - fontMetrics.top) / 2 + fontMetrics.top);
        float fontLeft = getWidth() / 2.0f - paint.measureText(text) / 2;

        paint.clearShadowLayer();
        if (strokeColor != null) {
            // The stroke reaches 5px outside the glyph; the final FILL pass covers the inside, so
            // that band remains as the outline.
            paint.setStrokeWidth(10);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            if (shadowColor != null) {
                paint.setColor(shadowColor);
                paint.setShadowLayer(5, 5, 5, shadowColor);
                canvas.drawText(text, fontLeft, baseLine, paint);
            }
            // This pass still carries the shadow layer set above when a shadow colour exists.
            paint.setColor(strokeColor);
            canvas.drawText(text, fontLeft, baseLine, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            if (shadowColor != null) {
                paint.setColor(shadowColor);
                paint.setShadowLayer(5, 5, 5, shadowColor);
                canvas.drawText(text, fontLeft, baseLine, paint);
            }
        }


        // The face pass casts no shadow of its own.
        paint.clearShadowLayer();

        // The vertical gradient wins when both enums are set; the clear and more values fall
        // through to the next branch.
        if (gradualEnum != null && gradualEnum != GradualEnum.Color_clear && gradualEnum != GradualEnum.Color_more) {


            // The gradient is built at the first draw after setBean. Its end points come from the
            // font box and the text position at that draw.
            if (verticalGradient == null) {

                float top = baseLine - Math.abs(fontMetrics.top);
                float bottom = baseLine + Math.abs(fontMetrics.bottom);

                verticalGradient = new LinearGradient(fontLeft, top, fontLeft, bottom, gradualEnum.getColors(), null, Shader.TileMode.CLAMP);
            }
            paint.setShader(verticalGradient);
        } else if (gradualHoriEnum != null && !gradualHoriEnum.isClear() && !gradualHoriEnum.isMore()) {

            if (horiGradient == null) {
                // Runs from the text's left edge to its measured right edge along the font-box
                // top, so the colours change across the width.
                horiGradient = new LinearGradient(fontLeft, baseLine - Math.abs(fontMetrics.top), fontLeft + paint.measureText(text), baseLine - Math.abs(fontMetrics.top), gradualHoriEnum.getColors(), null, Shader.TileMode.CLAMP);
            }
            paint.setShader(horiGradient);

        } else {
            if (textColor != null) {
                paint.setColor(textColor);
            } else {
                // A plain white face is the default when no colour or gradient is given.
                paint.setColor(Color.WHITE);
            }
        }

        if (fluColor != null) {
            if (maskFilter == null) {
                // SOLID keeps the glyph opaque and adds a blurred halo of radius 15 outside it.
                maskFilter = new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID);
            }
            paint.setMaskFilter(maskFilter);
        } else {
            paint.setMaskFilter(null);
        }

        // Resets the stroke style so the face keeps the glyph's own outline.
        paint.setStyle(Paint.Style.FILL);

        canvas.drawText(text, fontLeft, baseLine, paint);

        if (alpha < 255) {
            // Same condition as the save above; alpha does not change within onDraw, so save and
            // restore stay paired.
            canvas.restore();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        float finalSize = Math.min(width, height);// width是否一定>0 ?
        if (paint != null) {
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, 1, rect);
            // Side length is the larger of the first character's ink width and height, plus
            // padding on both sides, so the view is square.
            int realWidth = (int) (float) (Math.max(rect.width(), rect.height()) + this.padding * 2);
            int widthSpec = MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY);
            setMeasuredDimension(widthSpec, heightSpec);

        } else {
            int widthSpec = MeasureSpec.makeMeasureSpec((int) finalSize, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec((int) finalSize, MeasureSpec.EXACTLY);

            setMeasuredDimension(widthSpec, heightSpec);

        }


    }

    public void setBean(DrawTextSampleBean bean) {
        // A null bean keeps the current style but still redraws.
        if (bean != null) {
            this.bgColor = bean.getBgColor();
            this.shadowColor = bean.getShadowColor();
            this.strokeColor = bean.getStorkeColor();
            this.textColor = bean.getTextColor();
            this.alpha = bean.getAlpha();
            this.fluColor = bean.getFluColor();
            this.gradualEnum = bean.getGradualEnum();
            this.gradualHoriEnum = bean.getGradualHoriEnum();
            // Cleared so onDraw rebuilds them with the new colours.
            this.verticalGradient = null;
            this.horiGradient = null;
        }
        invalidate();
    }

}
