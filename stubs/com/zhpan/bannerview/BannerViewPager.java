// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry serves. It lays out one
// ViewPager2 (child 0, as callers expect) that shows the adapter's pages plainly: no looping, no
// auto-play and no page style; page margin and reveal width are applied as a margin transformer and
// side padding. An attached IndicatorView follows the page count and the current page.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private IndicatorView indicatorView;
    private int indicatorVisibility = VISIBLE;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null) {
                    indicatorView.setCurrentPosition(position);
                }
            }
        });
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                onPause();
            }
        });
        return this;
    }

    /** The stand-in does not auto-play, so there is nothing to stop. */
    public void onPause() {
    }

    /** The stand-in does not auto-play, so there is nothing to start. */
    public void onResume() {
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.pageClickListener = pageClickListener;
        }
        viewPager.setAdapter(adapter);
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public void create(List<T> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        updateIndicator();
    }

    public void refreshData(List<? extends T> data) {
        if (adapter == null) {
            return;
        }
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        updateIndicator();
    }

    public void addData(List<? extends T> data) {
        if (adapter == null || data == null || data.isEmpty()) {
            return;
        }
        int start = adapter.mList.size();
        adapter.mList.addAll(data);
        adapter.notifyItemRangeInserted(start, data.size());
        updateIndicator();
    }

    public List<T> getData() {
        return adapter == null ? new java.util.ArrayList<>() : adapter.getData();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    /**
     * The flag is ignored in this stub, so the first and last pages never wrap around, unlike the
     * library, where true makes the pages loop.
     */
    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        return this;
    }

    /**
     * The interval argument is ignored in this stub. In the library, it sets the delay between
     * auto-played pages.
     */
    public BannerViewPager<T> setInterval(int interval) {
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding(leftRevealWidth, 0, rightRevealWidth, 0);
        recyclerView.setClipToPadding(false);
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        indicatorView.setVisibility(indicatorVisibility);
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        if (indicatorView != null) {
            indicatorView.setVisibility(visibility);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int indicatorStyle) {
        if (indicatorView != null) {
            indicatorView.setIndicatorStyle(indicatorStyle);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        if (indicatorView != null) {
            indicatorView.setSlideMode(slideMode);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        if (indicatorView != null) {
            indicatorView.setSliderColor(normalColor, checkedColor);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        if (indicatorView != null) {
            indicatorView.setSliderWidth(normalWidth, checkedWidth);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        if (indicatorView != null) {
            indicatorView.setSliderGap(gap);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        if (indicatorView != null) {
            indicatorView.setSliderHeight(height);
        }
        return this;
    }

    private void updateIndicator() {
        if (indicatorView != null) {
            indicatorView.setPageSize(adapter == null ? 0 : adapter.getItemCount());
            indicatorView.setCurrentPosition(viewPager.getCurrentItem());
        }
    }
}
