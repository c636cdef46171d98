/*
 * Binds the dialog_member_sku_retention layout to typed fields. inflate builds the view tree from
 * that layout and passes its root to bind, which looks up 21 child views by id in a fixed order.
 * Only when every lookup succeeds does bind hand the views, with the root, to the private
 * constructor. The resulting object keeps these references in final fields, so callers read views
 * straight from it and reach the whole tree through getRoot. A layout missing any of the ids makes
 * bind throw a NullPointerException naming the first absent one.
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

import org.libpag.PAGView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and was
 * checked non-null at bind time, so a binding never points at a different or absent view later.
 */
public final class DialogMemberSkuRetentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnContinue;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivContinueArrow;

  @NonNull
  public final AppCompatImageView ivGiftBox;

  /**
   * Unlike the other iv-prefixed fields, this one is a PAGView from org.libpag rather than an
   * AppCompatImageView, so it is driven through that class's API.
   */
  @NonNull
  public final PAGView ivPriceArrow;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatImageView ivVipMark;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvExtraDiscount;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvOffPercent;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvOriginTitle;

  @NonNull
  public final TextView tvSaveTitle;

  @NonNull
  public final TextView tvUnitDiscount;

  @NonNull
  public final TextView tvUnitOrigin;

  @NonNull
  public final View viewDiscount;

  @NonNull
  public final View viewOrigin;

  /**
   * Receives views that bind has already verified as non-null; it only stores them and does no
   * lookup of its own.
   */
  private DialogMemberSkuRetentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContinue, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivContinueArrow,
      @NonNull AppCompatImageView ivGiftBox, @NonNull PAGView ivPriceArrow,
      @NonNull AppCompatImageView ivTopBg, @NonNull AppCompatImageView ivVipMark,
      @NonNull TextView tvContinue, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvDiscountTitle, @NonNull TextView tvExtraDiscount,
      @NonNull TextView tvOff, @NonNull TextView tvOffPercent, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvOriginTitle, @NonNull TextView tvSaveTitle,
      @NonNull TextView tvUnitDiscount, @NonNull TextView tvUnitOrigin,
      @NonNull View viewDiscount, @NonNull View viewOrigin) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.containerLayout = containerLayout;
    this.ivClose = ivClose;
    this.ivContinueArrow = ivContinueArrow;
    this.ivGiftBox = ivGiftBox;
    this.ivPriceArrow = ivPriceArrow;
    this.ivTopBg = ivTopBg;
    this.ivVipMark = ivVipMark;
    this.tvContinue = tvContinue;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvExtraDiscount = tvExtraDiscount;
    this.tvOff = tvOff;
    this.tvOffPercent = tvOffPercent;
    this.tvOriginPrice = tvOriginPrice;
    this.tvOriginTitle = tvOriginTitle;
    this.tvSaveTitle = tvSaveTitle;
    this.tvUnitDiscount = tvUnitDiscount;
    this.tvUnitOrigin = tvUnitOrigin;
    this.viewDiscount = viewDiscount;
    this.viewOrigin = viewOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberSkuRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberSkuRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout parameters generated for that parent's type. It
    // never lets the inflater attach the view, because with attaching the inflater would return
    // the parent instead of the layout root.
    View root = inflater.inflate(R.layout.dialog_member_sku_retention, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater keeps root pointing at the layout's own
      // root, which is the view bind must search under and cast.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberSkuRetentionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw below. The block never completes normally except by returning a binding.
    missingId: {
      id = R.id.btn_continue;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none carries the id. If the view found has a different class, the assignment fails with a
      // ClassCastException instead.
      ConstraintLayout btnContinue = ViewBindings.findChildViewById(rootView, R.id.btn_continue);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.container_layout);
      if (containerLayout == null) {
        break missingId;
      }

      // Example: if iv_close were absent, btn_continue and container_layout would already have
      // been found. id would then hold R.id.iv_close when the break fires, and the remaining
      // lookups would never run.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_continue_arrow;
      AppCompatImageView ivContinueArrow = ViewBindings.findChildViewById(rootView, R.id.iv_continue_arrow);
      if (ivContinueArrow == null) {
        break missingId;
      }

      id = R.id.iv_gift_box;
      AppCompatImageView ivGiftBox = ViewBindings.findChildViewById(rootView, R.id.iv_gift_box);
      if (ivGiftBox == null) {
        break missingId;
      }

      id = R.id.iv_price_arrow;
      // The declared type here is PAGView, so the layout must use that class for iv_price_arrow or
      // the assignment throws a ClassCastException.
      PAGView ivPriceArrow = ViewBindings.findChildViewById(rootView, R.id.iv_price_arrow);
      if (ivPriceArrow == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, R.id.iv_top_bg);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_mark;
      AppCompatImageView ivVipMark = ViewBindings.findChildViewById(rootView, R.id.iv_vip_mark);
      if (ivVipMark == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, R.id.tv_continue);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, R.id.tv_discount_price);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, R.id.tv_discount_title);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_extra_discount;
      TextView tvExtraDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_extra_discount);
      if (tvExtraDiscount == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = ViewBindings.findChildViewById(rootView, R.id.tv_off);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_off_percent;
      TextView tvOffPercent = ViewBindings.findChildViewById(rootView, R.id.tv_off_percent);
      if (tvOffPercent == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, R.id.tv_origin_price);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_origin_title;
      TextView tvOriginTitle = ViewBindings.findChildViewById(rootView, R.id.tv_origin_title);
      if (tvOriginTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_title;
      TextView tvSaveTitle = ViewBindings.findChildViewById(rootView, R.id.tv_save_title);
      if (tvSaveTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit_discount;
      TextView tvUnitDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_unit_discount);
      if (tvUnitDiscount == null) {
        break missingId;
      }

      id = R.id.tv_unit_origin;
      TextView tvUnitOrigin = ViewBindings.findChildViewById(rootView, R.id.tv_unit_origin);
      if (tvUnitOrigin == null) {
        break missingId;
      }

      id = R.id.view_discount;
      // The declared type is plain View, so any widget class with this id satisfies the lookup.
      View viewDiscount = ViewBindings.findChildViewById(rootView, R.id.view_discount);
      if (viewDiscount == null) {
        break missingId;
      }

      id = R.id.view_origin;
      View viewOrigin = ViewBindings.findChildViewById(rootView, R.id.view_origin);
      if (viewOrigin == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // throws a ClassCastException here even when all children were found.
      return new DialogMemberSkuRetentionBinding((ConstraintLayout) rootView, btnContinue,
          containerLayout, ivClose, ivContinueArrow, ivGiftBox, ivPriceArrow, ivTopBg, ivVipMark,
          tvContinue, tvDiscountPrice, tvDiscountTitle, tvExtraDiscount, tvOff, tvOffPercent,
          tvOriginPrice, tvOriginTitle, tvSaveTitle, tvUnitDiscount, tvUnitOrigin, viewDiscount,
          viewOrigin);
    }
    // Reached only through a break, so id holds the id whose lookup just failed. getResourceName
    // turns it into the package:id/entry form, for example a name ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked NullPointerException, so a layout that drifts from these ids fails
    // only at runtime, when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
