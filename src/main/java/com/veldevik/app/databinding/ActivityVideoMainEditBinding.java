/*
 * Binds the activity_video_main_edit layout into one holder with sixteen typed child references:
 * back and play-state images, a time chooser and time label, save and VIP labels, two description
 * views, a bottom config area with its tab list, a progress bar, container layouts, a title bar
 * and an MSLiveWindow. Both inflate overloads build the tree and call bind. bind looks up every
 * child in a fixed sequence and builds the holder only if all are found. Otherwise it throws a
 * NullPointerException naming the first absent ID. References are final and set once, so the
 * holder must be rebuilt for a newly inflated tree.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.veldevik.app.view.veltatix.MSLiveWindow;

public final class ActivityVideoMainEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FrameLayout bottomConfigFragment;

  @NonNull
  public final FrameLayout bottomConfigLayout;

  @NonNull
  public final RecyclerView bottomConfigTab;

  @NonNull
  public final AppCompatTextView btnChooseTime;

  @NonNull
  public final AppCompatImageView btnPlayState;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivDes1;

  @NonNull
  public final TextView ivDes2;

  @NonNull
  public final TextView ivGetVip;

  @NonNull
  public final MSLiveWindow liveWindow;

  @NonNull
  public final ProgressBar playProgress;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout videoEditTitleLayout;

  private ActivityVideoMainEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull FrameLayout bottomConfigFragment,
      @NonNull FrameLayout bottomConfigLayout, @NonNull RecyclerView bottomConfigTab,
      @NonNull AppCompatTextView btnChooseTime, @NonNull AppCompatImageView btnPlayState,
      @NonNull TextView btnSave, @NonNull ImageView ivDes1, @NonNull TextView ivDes2,
      @NonNull TextView ivGetVip, @NonNull MSLiveWindow liveWindow,
      @NonNull ProgressBar playProgress, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlVip, @NonNull TextView tvTime,
      @NonNull ConstraintLayout videoEditTitleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.bottomConfigFragment = bottomConfigFragment;
    this.bottomConfigLayout = bottomConfigLayout;
    this.bottomConfigTab = bottomConfigTab;
    this.btnChooseTime = btnChooseTime;
    this.btnPlayState = btnPlayState;
    this.btnSave = btnSave;
    this.ivDes1 = ivDes1;
    this.ivDes2 = ivDes2;
    this.ivGetVip = ivGetVip;
    this.liveWindow = liveWindow;
    this.playProgress = playProgress;
    this.rlContainer = rlContainer;
    this.rlVip = rlVip;
    this.tvTime = tvTime;
    this.videoEditTitleLayout = videoEditTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoMainEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoMainEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is this layout's root, not the parent; the
    // optional parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_video_main_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoMainEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break carries the failing ID out to the error
    // message. With sixteen steps, only the first missing child in this order is reported.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_config_fragment;
      FrameLayout bottomConfigFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomConfigFragment == null) {
        break missingId;
      }

      id = R.id.bottom_config_layout;
      FrameLayout bottomConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomConfigLayout == null) {
        break missingId;
      }

      id = R.id.bottom_config_tab;
      RecyclerView bottomConfigTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomConfigTab == null) {
        break missingId;
      }

      id = R.id.btn_choose_time;
      AppCompatTextView btnChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseTime == null) {
        break missingId;
      }

      id = R.id.btn_play_state;
      AppCompatImageView btnPlayState = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayState == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_des1;
      ImageView ivDes1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDes1 == null) {
        break missingId;
      }

      id = R.id.iv_des2;
      // Despite its prefix, iv_des2 is bound as a TextView; the cast follows the declared type,
      // not the name.
      TextView ivDes2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDes2 == null) {
        break missingId;
      }

      id = R.id.iv_get_vip;
      // iv_get_vip is likewise a TextView, so only TextView members are available on ivGetVip.
      TextView ivGetVip = ViewBindings.findChildViewById(rootView, id);
      if (ivGetVip == null) {
        break missingId;
      }

      id = R.id.liveWindow;
      // The resource ID here is liveWindow as written, and the element with that ID must be an
      // MSLiveWindow or a subclass, or the cast throws ClassCastException.
      MSLiveWindow liveWindow = ViewBindings.findChildViewById(rootView, id);
      if (liveWindow == null) {
        break missingId;
      }

      id = R.id.play_progress;
      ProgressBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.video_edit_title_layout;
      ConstraintLayout videoEditTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoEditTitleLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root must be a ConstraintLayout for
      // the cast.
      return new ActivityVideoMainEditBinding((ConstraintLayout) rootView, back,
          bottomConfigFragment, bottomConfigLayout, bottomConfigTab, btnChooseTime, btnPlayState,
          btnSave, ivDes1, ivDes2, ivGetVip, liveWindow, playProgress, rlContainer, rlVip, tvTime,
          videoEditTitleLayout);
    }
    // The readable resource name is fetched only on failure, from the same view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
