/*
 * Binds the fragment_main_profile layout to typed fields for its ConstraintLayout root and
 * twenty-two required children. These include an AppBarLayout, a Toolbar, a MagicIndicator, a
 * NestedViewPager, two PAGViews, image views and text views. inflate builds the view tree and
 * passes the root to bind, which can also take a view inflated elsewhere. bind resolves all
 * twenty-two ids in one pass and returns only a fully populated instance. The first missing id
 * aborts the pass with a NullPointerException naming it.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veldevik.app.R;
import com.veldevik.app.view.NestedViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.libpag.PAGView;

public final class FragmentMainProfileBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same view bind searched, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * copyBtn and copyBtnNew, like ivHead/ivHeadNew and tvUserCopyId/tvUserCopyIdNew, are separate
   * views with separate ids, and all of them must exist for bind to succeed.
   */
  @NonNull
  public final FrameLayout copyBtn;

  @NonNull
  public final FrameLayout copyBtnNew;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final PAGView ivGoldBtn;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView ivHeadNew;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivSet;

  @NonNull
  public final AppCompatImageView line;

  @NonNull
  public final PAGView pagVipCard;

  /**
   * Typed as the AppCompat Toolbar, so a framework android.widget.Toolbar at the title id would
   * fail the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final Toolbar title;

  @NonNull
  public final TextView tvBuy;

  /**
   * Bound from the id tv_hi_cut_vip; the field name does not follow the id.
   */
  @NonNull
  public final TextView tvVeldeVikVip;

  @NonNull
  public final TextView tvHicutor;

  @NonNull
  public final TextView tvUnlockFeature;

  @NonNull
  public final AppCompatTextView tvUserCopyId;

  @NonNull
  public final AppCompatTextView tvUserCopyIdNew;

  @NonNull
  public final AppCompatTextView tvUserId;

  @NonNull
  public final ConstraintLayout userHeadLayout;

  /**
   * Typed as plain View, so any view class at view_dot satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View viewDot;

  /**
   * NestedViewPager comes from this app's view package, so the layout must declare it or a
   * subclass at vp_container.
   */
  @NonNull
  public final NestedViewPager vpContainer;

  /**
   * Private; bind is the only caller, passing views it has already checked for null.
   */
  private FragmentMainProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout copyBtn,
      @NonNull FrameLayout copyBtnNew, @NonNull MagicIndicator indicator,
      @NonNull PAGView ivGoldBtn, @NonNull AppCompatImageView ivHead,
      @NonNull AppCompatImageView ivHeadNew, @NonNull AppCompatImageView ivMessage,
      @NonNull AppCompatImageView ivSet, @NonNull AppCompatImageView line,
      @NonNull PAGView pagVipCard, @NonNull Toolbar title, @NonNull TextView tvBuy,
      @NonNull TextView tvVeldeVikVip, @NonNull TextView tvHicutor, @NonNull TextView tvUnlockFeature,
      @NonNull AppCompatTextView tvUserCopyId, @NonNull AppCompatTextView tvUserCopyIdNew,
      @NonNull AppCompatTextView tvUserId, @NonNull ConstraintLayout userHeadLayout,
      @NonNull View viewDot, @NonNull NestedViewPager vpContainer) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.copyBtn = copyBtn;
    this.copyBtnNew = copyBtnNew;
    this.indicator = indicator;
    this.ivGoldBtn = ivGoldBtn;
    this.ivHead = ivHead;
    this.ivHeadNew = ivHeadNew;
    this.ivMessage = ivMessage;
    this.ivSet = ivSet;
    this.line = line;
    this.pagVipCard = pagVipCard;
    this.title = title;
    this.tvBuy = tvBuy;
    this.tvVeldeVikVip = tvVeldeVikVip;
    this.tvHicutor = tvHicutor;
    this.tvUnlockFeature = tvUnlockFeature;
    this.tvUserCopyId = tvUserCopyId;
    this.tvUserCopyIdNew = tvUserCopyIdNew;
    this.tvUserId = tvUserId;
    this.userHeadLayout = userHeadLayout;
    this.viewDot = viewDot;
    this.vpContainer = vpContainer;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers get the root's own type without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attachment is done by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every id is written before its lookup, so a break leaves id naming the first absent view,
    // and later views are not looked up at all.
    missingId: {
      id = R.id.appbar_layout;
      // The generic return type is cast at this assignment, so a wrong view class at this id
      // throws ClassCastException rather than the missing-view error.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      FrameLayout copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.copy_btn_new;
      FrameLayout copyBtnNew = ViewBindings.findChildViewById(rootView, id);
      if (copyBtnNew == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_gold_btn;
      PAGView ivGoldBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldBtn == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_new;
      AppCompatImageView ivHeadNew = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadNew == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_set;
      AppCompatImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.line;
      AppCompatImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pag_vip_card;
      PAGView pagVipCard = ViewBindings.findChildViewById(rootView, id);
      if (pagVipCard == null) {
        break missingId;
      }

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_hi_cut_vip;
      TextView tvVeldeVikVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVeldeVikVip == null) {
        break missingId;
      }

      id = R.id.tv_hicutor;
      TextView tvHicutor = ViewBindings.findChildViewById(rootView, id);
      if (tvHicutor == null) {
        break missingId;
      }

      id = R.id.tv_unlock_feature;
      TextView tvUnlockFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockFeature == null) {
        break missingId;
      }

      id = R.id.tv_user_copy_id;
      AppCompatTextView tvUserCopyId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCopyId == null) {
        break missingId;
      }

      id = R.id.tv_user_copy_id_new;
      AppCompatTextView tvUserCopyIdNew = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCopyIdNew == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      AppCompatTextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.user_head_layout;
      ConstraintLayout userHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (userHeadLayout == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Last lookup; a miss here is reported only after the other twenty-one succeeded.
      id = R.id.vp_container;
      NestedViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Runs only after all twenty-two lookups returned non-null. The root cast needs a
      // ConstraintLayout at the top of the layout.
      return new FragmentMainProfileBinding((ConstraintLayout) rootView, appbarLayout, copyBtn,
          copyBtnNew, indicator, ivGoldBtn, ivHead, ivHeadNew, ivMessage, ivSet, line, pagVipCard,
          title, tvBuy, tvVeldeVikVip, tvHicutor, tvUnlockFeature, tvUserCopyId, tvUserCopyIdNew,
          tvUserId, userHeadLayout, viewDot, vpContainer);
    }
    // Example: with appbar_layout present and copy_btn absent, id is R.id.copy_btn here. The
    // message is the fixed prefix followed by its name in package:id/copy_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
