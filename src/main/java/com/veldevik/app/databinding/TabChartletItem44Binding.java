/*
 * Binds tab_chartlet_item44, whose RelativeLayout root holds an ImageView and the custom
 * SelectedImageView. inflate creates the tree and hands its root to bind, which finds
 * iv_tab_bottom and then tab_chartlet_icon and throws naming the first one that is missing. bind
 * also accepts a view inflated from this layout by other code.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.SelectedImageView;

public final class TabChartletItem44Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTabBottom;

  @NonNull
  public final SelectedImageView tabChartletIcon;

  private TabChartletItem44Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTabBottom, @NonNull SelectedImageView tabChartletIcon) {
    this.rootView = rootView;
    this.ivTabBottom = ivTabBottom;
    this.tabChartletIcon = tabChartletIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabChartletItem44Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabChartletItem44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then attached by addView only when requested; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.tab_chartlet_item44, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabChartletItem44Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its name.
    int id;
    missingId: {
      id = R.id.iv_tab_bottom;
      ImageView ivTabBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBottom == null) {
        break missingId;
      }

      id = R.id.tab_chartlet_icon;
      // findChildViewById is generic, so the result is assigned to SelectedImageView without a
      // written cast. A view of another type under this id throws ClassCastException at this
      // assignment.
      SelectedImageView tabChartletIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabChartletIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another type fails here with ClassCastException after
      // both lookups have succeeded.
      return new TabChartletItem44Binding((RelativeLayout) rootView, ivTabBottom, tabChartletIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
