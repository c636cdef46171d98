/*
 * Collects typed references to the seven child views of the video-select layout, whose root is a
 * ConstraintLayout. Callers either call inflate, which builds the layout and hands its root to
 * bind, or call bind on a root they already have. The constructor is private, so bind is the only
 * place an instance is made. bind looks up every child by id before it builds the object, so a
 * returned binding never holds a null field. The first child that cannot be found ends the call
 * with a NullPointerException.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.spinner.NiceSpinner;

public final class ActivityVideoSelectBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to ConstraintLayout, and is returned by
   * getRoot. Every public field below refers to a view found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and cannot be reassigned. bind
   * refuses a layout that lacks any of these views, so none of them is null.
   */
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final TextView btRightEnter;

  @NonNull
  public final LinearLayout llAdContainer;

  @NonNull
  public final RelativeLayout rlMultiVideo;

  @NonNull
  public final TextView tvManyVideoHint;

  @NonNull
  public final RecyclerView videoSelectList;

  @NonNull
  public final NiceSpinner videoSelectSpinner;

  private ActivityVideoSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull TextView btRightEnter,
      @NonNull LinearLayout llAdContainer, @NonNull RelativeLayout rlMultiVideo,
      @NonNull TextView tvManyVideoHint, @NonNull RecyclerView videoSelectList,
      @NonNull NiceSpinner videoSelectSpinner) {
    this.rootView = rootView;
    this.back = back;
    this.btRightEnter = btRightEnter;
    this.llAdContainer = llAdContainer;
    this.rlMultiVideo = rlMultiVideo;
    this.tvManyVideoHint = tvManyVideoHint;
    this.videoSelectList = videoSelectList;
    this.videoSelectSpinner = videoSelectSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the inflated root gets no layout params from a parent
   * view.
   */
  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the inflater returns the layout's own root instead of
    // parent, and bind needs that root. The parent, when present, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_video_select, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSelectBinding bind(@NonNull View rootView) {
    // The first missing child breaks out; its id is reported in the exception.
    int id;
    // Children are checked in the order below, so when several are missing only the first is
    // reported. For example, if ll_ad_container and video_select_list are both absent, the message
    // names ll_ad_container.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's child views. A view that has this id but a different
      // class fails the implicit cast with a ClassCastException and is not reported as missing.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_right_enter;
      TextView btRightEnter = ViewBindings.findChildViewById(rootView, id);
      if (btRightEnter == null) {
        break missingId;
      }

      id = R.id.ll_ad_container;
      LinearLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.rl_multi_video;
      RelativeLayout rlMultiVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlMultiVideo == null) {
        break missingId;
      }

      id = R.id.tv_many_video_hint;
      TextView tvManyVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvManyVideoHint == null) {
        break missingId;
      }

      id = R.id.video_select_list;
      RecyclerView videoSelectList = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectList == null) {
        break missingId;
      }

      id = R.id.video_select_spinner;
      NiceSpinner videoSelectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectSpinner == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // ConstraintLayout throws a ClassCastException and not a missing-id error.
      return new ActivityVideoSelectBinding((ConstraintLayout) rootView, back, btRightEnter,
          llAdContainer, rlMultiVideo, tvManyVideoHint, videoSelectList, videoSelectSpinner);
    }
    // getResourceName returns the full package:type/entry form, so a missing back view gives a
    // message that ends in ":id/back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
