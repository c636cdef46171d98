/*
 * Displays a whole-number percentage that climbs linearly with wall-clock time from a start
 * timestamp over a set duration, stopping at the target fraction. progressInit stores the
 * listener, start and duration, then calls refreshProgress. refreshProgress writes the text,
 * notifies the listener and, while time remains, posts message 0 to a handler so that it runs
 * again after 50 ms. Attaching to a window starts this loop, and detaching removes the pending
 * message. The handler holds the view only through a weak reference.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.veldevik.app.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class ProgressTextView extends AppCompatTextView {

    private static final int REFRESH_INTERVAL_MS = 50; // 每次刷新间隔时间（毫秒）
    private volatile long mStartTime;  // 开始时间
    private volatile long mDurationMs;  // 持续时间
    private volatile float mProgress = 0.0f;  // 当前进度（0.0 ~ 1.0）
    /**
     * Progress reached when the duration ends; with 0.9 the text finishes at 90, not 100.
     */
    private volatile float mTargetProgress = 0.9f;  // 目标进度
    private OnProgressListener listener;

    // 定义进度更新的监听接口
    public interface OnProgressListener {
        void onProgress(float value);
    }

    // 使用 WeakReference 避免 Handler 引用导致的内存泄漏
    private final MyHandler handler = new MyHandler(this);

    public ProgressTextView(@NonNull Context context) {
        super(context);
    }

    public ProgressTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 刷新进度的方法
    private void refreshProgress() {
        // 清除任何待处理的进度更新消息
        handler.removeMessages(0);

        // Progress is computed from wall-clock time rather than counted ticks, so after detaching
        // and reattaching the value still matches the time elapsed since mStartTime.
        long currentTimeMillis = System.currentTimeMillis();

        // 如果当前时间早于结束时间且持续时间不为零，则更新进度
        if (currentTimeMillis < mStartTime + mDurationMs && mDurationMs != 0) {
            // For a future start the text shows 0 and refreshes keep running until the start
            // time is reached.
            if (mStartTime > currentTimeMillis) {
                // 如果设定的开始时间还没到，显示进度 0
                setText(getContext().getString(R.string.number_0));
                handler.sendEmptyMessageDelayed(0, REFRESH_INTERVAL_MS);
            } else {
                // 根据经过时间的比例计算当前进度
                mProgress = (currentTimeMillis - mStartTime) * mTargetProgress / mDurationMs;
                // Progress is linear in elapsed time: 5 s into a 10 s run gives 5000 * 0.9 / 10000
                // = 0.45, shown as 45.
                updateProgressUI(mProgress);  // 更新 UI 显示进度
                // 延迟发送消息以在下一个间隔再次更新进度
                handler.sendEmptyMessageDelayed(0, REFRESH_INTERVAL_MS);
            }
        } else {
            // 如果持续时间为零或者经过时间大于等于持续时间，则直接设定为目标进度
            mProgress = mTargetProgress;
            // This branch also runs before progressInit, while mDurationMs is still 0, so an
            // attached view shows 90 at once and schedules no further refresh.
            updateProgressUI(mProgress);  // 更新 UI 显示进度
        }
    }

    // 更新进度的 UI 显示
    private void updateProgressUI(float value) {
        // Rounding the scaled value means 0.456 is shown as 46.
        setText(String.format(
                Locale.getDefault(),
                "%d",
                Math.round(value * 100))); // 更新文本显示为进度的百分比形式
        if (listener != null) {
            // The listener gets the unscaled fraction on every refresh, not the rounded text
            // value.
            listener.onProgress(value); // 通知注册的监听器进度更新
        }
    }

    // 当此视图附加到窗口时调用，开始进度跟踪
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshProgress();
    }

    // 当此视图从窗口分离时调用，停止进度更新
    @Override
    protected void onDetachedFromWindow() {
        // Removing the message ends the loop; a later attach restarts it through refreshProgress.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    /**
     * 初始化进度条
     *
     * @param startTime 开始时间/毫秒级时间戳
     * @param durationTime 整个进度条跑完的时间/秒级时长
     * @param listener 监听回调
     */
    public void progressInit(long startTime, int durationTime, OnProgressListener listener){
        // Clears any running loop before the listener and times are replaced.
        handler.removeMessages(0);
        this.listener = listener;
        this.mStartTime = startTime;
        // Multiplying by 1000L makes the arithmetic long, so large second counts do not overflow
        // int.
        this.mDurationMs = durationTime*1000L;
        refreshProgress();
    }

    // 自定义 Handler，避免内存泄漏
    private static class MyHandler extends Handler {
        private final WeakReference<ProgressTextView> textViewRef;

        MyHandler(ProgressTextView view) {
            this.textViewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ProgressTextView view = textViewRef.get();
            // If the view has been collected, the message is dropped and the loop stops.
            if (view != null) {
                view.refreshProgress();
            }
        }
    }
}
