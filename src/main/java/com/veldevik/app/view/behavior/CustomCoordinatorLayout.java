/*
 * Snaps the first child's vertical translation to one of two rest positions when a touch ends: 0
 * for open and the header_offset dimension for closed. On each ACTION_UP, handleActionUp cancels
 * any running snap, picks a target and starts an OverScroller scroll. start() then posts a
 * FlingRunnable that applies one scroll position per animation frame. When the scroll ends,
 * changeState notifies the header listener only if the open or closed state changed.
 */
package com.veldevik.app.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.veldevik.app.R;

import java.lang.ref.WeakReference;

/**
 *      实现关联 RecycleView，通过滑动改变 Header内容
 */

public class CustomCoordinatorLayout extends CoordinatorLayout {
    private Context mContext;
    private FlingRunnable mFlingRunnable;
    private OverScroller mOverScroller;
    /**
     * Starts open, so a snap that ends open on first use raises no callback.
     */
    private int mCurState = STATE_OPENED;

    private static final int DURATION_LONG = 600;
    private static final int DURATION_SHORT = 300;
    private static final int STATE_OPENED = 0;
    private static final int STATE_CLOSED = 1;

    private WeakReference<View> mChild;
    private MainHeaderBehavior.OnHeaderStateListener mHeaderStateListener;

    public CustomCoordinatorLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        mOverScroller = new OverScroller(mContext);
    }

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mOverScroller = new OverScroller(mContext);

    }

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mOverScroller = new OverScroller(mContext);
    }

    /**
     * Repeated states are ignored, so the listener hears once per change; with no listener set,
     * only mCurState is updated.
     */
    private void changeState(int state) {
        if (mCurState != state) {
            mCurState = state;
            if (mHeaderStateListener != null) {
                if (state == STATE_OPENED) {
                    mHeaderStateListener.onHeaderOpened();
                } else {
                    mHeaderStateListener.onHeaderClosed();
                }
            }
        }
    }

    private int getHeaderOffset() {
        return mContext.getResources().getDimensionPixelOffset(R.dimen.header_offset);
    }

    /**
     * The pending runnable is removed first so an older snap cannot fight the new one over the
     * same translation. The split point is a third of the offset: with an offset of -300 px the
     * threshold is -100, so a translation of -150 closes and -50 opens.
     */
    private void handleActionUp(View child) {
        if (mFlingRunnable != null) {
            child.removeCallbacks(mFlingRunnable);
            mFlingRunnable = null;
        }
        mChild = new WeakReference<>(child);
        if (child.getTranslationY() < getHeaderOffset() / 3.f) {
            scrollToClose(DURATION_SHORT);
        } else {
            scrollToOpen(DURATION_SHORT);
        }
    }

    private void onFlingFinished(View layout) {
        changeState(isClosed(layout) ? STATE_CLOSED : STATE_OPENED);
    }

    /**
     * Scrolls by the remaining distance to the offset; for example, from -150 with an offset of
     * -300, dy is -150 and the scroll ends at -300.
     */
    private void scrollToClose(int duration) {
        int startY = (int) mChild.get().getTranslationY();
        int dy = getHeaderOffset() - startY;
        mOverScroller.startScroll(0, startY, 0, dy, duration);
        start();
    }

    /**
     * Scrolls by minus the current translation, so the end point is 0.
     */
    private void scrollToOpen(int duration) {
        float startY = mChild.get().getTranslationY();
        mOverScroller.startScroll(0, (int) startY, 0, (int) -startY, duration);
        start();
    }

    /**
     * computeScrollOffset advances the scroller once here; if it already reports done, the state
     * is settled at once without posting a frame.
     */
    private void start() {
        if (mOverScroller.computeScrollOffset()) {
            mFlingRunnable = new FlingRunnable(this, mChild.get());
            ViewCompat.postOnAnimation(mChild.get(), mFlingRunnable);
        } else {
            onFlingFinished(mChild.get());
        }
    }

    /**
     * Reacts only to ACTION_UP and always passes the event on, so children and behaviours still
     * see the whole gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handleActionUp(getChildAt(0));
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * The comparison is exact, so any translation short of the offset counts as open.
     */
    public boolean isClosed(View layout) {
        return layout.getTranslationY() == getHeaderOffset();
    }

    private class FlingRunnable implements Runnable {
        private final CoordinatorLayout mParent;
        private final View mLayout;

        FlingRunnable(CoordinatorLayout parent, View layout) {
            mParent = parent;
            mLayout = layout;
        }

        /**
         * Each frame writes the scroller's current Y to the layout and reposts itself. Once
         * computeScrollOffset returns false, reposting stops and the state is resolved.
         */
        @Override
        public void run() {
            if (mLayout != null && mOverScroller != null) {
                if (mOverScroller.computeScrollOffset()) {
                    mLayout.setTranslationY(mOverScroller.getCurrY());
                    // Post ourselves so that the layout gets scrolled
                    ViewCompat.postOnAnimation(mLayout, this);
                } else {
                    onFlingFinished(mLayout);
                }
            }
        }
    }


}
