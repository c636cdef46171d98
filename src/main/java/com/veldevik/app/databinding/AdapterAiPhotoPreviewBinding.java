/*
 * Binds the adapter_ai_photo_preview layout, whose only required child is a cover image. With one
 * view to check, bind uses a plain if instead of the labeled block used by the multi-view
 * bindings. Both inflate overloads reach the same bind.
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

public final class AdapterAiPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  private AdapterAiPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAiPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAiPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.adapter_ai_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAiPhotoPreviewBinding bind(@NonNull View rootView) {
    int id = R.id.iv_cover;
    AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
    // A layout without iv_cover fails here with a NullPointerException naming its resource,
    // instead of leaving ivCover null.
    if (ivCover == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout, or this cast throws.
    return new AdapterAiPhotoPreviewBinding((ConstraintLayout) rootView, ivCover);
  }
}
