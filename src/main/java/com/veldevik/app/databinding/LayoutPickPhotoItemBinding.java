/*
 * Binds the layout_pick_photo_item layout: a ConstraintLayout root, exposed both through getRoot
 * and as itemLayout, plus an ImageView, a FrameLayout, a RoundedImageView and two TextViews.
 * inflate creates the views and passes the root to bind. bind looks up the five children in a
 * fixed order and builds the binding only when all of them are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutPickPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final FrameLayout flPhotoContainer;

  @NonNull
  public final RoundedImageView ivSelectPhoto;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPhotoIndex;

  private LayoutPickPhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ConstraintLayout itemLayout,
      @NonNull FrameLayout flPhotoContainer, @NonNull RoundedImageView ivSelectPhoto,
      @NonNull TextView tvDuration, @NonNull TextView tvPhotoIndex) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.itemLayout = itemLayout;
    this.flPhotoContainer = flPhotoContainer;
    this.ivSelectPhoto = ivSelectPhoto;
    this.tvDuration = tvDuration;
    this.tvPhotoIndex = tvPhotoIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the method returns the item root rather than
    // parent. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pick_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The root is used directly as itemLayout instead of being looked up, so this step needs no
      // id and cannot break out. A root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining lookups run.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.fl_photo_container;
      FrameLayout flPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoContainer == null) {
        break missingId;
      }

      // The result is cast to RoundedImageView, so the layout must declare that class, or a
      // subclass of it, under iv_select_photo.
      id = R.id.iv_select_photo;
      RoundedImageView ivSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhoto == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_photo_index;
      TextView tvPhotoIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoIndex == null) {
        break missingId;
      }

      return new LayoutPickPhotoItemBinding((ConstraintLayout) rootView, btnDelete, itemLayout,
          flPhotoContainer, ivSelectPhoto, tvDuration, tvPhotoIndex);
    }
    // For example, with fl_photo_container present but iv_select_photo absent, id holds
    // iv_select_photo at the break, and tv_duration and tv_photo_index are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
