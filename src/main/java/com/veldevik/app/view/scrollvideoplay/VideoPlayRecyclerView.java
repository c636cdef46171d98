/*
 * Pages are laid out in a vertical linear list, and a PagerSnapHelper makes scrolling settle on
 * one page. The adapter is told about a page only when the snapped page differs from the last one
 * it was told about. currentPosition holds that last position. Replacing the adapter, or an
 * onChanged signal from it, resets currentPosition, and the next onLayout then reports whichever
 * page is snapped.
 */
package com.veldevik.app.view.scrollvideoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical pager of videos: each page snaps into place, and the page that comes to rest is
 * handed to the {@link VideoPlayAdapter}.
 */
public class VideoPlayRecyclerView extends RecyclerView {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * This is the last position passed to onPageSelected. NO_POSITION means nothing has been
     * reported yet, and that is the only case in which onLayout reports.
     */
    private int currentPosition = NO_POSITION;
    /** New data starts the selection over, so the page that comes to rest is reported again. */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            currentPosition = NO_POSITION;
        }
    };

    public VideoPlayRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves to the new adapter, so the old adapter can no longer reset
        // currentPosition.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        currentPosition = NO_POSITION;
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Pages are reported only once scrolling has stopped, so pages passed during a fling are
        // not reported.
        if (state == SCROLL_STATE_IDLE) {
            selectSnappedPage();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (currentPosition == NO_POSITION) {
            selectSnappedPage();
        }
    }

    private void selectSnappedPage() {
        LayoutManager manager = getLayoutManager();
        View page = manager == null ? null : snapHelper.findSnapView(manager);
        // Nothing is reported while no view is snapped, for example before any children are laid
        // out, or when the adapter is not a VideoPlayAdapter.
        if (page == null || !(getAdapter() instanceof VideoPlayAdapter)) {
            return;
        }
        int position = getChildAdapterPosition(page);
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            ((VideoPlayAdapter<?, ?>) getAdapter()).onPageSelected(position, page);
        }
    }
}
