/*
 * Binds the activity_video_cartoon_style_result layout to typed references for a back button, an
 * ExoPlayer PlayerView, a save label and a video state image, under a ConstraintLayout root.
 * inflate creates the tree, attaches it to the parent only when asked, and passes it to bind. bind
 * checks the four children in order and returns a filled holder, or throws a NullPointerException
 * naming the first missing ID.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.veldevik.app.R;

public final class ActivityVideoCartoonStyleResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final PlayerView playVideoView;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ImageView videoState;

  private ActivityVideoCartoonStyleResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull PlayerView playVideoView, @NonNull TextView saveBtn,
      @NonNull ImageView videoState) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.playVideoView = playVideoView;
    this.saveBtn = saveBtn;
    this.videoState = videoState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCartoonStyleResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root keeps its own layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCartoonStyleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root, which bind needs;
    // the parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_video_cartoon_style_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCartoonStyleResultBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id at the child that was not found; the children after it are not searched.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.play_video_view;
      // The found view is cast to PlayerView by the generic lookup, so another widget class under
      // this ID throws ClassCastException.
      PlayerView playVideoView = ViewBindings.findChildViewById(rootView, id);
      if (playVideoView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.video_state;
      ImageView videoState = ViewBindings.findChildViewById(rootView, id);
      if (videoState == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityVideoCartoonStyleResultBinding((ConstraintLayout) rootView, backBtn,
          playVideoView, saveBtn, videoState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
