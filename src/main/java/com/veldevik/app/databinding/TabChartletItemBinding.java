/*
 * Binds tab_chartlet_item, which uses the same two ids as tab_chartlet_item44 (iv_tab_bottom and
 * tab_chartlet_icon) but has a RatioRelativeLayout root. inflate builds the tree and delegates to
 * bind, which looks up both ids in order and throws naming the first missing one.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.SelectedImageView;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public final class TabChartletItemBinding implements ViewBinding {
  @NonNull
  private final RatioRelativeLayout rootView;

  @NonNull
  public final ImageView ivTabBottom;

  @NonNull
  public final SelectedImageView tabChartletIcon;

  private TabChartletItemBinding(@NonNull RatioRelativeLayout rootView,
      @NonNull ImageView ivTabBottom, @NonNull SelectedImageView tabChartletIcon) {
    this.rootView = rootView;
    this.ivTabBottom = ivTabBottom;
    this.tabChartletIcon = tabChartletIcon;
  }

  @Override
  @NonNull
  public RatioRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabChartletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabChartletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only supplies layout params.
    // Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_chartlet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabChartletItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its name.
    int id;
    missingId: {
      id = R.id.iv_tab_bottom;
      // iv_tab_bottom is checked first, so when both views are absent only that id appears in the
      // message.
      ImageView ivTabBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBottom == null) {
        break missingId;
      }

      id = R.id.tab_chartlet_icon;
      SelectedImageView tabChartletIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabChartletIcon == null) {
        break missingId;
      }

      // The root is cast to RatioRelativeLayout only after both lookups succeed, so a wrong root
      // type throws ClassCastException, not the missing-view exception.
      return new TabChartletItemBinding((RatioRelativeLayout) rootView, ivTabBottom,
          tabChartletIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
