/*
 * A plain View with no drawing or touch handling of its own: the three constructors forward to
 * View's, so it draws nothing beyond its background.
 */
package com.veldevik.app.view.veltatix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transform layer above the live window of the matting screen.
 */
public class TransformView extends View {

    public TransformView(Context context) {
        super(context);
    }

    public TransformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
