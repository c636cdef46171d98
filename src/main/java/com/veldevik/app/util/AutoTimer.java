package com.veldevik.app.util;

import android.os.CountDownTimer;

/**
 * A timer that ticks every interval until it is cancelled: a CountDownTimer that never runs out,
 * so onFinish is not reached by time.
 */
public abstract class AutoTimer extends CountDownTimer {

    public AutoTimer(long countDownInterval) {
        super(Long.MAX_VALUE, countDownInterval);
    }
}
