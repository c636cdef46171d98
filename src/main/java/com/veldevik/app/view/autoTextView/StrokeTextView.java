/*
 * Draws a TextView's text with an outline pass before the normal fill: onDraw strokes each
 * laid-out line with a separate paint, then lets TextView paint the fill on top. The stroke paint
 * keeps its own colour, width, typeface and size. Setting a valid minimum and maximum sp turns on
 * uniform autosizing, and the outline then tracks the fitted size on each draw.
 */
package com.veldevik.app.view.autoTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * Text whose size fits its box between a minimum and a maximum, drawn with an optional outline
 * under the fill. Text2BitmapUtils renders titles with it.
 */
public class StrokeTextView extends AppCompatTextView {

    private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Paint.Style style = Paint.Style.FILL;
    /**
     * Both stay -1 until set; autosizing is applied only once the minimum is positive and the
     * maximum is at least the minimum.
     */
    private float minTextSizeSp = -1;
    private float maxTextSizeSp = -1;
    /**
     * A value of -1 means the outline uses the TextView's own padding as its offset.
     */
    private int strokePaddingLeft = -1;
    private int strokePaddingTop = -1;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(getCurrentTextColor());
        // Size 0 means no outline size has been set, so onDraw copies the view's text size on the
        // first draw.
        strokePaint.setTextSize(0);
    }

    public void setMaxTextSize(float sp) {
        maxTextSizeSp = sp;
        applyAutoSize();
    }

    public void setMinTextSize(float sp) {
        minTextSizeSp = sp;
        applyAutoSize();
    }

    private void applyAutoSize() {
        // For example, min 12 and max 30 fit the text in 1 sp steps; the sp values are truncated
        // to whole numbers, so 12.8 becomes 12.
        if (minTextSizeSp > 0 && maxTextSizeSp >= minTextSizeSp) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, (int) minTextSizeSp, (int) maxTextSizeSp, 1,
                    TypedValue.COMPLEX_UNIT_SP);
        }
    }

    /** FILL draws the text only; STROKE draws the outline under it. */
    public void setStyle(Paint.Style style) {
        this.style = style;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeFont(Typeface typeface) {
        strokePaint.setTypeface(typeface);
        invalidate();
    }

    public void setStrokeTextSize(float sp) {
        // Converted from sp to pixels; once set, this positive size is kept unless a minimum size
        // makes onDraw copy the fitted size instead.
        strokePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }

    /** Left and top offsets of the outline; by default it follows the text's own padding. */
    public void setStrokeTextPadding(int left, int top, int right, int bottom) {
        strokePaddingLeft = left;
        strokePaddingTop = top;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (style == Paint.Style.STROKE && strokePaint.getStrokeWidth() > 0 && layout != null) {
            if (minTextSizeSp > 0 || strokePaint.getTextSize() <= 0) {
                // a fitted text size changes with the box: the outline follows it
                strokePaint.setTextSize(getTextSize());
            }
            // These offsets match where TextView places its layout, so the outline lines up with
            // the fill that super.onDraw paints.
            float left = strokePaddingLeft >= 0 ? strokePaddingLeft : getCompoundPaddingLeft();
            float top = strokePaddingTop >= 0 ? strokePaddingTop : getExtendedPaddingTop();
            CharSequence text = getText();
            for (int line = 0; line < layout.getLineCount(); line++) {
                int start = layout.getLineStart(line);
                int end = layout.getLineEnd(line);
                // Each line is drawn at its own left edge and baseline, so alignment and wrapping
                // match the fill.
                canvas.drawText(text, start, end, left + layout.getLineLeft(line), top + layout.getLineBaseline(line), strokePaint);
            }
        }
        // Painted after the outline, so the fill covers the inner half of the stroke.
        super.onDraw(canvas);
    }
}
