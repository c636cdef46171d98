/*
 * ViewPager that cannot be swiped until setEnableScroll(true); while disabled it neither
 * intercepts nor handles touches, so pages change only through code.
 */
package com.veldevik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 *  NoScrollViewPager
 */

public class NoScrollViewPager extends ViewPager {

  public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NoScrollViewPager(Context context) {
    super(context);
  }

  /**
   * Starts false, so swipe paging is off for every new pager.
   */
  private boolean enableScroll = false;

  @Override
  public void scrollTo(int x, int y) {
    super.scrollTo(x, y);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // The && stops evaluation when scrolling is off, so ViewPager's touch handling does not run at
    // all and false is returned.
    return enableScroll && super.onTouchEvent(ev);
  }

  /**
   * 是否允许拦截
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // While disabled, touch events pass on to the child pages instead of being taken by the pager.
    return enableScroll && super.onInterceptTouchEvent(event);
  }

  /**
   * 设置是否允许滑动，即是否设置拦截
   */
  public void setEnableScroll(boolean state) {
    this.enableScroll = state;
  }

  public boolean isEnableScroll() {
    return enableScroll;
  }
}
