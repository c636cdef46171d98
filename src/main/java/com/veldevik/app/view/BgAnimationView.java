/*
 * Draws a SnowDropView onto this view's canvas during each draw pass, passing 1f. play only
 * invalidates the view, so each new frame needs another play call.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.veldevik.app.view.surface.SnowDropView;

public class BgAnimationView extends View {
    SnowDropView snowDropView;

    public BgAnimationView(Context context) {
        this(context, null);
    }

    public BgAnimationView(Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgAnimationView(Context context, @Nullable final AttributeSet attrs,
                           final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public SnowDropView getSnowDropView() {
        return snowDropView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing extra is drawn until setSnowDropView provides one.
        if (snowDropView != null)
            snowDropView.showOnCanvas(canvas, 1f);

    }

    public void play() {
        invalidate();
    }

    /**
     * Setting it does not redraw; call play afterwards to show it.
     */
    public void setSnowDropView(SnowDropView snowDropView) {
        this.snowDropView = snowDropView;
    }
}
