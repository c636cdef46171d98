/*
 * Binds a header layout rooted in a FrameLayout that contains a single RecyclerView. Both inflate
 * overloads delegate to bind. bind fails with a NullPointerException naming rv_tools_head if that
 * view is absent.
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

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.adapter_ai_tools_head. Every field is non-null once built.
 */
public final class AdapterAiToolsHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Returned as found. No adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvToolsHead;

  private AdapterAiToolsHeadBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvToolsHead) {
    this.rootView = rootView;
    this.rvToolsHead = rvToolsHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAiToolsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAiToolsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FrameLayout root is returned and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.adapter_ai_tools_head, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAiToolsHeadBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id equal to R.id.rv_tools_head.
    missingId: {
      id = R.id.rv_tools_head;
      RecyclerView rvToolsHead = ViewBindings.findChildViewById(rootView, id);
      if (rvToolsHead == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new AdapterAiToolsHeadBinding((FrameLayout) rootView, rvToolsHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
