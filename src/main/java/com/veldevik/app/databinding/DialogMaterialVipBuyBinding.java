/*
 * Binds the dialog_material_vip_buy layout to its ConstraintLayout root and fourteen descendant
 * views, including three numbered sets of buttons, containers and background images. inflate
 * builds the tree and hands its root to bind. bind finds each view by id in alphabetical order and
 * builds an instance only once all fourteen exist. A missing id ends the call with a
 * NullPointerException naming it, so a returned binding always has every field set.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Every field is final and non-null once construction finishes, so callers can use any view
 * without null checks.
 */
public final class DialogMaterialVipBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buyButton1 to buyButton3, coBuy1 to coBuy3 and applyVipBg1 to applyVipBg3 are bound separately
   * by their numbered ids; this class does not link the members of one number to each other.
   */
  @NonNull
  public final AppCompatTextView buyButton1;

  @NonNull
  public final AppCompatTextView buyButton2;

  @NonNull
  public final AppCompatTextView buyButton3;

  @NonNull
  public final ConstraintLayout coBuy1;

  @NonNull
  public final ConstraintLayout coBuy2;

  @NonNull
  public final ConstraintLayout coBuy3;

  @NonNull
  public final ImageView applyVipBg1;

  @NonNull
  public final ImageView applyVipBg2;

  @NonNull
  public final ImageView applyVipBg3;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView logoImage;

  /**
   * This is a ConstraintLayout found below the root, separate from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout materialVipContent;

  @NonNull
  public final AppCompatTextView msgText;

  @NonNull
  public final AppCompatTextView msgTitleText;

  /**
   * The parameter order must match the argument order in bind, because several parameters share a
   * type; swapping two AppCompatTextView or ImageView arguments would still compile but bind the
   * wrong views.
   */
  private DialogMaterialVipBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buyButton1, @NonNull AppCompatTextView buyButton2,
      @NonNull AppCompatTextView buyButton3, @NonNull ConstraintLayout coBuy1,
      @NonNull ConstraintLayout coBuy2, @NonNull ConstraintLayout coBuy3,
      @NonNull ImageView applyVipBg1, @NonNull ImageView applyVipBg2,
      @NonNull ImageView applyVipBg3, @NonNull ImageView closeIcon, @NonNull ImageView logoImage,
      @NonNull ConstraintLayout materialVipContent, @NonNull AppCompatTextView msgText,
      @NonNull AppCompatTextView msgTitleText) {
    this.rootView = rootView;
    this.buyButton1 = buyButton1;
    this.buyButton2 = buyButton2;
    this.buyButton3 = buyButton3;
    this.coBuy1 = coBuy1;
    this.coBuy2 = coBuy2;
    this.coBuy3 = coBuy3;
    this.applyVipBg1 = applyVipBg1;
    this.applyVipBg2 = applyVipBg2;
    this.applyVipBg3 = applyVipBg3;
    this.closeIcon = closeIcon;
    this.logoImage = logoImage;
    this.materialVipContent = materialVipContent;
    this.msgText = msgText;
    this.msgTitleText = msgTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialVipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not parent; a non-null parent still
    // gives the root its layout params before any attach.
    View root = inflater.inflate(R.layout.dialog_material_vip_buy, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialVipBuyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that is missing.
    int id;
    // The labelled block lets a failed lookup skip the remaining ones and the constructor call,
    // and go straight to the error code after the block.
    missingId: {
      id = R.id.buy_btn_1;
      // findChildViewById looks only below rootView, and its result is cast to AppCompatTextView
      // at this assignment, so a different view class under buy_btn_1 throws ClassCastException.
      AppCompatTextView buyButton1 = ViewBindings.findChildViewById(rootView, id);
      if (buyButton1 == null) {
        break missingId;
      }

      id = R.id.buy_btn_2;
      AppCompatTextView buyButton2 = ViewBindings.findChildViewById(rootView, id);
      if (buyButton2 == null) {
        break missingId;
      }

      id = R.id.buy_btn_3;
      AppCompatTextView buyButton3 = ViewBindings.findChildViewById(rootView, id);
      if (buyButton3 == null) {
        break missingId;
      }

      // The three co_buy ids are looked up after all three buy_btn ids, so a missing buy_btn_3 is
      // reported before a missing co_buy_1.
      id = R.id.co_buy_1;
      ConstraintLayout coBuy1 = ViewBindings.findChildViewById(rootView, id);
      if (coBuy1 == null) {
        break missingId;
      }

      id = R.id.co_buy_2;
      ConstraintLayout coBuy2 = ViewBindings.findChildViewById(rootView, id);
      if (coBuy2 == null) {
        break missingId;
      }

      id = R.id.co_buy_3;
      ConstraintLayout coBuy3 = ViewBindings.findChildViewById(rootView, id);
      if (coBuy3 == null) {
        break missingId;
      }

      id = R.id.iv_apply_vip_bg_1;
      ImageView applyVipBg1 = ViewBindings.findChildViewById(rootView, id);
      if (applyVipBg1 == null) {
        break missingId;
      }

      id = R.id.iv_apply_vip_bg_2;
      ImageView applyVipBg2 = ViewBindings.findChildViewById(rootView, id);
      if (applyVipBg2 == null) {
        break missingId;
      }

      id = R.id.iv_apply_vip_bg_3;
      ImageView applyVipBg3 = ViewBindings.findChildViewById(rootView, id);
      if (applyVipBg3 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.material_vip_content;
      // material_vip_content is a ConstraintLayout below the root; it is not the root itself,
      // which findChildViewById does not search.
      ConstraintLayout materialVipContent = ViewBindings.findChildViewById(rootView, id);
      if (materialVipContent == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView msgTitleText = ViewBindings.findChildViewById(rootView, id);
      if (msgTitleText == null) {
        break missingId;
      }

      // Reaching this point means all fourteen lookups passed; the root must still be a
      // ConstraintLayout, or the cast throws.
      return new DialogMaterialVipBuyBinding((ConstraintLayout) rootView, buyButton1, buyButton2,
          buyButton3, coBuy1, coBuy2, coBuy3, applyVipBg1, applyVipBg2, applyVipBg3, closeIcon,
          logoImage, materialVipContent, msgText, msgTitleText);
    }
    // For example, if both iv_close and tv_msg are absent, the break happens at iv_close, since it
    // comes first in alphabetical order, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
