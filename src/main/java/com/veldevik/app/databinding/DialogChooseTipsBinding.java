/*
 * Wraps the view tree inflated from the dialog_choose_tips layout, whose ConstraintLayout root
 * holds five image views, three nested ConstraintLayouts, one LinearLayout and five text views, so
 * callers reach each child through a typed field instead of repeated id lookups. Both inflate
 * overloads end in bind, which resolves all fourteen children and then either builds the binding
 * or throws an exception naming the first absent id. An instance holds only these view references
 * and never changes after construction.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Every field is assigned once by the private constructor, and bind refuses to construct an
 * instance unless every lookup succeeded, so each public field is non-null for the life of the
 * object.
 */
public final class DialogChooseTipsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete ConstraintLayout type
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCorrect;

  @NonNull
  public final AppCompatImageView ivCovering;

  @NonNull
  public final AppCompatImageView ivExpression;

  @NonNull
  public final AppCompatImageView ivSideFace;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final ConstraintLayout layoutExpression;

  @NonNull
  public final ConstraintLayout layoutSide;

  @NonNull
  public final LinearLayout llDoNotThis;

  @NonNull
  public final TextView tvCovering;

  @NonNull
  public final TextView tvExpression;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvSideFace;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument it
   * passes here.
   */
  private DialogChooseTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCorrect,
      @NonNull AppCompatImageView ivCovering, @NonNull AppCompatImageView ivExpression,
      @NonNull AppCompatImageView ivSideFace, @NonNull ConstraintLayout layoutCover,
      @NonNull ConstraintLayout layoutExpression, @NonNull ConstraintLayout layoutSide,
      @NonNull LinearLayout llDoNotThis, @NonNull TextView tvCovering,
      @NonNull TextView tvExpression, @NonNull TextView tvIKnow, @NonNull TextView tvSideFace,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCorrect = ivCorrect;
    this.ivCovering = ivCovering;
    this.ivExpression = ivExpression;
    this.ivSideFace = ivSideFace;
    this.layoutCover = layoutCover;
    this.layoutExpression = layoutExpression;
    this.layoutSide = layoutSide;
    this.llDoNotThis = llDoNotThis;
    this.tvCovering = tvCovering;
    this.tvExpression = tvExpression;
    this.tvIKnow = tvIKnow;
    this.tvSideFace = tvSideFace;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the exact view that bind received, already cast, so callers need no further cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so LayoutInflater has no parent to build LayoutParams from
   * and ignores the root's own layout_width and layout_height; the caller must size and place the
   * view.
   */
  @NonNull
  public static DialogChooseTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: a non-null parent still lets LayoutInflater build
    // matching LayoutParams, and attaching separately keeps the returned view the layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_choose_tips, parent, false);
    // parent must be non-null whenever attachToParent is true; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child id fails while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all fourteen ids, but the root itself must be a
   * ConstraintLayout or the cast at the return throws ClassCastException after every lookup has
   * passed.
   */
  @NonNull
  public static DialogChooseTipsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id just tried; reaching the return means every child was found.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches below the root, so a root carrying this id itself would not
      // satisfy the lookup.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_correct;
      AppCompatImageView ivCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = R.id.iv_covering;
      AppCompatImageView ivCovering = ViewBindings.findChildViewById(rootView, id);
      if (ivCovering == null) {
        break missingId;
      }

      id = R.id.iv_expression;
      AppCompatImageView ivExpression = ViewBindings.findChildViewById(rootView, id);
      if (ivExpression == null) {
        break missingId;
      }

      id = R.id.iv_side_face;
      AppCompatImageView ivSideFace = ViewBindings.findChildViewById(rootView, id);
      if (ivSideFace == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      ConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_expression;
      ConstraintLayout layoutExpression = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpression == null) {
        break missingId;
      }

      id = R.id.layout_side;
      ConstraintLayout layoutSide = ViewBindings.findChildViewById(rootView, id);
      if (layoutSide == null) {
        break missingId;
      }

      id = R.id.ll_do_not_this;
      // The lookup is generic, so a view of another class at this id fails with ClassCastException
      // on assignment, not with the missing-view error.
      LinearLayout llDoNotThis = ViewBindings.findChildViewById(rootView, id);
      if (llDoNotThis == null) {
        break missingId;
      }

      id = R.id.tv_covering;
      TextView tvCovering = ViewBindings.findChildViewById(rootView, id);
      if (tvCovering == null) {
        break missingId;
      }

      id = R.id.tv_expression;
      TextView tvExpression = ViewBindings.findChildViewById(rootView, id);
      if (tvExpression == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_side_face;
      TextView tvSideFace = ViewBindings.findChildViewById(rootView, id);
      if (tvSideFace == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogChooseTipsBinding((ConstraintLayout) rootView, ivClose, ivCorrect,
          ivCovering, ivExpression, ivSideFace, layoutCover, layoutExpression, layoutSide,
          llDoNotThis, tvCovering, tvExpression, tvIKnow, tvSideFace, tvTitle);
    }
    // Turns the numeric id into its full resource name, so a missing tv_title yields a message
    // ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees callers never hold a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
