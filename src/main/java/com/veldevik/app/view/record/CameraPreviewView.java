/*
 * Frame layout that hosts a camera preview and reports the size it is offered during each measure
 * pass to an optional listener. A caller registers through setOnMeasureListener, and the layout
 * itself measures as a plain FrameLayout.
 */
package com.veldevik.app.view.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CameraPreviewView extends FrameLayout {
    private OnMeasureListener mListener;

    public CameraPreviewView(@NonNull Context context) {
        super(context);
    }

    public CameraPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreviewView(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first, and then the raw sizes from the parent's measure specs are
        // reported rather than the measured size. The listener can therefore fire several times
        // per layout and may receive 0 when a spec is UNSPECIFIED.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mListener != null) {
            mListener.onMeasure(View.MeasureSpec.getSize(widthMeasureSpec),
                    View.MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    public void setOnMeasureListener(OnMeasureListener mListener) {
        this.mListener = mListener;
    }

    public interface OnMeasureListener {
        void onMeasure(int width, int height);
    }
}
