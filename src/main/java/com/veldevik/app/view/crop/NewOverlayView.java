package com.veldevik.app.view.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.callback.OverlayViewChangeListener;
import com.yalantis.ucrop.view.OverlayView;

/**
 * The crop frame over the image of a {@link NewUCropView}: uCrop's overlay that reports frame
 * changes to a {@link NewOverlayViewChangeListener} and ignores touches until the image has loaded.
 */
public class NewOverlayView extends OverlayView {

    private boolean touchEnabled;

    public NewOverlayView(Context context) {
        super(context);
    }

    public NewOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void processStyledAttributes(@NonNull TypedArray a) {
        super.processStyledAttributes(a);
    }

    public void setOverlayViewChangeListener(NewOverlayViewChangeListener listener) {
        OverlayViewChangeListener forward = listener == null ? null : listener::onCropRectUpdated;
        super.setOverlayViewChangeListener(forward);
    }

    /** Whether the frame follows touches. */
    public void canTouch(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }
}
