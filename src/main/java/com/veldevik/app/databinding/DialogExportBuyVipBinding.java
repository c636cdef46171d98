/*
 * Builds a typed holder for the export dialog that offers a membership purchase, covering its
 * close icon, buttons, plan list, two payment-choice rows with selectors, tip texts and title.
 * Both inflate overloads inflate the layout unattached, add it to the parent when asked, and then
 * hand the root to bind, which also serves views inflated elsewhere. bind looks up twenty-one
 * children by ID in one fixed sequence and stops at the first one it cannot find, so the holder is
 * either complete or not created at all. One field, memberBtn, is not looked up and is the root
 * view itself, so it and getRoot() return the same object.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class DialogExportBuyVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAd;

  @NonNull
  public final AppCompatTextView checkDetails;

  @NonNull
  public final AppCompatImageView dialogClose;

  /**
   * Holds the same LinearLayout as rootView, because bind assigns the cast root here rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout memberBtn;

  @NonNull
  public final AppCompatImageView memberBtnBg;

  @NonNull
  public final LinearLayout memberComboLayout;

  @NonNull
  public final ConstraintLayout memberGoonBtn;

  @NonNull
  public final LinearLayout memberGoonLayout;

  @NonNull
  public final AppCompatTextView memberGoonRight;

  @NonNull
  public final AppCompatTextView memberGoonTip;

  /**
   * Only the RecyclerView reference is kept; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView memberOrderRecycler;

  @NonNull
  public final LinearLayout memberPayAli;

  @NonNull
  public final AppCompatTextView memberPayAliSelector;

  @NonNull
  public final LinearLayout memberPayWx;

  @NonNull
  public final AppCompatTextView memberPayWxSelector;

  @NonNull
  public final AppCompatTextView memberProtocolDesc;

  @NonNull
  public final LinearLayout payChannelLl;

  @NonNull
  public final AppCompatImageView recommendComboImage;

  /**
   * Typed as a plain View, so whatever widget the layout uses for this ID is accepted without a
   * cast.
   */
  @NonNull
  public final View rightDivider;

  @NonNull
  public final LinearLayout vipMaterialTipLayout;

  @NonNull
  public final TextView vipMaterialTipText;

  @NonNull
  public final TextView vipTitle;

  /**
   * Twenty-two of the parameters share only a few widget types, so the compiler cannot catch two
   * same-typed arguments swapped at the call in bind; the argument order there must follow this
   * list exactly.
   */
  private DialogExportBuyVipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAd, @NonNull AppCompatTextView checkDetails,
      @NonNull AppCompatImageView dialogClose, @NonNull LinearLayout memberBtn,
      @NonNull AppCompatImageView memberBtnBg, @NonNull LinearLayout memberComboLayout,
      @NonNull ConstraintLayout memberGoonBtn, @NonNull LinearLayout memberGoonLayout,
      @NonNull AppCompatTextView memberGoonRight, @NonNull AppCompatTextView memberGoonTip,
      @NonNull RecyclerView memberOrderRecycler, @NonNull LinearLayout memberPayAli,
      @NonNull AppCompatTextView memberPayAliSelector, @NonNull LinearLayout memberPayWx,
      @NonNull AppCompatTextView memberPayWxSelector, @NonNull AppCompatTextView memberProtocolDesc,
      @NonNull LinearLayout payChannelLl, @NonNull AppCompatImageView recommendComboImage,
      @NonNull View rightDivider, @NonNull LinearLayout vipMaterialTipLayout,
      @NonNull TextView vipMaterialTipText, @NonNull TextView vipTitle) {
    this.rootView = rootView;
    this.btnAd = btnAd;
    this.checkDetails = checkDetails;
    this.dialogClose = dialogClose;
    this.memberBtn = memberBtn;
    this.memberBtnBg = memberBtnBg;
    this.memberComboLayout = memberComboLayout;
    this.memberGoonBtn = memberGoonBtn;
    this.memberGoonLayout = memberGoonLayout;
    this.memberGoonRight = memberGoonRight;
    this.memberGoonTip = memberGoonTip;
    this.memberOrderRecycler = memberOrderRecycler;
    this.memberPayAli = memberPayAli;
    this.memberPayAliSelector = memberPayAliSelector;
    this.memberPayWx = memberPayWx;
    this.memberPayWxSelector = memberPayWxSelector;
    this.memberProtocolDesc = memberProtocolDesc;
    this.payChannelLl = payChannelLl;
    this.recommendComboImage = recommendComboImage;
    this.rightDivider = rightDivider;
    this.vipMaterialTipLayout = vipMaterialTipLayout;
    this.vipMaterialTipText = vipMaterialTipText;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and adding the view afterwards lets bind receive the new root
    // instead of the parent that an attaching inflate would return; the parent, when given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_export_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportBuyVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the view that
    // was missing, and the code after the block reports it.
    missingId: {
      id = R.id.btn_ad;
      AppCompatTextView btnAd = ViewBindings.findChildViewById(rootView, id);
      if (btnAd == null) {
        break missingId;
      }

      id = R.id.check_details;
      AppCompatTextView checkDetails = ViewBindings.findChildViewById(rootView, id);
      if (checkDetails == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // No lookup happens for this field: the root is cast and reused, so a root that is not a
      // LinearLayout fails here with ClassCastException before any later lookup runs.
      LinearLayout memberBtn = (LinearLayout) rootView;

      id = R.id.member_btn_bg;
      AppCompatImageView memberBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (memberBtnBg == null) {
        break missingId;
      }

      id = R.id.member_combo_layout;
      LinearLayout memberComboLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberComboLayout == null) {
        break missingId;
      }

      id = R.id.member_goon_btn;
      ConstraintLayout memberGoonBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberGoonBtn == null) {
        break missingId;
      }

      id = R.id.member_goon_layout;
      LinearLayout memberGoonLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberGoonLayout == null) {
        break missingId;
      }

      id = R.id.member_goon_right;
      AppCompatTextView memberGoonRight = ViewBindings.findChildViewById(rootView, id);
      if (memberGoonRight == null) {
        break missingId;
      }

      id = R.id.member_goon_tip;
      AppCompatTextView memberGoonTip = ViewBindings.findChildViewById(rootView, id);
      if (memberGoonTip == null) {
        break missingId;
      }

      id = R.id.member_order_recycler;
      RecyclerView memberOrderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (memberOrderRecycler == null) {
        break missingId;
      }

      id = R.id.member_pay_ali;
      LinearLayout memberPayAli = ViewBindings.findChildViewById(rootView, id);
      if (memberPayAli == null) {
        break missingId;
      }

      id = R.id.member_pay_ali_selector;
      AppCompatTextView memberPayAliSelector = ViewBindings.findChildViewById(rootView, id);
      if (memberPayAliSelector == null) {
        break missingId;
      }

      id = R.id.member_pay_wx;
      LinearLayout memberPayWx = ViewBindings.findChildViewById(rootView, id);
      if (memberPayWx == null) {
        break missingId;
      }

      id = R.id.member_pay_wx_selector;
      AppCompatTextView memberPayWxSelector = ViewBindings.findChildViewById(rootView, id);
      if (memberPayWxSelector == null) {
        break missingId;
      }

      id = R.id.member_protocol_desc;
      AppCompatTextView memberProtocolDesc = ViewBindings.findChildViewById(rootView, id);
      if (memberProtocolDesc == null) {
        break missingId;
      }

      id = R.id.pay_channel_ll;
      LinearLayout payChannelLl = ViewBindings.findChildViewById(rootView, id);
      if (payChannelLl == null) {
        break missingId;
      }

      id = R.id.recommend_combo_image;
      AppCompatImageView recommendComboImage = ViewBindings.findChildViewById(rootView, id);
      if (recommendComboImage == null) {
        break missingId;
      }

      id = R.id.right_divider;
      // The lookup result is assigned straight to View, so this step can only fail on a missing
      // ID, never on the widget's type.
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.vip_material_tip_layout;
      LinearLayout vipMaterialTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipMaterialTipLayout == null) {
        break missingId;
      }

      id = R.id.vip_material_tip_text;
      TextView vipMaterialTipText = ViewBindings.findChildViewById(rootView, id);
      if (vipMaterialTipText == null) {
        break missingId;
      }

      id = R.id.vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the root is cast a second time for the
      // rootView field, and the arguments follow the constructor's parameter order.
      return new DialogExportBuyVipBinding((LinearLayout) rootView, btnAd, checkDetails,
          dialogClose, memberBtn, memberBtnBg, memberComboLayout, memberGoonBtn, memberGoonLayout,
          memberGoonRight, memberGoonTip, memberOrderRecycler, memberPayAli, memberPayAliSelector,
          memberPayWx, memberPayWxSelector, memberProtocolDesc, payChannelLl, recommendComboImage,
          rightDivider, vipMaterialTipLayout, vipMaterialTipText, vipTitle);
    }
    // Runs only on a break, and the NullPointerException it throws means bind never returns a
    // holder with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, e.g. "com.veldevik.app:id/btn_ad", which is appended to
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
