/*
 * Binds the activity_video_cartoon_style layout into one object holding typed references to its
 * back controls, history button, style list, selection tip, slogan image, the two preview frames,
 * the video player view and the select-video container. inflate builds the tree and hands it to
 * bind. bind resolves the ten children one by one and returns a holder only when all are present;
 * otherwise it throws a NullPointerException naming the first ID it could not find. getRoot
 * exposes the ConstraintLayout root so it can be shown or added to a container.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.veldevik.app.R;

public final class ActivityVideoCartoonStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView backTextBtn;

  @NonNull
  public final TextView cartoonStyleHistoryBtn;

  @NonNull
  public final RecyclerView cartoonStyleRecycler;

  @NonNull
  public final TextView cartoonStyleSelectTip;

  @NonNull
  public final ImageView cartoonStyleSlogon;

  @NonNull
  public final FrameLayout previewContent;

  @NonNull
  public final FrameLayout previewRoundView;

  @NonNull
  public final PlayerView previewVideoView;

  @NonNull
  public final LinearLayout selectVideoBtn;

  private ActivityVideoCartoonStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView backTextBtn,
      @NonNull TextView cartoonStyleHistoryBtn, @NonNull RecyclerView cartoonStyleRecycler,
      @NonNull TextView cartoonStyleSelectTip, @NonNull ImageView cartoonStyleSlogon,
      @NonNull FrameLayout previewContent, @NonNull FrameLayout previewRoundView,
      @NonNull PlayerView previewVideoView, @NonNull LinearLayout selectVideoBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backTextBtn = backTextBtn;
    this.cartoonStyleHistoryBtn = cartoonStyleHistoryBtn;
    this.cartoonStyleRecycler = cartoonStyleRecycler;
    this.cartoonStyleSelectTip = cartoonStyleSelectTip;
    this.cartoonStyleSlogon = cartoonStyleSlogon;
    this.previewContent = previewContent;
    this.previewRoundView = previewRoundView;
    this.previewVideoView = previewVideoView;
    this.selectVideoBtn = selectVideoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCartoonStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCartoonStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the result as the layout's own root; when attachToParent is set, the
    // root is added to parent afterwards, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_video_cartoon_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCartoonStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so after a break the message below
    // reports the exact child that was absent. Reordering these steps changes which ID is reported
    // when several are missing.
    missingId: {
      id = R.id.back_btn;
      // findChildViewById is generic, so the result is cast to the declared type; a child with
      // this ID but of another widget class throws ClassCastException rather than breaking out.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_text_btn;
      TextView backTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (backTextBtn == null) {
        break missingId;
      }

      id = R.id.cartoon_style_history_btn;
      TextView cartoonStyleHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartoonStyleHistoryBtn == null) {
        break missingId;
      }

      id = R.id.cartoon_style_recycler;
      RecyclerView cartoonStyleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartoonStyleRecycler == null) {
        break missingId;
      }

      id = R.id.cartoon_style_select_tip;
      TextView cartoonStyleSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (cartoonStyleSelectTip == null) {
        break missingId;
      }

      id = R.id.cartoon_style_slogon;
      ImageView cartoonStyleSlogon = ViewBindings.findChildViewById(rootView, id);
      if (cartoonStyleSlogon == null) {
        break missingId;
      }

      id = R.id.preview_content;
      FrameLayout previewContent = ViewBindings.findChildViewById(rootView, id);
      if (previewContent == null) {
        break missingId;
      }

      id = R.id.preview_round_view;
      FrameLayout previewRoundView = ViewBindings.findChildViewById(rootView, id);
      if (previewRoundView == null) {
        break missingId;
      }

      id = R.id.preview_video_view;
      // The preview player is an ExoPlayer PlayerView, so the layout element must be that class or
      // a subclass.
      PlayerView previewVideoView = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoView == null) {
        break missingId;
      }

      id = R.id.select_video_btn;
      LinearLayout selectVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast assumes a ConstraintLayout root.
      return new ActivityVideoCartoonStyleBinding((ConstraintLayout) rootView, backBtn, backTextBtn,
          cartoonStyleHistoryBtn, cartoonStyleRecycler, cartoonStyleSelectTip, cartoonStyleSlogon,
          previewContent, previewRoundView, previewVideoView, selectVideoBtn);
    }
    // The resource name is resolved only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
