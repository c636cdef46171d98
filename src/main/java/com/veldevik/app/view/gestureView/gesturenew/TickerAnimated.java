/*
 * Extends Animatable's start, stop and isRunning with a pause call.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import android.graphics.drawable.Animatable;

/**
 * 文字动画
 */
public interface TickerAnimated extends Animatable {
    void pause();
}
