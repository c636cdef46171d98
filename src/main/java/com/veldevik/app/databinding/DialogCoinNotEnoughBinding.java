/*
 * Wraps the view tree of the dialog_coin_not_enough layout, a ConstraintLayout root with two image
 * views and three text views, exposing each as a non-null final field. Both inflate overloads
 * inflate without attaching, optionally add the root to a parent, and pass it to bind; bind
 * resolves the five children in a fixed order and either builds the binding or throws, naming the
 * first id it could not find.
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

public final class DialogCoinNotEnoughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTips;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so the only path to an instance is bind, after every argument has been checked for
   * null.
   */
  private DialogCoinNotEnoughBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTips,
      @NonNull TextView tvContent, @NonNull TextView tvJump, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTips = ivTips;
    this.tvContent = tvContent;
    this.tvJump = tvJump;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater builds no LayoutParams for the root, so its layout_ size
    // attributes are dropped until the caller supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so LayoutInflater can create fitting LayoutParams; attachToRoot stays
    // false so this call returns the layout's root, not parent.
    View root = inflater.inflate(R.layout.dialog_coin_not_enough, parent, false);
    // When true, parent must not be null or addView throws NullPointerException; the view is
    // attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinNotEnoughBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Falling out of this block by break is the only way to reach the throw; id then names the
    // lookup that returned null.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      AppCompatImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // A view of another class at this id throws ClassCastException on assignment instead of
      // taking the missing-view path.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; it is checked only after all
      // five lookups succeed.
      return new DialogCoinNotEnoughBinding((ConstraintLayout) rootView, ivClose, ivTips,
          tvContent, tvJump, tvTitle);
    }
    // Builds the message from the full resource name, so a missing tv_jump gives text ending in
    // ":id/tv_jump".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
