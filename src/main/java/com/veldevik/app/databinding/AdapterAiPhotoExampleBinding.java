/*
 * Binds the adapter_ai_photo_example layout to a thumbnail image and a selection view. Inflation
 * through either inflate overload funnels into bind, which resolves both ids under the root and
 * throws if either is absent. A returned binding always has both fields set.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class AdapterAiPhotoExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final View viewSelect;

  private AdapterAiPhotoExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivThumb, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAiPhotoExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAiPhotoExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ai_photo_example, parent, false);
    if (attachToParent) {
      // Attaching after inflation, rather than inside inflate, keeps bind working on the layout
      // root; inflate with attach set to true would return parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAiPhotoExampleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A missing iv_thumb breaks out before view_select is looked up, so only the first missing id
    // is ever reported.
    missingId: {
      id = R.id.iv_thumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      return new AdapterAiPhotoExampleBinding((ConstraintLayout) rootView, ivThumb, viewSelect);
    }
    // The exception carries the resource name of whichever id was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
