/*
 * Binds the dialog_pay_type_change layout, whose root is a LinearLayout, to nine typed child
 * views. inflate builds the tree from that layout and passes the root to bind. bind looks up each
 * id in turn and returns a binding through the private constructor only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * A binding is created only by bind. Its public final fields give callers direct access to the
 * required views without any further lookups.
 */
public final class DialogPayTypeChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatTextView, unlike dialogComboTitle, so bind requires this exact widget
   * class, or a subclass, for dialog_combo_price.
   */
  @NonNull
  public final AppCompatTextView dialogComboPrice;

  @NonNull
  public final TextView dialogComboTitle;

  @NonNull
  public final AppCompatTextView dialogPriceTag;

  @NonNull
  public final ConstraintLayout memberDialogPayWx;

  /**
   * Despite its name, this is an AppCompatImageView and not a CheckBox, so it carries no checked
   * state of its own.
   */
  @NonNull
  public final AppCompatImageView memberPayAliCheckbox;

  @NonNull
  public final AppCompatImageView memberPayBtnBg;

  @NonNull
  public final ConstraintLayout memberPayChangeBtn;

  /**
   * Also an AppCompatImageView; like memberPayAliCheckbox, its state can only be shown through
   * what the image displays.
   */
  @NonNull
  public final AppCompatImageView memberPayWxCheckbox;

  @NonNull
  public final AppCompatImageView payTypeChangeClose;

  private DialogPayTypeChangeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialogComboPrice, @NonNull TextView dialogComboTitle,
      @NonNull AppCompatTextView dialogPriceTag, @NonNull ConstraintLayout memberDialogPayWx,
      @NonNull AppCompatImageView memberPayAliCheckbox, @NonNull AppCompatImageView memberPayBtnBg,
      @NonNull ConstraintLayout memberPayChangeBtn,
      @NonNull AppCompatImageView memberPayWxCheckbox,
      @NonNull AppCompatImageView payTypeChangeClose) {
    this.rootView = rootView;
    this.dialogComboPrice = dialogComboPrice;
    this.dialogComboTitle = dialogComboTitle;
    this.dialogPriceTag = dialogPriceTag;
    this.memberDialogPayWx = memberDialogPayWx;
    this.memberPayAliCheckbox = memberPayAliCheckbox;
    this.memberPayBtnBg = memberPayBtnBg;
    this.memberPayChangeBtn = memberPayChangeBtn;
    this.memberPayWxCheckbox = memberPayWxCheckbox;
    this.payTypeChangeClose = payTypeChangeClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayTypeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayTypeChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. The inflater never attaches the view,
    // so root stays the LinearLayout that bind expects.
    View root = inflater.inflate(R.layout.dialog_pay_type_change, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayTypeChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks here, skipping the return so control reaches the throw
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.dialog_combo_price;
      // findChildViewById returns null for an absent id. A view of another class under this id
      // makes the assignment throw a ClassCastException instead.
      AppCompatTextView dialogComboPrice = ViewBindings.findChildViewById(rootView, R.id.dialog_combo_price);
      if (dialogComboPrice == null) {
        break missingId;
      }

      id = R.id.dialog_combo_title;
      TextView dialogComboTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_combo_title);
      if (dialogComboTitle == null) {
        break missingId;
      }

      id = R.id.dialog_price_tag;
      AppCompatTextView dialogPriceTag = ViewBindings.findChildViewById(rootView, R.id.dialog_price_tag);
      if (dialogPriceTag == null) {
        break missingId;
      }

      id = R.id.member_dialog_pay_wx;
      // Example: if member_dialog_pay_wx is missing after the first three views were found, id is
      // R.id.member_dialog_pay_wx at the break, and the remaining five lookups are skipped.
      ConstraintLayout memberDialogPayWx = ViewBindings.findChildViewById(rootView, R.id.member_dialog_pay_wx);
      if (memberDialogPayWx == null) {
        break missingId;
      }

      id = R.id.member_pay_ali_checkbox;
      AppCompatImageView memberPayAliCheckbox = ViewBindings.findChildViewById(rootView, R.id.member_pay_ali_checkbox);
      if (memberPayAliCheckbox == null) {
        break missingId;
      }

      id = R.id.member_pay_btn_bg;
      AppCompatImageView memberPayBtnBg = ViewBindings.findChildViewById(rootView, R.id.member_pay_btn_bg);
      if (memberPayBtnBg == null) {
        break missingId;
      }

      id = R.id.member_pay_change_btn;
      ConstraintLayout memberPayChangeBtn = ViewBindings.findChildViewById(rootView, R.id.member_pay_change_btn);
      if (memberPayChangeBtn == null) {
        break missingId;
      }

      id = R.id.member_pay_wx_checkbox;
      AppCompatImageView memberPayWxCheckbox = ViewBindings.findChildViewById(rootView, R.id.member_pay_wx_checkbox);
      if (memberPayWxCheckbox == null) {
        break missingId;
      }

      id = R.id.pay_type_change_close;
      AppCompatImageView payTypeChangeClose = ViewBindings.findChildViewById(rootView, R.id.pay_type_change_close);
      if (payTypeChangeClose == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout; any other type throws a ClassCastException
      // here.
      return new DialogPayTypeChangeBinding((LinearLayout) rootView, dialogComboPrice,
          dialogComboTitle, dialogPriceTag, memberDialogPayWx, memberPayAliCheckbox, memberPayBtnBg,
          memberPayChangeBtn, memberPayWxCheckbox, payTypeChangeClose);
    }
    // Turns the failing id into its package:id/entry name so the message points at the missing
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
