/*
 * Wraps the view tree of the dialog_close_watermark layout: a ConstraintLayout root with one close
 * image, two nested ConstraintLayouts and a title text view, each reachable as a non-null final
 * field. inflate inflates the layout without attaching, optionally adds it to the parent, and
 * hands the root to bind, which looks up the four children and throws if any is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Instances come only from bind, so all four public fields and the root are set and non-null.
 */
public final class DialogCloseWatermarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutUnlockVip;

  @NonNull
  public final ConstraintLayout layoutWatchAd;

  @NonNull
  public final TextView tvTitle;

  private DialogCloseWatermarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout layoutUnlockVip,
      @NonNull ConstraintLayout layoutWatchAd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutUnlockVip = layoutUnlockVip;
    this.layoutWatchAd = layoutWatchAd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ size attributes get no LayoutParams; the caller
    // must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never delegated to LayoutInflater, so the returned binding's root is the layout
    // root even when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_close_watermark, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseWatermarkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A lookup that fails exits this block with id still set to that child's id, which the lines
    // after the block turn into the error message.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_unlock_vip;
      // The generic lookup casts to ConstraintLayout on assignment, so a view of another class
      // here throws ClassCastException rather than reaching the missing-view path.
      ConstraintLayout layoutUnlockVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockVip == null) {
        break missingId;
      }

      id = R.id.layout_watch_ad;
      ConstraintLayout layoutWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root throws ClassCastException here
      // even though every child was found.
      return new DialogCloseWatermarkBinding((ConstraintLayout) rootView, ivClose,
          layoutUnlockVip, layoutWatchAd, tvTitle);
    }
    // getResourceName gives the full package:id/name form, for example ending in
    // ":id/layout_watch_ad" when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
