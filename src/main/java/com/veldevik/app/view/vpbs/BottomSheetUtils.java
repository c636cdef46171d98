/*
 * Links a ViewPager to the nearest enclosing view whose CoordinatorLayout behavior is a
 * ViewPagerBottomSheetBehavior. After each page change, that behavior re-evaluates which child it
 * treats as scrollable. setupViewPager walks up the parent chain. If it finds a sheet, it
 * registers a page listener that posts the refresh; otherwise it attaches nothing.
 */
package com.veldevik.app.view.vpbs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * Helpers for a ViewPager hosted inside a bottom sheet driven by
 * {@link ViewPagerBottomSheetBehavior}.
 */
public final class BottomSheetUtils {

  /**
   * Sets up a viewPager inside a bottomSheet so it correctly handles the interaction with the
   * BottomSheetBehavior.
   *
   * @param viewPager the ViewPager to setup.
   */
  public static void setupViewPager(ViewPager viewPager) {
    View bottomSheet = findBottomSheetParent(viewPager);
    if (bottomSheet != null) {
      viewPager.addOnPageChangeListener(new BottomSheetViewPagerListener(viewPager, bottomSheet));
    }
  }

  private static View findBottomSheetParent(View view) {
    View currentView = view;
    // The view itself is checked first, then each ancestor in turn. The walk ends with null at the
    // first parent that is not a View.
    while (currentView != null) {
      ViewGroup.LayoutParams params = currentView.getLayoutParams();
      if (params instanceof CoordinatorLayout.LayoutParams
          && ((CoordinatorLayout.LayoutParams) params).getBehavior()
              instanceof ViewPagerBottomSheetBehavior) {
        return currentView;
      }
      ViewParent viewParent = currentView.getParent();
      currentView = viewParent != null && viewParent instanceof View ? (View) viewParent : null;
    }
    return null;
  }

  private static class BottomSheetViewPagerListener
      extends ViewPager.SimpleOnPageChangeListener {
    private final ViewPager viewPager;
    private final ViewPagerBottomSheetBehavior<View> behavior;

    private BottomSheetViewPagerListener(ViewPager viewPager, View bottomSheet) {
      this.viewPager = viewPager;
      this.behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
    }

    @Override
    public void onPageSelected(int position) {
      // The refresh is deferred to the view's message queue, so the behavior is refreshed after
      // the current page-change callback returns.
      viewPager.post(behavior::invalidateScrollingChild);
    }
  }
}
