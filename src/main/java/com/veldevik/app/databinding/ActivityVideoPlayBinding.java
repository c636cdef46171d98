/*
 * Binds the activity_video_play layout, rooted in a LinearLayout, to typed references for a close
 * button, a seek bar, a state container and image, current and total duration labels, and a
 * platform VideoView. inflate builds the tree, optionally attaches it, and always passes the
 * inflated root to bind. bind checks the seven children in order and returns the holder only when
 * all exist. On the first missing child it throws a NullPointerException with that child's
 * resource name.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final AppCompatSeekBar lyricSeekbar;

  @NonNull
  public final RelativeLayout rlVideoState;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvTotalDuration;

  @NonNull
  public final ImageView videoState;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView btClose,
      @NonNull AppCompatSeekBar lyricSeekbar, @NonNull RelativeLayout rlVideoState,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvTotalDuration,
      @NonNull ImageView videoState, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.lyricSeekbar = lyricSeekbar;
    this.rlVideoState = rlVideoState;
    this.tvDuration = tvDuration;
    this.tvTotalDuration = tvTotalDuration;
    this.videoState = videoState;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return this layout's own root, which is what bind expects; a
    // supplied parent contributes layout params only.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, and it needs a non-null parent or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id set to the lookup that returned null; lookups after it are skipped, so
    // only the first missing child is reported.
    missingId: {
      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.lyric_seekbar;
      // lyric_seekbar must be an AppCompatSeekBar or a subclass, since the generic lookup casts to
      // the declared type.
      AppCompatSeekBar lyricSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lyricSeekbar == null) {
        break missingId;
      }

      id = R.id.rl_video_state;
      RelativeLayout rlVideoState = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoState == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      AppCompatTextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.video_state;
      ImageView videoState = ViewBindings.findChildViewById(rootView, id);
      if (videoState == null) {
        break missingId;
      }

      id = R.id.video_view;
      // This is the framework VideoView from android.widget, not an ExoPlayer view, unlike the
      // cartoon style screens.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException.
      return new ActivityVideoPlayBinding((LinearLayout) rootView, btClose, lyricSeekbar,
          rlVideoState, tvDuration, tvTotalDuration, videoState, videoView);
    }
    // On failure the numeric ID is turned into its resource name so the exception message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
