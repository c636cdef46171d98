/*
 * Binds the dialog_home_activity layout: a go text, the ConstraintLayout around it, and close,
 * mask and thumbnail images. inflate creates the tree from the layout and always ends in bind.
 * bind resolves the five ids in sequence and returns the binding or throws for the first one
 * absent. The fields are final, so a binding always refers to the views it was built with.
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

public final class DialogHomeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goBtn;

  /**
   * A ConstraintLayout nested under the root. It is separate from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout goBtnLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMask;

  @NonNull
  public final AppCompatImageView ivThumb;

  /**
   * Private, so a binding can exist only after bind has confirmed every view.
   */
  private DialogHomeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goBtn,
      @NonNull ConstraintLayout goBtnLayout, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivMask, @NonNull AppCompatImageView ivThumb) {
    this.rootView = rootView;
    this.goBtn = goBtn;
    this.goBtnLayout = goBtnLayout;
    this.ivClose = ivClose;
    this.ivMask = ivMask;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. The root is added to the parent only when attachToParent
   * is true, and in that case a null parent throws NullPointerException from addView.
   */
  @NonNull
  public static DialogHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes its id into id before the lookup. When a break happens, id therefore holds
    // exactly the id that failed.
    missingId: {
      id = R.id.go_btn;
      TextView goBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBtn == null) {
        break missingId;
      }

      id = R.id.go_btn_layout;
      // findChildViewById only walks the root's children, so go_btn_layout has to sit below the
      // root, not on it.
      ConstraintLayout goBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (goBtnLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      AppCompatImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new DialogHomeActivityBinding((ConstraintLayout) rootView, goBtn, goBtnLayout,
          ivClose, ivMask, ivThumb);
    }
    // Example: if go_btn, go_btn_layout and iv_close resolve but iv_mask does not, the thrown
    // message names iv_mask, and iv_thumb is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
