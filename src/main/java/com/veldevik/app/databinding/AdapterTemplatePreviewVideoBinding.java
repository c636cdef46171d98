/*
 * Turns the adapter_template_preview_video layout into one object holding typed references to its
 * views. inflate builds the view tree from the layout resource and passes it to bind. bind finds
 * six child views by ID and hands them, with the FrameLayout root, to the private constructor.
 * Because bind is the only place instances are created, a caller always gets a holder with every
 * view resolved; a tree lacking any of the IDs produces a NullPointerException naming that ID
 * instead.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.adapter_template_preview_video. Every field is non-null once built.
 */
public final class AdapterTemplatePreviewVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView playerStateIv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout videoviewLayout;

  private AdapterTemplatePreviewVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout errorLayout, @NonNull ImageView ivCover,
      @NonNull ImageView playerStateIv, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout videoviewLayout) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.ivCover = ivCover;
    this.playerStateIv = playerStateIv;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.videoviewLayout = videoviewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTemplatePreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: with no parent the inflater applies no parent-derived layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTemplatePreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent says, so the parent only supplies
    // layout params; the explicit addView then attaches the root. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_template_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTemplatePreviewVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a null result breaks out with id naming the first
    // missing view in lookup order; if error_layout is found but iv_cover is not, id is
    // R.id.iv_cover and the remaining four are never searched.
    missingId: {
      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.player_state_iv;
      ImageView playerStateIv = ViewBindings.findChildViewById(rootView, id);
      if (playerStateIv == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.videoview_layout;
      ConstraintLayout videoviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoviewLayout == null) {
        break missingId;
      }

      return new AdapterTemplatePreviewVideoBinding((FrameLayout) rootView, errorLayout, ivCover,
          playerStateIv, playerView, progressBar, videoviewLayout);
    }
    // Reached only through a break; converts the integer id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
