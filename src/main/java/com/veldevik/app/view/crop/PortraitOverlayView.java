/*
 * Paints a drawable set by the caller, stretched over the current crop frame, on top of whatever
 * the uCrop overlay draws, and redraws whenever the drawable changes.
 */
package com.veldevik.app.view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The crop frame of a {@link PortraitUCropView}: a {@link NewOverlayView} that also draws a
 * portrait guide inside the frame.
 */
public class PortraitOverlayView extends NewOverlayView {

    private Drawable overlayDrawable;

    public PortraitOverlayView(Context context) {
        super(context);
    }

    public PortraitOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortraitOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOverlayDrawable(Drawable drawable) {
        overlayDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base overlay is painted first, so the guide lies above it rather than under it.
        super.onDraw(canvas);
        RectF frame = getCropViewRect();
        if (overlayDrawable != null && !frame.isEmpty()) {
            // The frame edges are truncated to whole pixels, so left 10.7 becomes 10. Bounds are
            // set on every draw, which keeps the guide on the frame as it moves or resizes.
            overlayDrawable.setBounds((int) frame.left, (int) frame.top, (int) frame.right, (int) frame.bottom);
            overlayDrawable.draw(canvas);
        }
    }
}
