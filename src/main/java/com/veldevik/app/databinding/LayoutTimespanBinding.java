/*
 * Binds the layout_timespan layout: a RelativeLayout root with ImageViews leftHandle and
 * rightHandle and a view timeSpanShadow. After inflate creates the tree, bind looks these up in
 * that order. The private constructor runs only once all three are found, so each field is
 * non-null.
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

public final class LayoutTimespanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftHandle;

  @NonNull
  public final ImageView rightHandle;

  /**
   * Typed as plain View, so a widget of any type with the timeSpanShadow id satisfies bind.
   */
  @NonNull
  public final View timeSpanShadow;

  private LayoutTimespanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftHandle,
      @NonNull ImageView rightHandle, @NonNull View timeSpanShadow) {
    this.rootView = rootView;
    this.leftHandle = leftHandle;
    this.rightHandle = rightHandle;
    this.timeSpanShadow = timeSpanShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimespanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params set on the layout's root are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimespanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_timespan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimespanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftHandle;
      // LayoutTimespanextBinding uses the same leftHandle and rightHandle ids for RelativeLayouts;
      // handing a tree of that layout to this bind fails with ClassCastException at these
      // assignments, not with the missing-id error.
      ImageView leftHandle = ViewBindings.findChildViewById(rootView, id);
      if (leftHandle == null) {
        break missingId;
      }

      id = R.id.rightHandle;
      ImageView rightHandle = ViewBindings.findChildViewById(rootView, id);
      if (rightHandle == null) {
        break missingId;
      }

      id = R.id.timeSpanShadow;
      View timeSpanShadow = ViewBindings.findChildViewById(rootView, id);
      if (timeSpanShadow == null) {
        break missingId;
      }

      return new LayoutTimespanBinding((RelativeLayout) rootView, leftHandle, rightHandle,
          timeSpanShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
