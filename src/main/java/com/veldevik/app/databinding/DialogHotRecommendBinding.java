/*
 * Binds the dialog_hot_recommend layout: a content container, a cover image, label, title and
 * description texts, an ExoPlayer PlayerView, a close container and a try-now text, all under a
 * RelativeLayout root. Both inflate overloads lead to bind. bind resolves eight ids one by one and
 * either builds the binding or throws for the first id that is missing. After construction,
 * getRoot and the public final fields always return the same view objects.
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

public final class DialogHotRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout hotRecommendContent;

  @NonNull
  public final AppCompatImageView imageCover;

  @NonNull
  public final AppCompatTextView labText;

  /**
   * PlayerView from the ExoPlayer UI library. Only its presence is checked here, and any player
   * has to be attached elsewhere.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout recommendCloseBtn;

  @NonNull
  public final AppCompatTextView recommendDescText;

  @NonNull
  public final AppCompatTextView recommendTitleText;

  @NonNull
  public final AppCompatTextView tryNowBtn;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private DialogHotRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout hotRecommendContent, @NonNull AppCompatImageView imageCover,
      @NonNull AppCompatTextView labText, @NonNull PlayerView playerView,
      @NonNull LinearLayout recommendCloseBtn, @NonNull AppCompatTextView recommendDescText,
      @NonNull AppCompatTextView recommendTitleText, @NonNull AppCompatTextView tryNowBtn) {
    this.rootView = rootView;
    this.hotRecommendContent = hotRecommendContent;
    this.imageCover = imageCover;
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
  public static DialogHotRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static DialogHotRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hot_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHotRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written. Each assigns id first, so a break leaves id pointing at
    // the view that failed.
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

      id = R.id.lab_text;
      AppCompatTextView labText = ViewBindings.findChildViewById(rootView, id);
      if (labText == null) {
        break missingId;
      }

      // The element with id player_view must be a PlayerView or a subclass, or the generic lookup
      // throws ClassCastException at this assignment.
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

      // Last check. Reaching it means the seven earlier views were all found.
      id = R.id.try_now_btn;
      AppCompatTextView tryNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryNowBtn == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new DialogHotRecommendBinding((RelativeLayout) rootView, hotRecommendContent,
          imageCover, labText, playerView, recommendCloseBtn, recommendDescText, recommendTitleText,
          tryNowBtn);
    }
    // Example: if recommend_close_btn is absent, the five earlier lookups succeed, id is left at
    // R.id.recommend_close_btn, and the message ends with package:id/recommend_close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
