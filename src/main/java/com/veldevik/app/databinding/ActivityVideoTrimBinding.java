/*
 * Binds the ten child views of the video-trim layout, whose root is a ConstraintLayout, to final
 * fields. These include an MSLiveWindow and an NvsTimelineEditor from the app's own view packages.
 * Creation always ends in bind, either directly or through inflate. bind checks every id in turn
 * and either returns a fully populated binding or throws a NullPointerException naming the first
 * id it could not find. Because the fields are final and assigned once, a binding stays tied to
 * the one view tree it was built from.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.veltatix.MSLiveWindow;
import com.veldevik.app.view.timelineEditor.NvsTimelineEditor;

public final class ActivityVideoTrimBinding implements ViewBinding {
  /**
   * Holds the root that was passed to bind, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomConfigLayout;

  @NonNull
  public final AppCompatImageView btnPlayState;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView ivMenuClose;

  @NonNull
  public final AppCompatImageView ivMenuDone;

  /**
   * Holds the view found under R.id.liveWindow, which must be an MSLiveWindow for the lookup's
   * cast to pass.
   */
  @NonNull
  public final MSLiveWindow liveWindow;

  @NonNull
  public final ProgressBar playProgress;

  @NonNull
  public final TextView timeDurationTv;

  /**
   * Holds the view found under R.id.timelineEditor. Like liveWindow, its id is written in camel
   * case, unlike the underscore ids around it.
   */
  @NonNull
  public final NvsTimelineEditor timelineEditor;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the root followed by the ten children in bind's lookup order. btnPlayState and
   * ivMenuDone are both AppCompatImageView, and timeDurationTv and tvTime are both TextView, so
   * swapping either pair would compile without error.
   */
  private ActivityVideoTrimBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomConfigLayout, @NonNull AppCompatImageView btnPlayState,
      @NonNull FrameLayout contentLayout, @NonNull ImageView ivMenuClose,
      @NonNull AppCompatImageView ivMenuDone, @NonNull MSLiveWindow liveWindow,
      @NonNull ProgressBar playProgress, @NonNull TextView timeDurationTv,
      @NonNull NvsTimelineEditor timelineEditor, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomConfigLayout = bottomConfigLayout;
    this.btnPlayState = btnPlayState;
    this.contentLayout = contentLayout;
    this.ivMenuClose = ivMenuClose;
    this.ivMenuDone = ivMenuDone;
    this.liveWindow = liveWindow;
    this.playProgress = playProgress;
    this.timeDurationTv = timeDurationTv;
    this.timelineEditor = timelineEditor;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attachToParent false. With no parent, the root's own layout
   * params are not resolved against any container.
   */
  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the trim layout's root, which bind
    // expects; a true value would return parent instead.
    View root = inflater.inflate(R.layout.activity_video_trim, parent, false);
    // If attachToParent is true, parent has to be non-null, or this addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimBinding bind(@NonNull View rootView) {
    // The first missing child breaks out; its id is reported in the exception.
    int id;
    // Each lookup below sets the id before searching, so after a break the id holds the one that
    // failed. For example, if only play_progress is missing, the exception names play_progress.
    missingId: {
      id = R.id.bottom_config_layout;
      // findChildViewById searches the root's child views for the id. A match of another class
      // causes a ClassCastException at this assignment.
      LinearLayout bottomConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomConfigLayout == null) {
        break missingId;
      }

      id = R.id.btn_play_state;
      AppCompatImageView btnPlayState = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayState == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_menu_close;
      ImageView ivMenuClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuClose == null) {
        break missingId;
      }

      id = R.id.iv_menu_done;
      AppCompatImageView ivMenuDone = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuDone == null) {
        break missingId;
      }

      // MSLiveWindow is required here. A plain View under this id would cause a
      // ClassCastException, not a missing-view error.
      id = R.id.liveWindow;
      MSLiveWindow liveWindow = ViewBindings.findChildViewById(rootView, id);
      if (liveWindow == null) {
        break missingId;
      }

      id = R.id.play_progress;
      ProgressBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.time_duration_tv;
      TextView timeDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationTv == null) {
        break missingId;
      }

      // NvsTimelineEditor is looked up after time_duration_tv and before tv_time, so its absence
      // hides whether tv_time is present.
      id = R.id.timelineEditor;
      NvsTimelineEditor timelineEditor = ViewBindings.findChildViewById(rootView, id);
      if (timelineEditor == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once all ten children have been found.
      return new ActivityVideoTrimBinding((ConstraintLayout) rootView, bottomConfigLayout,
          btnPlayState, contentLayout, ivMenuClose, ivMenuDone, liveWindow, playProgress,
          timeDurationTv, timelineEditor, tvTime);
    }
    // getResourceName turns the failed id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
