/*
 * Binds the result screen layout to typed fields: inflate creates the view tree and hands it to
 * bind, which finds each required view by id and builds the holder through the private
 * constructor. The title entry is an included layout, so bind wraps it in its own
 * CommonTitleLayoutBinding. A missing view stops binding with a NullPointerException naming its
 * resource, and a root that is not a ConstraintLayout fails the cast.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.veldevik.app.R;
import com.veldevik.app.view.imageview.DoubleStateImageView;

/**
 * Typed holder for the views of R.layout.activity_ai_clothes_result. Every field is non-null once built.
 */
public final class ActivityAiClothesResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imageContentLayout;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final DoubleStateImageView ivDoubleState;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivMarkDelete;

  @NonNull
  public final ImageView ivMarkVideo;

  @NonNull
  public final ImageView ivMarkVideoDelete;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final PlayerView playerView;

  /**
   * A nested binding for the included title layout rather than a View.
   */
  @NonNull
  public final CommonTitleLayoutBinding title;

  @NonNull
  public final TextView tvRemake;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final FrameLayout videoContentLayout;

  private ActivityAiClothesResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imageContentLayout, @NonNull ImageView ivChange,
      @NonNull DoubleStateImageView ivDoubleState, @NonNull ImageView ivMark,
      @NonNull ImageView ivMarkDelete, @NonNull ImageView ivMarkVideo,
      @NonNull ImageView ivMarkVideoDelete, @NonNull ImageView ivPlay,
      @NonNull PlayerView playerView, @NonNull CommonTitleLayoutBinding title,
      @NonNull TextView tvRemake, @NonNull TextView tvSave,
      @NonNull FrameLayout videoContentLayout) {
    this.rootView = rootView;
    this.imageContentLayout = imageContentLayout;
    this.ivChange = ivChange;
    this.ivDoubleState = ivDoubleState;
    this.ivMark = ivMark;
    this.ivMarkDelete = ivMarkDelete;
    this.ivMarkVideo = ivMarkVideo;
    this.ivMarkVideoDelete = ivMarkVideoDelete;
    this.ivPlay = ivPlay;
    this.playerView = playerView;
    this.title = title;
    this.tvRemake = tvRemake;
    this.tvSave = tvSave;
    this.videoContentLayout = videoContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the view to pass to setContentView or add to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityAiClothesResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree with no parent, so the root's layout_ attributes get no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiClothesResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when asked to attach, then adds the root itself below,
    // so the parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.activity_ai_clothes_result, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiClothesResultBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      // Views are checked in this order, so when several are missing only the first one listed is
      // reported.
      id = R.id.image_content_layout;
      FrameLayout imageContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageContentLayout == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_double_state;
      DoubleStateImageView ivDoubleState = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleState == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_mark_delete;
      ImageView ivMarkDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkDelete == null) {
        break missingId;
      }

      id = R.id.iv_mark_video;
      ImageView ivMarkVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkVideo == null) {
        break missingId;
      }

      id = R.id.iv_mark_video_delete;
      ImageView ivMarkVideoDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkVideoDelete == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because it is the root of an included layout; the next line
      // binds its inner views.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      id = R.id.tv_remake;
      TextView tvRemake = ViewBindings.findChildViewById(rootView, id);
      if (tvRemake == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.video_content_layout;
      FrameLayout videoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoContentLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups succeeded; the cast throws ClassCastException
      // if the bound root is not a ConstraintLayout.
      return new ActivityAiClothesResultBinding((ConstraintLayout) rootView, imageContentLayout,
          ivChange, ivDoubleState, ivMark, ivMarkDelete, ivMarkVideo, ivMarkVideoDelete, ivPlay,
          playerView, binding_title, tvRemake, tvSave, videoContentLayout);
    }
    // getResourceName gives the full package:type/name form, e.g. com.veldevik.app:id/tv_save when
    // tv_save is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
