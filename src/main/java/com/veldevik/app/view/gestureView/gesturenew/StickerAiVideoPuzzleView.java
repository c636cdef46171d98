/*
 * A sticker view for drawables whose only change from StickerView is the helper outline paint: a
 * thin dashed white stroke with a soft downward shadow.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.veldevik.app.R;
import com.veldevik.app.util.ScreenUtils;

public class StickerAiVideoPuzzleView extends StickerView<Drawable> {
    public StickerAiVideoPuzzleView(Context context) {
        super(context);
    }

    public StickerAiVideoPuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerAiVideoPuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds nothing; the base class draws the frame.
     */
    @Override
    protected void drawFrameShow(Canvas canvas, RectF matrixRect) {
        super.drawFrameShow(canvas, matrixRect);
    }

    @Override
    protected void initHelpPaint() {
        mHelpPaint.setDither(true);
        mHelpPaint.setAntiAlias(true);
        // The shadow blurs 1dp and drops 1dp down; 0x66000000 is black at alpha 0x66, about 40
        // percent.
        mHelpPaint.setShadowLayer(ScreenUtils.dp2px(1.0F), 0, ScreenUtils.dp2px(1.0F), 0x66000000);
        mHelpPaint.setColor(getResources().getColor(R.color.white));
        mHelpPaint.setStyle(Paint.Style.STROKE);
        mHelpPaint.setStrokeWidth(ScreenUtils.dp2px(1.0F));
        // Equal 2dp dashes and gaps, starting at phase 0.
        float DP_2 = ScreenUtils.dp2px(2.0F);
        mHelpPaint.setPathEffect(new DashPathEffect(new float[]{DP_2, DP_2}, 0));
    }
}
