/*
 * Binds the dialog_member_sku_retention_new layout to 13 typed view fields. inflate creates the
 * tree and sends its root to bind. bind looks up each required id in declaration order, stops at
 * the first one not found, and otherwise builds the binding through the private constructor. After
 * that, the object only hands out the stored views and the ConstraintLayout root.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Holds final, non-null references fixed at bind time. Nothing in the class re-queries the view
 * tree after construction.
 */
public final class DialogMemberSkuRetentionNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnContinue;

  /**
   * A CardView rather than a layout or image view, so bind requires card_bg to be declared with
   * that class.
   */
  @NonNull
  public final CardView cardBg;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView ivBottomBg;

  @NonNull
  public final AppCompatImageView ivCardPrice;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivContainerBg;

  @NonNull
  public final AppCompatImageView ivContinueArrow;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvInTotal;

  @NonNull
  public final TextView tvSavePrice;

  @NonNull
  public final TextView tvSaveTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views verified by bind; it does no checking itself, which is why it stays private.
   */
  private DialogMemberSkuRetentionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContinue, @NonNull CardView cardBg,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView ivBottomBg,
      @NonNull AppCompatImageView ivCardPrice, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivContainerBg, @NonNull AppCompatImageView ivContinueArrow,
      @NonNull TextView tvContinue, @NonNull TextView tvInTotal, @NonNull TextView tvSavePrice,
      @NonNull TextView tvSaveTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardBg = cardBg;
    this.containerLayout = containerLayout;
    this.ivBottomBg = ivBottomBg;
    this.ivCardPrice = ivCardPrice;
    this.ivClose = ivClose;
    this.ivContainerBg = ivContainerBg;
    this.ivContinueArrow = ivContinueArrow;
    this.tvContinue = tvContinue;
    this.tvInTotal = tvInTotal;
    this.tvSavePrice = tvSavePrice;
    this.tvSaveTitle = tvSaveTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberSkuRetentionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root receives no
    // parent-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberSkuRetentionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so root is always the layout's own root and not the
    // parent passed in.
    View root = inflater.inflate(R.layout.dialog_member_sku_retention_new, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberSkuRetentionNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block before the return and falls through to the exception below.
    missingId: {
      id = R.id.btn_continue;
      ConstraintLayout btnContinue = ViewBindings.findChildViewById(rootView, R.id.btn_continue);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.card_bg;
      // Example: with btn_continue present but card_bg absent, id is R.id.card_bg when the break
      // fires, so the message names card_bg, and container_layout and the later ids are never
      // searched.
      CardView cardBg = ViewBindings.findChildViewById(rootView, R.id.card_bg);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.container_layout);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      AppCompatImageView ivBottomBg = ViewBindings.findChildViewById(rootView, R.id.iv_bottom_bg);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_card_price;
      AppCompatImageView ivCardPrice = ViewBindings.findChildViewById(rootView, R.id.iv_card_price);
      if (ivCardPrice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_container_bg;
      AppCompatImageView ivContainerBg = ViewBindings.findChildViewById(rootView, R.id.iv_container_bg);
      if (ivContainerBg == null) {
        break missingId;
      }

      id = R.id.iv_continue_arrow;
      AppCompatImageView ivContinueArrow = ViewBindings.findChildViewById(rootView, R.id.iv_continue_arrow);
      if (ivContinueArrow == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, R.id.tv_continue);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_in_total;
      TextView tvInTotal = ViewBindings.findChildViewById(rootView, R.id.tv_in_total);
      if (tvInTotal == null) {
        break missingId;
      }

      id = R.id.tv_save_price;
      TextView tvSavePrice = ViewBindings.findChildViewById(rootView, R.id.tv_save_price);
      if (tvSavePrice == null) {
        break missingId;
      }

      id = R.id.tv_save_title;
      TextView tvSaveTitle = ViewBindings.findChildViewById(rootView, R.id.tv_save_title);
      if (tvSaveTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout,
      // even when all 13 children exist.
      return new DialogMemberSkuRetentionNewBinding((ConstraintLayout) rootView, btnContinue,
          cardBg, containerLayout, ivBottomBg, ivCardPrice, ivClose, ivContainerBg, ivContinueArrow,
          tvContinue, tvInTotal, tvSavePrice, tvSaveTitle, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the resource name reported is
    // that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
