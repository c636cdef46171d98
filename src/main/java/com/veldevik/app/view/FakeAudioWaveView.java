/*
 * Draws a fixed, fake audio waveform: rounded vertical bars of one colour laid left to right
 * across the full width, with heights cycling through a four-bar pattern. The bar colour, width
 * and gap are read from XML attributes once in the constructor, and the colour is baked into the
 * paint. Nothing changes after that, so every draw shows the same pattern.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.veldevik.app.R;

/**
 * 手写伪声波
 */

public class FakeAudioWaveView extends View {
    private Paint paint;
    private int lineColor = 0xffffffff;
    private float lineWidth = 5;
    private float lineSpace = 5;

    public FakeAudioWaveView(Context context) {
        this(context, null);
    }

    public FakeAudioWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeAudioWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.FakeAudioWaveView);
        lineColor = typedArray.getColor(R.styleable.FakeAudioWaveView_fake_color, 0xffffffff);
        // The default of 5 is taken as pixels, not dp.
        lineWidth = typedArray.getDimension(R.styleable.FakeAudioWaveView_fake_linewidth, 5);
        lineSpace = typedArray.getDimension(R.styleable.FakeAudioWaveView_fake_lineSpace, 5);
        typedArray.recycle();
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars are counted from 1 to pick each bar's height.
        int index = 1;
        // The step is truncated to whole pixels: with width 2.5 and space 5, i goes 0, 7, 14.
        for (int i = 0; i < getWidth(); i = (int) (i + (lineWidth + lineSpace)), index++) {
            float left = i;
            float top = getHeight() * 0.35f;
            float right = left + lineWidth;
            float bottom = getHeight() * 0.65f;
            // Bars 1 and 2 span 35–65% of the height, bar 3 spans 30–70% and bar 4 spans 25–75%,
            // then the pattern repeats.
            if (index % 4 == 0) {
                top = getHeight() * 0.25f;
                bottom = getHeight() * 0.75f;
            } else if ((index + 1) % 4 == 0) {
                top = getHeight() * 0.3f;
                bottom = getHeight() * 0.7f;
            }
            // A corner radius of half the width rounds each bar's ends.
            canvas.drawRoundRect(left, top, right, bottom, lineWidth / 2, lineWidth / 2, paint);
        }
    }
}
