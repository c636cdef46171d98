/*
 * ViewPager that ignores swipes until setEnableScroll(true) and reports page selections to a hook
 * only when the current page change was marked for notifying. setCurrentItem(int) always marks the
 * change for notifying, while setCurrentItem(int, boolean) lets the caller choose. The mark stays
 * set until the next setCurrentItem call, so swipes also use the last value.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 *  NoScrollHookViewPager
 */

public class NoScrollHookViewPager extends ViewPager {
  /**
   * Starts false, so a new pager cannot be swiped.
   */
  private boolean enableScroll = false;
  /**
   * Read by the page-change listener below; it keeps its value between calls, so onPageSelected
   * from a later swipe uses the last value set.
   */
  private boolean notifyOnPageSelectCall = false;
  private NoScrollHookOnPageSelect scrollHookOnPageSelect;

  public NoScrollHookViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Registered once in this constructor; the one-argument constructor reaches it by passing null
    // attributes.
    addOnPageChangeListener(new SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (scrollHookOnPageSelect != null && notifyOnPageSelectCall) {
          scrollHookOnPageSelect.onPageSelected(position);
        }
      }
    });
  }

  public NoScrollHookViewPager(Context context) {
    this(context, null);
  }

  @Override
  public void setCurrentItem(int item, boolean notifyOnPageSelectCall) {
    // The second argument does not choose smooth scrolling as in ViewPager: it is stored as the
    // notify flag, and the page is changed through the one-argument super call.
    this.notifyOnPageSelectCall = notifyOnPageSelectCall;
    super.setCurrentItem(item);
  }

  @Override
  public void setCurrentItem(int item) {
    notifyOnPageSelectCall = true;
    super.setCurrentItem(item);
  }

  @Override
  public void scrollTo(int x, int y) {
    super.scrollTo(x, y);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // When scrolling is disabled, super is never called and false is returned, so the pager
    // neither drags nor consumes the touch.
    return enableScroll && super.onTouchEvent(ev);
  }

  /**
   * 是否允许拦截
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Returning false keeps the pager from taking touches away from its children while scrolling
    // is disabled.
    return enableScroll && super.onInterceptTouchEvent(event);
  }

  /**
   * 设置是否允许滑动，即是否设置拦截
   */
  public void setEnableScroll(boolean state) {
    enableScroll = state;
  }

  public boolean isEnableScroll() {
    return enableScroll;
  }

  public void setScrollHookOnPageSelect(NoScrollHookOnPageSelect scrollHookOnPageSelect) {
    this.scrollHookOnPageSelect = scrollHookOnPageSelect;
  }

  public interface NoScrollHookOnPageSelect {
    void onPageSelected(int position);
  }
}
