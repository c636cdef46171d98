/*
 * Wraps the inflated about-screen layout and holds a typed reference to each of its required child
 * views, so callers reach them without repeated lookups. Both inflate overloads inflate
 * R.layout.activity_about, optionally add the result to a parent, and hand the root to bind. bind
 * looks up each child by ID in a fixed order. It stops and throws at the first ID that yields no
 * view; otherwise it builds the object through the private constructor, so every public field is
 * assigned once and is non-null. The layout's top-level view must be a LinearLayout, because bind
 * casts the root to that type.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Holds no state beyond the view references set at construction, so an instance stays tied to the
 * one inflated view tree it was bound to and must not be reused for another.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout so callers get the
   * concrete root without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutChannelHint;

  @NonNull
  public final TextView aboutIcp;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout btnOutLogin;

  @NonNull
  public final ConstraintLayout clPersonalizedRecommendation;

  @NonNull
  public final TextView curStyleTv;

  @NonNull
  public final EditText etCurrency;

  @NonNull
  public final LinearLayout llBindPhone;

  @NonNull
  public final LinearLayout llClearCacheTv;

  @NonNull
  public final LinearLayout llFeedbackTv;

  @NonNull
  public final ConstraintLayout llStyleSwitch;

  @NonNull
  public final LinearLayout llXieyi;

  @NonNull
  public final LinearLayout llZhengce;

  @NonNull
  public final LinearLayout llZhuxiao;

  @NonNull
  public final LinearLayout mCheckUpdateTv;

  @NonNull
  public final TextView mPraiseTv;

  @NonNull
  public final TextView mVersion;

  @NonNull
  public final ConstraintLayout messagePushLayout;

  @NonNull
  public final Switch messagePushSwitch;

  @NonNull
  public final AppCompatImageView rightIvBtn;

  @NonNull
  public final TextView rightTvBtn;

  @NonNull
  public final TextView styleSwitchTitle;

  @NonNull
  public final Switch switchPersonalizedRecommendation;

  @NonNull
  public final Toolbar title;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCach;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvPrContent;

  @NonNull
  public final Button tvSave;

  @NonNull
  public final View vLine2;

  @NonNull
  public final TextView xieyi;

  @NonNull
  public final TextView zhengce;

  @NonNull
  public final TextView zhuxiao;

  /**
   * Private so that bind is the only way to build an instance; bind passes a value only after
   * checking it is non-null, which is what makes the NonNull annotations on the fields hold.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutChannelHint,
      @NonNull TextView aboutIcp, @NonNull ImageView backBtn, @NonNull LinearLayout btnOutLogin,
      @NonNull ConstraintLayout clPersonalizedRecommendation, @NonNull TextView curStyleTv,
      @NonNull EditText etCurrency, @NonNull LinearLayout llBindPhone,
      @NonNull LinearLayout llClearCacheTv, @NonNull LinearLayout llFeedbackTv,
      @NonNull ConstraintLayout llStyleSwitch, @NonNull LinearLayout llXieyi,
      @NonNull LinearLayout llZhengce, @NonNull LinearLayout llZhuxiao,
      @NonNull LinearLayout mCheckUpdateTv, @NonNull TextView mPraiseTv, @NonNull TextView mVersion,
      @NonNull ConstraintLayout messagePushLayout, @NonNull Switch messagePushSwitch,
      @NonNull AppCompatImageView rightIvBtn, @NonNull TextView rightTvBtn,
      @NonNull TextView styleSwitchTitle, @NonNull Switch switchPersonalizedRecommendation,
      @NonNull Toolbar title, @NonNull TextView titleTv, @NonNull TextView tvCach,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvPrContent, @NonNull Button tvSave,
      @NonNull View vLine2, @NonNull TextView xieyi, @NonNull TextView zhengce,
      @NonNull TextView zhuxiao) {
    this.rootView = rootView;
    this.aboutChannelHint = aboutChannelHint;
    this.aboutIcp = aboutIcp;
    this.backBtn = backBtn;
    this.btnOutLogin = btnOutLogin;
    this.clPersonalizedRecommendation = clPersonalizedRecommendation;
    this.curStyleTv = curStyleTv;
    this.etCurrency = etCurrency;
    this.llBindPhone = llBindPhone;
    this.llClearCacheTv = llClearCacheTv;
    this.llFeedbackTv = llFeedbackTv;
    this.llStyleSwitch = llStyleSwitch;
    this.llXieyi = llXieyi;
    this.llZhengce = llZhengce;
    this.llZhuxiao = llZhuxiao;
    this.mCheckUpdateTv = mCheckUpdateTv;
    this.mPraiseTv = mPraiseTv;
    this.mVersion = mVersion;
    this.messagePushLayout = messagePushLayout;
    this.messagePushSwitch = messagePushSwitch;
    this.rightIvBtn = rightIvBtn;
    this.rightTvBtn = rightTvBtn;
    this.styleSwitchTitle = styleSwitchTitle;
    this.switchPersonalizedRecommendation = switchPersonalizedRecommendation;
    this.title = title;
    this.titleTv = titleTv;
    this.tvCach = tvCach;
    this.tvPhoneNum = tvPhoneNum;
    this.tvPrContent = tvPrContent;
    this.tvSave = tvSave;
    this.vLine2 = vLine2;
    this.xieyi = xieyi;
    this.zhengce = zhengce;
    this.zhuxiao = zhuxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, which is the view to hand to setContentView
    // or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root is therefore not attached anywhere, and its XML
    // layout parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. LayoutInflater
    // returns the parent instead of the inflated view when it attaches, so attaching by hand below
    // keeps root pointing at the layout's own top view for bind. The parent is still passed so
    // that the root's layout parameters are generated for that parent type.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a caller passing true must also pass a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before every lookup, so after a break it
    // still holds the ID that failed and the error message can name it.
    int id;
    // Every break missingId skips the return at the end of the block and falls through to the
    // throw, giving one shared failure path for all lookups.
    missingId: {
      id = R.id.about_channel_hint;
      // findChildViewById searches the descendants of rootView, not rootView itself. A child whose
      // ID appears only on the root would therefore not be found.
      TextView aboutChannelHint = ViewBindings.findChildViewById(rootView, id);
      if (aboutChannelHint == null) {
        // Checks run in the order written and stop at the first failure. If both back_btn and
        // title were absent, only back_btn is reported, because it is checked first.
        break missingId;
      }

      id = R.id.about_icp;
      TextView aboutIcp = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcp == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_outLogin;
      LinearLayout btnOutLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOutLogin == null) {
        break missingId;
      }

      id = R.id.cl_personalized_recommendation;
      ConstraintLayout clPersonalizedRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (clPersonalizedRecommendation == null) {
        break missingId;
      }

      id = R.id.cur_style_tv;
      TextView curStyleTv = ViewBindings.findChildViewById(rootView, id);
      if (curStyleTv == null) {
        break missingId;
      }

      id = R.id.et_currency;
      EditText etCurrency = ViewBindings.findChildViewById(rootView, id);
      if (etCurrency == null) {
        break missingId;
      }

      id = R.id.ll_bind_phone;
      LinearLayout llBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (llBindPhone == null) {
        break missingId;
      }

      id = R.id.ll_clearCacheTv;
      LinearLayout llClearCacheTv = ViewBindings.findChildViewById(rootView, id);
      if (llClearCacheTv == null) {
        break missingId;
      }

      id = R.id.ll_feedbackTv;
      LinearLayout llFeedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackTv == null) {
        break missingId;
      }

      id = R.id.ll_style_switch;
      ConstraintLayout llStyleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llStyleSwitch == null) {
        break missingId;
      }

      id = R.id.ll_xieyi;
      LinearLayout llXieyi = ViewBindings.findChildViewById(rootView, id);
      if (llXieyi == null) {
        break missingId;
      }

      id = R.id.ll_zhengce;
      LinearLayout llZhengce = ViewBindings.findChildViewById(rootView, id);
      if (llZhengce == null) {
        break missingId;
      }

      id = R.id.ll_zhuxiao;
      LinearLayout llZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (llZhuxiao == null) {
        break missingId;
      }

      id = R.id.mCheckUpdateTv;
      LinearLayout mCheckUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (mCheckUpdateTv == null) {
        break missingId;
      }

      id = R.id.mPraiseTv;
      TextView mPraiseTv = ViewBindings.findChildViewById(rootView, id);
      if (mPraiseTv == null) {
        break missingId;
      }

      id = R.id.mVersion;
      TextView mVersion = ViewBindings.findChildViewById(rootView, id);
      if (mVersion == null) {
        break missingId;
      }

      id = R.id.message_push_layout;
      ConstraintLayout messagePushLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagePushLayout == null) {
        break missingId;
      }

      id = R.id.message_push_switch;
      Switch messagePushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messagePushSwitch == null) {
        break missingId;
      }

      id = R.id.right_iv_btn;
      AppCompatImageView rightIvBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightIvBtn == null) {
        break missingId;
      }

      id = R.id.right_tv_btn;
      TextView rightTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightTvBtn == null) {
        break missingId;
      }

      id = R.id.style_switch_title;
      TextView styleSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleSwitchTitle == null) {
        break missingId;
      }

      id = R.id.switch_personalized_recommendation;
      Switch switchPersonalizedRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalizedRecommendation == null) {
        break missingId;
      }

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_cach;
      TextView tvCach = ViewBindings.findChildViewById(rootView, id);
      if (tvCach == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_pr_content;
      TextView tvPrContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrContent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      Button tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.xieyi;
      TextView xieyi = ViewBindings.findChildViewById(rootView, id);
      if (xieyi == null) {
        break missingId;
      }

      id = R.id.zhengce;
      TextView zhengce = ViewBindings.findChildViewById(rootView, id);
      if (zhengce == null) {
        break missingId;
      }

      id = R.id.zhuxiao;
      TextView zhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (zhuxiao == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout, for example when bind is called on some other view.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutChannelHint, aboutIcp, backBtn,
          btnOutLogin, clPersonalizedRecommendation, curStyleTv, etCurrency, llBindPhone,
          llClearCacheTv, llFeedbackTv, llStyleSwitch, llXieyi, llZhengce, llZhuxiao, mCheckUpdateTv,
          mPraiseTv, mVersion, messagePushLayout, messagePushSwitch, rightIvBtn, rightTvBtn,
          styleSwitchTitle, switchPersonalizedRecommendation, title, titleTv, tvCach, tvPhoneNum,
          tvPrContent, tvSave, vLine2, xieyi, zhengce, zhuxiao);
    }
    // getResourceName turns the numeric ID into its full resource name, such as
    // com.veldevik.app:id/back_btn, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding. Because it is a NullPointerException,
    // callers that only expect view lookups to return null will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
