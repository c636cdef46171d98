/*
 * Binds the layout_timespanext layout: a ConstraintLayout root whose leftHandle and rightHandle
 * children are RelativeLayouts and whose timeSpanShadow child may be any View. It uses the same
 * ids as LayoutTimespanBinding but different widget and root types, so each layout is paired with
 * its own binding class. bind checks the three ids in order and builds the object only when all of
 * them are present.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class LayoutTimespanextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout leftHandle;

  @NonNull
  public final RelativeLayout rightHandle;

  @NonNull
  public final View timeSpanShadow;

  private LayoutTimespanextBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout leftHandle, @NonNull RelativeLayout rightHandle,
      @NonNull View timeSpanShadow) {
    this.rootView = rootView;
    this.leftHandle = leftHandle;
    this.rightHandle = rightHandle;
    this.timeSpanShadow = timeSpanShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimespanextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimespanextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the layout root, not parent, is
    // returned; addView attaches it separately. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_timespanext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimespanextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftHandle;
      // If the view under this id is an ImageView, as LayoutTimespanBinding expects, this
      // assignment throws ClassCastException instead of reaching the missing-id path.
      RelativeLayout leftHandle = ViewBindings.findChildViewById(rootView, id);
      if (leftHandle == null) {
        break missingId;
      }

      id = R.id.rightHandle;
      RelativeLayout rightHandle = ViewBindings.findChildViewById(rootView, id);
      if (rightHandle == null) {
        break missingId;
      }

      id = R.id.timeSpanShadow;
      View timeSpanShadow = ViewBindings.findChildViewById(rootView, id);
      if (timeSpanShadow == null) {
        break missingId;
      }

      return new LayoutTimespanextBinding((ConstraintLayout) rootView, leftHandle, rightHandle,
          timeSpanShadow);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
