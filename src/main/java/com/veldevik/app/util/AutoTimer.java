package com.veldevik.app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A timer with no end: once started, onTick runs on the main thread every interval until cancel.
 * onTick gets the milliseconds since start.
 */
public abstract class AutoTimer {

    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick(SystemClock.elapsedRealtime() - startTime);
            handler.postDelayed(this, interval);
        }
    };

    public AutoTimer(long interval) {
        this.interval = interval;
    }

    public abstract void onTick(long millis);

    public synchronized void start() {
        handler.removeCallbacks(tick);
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, interval);
    }

    public synchronized void cancel() {
        handler.removeCallbacks(tick);
    }
}
