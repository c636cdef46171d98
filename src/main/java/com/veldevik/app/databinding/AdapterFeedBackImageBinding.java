/*
 * Binds an image cell rooted in a FrameLayout with an add image, a cover image and a delete image.
 * Either inflate overload inflates the layout and then calls bind. bind resolves the three
 * children in order and builds the object only when every one is present.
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
 * Typed holder for the views of R.layout.adapter_feed_back_image. Every field is non-null once built.
 */
public final class AdapterFeedBackImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All three image views are required, so the layout must contain each id even if a caller hides
   * some of them at run time.
   */
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  private AdapterFeedBackImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivCover, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeedBackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedBackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FrameLayout root is returned rather than the parent.
    View root = inflater.inflate(R.layout.adapter_feed_back_image, parent, false);
    // Passing true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeedBackImageBinding bind(@NonNull View rootView) {
    int id;
    // The search order is iv_add, iv_cover, iv_delete. A break leaves id on whichever was absent
    // first, for example R.id.iv_cover when only iv_add exists.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout.
      return new AdapterFeedBackImageBinding((FrameLayout) rootView, ivAdd, ivCover, ivDelete);
    }
    // Reached only after a break. It converts the saved id to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
