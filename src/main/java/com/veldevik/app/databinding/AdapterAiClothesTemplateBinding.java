/*
 * Binds a small thumbnail layout rooted in a FrameLayout. It exposes a thumbnail image and a view
 * used for the selected state. Both inflate overloads inflate the layout and then delegate to
 * bind, which needs both children to be present before the private constructor runs.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.adapter_ai_clothes_template. Every field is non-null once built.
 */
public final class AdapterAiClothesTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View photoSelectedFrame;

  private AdapterAiClothesTemplateBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivThumb,
      @NonNull View photoSelectedFrame) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.photoSelectedFrame = photoSelectedFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAiClothesTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAiClothesTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the FrameLayout root, not the parent.
    View root = inflater.inflate(R.layout.adapter_ai_clothes_template, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAiClothesTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. A break therefore leaves id on the first missing view,
    // for example R.id.photo_selected_frame when only the thumbnail exists.
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.photo_selected_frame;
      View photoSelectedFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectedFrame == null) {
        break missingId;
      }

      // Casting throws ClassCastException if rootView is not a FrameLayout.
      return new AdapterAiClothesTemplateBinding((FrameLayout) rootView, ivThumb,
          photoSelectedFrame);
    }
    // Reached only after a break. It turns the saved id into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
