/*
 * Turns the adapte_main_ai_play_banner layout into a binding with a FrameLayout root, an
 * IndicatorView and a BannerViewPager, both from the zhpan libraries. inflate builds the tree and
 * passes its root to bind, which resolves banner_indicator before banner_view and throws at the
 * first one absent. The binding only stores the two views; linking the indicator to the banner is
 * left to the code that uses them.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Typed holder for the views of R.layout.adapte_main_ai_play_banner. Every field is non-null once built.
 */
public final class AdapteMainAiPlayBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndicatorView bannerIndicator;

  @NonNull
  public final BannerViewPager bannerView;

  /**
   * Private, so bind is the only way to obtain an instance, and both views are present in it.
   */
  private AdapteMainAiPlayBannerBinding(@NonNull FrameLayout rootView,
      @NonNull IndicatorView bannerIndicator, @NonNull BannerViewPager bannerView) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapteMainAiPlayBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapteMainAiPlayBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapte_main_ai_play_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapteMainAiPlayBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved first, so if both ids are absent the exception names banner_indicator.
      id = R.id.banner_indicator;
      IndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; another root type throws ClassCastException.
      return new AdapteMainAiPlayBannerBinding((FrameLayout) rootView, bannerIndicator, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
