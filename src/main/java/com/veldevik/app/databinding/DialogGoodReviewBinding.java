/*
 * Binds the dialog_good_review layout to typed fields: logo and top background images, a Lottie
 * animation, a rating list, and title, score, rate-us and later texts. Callers inflate through
 * either overload, or call bind on a tree they already have. bind checks eight required ids one
 * after another and builds the binding only when all are present. getRoot then exposes the
 * ConstraintLayout that holds them.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldevik.app.R;

public final class DialogGoodReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ShapeableImageView ivTopBg;

  /**
   * Declared as LottieAnimationView, so the element with id lottie_handle in the layout must be
   * that class or a subclass; otherwise the generic lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieHandle;

  /**
   * A RecyclerView found in the layout. bind supplies no adapter or layout manager, so the caller
   * has to attach them before any rows appear.
   */
  @NonNull
  public final RecyclerView rvRate;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind, after all eight lookups have returned non-null views.
   */
  private DialogGoodReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull ShapeableImageView ivTopBg,
      @NonNull LottieAnimationView lottieHandle, @NonNull RecyclerView rvRate,
      @NonNull TextView tvLater, @NonNull TextView tvRateUs, @NonNull TextView tvScore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivTopBg = ivTopBg;
    this.lottieHandle = lottieHandle;
    this.rvRate = rvRate;
    this.tvLater = tvLater;
    this.tvRateUs = tvRateUs;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent is used only to size the root's layout params. With true,
   * the root is added to the parent after inflation, so a null parent is not allowed in that case.
   */
  @NonNull
  public static DialogGoodReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_good_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order written here, and the first null ends the block. If tv_later
    // and tv_title are both missing, the exception names tv_later, because it is checked first.
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ShapeableImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.lottie_handle;
      LottieAnimationView lottieHandle = ViewBindings.findChildViewById(rootView, id);
      if (lottieHandle == null) {
        break missingId;
      }

      id = R.id.rv_rate;
      RecyclerView rvRate = ViewBindings.findChildViewById(rootView, id);
      if (rvRate == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogGoodReviewBinding((ConstraintLayout) rootView, ivLogo, ivTopBg, lottieHandle,
          rvRate, tvLater, tvRateUs, tvScore, tvTitle);
    }
    // getResourceName turns the failing id back into its package:id/entry name, so the message
    // reads, for example, "Missing required view with ID: package:id/rv_rate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
