package com.veldevik.app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Named timers on the main thread: start runs the action after the delay (again every delay when
 * repeat), cancel stops it. Starting a name that runs replaces it.
 */
public class TimerUtils {

    private static final TimerUtils INSTANCE = new TimerUtils();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> timers = new HashMap<>();

    public static TimerUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void start(String key, long delayMillis, Runnable action, boolean repeat) {
        cancel(key);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (TimerUtils.this) {
                    if (timers.get(key) != this) {
                        return;
                    }
                    if (repeat) {
                        handler.postDelayed(this, delayMillis);
                    } else {
                        timers.remove(key);
                    }
                }
                action.run();
            }
        };
        timers.put(key, runnable);
        handler.postDelayed(runnable, delayMillis);
    }

    public synchronized void cancel(String key) {
        Runnable runnable = timers.remove(key);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
