/*
 * A text view that draws a white outline behind its normal text. onDraw first draws the text with
 * a stroke-style paint in white, then lets the normal text drawing paint the filled glyphs on top.
 * The stroke paint is created on the first draw, and its width comes from the text size at that
 * moment. A second plain TextView is kept in step with this view's text, layout params, measured
 * size and layout bounds.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描边字体，层叠绘制
 *
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * Mirror view that receives this view's text, layout params, measure specs and layout bounds
     * in onMeasure, setLayoutParams and onLayout.
     */
    private TextView outlineTextView = null;
    private TextPaint strokePaint;
    private float strokeWidth = 5.0f;

    public StrokeTextView(Context context) {
        super(context);
        outlineTextView = new TextView(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        outlineTextView = new TextView(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();
        // The width is fixed on the first draw as one sixth of the text size, for example 60 px
        // text gives a 10 px stroke, and later size changes do not update it.
        if (strokePaint==null){
            strokePaint = new TextPaint();
            strokeWidth = paint.getTextSize()/6;
        }
        // Fake bold is also set on the fill paint, so the filled glyphs are as heavy as the
        // stroked ones drawn under them.
        paint.setFakeBoldText(true);

        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setFlags(paint.getFlags());
        strokePaint.setAlpha(paint.getAlpha());
        strokePaint.setFakeBoldText(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);

        strokePaint.setStrokeWidth(strokeWidth);
        String drawText = this.getText().toString();
        // 水平居中绘制描边
        float x = (getWidth() - strokePaint.measureText(drawText)) / 2;
        float y = this.getBaseline();
        canvas.drawText(drawText, x, y, strokePaint);
        // The fill is drawn after the outline so it covers the inner half of the stroke, leaving
        // only a white rim visible.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = outlineTextView.getText();
        // The mirror's text is only replaced when it differs, and a redraw is posted so onDraw
        // sees the new text.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineTextView.setText(this.getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParam) {
        super.setLayoutParams(layoutParam);
        outlineTextView.setLayoutParams(layoutParam);
    }

}
