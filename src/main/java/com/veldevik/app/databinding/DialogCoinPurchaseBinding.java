/*
 * Wraps the view tree of the dialog_coin_purchase layout, a ConstraintLayout root containing a
 * LinearLayout, a RecyclerView and four text views, as non-null typed fields. inflate inflates the
 * layout detached, optionally adds it to a parent, and passes the root to bind, which resolves six
 * children in order and constructs the binding only when all are present. Field names do not
 * always match their ids, so lookups go by the ids in bind.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class DialogCoinPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id ll_content, not from an id named after the field, so a layout change must
   * keep that id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView privacyPolicyDesc;

  /**
   * Only the view reference is held here; the RecyclerView's adapter and layout manager are left
   * to the caller.
   */
  @NonNull
  public final RecyclerView rvCombo;

  @NonNull
  public final AppCompatTextView termsOfUseBtn;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvMaiSui;

  private DialogCoinPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView privacyPolicyDesc,
      @NonNull RecyclerView rvCombo, @NonNull AppCompatTextView termsOfUseBtn,
      @NonNull TextView tvCommit, @NonNull TextView tvMaiSui) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.privacyPolicyDesc = privacyPolicyDesc;
    this.rvCombo = rvCombo;
    this.termsOfUseBtn = termsOfUseBtn;
    this.tvCommit = tvCommit;
    this.tvMaiSui = tvMaiSui;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without LayoutParams from LayoutInflater, so its
    // layout_ size attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_coin_purchase, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinPurchaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Any failed lookup breaks out with id holding the id just tried; only a full pass reaches the
    // return inside the block.
    missingId: {
      id = R.id.ll_content;
      // A view at ll_content that is not a LinearLayout throws ClassCastException on assignment,
      // not the missing-view error.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_desc;
      AppCompatTextView privacyPolicyDesc = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyDesc == null) {
        break missingId;
      }

      id = R.id.rv_combo;
      RecyclerView rvCombo = ViewBindings.findChildViewById(rootView, id);
      if (rvCombo == null) {
        break missingId;
      }

      id = R.id.terms_of_use_btn;
      AppCompatTextView termsOfUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseBtn == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_mai_sui;
      TextView tvMaiSui = ViewBindings.findChildViewById(rootView, id);
      if (tvMaiSui == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast throws ClassCastException otherwise, after
      // every child was already found.
      return new DialogCoinPurchaseBinding((ConstraintLayout) rootView, contentLayout,
          privacyPolicyDesc, rvCombo, termsOfUseBtn, tvCommit, tvMaiSui);
    }
    // getResourceName yields the full name, so a missing ll_content produces a message ending in
    // ":id/ll_content" even though the field is contentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
