/*
 * Wraps the activity_banner_list layout, whose root is the only view held, in a ViewBinding; the
 * inflate overloads build the tree and hand its root to bind.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.activity_banner_list. Every field is non-null once built.
 */
public final class ActivityBannerListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityBannerListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; it is added to parent below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerListBinding bind(@NonNull View rootView) {
    // With no child views to look up, this explicit check is the only guard against a null root;
    // the cast below throws ClassCastException if the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityBannerListBinding((FrameLayout) rootView);
  }
}
