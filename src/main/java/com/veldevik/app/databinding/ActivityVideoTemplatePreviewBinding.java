/*
 * Binds eighteen child views of the template-preview layout, whose root is a RelativeLayout, into
 * final public fields. The views include the custom ProgressButton and VideoPlayRecyclerView
 * classes and RoundedImageView from the makeramen library. inflate builds the layout without
 * attaching it, attaches it if asked, and passes the root to bind. bind resolves every id in a
 * fixed order before calling the private constructor. A returned binding is therefore complete,
 * and an incomplete layout fails with the name of the first missing id.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.ProgressButton;
import com.veldevik.app.view.scrollvideoplay.VideoPlayRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVideoTemplatePreviewBinding implements ViewBinding {
  /**
   * Holds the layout root, returned as a RelativeLayout by getRoot. All eighteen child fields come
   * from lookups under this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView authorIcon;

  @NonNull
  public final TextView authorName;

  /**
   * buyBtn1 to buyBtn3, coBuy1 to coBuy3 and ivApplyVipBg1 to ivApplyVipBg3 are three parallel
   * numbered sets. Each member has its own id and its own independent lookup, so no member is
   * derived from another.
   */
  @NonNull
  public final AppCompatTextView buyBtn1;

  @NonNull
  public final AppCompatTextView buyBtn2;

  @NonNull
  public final AppCompatTextView buyBtn3;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout coBuy1;

  @NonNull
  public final ConstraintLayout coBuy2;

  @NonNull
  public final ConstraintLayout coBuy3;

  @NonNull
  public final ImageView ivApplyVipBg1;

  @NonNull
  public final ImageView ivApplyVipBg2;

  @NonNull
  public final ImageView ivApplyVipBg3;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView mMaterialDescTv;

  @NonNull
  public final ProgressButton mStartMarkTv;

  @NonNull
  public final TextView mTemplateNameTv;

  @NonNull
  public final VideoPlayRecyclerView rvVideo;

  /**
   * Arguments come in the same order as bind's lookups, after the root. Several of them share a
   * type, such as the three AppCompatTextView buttons and the three ImageView backgrounds.
   * Swapping two of these would still compile but would bind the wrong view to a field.
   */
  private ActivityVideoTemplatePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView authorIcon, @NonNull TextView authorName,
      @NonNull AppCompatTextView buyBtn1, @NonNull AppCompatTextView buyBtn2,
      @NonNull AppCompatTextView buyBtn3, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout coBuy1, @NonNull ConstraintLayout coBuy2,
      @NonNull ConstraintLayout coBuy3, @NonNull ImageView ivApplyVipBg1,
      @NonNull ImageView ivApplyVipBg2, @NonNull ImageView ivApplyVipBg3,
      @NonNull LinearLayout llBottom, @NonNull ImageView mBackIv,
      @NonNull TextView mMaterialDescTv, @NonNull ProgressButton mStartMarkTv,
      @NonNull TextView mTemplateNameTv, @NonNull VideoPlayRecyclerView rvVideo) {
    this.rootView = rootView;
    this.authorIcon = authorIcon;
    this.authorName = authorName;
    this.buyBtn1 = buyBtn1;
    this.buyBtn2 = buyBtn2;
    this.buyBtn3 = buyBtn3;
    this.clTop = clTop;
    this.coBuy1 = coBuy1;
    this.coBuy2 = coBuy2;
    this.coBuy3 = coBuy3;
    this.ivApplyVipBg1 = ivApplyVipBg1;
    this.ivApplyVipBg2 = ivApplyVipBg2;
    this.ivApplyVipBg3 = ivApplyVipBg3;
    this.llBottom = llBottom;
    this.mBackIv = mBackIv;
    this.mMaterialDescTv = mMaterialDescTv;
    this.mStartMarkTv = mStartMarkTv;
    this.mTemplateNameTv = mTemplateNameTv;
    this.rvVideo = rvVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached. The caller then typically passes getRoot
   * to setContentView or attaches it by hand.
   */
  @NonNull
  public static ActivityVideoTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the inflater returns the inflated RelativeLayout
    // itself and not parent, which bind would otherwise receive.
    View root = inflater.inflate(R.layout.activity_video_template_preview, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTemplatePreviewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out; its id is reported in the exception.
    int id;
    // Lookups run in the order written, so when several views are absent the exception names the
    // earliest one. For example, if both cl_top and rv_video are missing, the message names
    // cl_top.
    missingId: {
      id = R.id.author_icon;
      // findChildViewById returns a generic view type. A view with this id but a different class
      // throws a ClassCastException at this assignment and is not treated as missing.
      RoundedImageView authorIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorIcon == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      // The three buy buttons are looked up one after another, so if buy_btn_2 is missing,
      // buy_btn_3 is never looked up.
      id = R.id.buy_btn_1;
      AppCompatTextView buyBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn1 == null) {
        break missingId;
      }

      id = R.id.buy_btn_2;
      AppCompatTextView buyBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn2 == null) {
        break missingId;
      }

      id = R.id.buy_btn_3;
      AppCompatTextView buyBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn3 == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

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
      ImageView ivApplyVipBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyVipBg1 == null) {
        break missingId;
      }

      id = R.id.iv_apply_vip_bg_2;
      ImageView ivApplyVipBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyVipBg2 == null) {
        break missingId;
      }

      id = R.id.iv_apply_vip_bg_3;
      ImageView ivApplyVipBg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyVipBg3 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // This id and the three after it use the field names unchanged as resource names, so the
      // layout's ids must match their exact capitalisation.
      id = R.id.mBackIv;
      ImageView mBackIv = ViewBindings.findChildViewById(rootView, id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.mMaterialDescTv;
      TextView mMaterialDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mMaterialDescTv == null) {
        break missingId;
      }

      id = R.id.mStartMarkTv;
      // The view under this id must be a ProgressButton, or its subclass, for the implicit cast to
      // succeed.
      ProgressButton mStartMarkTv = ViewBindings.findChildViewById(rootView, id);
      if (mStartMarkTv == null) {
        break missingId;
      }

      id = R.id.mTemplateNameTv;
      TextView mTemplateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mTemplateNameTv == null) {
        break missingId;
      }

      id = R.id.rv_video;
      // rv_video is the last id checked. Reaching the constructor means all eighteen lookups
      // returned non-null.
      VideoPlayRecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all the lookups, so a root of the wrong type throws
      // a ClassCastException only when every child is present.
      return new ActivityVideoTemplatePreviewBinding((RelativeLayout) rootView, authorIcon,
          authorName, buyBtn1, buyBtn2, buyBtn3, clTop, coBuy1, coBuy2, coBuy3, ivApplyVipBg1,
          ivApplyVipBg2, ivApplyVipBg3, llBottom, mBackIv, mMaterialDescTv, mStartMarkTv,
          mTemplateNameTv, rvVideo);
    }
    // The id still holds the value from the lookup that failed, so the message names exactly that
    // view, such as one ending in ":id/buy_btn_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
