/*
 * Wraps the menu_web_next_pink layout so callers reach its two TextViews through typed fields
 * instead of repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind, which finds both children by id and builds the instance. bind can also be called on its
 * own with a view already inflated from this layout.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class MenuWebNextPinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuNextPinkTv;

  @NonNull
  public final TextView menuNextShare;

  private MenuWebNextPinkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuNextPinkTv, @NonNull TextView menuNextShare) {
    this.rootView = rootView;
    this.menuNextPinkTv = menuNextPinkTv;
    this.menuNextShare = menuNextShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuWebNextPinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuWebNextPinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params. The explicit addView below does the attaching, and passing true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.menu_web_next_pink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuWebNextPinkBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its name.
    int id;
    missingId: {
      id = R.id.menu_next_pink_tv;
      TextView menuNextPinkTv = ViewBindings.findChildViewById(rootView, id);
      if (menuNextPinkTv == null) {
        break missingId;
      }

      id = R.id.menu_next_share;
      TextView menuNextShare = ViewBindings.findChildViewById(rootView, id);
      if (menuNextShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both
      // children were found.
      return new MenuWebNextPinkBinding((LinearLayout) rootView, menuNextPinkTv, menuNextShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
