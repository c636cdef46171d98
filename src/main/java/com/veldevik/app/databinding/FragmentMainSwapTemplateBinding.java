/*
 * Turns the fragment_main_swap_template tree into typed references: inflate builds it from the
 * layout resource, and bind resolves a SmartRefreshLayout and a RecyclerView by ID and stores them
 * with the FrameLayout root.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.fragment_main_swap_template. Every field is non-null once built.
 */
public final class FragmentMainSwapTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private FragmentMainSwapTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSwapTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSwapTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation so the parent only supplies layout params; the explicit addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_swap_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSwapTemplateBinding bind(@NonNull View rootView) {
    int id;
    // refresh_layout is searched before rv_list; if refresh_layout is absent the break leaves id
    // at R.id.refresh_layout and rv_list is never searched, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so missing views are reported before a wrong root type
      // would fail with ClassCastException.
      return new FragmentMainSwapTemplateBinding((FrameLayout) rootView, refreshLayout, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
