/*
 * Binds the fragment_main_mine layout to typed fields: a FrameLayout root, eighteen children found
 * by id, and rootFrame, which is the root itself. The children include a button, layouts, image
 * views, a ViewPager, a PAGView and text views. inflate creates the view tree and hands the root
 * to bind, and bind can also be called on a view inflated elsewhere. bind resolves every child in
 * one pass. It either returns a fully populated instance or throws naming the first missing id, so
 * callers never see a null field.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldevik.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

import org.libpag.PAGView;

public final class FragmentMainMineBinding implements ViewBinding {
  /**
   * Same object as rootFrame, held privately and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnVip;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ConstraintLayout coMessage;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Bound from the id iv_user_protrait, not from a name matching this field.
   */
  @NonNull
  public final RoundedImageView ivUserPortrait;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ViewPager mineViewPager;

  @NonNull
  public final ImageView mineVipIm;

  @NonNull
  public final ConstraintLayout rlVip;

  /**
   * Not a child lookup: bind sets it to the root view, so it can never be reported missing.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView titleMyDraft;

  @NonNull
  public final TextView titleMyWorks;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipDes;

  /**
   * Typed as PAGView, so the layout must declare that class or a subclass at vip_frame, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final PAGView vipFrame;

  @NonNull
  public final TextView vipTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentMainMineBinding(@NonNull FrameLayout rootView, @NonNull Button btnVip,
      @NonNull ConstraintLayout clUser, @NonNull ConstraintLayout coMessage,
      @NonNull ImageView ivSetting, @NonNull RoundedImageView ivUserPortrait,
      @NonNull ConstraintLayout llBottom, @NonNull ViewPager mineViewPager,
      @NonNull ImageView mineVipIm, @NonNull ConstraintLayout rlVip, @NonNull FrameLayout rootFrame,
      @NonNull TextView titleMyDraft, @NonNull TextView titleMyWorks, @NonNull TextView tvCopy,
      @NonNull TextView tvMessageCount, @NonNull TextView tvUserId, @NonNull TextView tvUserName,
      @NonNull TextView tvVipDes, @NonNull PAGView vipFrame, @NonNull TextView vipTitle) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.clUser = clUser;
    this.coMessage = coMessage;
    this.ivSetting = ivSetting;
    this.ivUserPortrait = ivUserPortrait;
    this.llBottom = llBottom;
    this.mineViewPager = mineViewPager;
    this.mineVipIm = mineVipIm;
    this.rlVip = rlVip;
    this.rootFrame = rootFrame;
    this.titleMyDraft = titleMyDraft;
    this.titleMyWorks = titleMyWorks;
    this.tvCopy = tvCopy;
    this.tvMessageCount = tvMessageCount;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvVipDes = tvVipDes;
    this.vipFrame = vipFrame;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by hand, so parent must be
    // non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. Each id is assigned before its
    // lookup, so after a break id still names the view that was missing.
    missingId: {
      id = R.id.btn_vip;
      // findChildViewById returns a generic type, so a view of the wrong class at this id throws
      // ClassCastException at this assignment rather than the missing-view error.
      Button btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.co_message;
      ConstraintLayout coMessage = ViewBindings.findChildViewById(rootView, id);
      if (coMessage == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_user_protrait;
      RoundedImageView ivUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPortrait == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mine_view_pager;
      ViewPager mineViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mineViewPager == null) {
        break missingId;
      }

      id = R.id.mine_vip_im;
      ImageView mineVipIm = ViewBindings.findChildViewById(rootView, id);
      if (mineVipIm == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      ConstraintLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this step cannot fail. The cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.title_my_draft;
      TextView titleMyDraft = ViewBindings.findChildViewById(rootView, id);
      if (titleMyDraft == null) {
        break missingId;
      }

      id = R.id.title_my_works;
      TextView titleMyWorks = ViewBindings.findChildViewById(rootView, id);
      if (titleMyWorks == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_des;
      TextView tvVipDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDes == null) {
        break missingId;
      }

      id = R.id.vip_frame;
      PAGView vipFrame = ViewBindings.findChildViewById(rootView, id);
      if (vipFrame == null) {
        break missingId;
      }

      id = R.id.vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; rootView and rootFrame are passed as the
      // same object.
      return new FragmentMainMineBinding((FrameLayout) rootView, btnVip, clUser, coMessage,
          ivSetting, ivUserPortrait, llBottom, mineViewPager, mineVipIm, rlVip, rootFrame,
          titleMyDraft, titleMyWorks, tvCopy, tvMessageCount, tvUserId, tvUserName, tvVipDes,
          vipFrame, vipTitle);
    }
    // Example: with btn_vip through mine_vip_im present and rl_vip missing, id equals R.id.rl_vip
    // here. The message then ends with its full name in package:id/rl_vip form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
