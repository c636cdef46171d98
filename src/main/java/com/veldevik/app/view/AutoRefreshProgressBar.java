/*
 * Drives a ProgressBar from elapsed time rather than real progress. After startProgress, a
 * runnable posted on the view recomputes the value every delayMillis, reports it to the listener
 * and reposts itself until it reaches maxProgress or stopProgress removes it. The curve 1 - (1 -
 * rate)^1.8 rises quickly and then slows, and the value never passes 99.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AutoRefreshProgressBar extends ProgressBar {

    private int currentProgress;
    private int maxProgress;

    private long delayMillis = 2_000L;// 延迟时间（刷新间隔）
    private long startTime;// 开始时间
    /**
     * Duration in milliseconds over which rate goes from 0 to 1; setMAX_TIME changes it.
     */
    private long MAX_TIME = 20*60*1000;// 20分钟
    private ProgressListener listener = null;// 进度变化监听

    public AutoRefreshProgressBar(Context context) {
        super(context);
        initialize();
    }

    public AutoRefreshProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AutoRefreshProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }


    boolean starting = false;
    boolean accelerate = false;

    private void initialize() {
        currentProgress =  0;
        maxProgress = 99;

    }

    /**
     * The loop stops reposting once currentProgress reaches maxProgress; an exception also ends
     * it, because nothing is reposted.
     */
    private Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            if (currentProgress < maxProgress) {
                try {

                    currentProgress = getCurrentProgress();

                    setProgress(currentProgress);

                    if (listener != null) {
                        listener.onProgressChange(currentProgress);
                    }

                    postDelayed(this, delayMillis);// 每 2 秒刷新一次

                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();

    }

    public int getCurrentProgress() {

        // For example, 5 minutes into 20 gives rate 0.25, and 1 - 0.75^1.8 ≈ 0.404 gives 40.
        float rate = (float) (System.currentTimeMillis() - startTime) / MAX_TIME;

        int result = 0;

        // Past 0.99 of MAX_TIME, the value is pinned at maxProgress.
        if (rate > (float) (maxProgress) / 100) {
            result = maxProgress;
        } else {

            // Accelerate adds half the duration, capped at 0.99. Rate 0.25 becomes 0.75, and 1 -
            // 0.25^1.8 ≈ 0.918 gives 91.
            if (accelerate) {
                rate = Math.min(0.99f, rate + 0.5f);
            }

            int res = (int) Math.floor((1 - (float) Math.pow(1 - rate, 1.8)) * 100);
            result = Math.min(res, 99);
        }

        return result;
    }

    public void setMAX_TIME(long time) {
        this.MAX_TIME = time;
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * startTime uses System.currentTimeMillis terms, so an earlier time resumes the curve partway
     * along.
     */
    public void startProgress(long startTime, boolean accelerate) {
        this.startTime = startTime;
        currentProgress = 0;
        starting = true;
        this.accelerate = accelerate;//是否加速
        post(progressRunnable);
    }


    public void stopProgress() {
        if (starting) {
            removeCallbacks(progressRunnable);
            starting = false;
        }
    }

    public interface ProgressListener {
        void onProgressChange(int progress);
    }
}
