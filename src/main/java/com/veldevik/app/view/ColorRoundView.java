/*
 * Clips a text view's whole drawing, background included, to an anti-aliased rounded rectangle the
 * size of the view, using two offscreen layers in draw().
 */
package com.veldevik.app.view;

import com.veldevik.app.util.ScreenUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.veldevik.app.R;
import com.veldevik.app.util.SystemUtil;

public class ColorRoundView extends AppCompatTextView {

    /**
     * This dp value is always replaced in the constructor, either by the XML radius or by a
     * default of 36px.
     */
    float rect_adius = ScreenUtils.dp2px(3.0F);

    private final RectF roundRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint zonePaint = new Paint();

    public ColorRoundView(Context context) {
        this(context, null, 0);

    }

    public ColorRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ColorRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        zonePaint.setAntiAlias(true);
        zonePaint.setColor(Color.WHITE);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorRoundView);
        rect_adius = typedArray.getDimension(R.styleable.ColorRoundView_round_radius, 36);
        typedArray.recycle();
    }

    // Clips the drawn content to a rounded rectangle
    @Override
    public void draw(Canvas canvas) {
        // The outer layer receives a white rounded rectangle. The inner layer is composited with
        // SRC_IN on restore, so only content pixels over that shape are kept. Inner must be
        // restored before outer so the mask is applied before the result reaches the canvas.
        canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(roundRect, rect_adius, rect_adius, zonePaint);
        canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layer bounds follow the laid-out size, so before the first layout the rect is empty.
        roundRect.set(0, 0, getWidth(), getHeight());
    }
}
