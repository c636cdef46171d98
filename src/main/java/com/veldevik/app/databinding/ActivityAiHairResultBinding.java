/*
 * Collects the views of the activity_ai_hair_result layout: two inner ConstraintLayouts, six image
 * views, a DoubleStateImageView, an ExoPlayer PlayerView, two TextViews and a nested title
 * binding. inflate builds the tree and passes it to bind. bind requires all thirteen ids,
 * including both the image_content_layout and video_content_layout containers, so a tree that
 * lacks either one cannot be bound. The result is a set of final references and keeps no other
 * state.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.veldevik.app.R;
import com.veldevik.app.view.imageview.DoubleStateImageView;

public final class ActivityAiHairResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout imageContentLayout;

  @NonNull
  public final AppCompatImageView ivChange;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final AppCompatImageView ivMarkDelete;

  @NonNull
  public final ImageView ivMarkVideo;

  @NonNull
  public final AppCompatImageView ivMarkVideoDelete;

  @NonNull
  public final DoubleStateImageView ivResult;

  /**
   * Sits beside playerView, but bind checks each one separately, and either one missing is enough
   * to fail.
   */
  @NonNull
  public final AppCompatImageView playerStateIv;

  @NonNull
  public final PlayerView playerView;

  /**
   * Nested binding, built by CommonTitleLayoutBinding.bind from the view with id title.
   */
  @NonNull
  public final CommonTitleLayoutBinding title;

  @NonNull
  public final TextView tvRemake;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final ConstraintLayout videoContentLayout;

  /**
   * Parameter order must match the call in bind. Several parameters share a type, such as the four
   * AppCompatImageViews and the two TextViews, so a swap would compile and wire the wrong views.
   */
  private ActivityAiHairResultBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout imageContentLayout, @NonNull AppCompatImageView ivChange,
      @NonNull ImageView ivMark, @NonNull AppCompatImageView ivMarkDelete,
      @NonNull ImageView ivMarkVideo, @NonNull AppCompatImageView ivMarkVideoDelete,
      @NonNull DoubleStateImageView ivResult, @NonNull AppCompatImageView playerStateIv,
      @NonNull PlayerView playerView, @NonNull CommonTitleLayoutBinding title,
      @NonNull TextView tvRemake, @NonNull TextView tvSave,
      @NonNull ConstraintLayout videoContentLayout) {
    this.root = root;
    this.imageContentLayout = imageContentLayout;
    this.ivChange = ivChange;
    this.ivMark = ivMark;
    this.ivMarkDelete = ivMarkDelete;
    this.ivMarkVideo = ivMarkVideo;
    this.ivMarkVideoDelete = ivMarkVideoDelete;
    this.ivResult = ivResult;
    this.playerStateIv = playerStateIv;
    this.playerView = playerView;
    this.title = title;
    this.tvRemake = tvRemake;
    this.tvSave = tvSave;
    this.videoContentLayout = videoContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAiHairResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML get no LayoutParams built
    // for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHairResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_ai_hair_result, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiHairResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A missing view breaks out with id holding the failed id; a full set of views returns from
    // inside the block.
    missingId: {
      id = R.id.image_content_layout;
      ConstraintLayout imageContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageContentLayout == null) {
        break missingId;
      }

      id = R.id.iv_change;
      AppCompatImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_mark_delete;
      AppCompatImageView ivMarkDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkDelete == null) {
        break missingId;
      }

      id = R.id.iv_mark_video;
      ImageView ivMarkVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkVideo == null) {
        break missingId;
      }

      id = R.id.iv_mark_video_delete;
      AppCompatImageView ivMarkVideoDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkVideoDelete == null) {
        break missingId;
      }

      id = R.id.iv_result;
      // findChildViewById is generic, so the view's class is checked only by the cast at this
      // assignment. A view of another class under this id throws ClassCastException here instead
      // of taking the missing-view path.
      DoubleStateImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.player_state_iv;
      AppCompatImageView playerStateIv = ViewBindings.findChildViewById(rootView, id);
      if (playerStateIv == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The PlayerView comes from ExoPlayer's UI library, and its lookup follows the same null
      // check as the framework views.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.title;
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
      ConstraintLayout videoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoContentLayout == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout.
      return new ActivityAiHairResultBinding((ConstraintLayout) rootView, imageContentLayout,
          ivChange, ivMark, ivMarkDelete, ivMarkVideo, ivMarkVideoDelete, ivResult, playerStateIv,
          playerView, binding_title, tvRemake, tvSave, videoContentLayout);
    }
    // Only the first missing id in lookup order is named. For example, if both tv_save and
    // tv_remake are absent, the message names tv_remake.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
