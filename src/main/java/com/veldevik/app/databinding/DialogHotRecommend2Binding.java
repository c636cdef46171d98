/*
 * Binds the dialog_hot_recommend2 layout: a content container, cover and start/end animation
 * images, label, title and description texts, an ExoPlayer PlayerView, a close container and a
 * try-now text. Callers get an instance through inflate, which inflates the layout and then calls
 * bind, or by calling bind directly on an existing tree. bind resolves ten ids in a fixed order.
 * It returns a binding only when all ten are found, and otherwise throws naming the first one
 * missing. It has the same fields as DialogHotRecommendBinding plus the two animation images, and
 * it inflates its own layout.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.veldevik.app.R;

public final class DialogHotRecommend2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout hotRecommendContent;

  @NonNull
  public final AppCompatImageView imageCover;

  @NonNull
  public final AppCompatImageView ivEndAnimation;

  @NonNull
  public final AppCompatImageView ivStartAnimation;

  @NonNull
  public final AppCompatTextView labText;

  /**
   * PlayerView from the ExoPlayer UI library. bind only locates it, so attaching a player is left
   * to the caller.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * A LinearLayout. The layout element with this id must match that type, or the lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout recommendCloseBtn;

  @NonNull
  public final AppCompatTextView recommendDescText;

  @NonNull
  public final AppCompatTextView recommendTitleText;

  @NonNull
  public final AppCompatTextView tryNowBtn;

  /**
   * Private and reachable only from bind, so each field is guaranteed non-null.
   */
  private DialogHotRecommend2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout hotRecommendContent, @NonNull AppCompatImageView imageCover,
      @NonNull AppCompatImageView ivEndAnimation, @NonNull AppCompatImageView ivStartAnimation,
      @NonNull AppCompatTextView labText, @NonNull PlayerView playerView,
      @NonNull LinearLayout recommendCloseBtn, @NonNull AppCompatTextView recommendDescText,
      @NonNull AppCompatTextView recommendTitleText, @NonNull AppCompatTextView tryNowBtn) {
    this.rootView = rootView;
    this.hotRecommendContent = hotRecommendContent;
    this.imageCover = imageCover;
    this.ivEndAnimation = ivEndAnimation;
    this.ivStartAnimation = ivStartAnimation;
    this.labText = labText;
    this.playerView = playerView;
    this.recommendCloseBtn = recommendCloseBtn;
    this.recommendDescText = recommendDescText;
    this.recommendTitleText = recommendTitleText;
    this.tryNowBtn = tryNowBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHotRecommend2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach false so that it takes layout params from the parent. It is
   * added by hand only when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static DialogHotRecommend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hot_recommend2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHotRecommend2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ten lookups run in sequence. A layout missing several ids reports only the earliest in this
    // order.
    missingId: {
      id = R.id.hot_recommend_content;
      LinearLayout hotRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (hotRecommendContent == null) {
        break missingId;
      }

      id = R.id.image_cover;
      AppCompatImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      // Both animation image ids are required here. A layout that lacks them, such as
      // dialog_hot_recommend, fails at this step.
      id = R.id.iv_end_animation;
      AppCompatImageView ivEndAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivEndAnimation == null) {
        break missingId;
      }

      id = R.id.iv_start_animation;
      AppCompatImageView ivStartAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivStartAnimation == null) {
        break missingId;
      }

      id = R.id.lab_text;
      AppCompatTextView labText = ViewBindings.findChildViewById(rootView, id);
      if (labText == null) {
        break missingId;
      }

      // PlayerView is checked after the image and label views. If player_view is missing, the six
      // checks before it have already passed and the message names player_view.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recommend_close_btn;
      LinearLayout recommendCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendCloseBtn == null) {
        break missingId;
      }

      id = R.id.recommend_desc_text;
      AppCompatTextView recommendDescText = ViewBindings.findChildViewById(rootView, id);
      if (recommendDescText == null) {
        break missingId;
      }

      id = R.id.recommend_title_text;
      AppCompatTextView recommendTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitleText == null) {
        break missingId;
      }

      id = R.id.try_now_btn;
      AppCompatTextView tryNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryNowBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root class throws ClassCastException here.
      return new DialogHotRecommend2Binding((RelativeLayout) rootView, hotRecommendContent,
          imageCover, ivEndAnimation, ivStartAnimation, labText, playerView, recommendCloseBtn,
          recommendDescText, recommendTitleText, tryNowBtn);
    }
    // Example: if iv_start_animation is absent, id is R.id.iv_start_animation when the block
    // breaks, and the message reads "Missing required view with ID:
    // package:id/iv_start_animation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
