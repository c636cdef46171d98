/*
 * Binds the dialog_loading layout, whose root is a LinearLayout, to five typed descendant views.
 * inflate builds the tree and hands the root to bind, which checks each id in turn and builds the
 * binding only when all five are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldevik.app.R;
import com.veldevik.app.view.ProgressWheel;

/**
 * The fields are final and set once by the private constructor, so each instance always refers to
 * the same five views.
 */
public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout groupAdBottom;

  @NonNull
  public final AppCompatTextView loadMsg;

  @NonNull
  public final ImageView loadingCloseButton;

  @NonNull
  public final ProgressWheel loadingProgress;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout groupAdBottom,
      @NonNull AppCompatTextView loadMsg, @NonNull ImageView loadingCloseButton,
      @NonNull ProgressWheel loadingProgress) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.groupAdBottom = groupAdBottom;
    this.loadMsg = loadMsg;
    this.loadingCloseButton = loadingCloseButton;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; any
    // attaching happens through addView afterwards.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that is missing.
    int id;
    missingId: {
      id = R.id.animation_view;
      // The view under animation_view must be a LottieAnimationView; a different class fails the
      // cast at this assignment.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.groupad_bottom;
      LinearLayout groupAdBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupAdBottom == null) {
        break missingId;
      }

      id = R.id.load_msg;
      AppCompatTextView loadMsg = ViewBindings.findChildViewById(rootView, id);
      if (loadMsg == null) {
        break missingId;
      }

      id = R.id.loading_close_btn;
      ImageView loadingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingCloseButton == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      // loading_progress must hold the app's own ProgressWheel view.
      ProgressWheel loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // every child lookup succeeded.
      return new DialogLoadingBinding((LinearLayout) rootView, animationView, groupAdBottom,
          loadMsg, loadingCloseButton, loadingProgress);
    }
    // Reached only through a break, so id holds the constant of the first absent view in the order
    // animation_view to loading_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
