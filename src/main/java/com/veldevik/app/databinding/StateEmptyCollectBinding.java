/*
 * Binds state_empty_collect, whose root is a NestedScrollView holding two TextViews. inflate
 * builds the tree and delegates to bind, which casts the root into the scrollView field and then
 * finds empty_tv and tv_discover in that order. The first one missing is named in the thrown
 * NullPointerException.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class StateEmptyCollectBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView tvDiscover;

  private StateEmptyCollectBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull TextView emptyTv,
      @NonNull TextView tvDiscover) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.emptyTv = emptyTv;
    this.tvDiscover = tvDiscover;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StateEmptyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateEmptyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. Attaching happens through addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.state_empty_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateEmptyCollectBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its name.
    int id;
    missingId: {
      // The root itself is exposed as scrollView, so scrollView and getRoot return the same
      // object. A root of another type throws ClassCastException here, before either id lookup.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.tv_discover;
      TextView tvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscover == null) {
        break missingId;
      }

      return new StateEmptyCollectBinding((NestedScrollView) rootView, scrollView, emptyTv,
          tvDiscover);
    }
    // Reached only through break, so id names the first lookup that failed. getResourceName
    // expands it to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
