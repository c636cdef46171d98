/*
 * Binds works_load_more_foot, a FrameLayout root with three text views and a progress bar. bind
 * resolves the four children in the order error, end, load more, loading. Callers reach it through
 * either inflate overload or by passing an inflated root directly, and all four fields are set
 * before the constructor returns.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.works_load_more_foot. Every field is non-null once built.
 */
public final class WorksLoadMoreFootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView loadEndView;

  @NonNull
  public final TextView loadMoreView;

  @NonNull
  public final ProgressBar loadingView;

  private WorksLoadMoreFootBinding(@NonNull FrameLayout rootView, @NonNull TextView errorView,
      @NonNull TextView loadEndView, @NonNull TextView loadMoreView,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadEndView = loadEndView;
    this.loadMoreView = loadMoreView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorksLoadMoreFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorksLoadMoreFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false returns the layout's own root rather than
    // the parent, which is what bind needs; addView then attaches it when requested.
    View root = inflater.inflate(R.layout.works_load_more_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorksLoadMoreFootBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id the exception reports when several are missing. With both
    // load_end_view and loading_view absent, only load_end_view is named.
    missingId: {
      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.load_end_view;
      TextView loadEndView = ViewBindings.findChildViewById(rootView, id);
      if (loadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_view;
      TextView loadMoreView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new WorksLoadMoreFootBinding((FrameLayout) rootView, errorView, loadEndView,
          loadMoreView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
