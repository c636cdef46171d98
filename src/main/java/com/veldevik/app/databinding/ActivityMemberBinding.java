/*
 * Binds the views of R.layout.activity_member to typed final fields, built once from a root view
 * and kept for the binding's lifetime. Both inflate overloads inflate the layout and delegate to
 * bind, which can also take a root inflated elsewhere. bind checks the required ids one by one in
 * a fixed order, and the first absent one stops it with an exception naming that id. Otherwise it
 * passes the root and all found children to the private constructor in one call.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.veldevik.app.R;

import org.libpag.PAGView;

/**
 * Built only by bind, so every public field refers to a view that existed under the root when bind
 * ran.
 */
public final class ActivityMemberBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; holds the very view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final AppCompatImageView channelMemberBack;

  @NonNull
  public final LinearLayout googleServerNoSupperTip;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivMemberBtn;

  @NonNull
  public final LottieAnimationView lottieBtn;

  @NonNull
  public final TextView mTvCombDes;

  @NonNull
  public final ConstraintLayout memberGoonBtn;

  @NonNull
  public final ConstraintLayout memberGoonLayout;

  @NonNull
  public final AppCompatTextView memberGoonRight;

  @NonNull
  public final RecyclerView memberOrderRecycler;

  @NonNull
  public final ConstraintLayout memberPayLayout;

  @NonNull
  public final TextView memberRights1;

  @NonNull
  public final TextView memberRights2;

  @NonNull
  public final TextView memberRights3;

  @NonNull
  public final TextView memberRights4;

  @NonNull
  public final TextView noSupperPayTip;

  /**
   * The view at pag_member_btn must be a PAGView or subclass; the generic lookup result is cast on
   * assignment, and another type makes bind throw ClassCastException.
   */
  @NonNull
  public final PAGView pagMemberBtn;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout previewVideoLayout;

  @NonNull
  public final AppCompatTextView privacyPolicyDesc;

  @NonNull
  public final AppCompatTextView termsOfUseBtn;

  @NonNull
  public final Toolbar title;

  @NonNull
  public final TextView tvMaiSui;

  /**
   * Called only from bind after all null checks pass; parameters of equal type can be swapped
   * without a compile error, so the call in bind must keep this order.
   */
  private ActivityMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull AppCompatImageView channelMemberBack,
      @NonNull LinearLayout googleServerNoSupperTip, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivMemberBtn, @NonNull LottieAnimationView lottieBtn,
      @NonNull TextView mTvCombDes, @NonNull ConstraintLayout memberGoonBtn,
      @NonNull ConstraintLayout memberGoonLayout, @NonNull AppCompatTextView memberGoonRight,
      @NonNull RecyclerView memberOrderRecycler, @NonNull ConstraintLayout memberPayLayout,
      @NonNull TextView memberRights1, @NonNull TextView memberRights2,
      @NonNull TextView memberRights3, @NonNull TextView memberRights4,
      @NonNull TextView noSupperPayTip, @NonNull PAGView pagMemberBtn,
      @NonNull PlayerView playerView, @NonNull FrameLayout previewVideoLayout,
      @NonNull AppCompatTextView privacyPolicyDesc, @NonNull AppCompatTextView termsOfUseBtn,
      @NonNull Toolbar title, @NonNull TextView tvMaiSui) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.channelMemberBack = channelMemberBack;
    this.googleServerNoSupperTip = googleServerNoSupperTip;
    this.ivArrow = ivArrow;
    this.ivMemberBtn = ivMemberBtn;
    this.lottieBtn = lottieBtn;
    this.mTvCombDes = mTvCombDes;
    this.memberGoonBtn = memberGoonBtn;
    this.memberGoonLayout = memberGoonLayout;
    this.memberGoonRight = memberGoonRight;
    this.memberOrderRecycler = memberOrderRecycler;
    this.memberPayLayout = memberPayLayout;
    this.memberRights1 = memberRights1;
    this.memberRights2 = memberRights2;
    this.memberRights3 = memberRights3;
    this.memberRights4 = memberRights4;
    this.noSupperPayTip = noSupperPayTip;
    this.pagMemberBtn = pagMemberBtn;
    this.playerView = playerView;
    this.previewVideoLayout = previewVideoLayout;
    this.privacyPolicyDesc = privacyPolicyDesc;
    this.termsOfUseBtn = termsOfUseBtn;
    this.title = title;
    this.tvMaiSui = tvMaiSui;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; passing parent still gives the root layout params
    // matching that parent, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    // Setting this flag with a null parent fails at addView, so a true flag requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root is bound whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this labelled block skips the return and leads straight to the throw after
    // it.
    missingId: {
      // Because id is assigned ahead of each lookup, a break leaves it on the failing id. Example:
      // with bottom_sheet_layout present and channel_member_back absent, the break happens on the
      // second check and id equals R.id.channel_member_back.
      id = R.id.bottom_sheet_layout;
      // A null result means no view below rootView has this id.
      LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.channel_member_back;
      AppCompatImageView channelMemberBack = ViewBindings.findChildViewById(rootView, id);
      if (channelMemberBack == null) {
        break missingId;
      }

      id = R.id.google_server_no_supper_tip;
      LinearLayout googleServerNoSupperTip = ViewBindings.findChildViewById(rootView, id);
      if (googleServerNoSupperTip == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_member_btn;
      AppCompatImageView ivMemberBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberBtn == null) {
        break missingId;
      }

      id = R.id.lottie_btn;
      LottieAnimationView lottieBtn = ViewBindings.findChildViewById(rootView, id);
      if (lottieBtn == null) {
        break missingId;
      }

      id = R.id.mTvCombDes;
      TextView mTvCombDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvCombDes == null) {
        break missingId;
      }

      id = R.id.member_goon_btn;
      ConstraintLayout memberGoonBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberGoonBtn == null) {
        break missingId;
      }

      id = R.id.member_goon_layout;
      ConstraintLayout memberGoonLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberGoonLayout == null) {
        break missingId;
      }

      id = R.id.member_goon_right;
      AppCompatTextView memberGoonRight = ViewBindings.findChildViewById(rootView, id);
      if (memberGoonRight == null) {
        break missingId;
      }

      id = R.id.member_order_recycler;
      RecyclerView memberOrderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (memberOrderRecycler == null) {
        break missingId;
      }

      id = R.id.member_pay_layout;
      ConstraintLayout memberPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberPayLayout == null) {
        break missingId;
      }

      id = R.id.member_rights_1;
      TextView memberRights1 = ViewBindings.findChildViewById(rootView, id);
      if (memberRights1 == null) {
        break missingId;
      }

      id = R.id.member_rights_2;
      TextView memberRights2 = ViewBindings.findChildViewById(rootView, id);
      if (memberRights2 == null) {
        break missingId;
      }

      id = R.id.member_rights_3;
      TextView memberRights3 = ViewBindings.findChildViewById(rootView, id);
      if (memberRights3 == null) {
        break missingId;
      }

      id = R.id.member_rights_4;
      TextView memberRights4 = ViewBindings.findChildViewById(rootView, id);
      if (memberRights4 == null) {
        break missingId;
      }

      id = R.id.no_supper_pay_tip;
      TextView noSupperPayTip = ViewBindings.findChildViewById(rootView, id);
      if (noSupperPayTip == null) {
        break missingId;
      }

      id = R.id.pag_member_btn;
      PAGView pagMemberBtn = ViewBindings.findChildViewById(rootView, id);
      if (pagMemberBtn == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.preview_video_layout;
      FrameLayout previewVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_desc;
      AppCompatTextView privacyPolicyDesc = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyDesc == null) {
        break missingId;
      }

      id = R.id.terms_of_use_btn;
      AppCompatTextView termsOfUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseBtn == null) {
        break missingId;
      }

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last required id; once it is found, the return below can run.
      id = R.id.tv_mai_sui;
      TextView tvMaiSui = ViewBindings.findChildViewById(rootView, id);
      if (tvMaiSui == null) {
        break missingId;
      }

      // The root is cast here, after all children were found, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ActivityMemberBinding((ConstraintLayout) rootView, bottomSheetLayout,
          channelMemberBack, googleServerNoSupperTip, ivArrow, ivMemberBtn, lottieBtn, mTvCombDes,
          memberGoonBtn, memberGoonLayout, memberGoonRight, memberOrderRecycler, memberPayLayout,
          memberRights1, memberRights2, memberRights3, memberRights4, noSupperPayTip, pagMemberBtn,
          playerView, previewVideoLayout, privacyPolicyDesc, termsOfUseBtn, title, tvMaiSui);
    }
    // Only a break reaches this; getResourceName gives a readable name such as one ending in
    // id/channel_member_back for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name so the failure identifies the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
