/*
 * Gives typed access to the views of the activity_camera_preview layout, including a nested
 * binding for the view under the id title. inflate builds the tree and passes the root to bind,
 * which looks up eight ids in a fixed order and wraps the title view with
 * CommonTitleLayoutBinding.bind. If all are found, it builds the object through the private
 * constructor; the first id not found ends the search with a NullPointerException naming it.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.activity_camera_preview. Every field is non-null once built.
 */
public final class ActivityCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCameraFacing;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivFlip;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivRetake;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView shotBtn;

  /**
   * Nested binding, not a view: bind wraps the view found under R.id.title in
   * CommonTitleLayoutBinding, and that binding's own fields are reached through this one.
   */
  @NonNull
  public final CommonTitleLayoutBinding title;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityCameraPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCameraFacing, @NonNull ImageView ivConfirm, @NonNull ImageView ivFlip,
      @NonNull ImageView ivPreview, @NonNull ImageView ivRetake, @NonNull PreviewView previewView,
      @NonNull TextView shotBtn, @NonNull CommonTitleLayoutBinding title) {
    this.rootView = rootView;
    this.ivCameraFacing = ivCameraFacing;
    this.ivConfirm = ivConfirm;
    this.ivFlip = ivFlip;
    this.ivPreview = ivPreview;
    this.ivRetake = ivRetake;
    this.previewView = previewView;
    this.shotBtn = shotBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only shapes the layout params; attaching happens
    // just after, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the one that failed, skipping
    // the constructor; the order of lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.iv_camera_facing;
      ImageView ivCameraFacing = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraFacing == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_flip;
      ImageView ivFlip = ViewBindings.findChildViewById(rootView, id);
      if (ivFlip == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_retake;
      ImageView ivRetake = ViewBindings.findChildViewById(rootView, id);
      if (ivRetake == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.shot_btn;
      TextView shotBtn = ViewBindings.findChildViewById(rootView, id);
      if (shotBtn == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View because it is not stored itself; the next statement hands it to
      // CommonTitleLayoutBinding.bind.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      return new ActivityCameraPreviewBinding((ConstraintLayout) rootView, ivCameraFacing,
          ivConfirm, ivFlip, ivPreview, ivRetake, previewView, shotBtn, binding_title);
    }
    // Converts the failed integer id into its resource name, in package:type/entry form, so the
    // message names the view, for example one ending in id/shot_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
