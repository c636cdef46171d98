/*
 * Throttles redraws with static timestamps shared by the whole process. Each check reports
 * overload when it is called again too soon after the last accepted call. isOverload (16 ms) and
 * isOverloadAdjust (33 ms) share lastRenderTime, so an accepted call to either restarts the window
 * for both. isOverloadCanvasDraw keeps its own 40 ms window.
 */
package com.veldevik.app.view.adjust;

import android.util.Log;

/**
 * 防止超出绘制频率导致的性能问题
 */
public class RenderFreqLimiter {
    private static final String TAG = "RenderFreqLimiter";

    private static final int OVERLOAD_INTERVAL = 16;
    private static final int OVERLOAD_ADJUST = 33;
    private static final int OVERLOAD_CANVAS_DRAW = 40;

    private static long lastRenderTime;
    private static long lastDrawTime;

    /**
     * 判断绘制是否超频
     *
     * @return true 表示超频，false 表示没超频
     */
    public static boolean isOverload() {
        if (System.currentTimeMillis() - lastRenderTime < OVERLOAD_INTERVAL) {
            Log.e(TAG, "isOverload: ");
            return true;
        }

        // Only accepted calls move the timestamp, so rejected calls do not extend the window: a
        // call accepted at 100 ms makes one at 110 rejected and one at 117 accepted.
        lastRenderTime = System.currentTimeMillis();
        return false;
    }

    public static boolean isOverloadAdjust() {
        if (System.currentTimeMillis() - lastRenderTime < OVERLOAD_ADJUST) {
            Log.e(TAG, "isOverload: ");
            return true;
        }

        lastRenderTime = System.currentTimeMillis();
        return false;
    }

    public static boolean isOverloadCanvasDraw() {
        if (System.currentTimeMillis() - lastDrawTime < OVERLOAD_CANVAS_DRAW) {
            Log.e(TAG, "isOverload: ");
            return true;
        }

        lastDrawTime = System.currentTimeMillis();
        return false;
    }
}
