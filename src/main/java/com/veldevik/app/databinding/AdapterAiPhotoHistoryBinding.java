/*
 * Binds the adapter_ai_photo_history layout, a row of twelve child views, to public fields. The
 * views are text and image views, a PAGImageView and an AutoRefreshProgressBar. Either inflate
 * overload inflates the layout and calls bind, which looks up the twelve ids in a fixed order and
 * stops at the first one not found. The constructor stores each found view, so every field of a
 * returned binding is non-null and never changes.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.AutoRefreshProgressBar;

import org.libpag.PAGImageView;

public final class AdapterAiPhotoHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adVideoAccelerateBtn;

  @NonNull
  public final ImageView delBtn;

  @NonNull
  public final ImageView org2Im;

  @NonNull
  public final ImageView orgIm;

  /**
   * The view under scan_animation_view must be a PAGImageView; a view of another class makes bind
   * fail with ClassCastException at the assignment.
   */
  @NonNull
  public final PAGImageView scanAnimationView;

  @NonNull
  public final TextView taskDesTv;

  @NonNull
  public final TextView taskProgressTv;

  @NonNull
  public final TextView taskRemakeBtn;

  /**
   * Held as AutoRefreshProgressBar, so the same type rule applies: the view under task_seek_bar
   * must be of that class.
   */
  @NonNull
  public final AutoRefreshProgressBar taskSeekBar;

  @NonNull
  public final TextView taskShowBtn;

  @NonNull
  public final TextView taskStateTv;

  @NonNull
  public final ImageView videoCoverIm;

  /**
   * Private, so instances come only from bind, which guarantees each argument is non-null.
   */
  private AdapterAiPhotoHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adVideoAccelerateBtn, @NonNull ImageView delBtn, @NonNull ImageView org2Im,
      @NonNull ImageView orgIm, @NonNull PAGImageView scanAnimationView,
      @NonNull TextView taskDesTv, @NonNull TextView taskProgressTv,
      @NonNull TextView taskRemakeBtn, @NonNull AutoRefreshProgressBar taskSeekBar,
      @NonNull TextView taskShowBtn, @NonNull TextView taskStateTv,
      @NonNull ImageView videoCoverIm) {
    this.rootView = rootView;
    this.adVideoAccelerateBtn = adVideoAccelerateBtn;
    this.delBtn = delBtn;
    this.org2Im = org2Im;
    this.orgIm = orgIm;
    this.scanAnimationView = scanAnimationView;
    this.taskDesTv = taskDesTv;
    this.taskProgressTv = taskProgressTv;
    this.taskRemakeBtn = taskRemakeBtn;
    this.taskSeekBar = taskSeekBar;
    this.taskShowBtn = taskShowBtn;
    this.taskStateTv = taskStateTv;
    this.videoCoverIm = videoCoverIm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAiPhotoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAiPhotoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; with true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.adapter_ai_photo_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAiPhotoHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Twelve lookups share this block. Each assigns id first, so a break at any point leaves id on
    // the view that failed, for example task_seek_bar if that is the first one absent.
    missingId: {
      id = R.id.ad_video_accelerate_btn;
      TextView adVideoAccelerateBtn = ViewBindings.findChildViewById(rootView, id);
      if (adVideoAccelerateBtn == null) {
        break missingId;
      }

      id = R.id.del_btn;
      ImageView delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.org2_im;
      ImageView org2Im = ViewBindings.findChildViewById(rootView, id);
      if (org2Im == null) {
        break missingId;
      }

      id = R.id.org_im;
      ImageView orgIm = ViewBindings.findChildViewById(rootView, id);
      if (orgIm == null) {
        break missingId;
      }

      id = R.id.scan_animation_view;
      PAGImageView scanAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (scanAnimationView == null) {
        break missingId;
      }

      id = R.id.task_des_tv;
      TextView taskDesTv = ViewBindings.findChildViewById(rootView, id);
      if (taskDesTv == null) {
        break missingId;
      }

      id = R.id.task_progress_tv;
      TextView taskProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressTv == null) {
        break missingId;
      }

      id = R.id.task_remake_btn;
      TextView taskRemakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskRemakeBtn == null) {
        break missingId;
      }

      id = R.id.task_seek_bar;
      AutoRefreshProgressBar taskSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (taskSeekBar == null) {
        break missingId;
      }

      id = R.id.task_show_btn;
      TextView taskShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskShowBtn == null) {
        break missingId;
      }

      id = R.id.task_state_tv;
      TextView taskStateTv = ViewBindings.findChildViewById(rootView, id);
      if (taskStateTv == null) {
        break missingId;
      }

      id = R.id.video_cover_im;
      ImageView videoCoverIm = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverIm == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      // Swapping two views of the same type here would still compile but bind the wrong fields.
      return new AdapterAiPhotoHistoryBinding((ConstraintLayout) rootView, adVideoAccelerateBtn,
          delBtn, org2Im, orgIm, scanAnimationView, taskDesTv, taskProgressTv, taskRemakeBtn,
          taskSeekBar, taskShowBtn, taskStateTv, videoCoverIm);
    }
    // The message ends with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
