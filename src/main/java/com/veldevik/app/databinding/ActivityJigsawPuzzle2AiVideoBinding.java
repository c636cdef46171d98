/*
 * Holds direct references to the ten required views of the activity_jigsaw_puzzle_2_ai_video
 * layout. Both inflate overloads inflate that layout, optionally add it to a parent, and pass its
 * root to bind. bind looks up each id under the root in a fixed order, builds the binding only if
 * all ten are found, and otherwise throws a NullPointerException naming the first missing id. The
 * resulting fields are final and set once, so the binding reflects the tree as it was when bind
 * ran.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class ActivityJigsawPuzzle2AiVideoBinding implements ViewBinding {
  /**
   * The layout root after the cast in bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final LinearLayout blendStrengthLayout;

  @NonNull
  public final SeekBar blendStrengthSeekbar;

  @NonNull
  public final AppCompatTextView blendStrengthText;

  @NonNull
  public final FrameLayout bottomConfigLayout;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final FrameLayout puzzleLayout;

  @NonNull
  public final FrameLayout startMakeBtn;

  @NonNull
  public final LinearLayout startMakeLayout;

  /**
   * Private, so bind is the only path to an instance and every stored view has already passed its
   * null check.
   */
  private ActivityJigsawPuzzle2AiVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull LinearLayout blendStrengthLayout,
      @NonNull SeekBar blendStrengthSeekbar, @NonNull AppCompatTextView blendStrengthText,
      @NonNull FrameLayout bottomConfigLayout, @NonNull TextView btnSave,
      @NonNull FrameLayout containerLayout, @NonNull FrameLayout puzzleLayout,
      @NonNull FrameLayout startMakeBtn, @NonNull LinearLayout startMakeLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.blendStrengthLayout = blendStrengthLayout;
    this.blendStrengthSeekbar = blendStrengthSeekbar;
    this.blendStrengthText = blendStrengthText;
    this.bottomConfigLayout = bottomConfigLayout;
    this.btnSave = btnSave;
    this.containerLayout = containerLayout;
    this.puzzleLayout = puzzleLayout;
    this.startMakeBtn = startMakeBtn;
    this.startMakeLayout = startMakeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityJigsawPuzzle2AiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJigsawPuzzle2AiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself, which bind needs;
    // attaching, if asked for, happens separately just below.
    View root = inflater.inflate(R.layout.activity_jigsaw_puzzle_2_ai_video, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJigsawPuzzle2AiVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Each step assigns id before its lookup, so a break leaves id pointing at the view that was
    // not found, and the code after this block can name it.
    missingId: {
      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.blend_strength_layout;
      LinearLayout blendStrengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (blendStrengthLayout == null) {
        break missingId;
      }

      id = R.id.blend_strength_seekbar;
      SeekBar blendStrengthSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (blendStrengthSeekbar == null) {
        break missingId;
      }

      id = R.id.blend_strength_text;
      AppCompatTextView blendStrengthText = ViewBindings.findChildViewById(rootView, id);
      if (blendStrengthText == null) {
        break missingId;
      }

      id = R.id.bottom_config_layout;
      FrameLayout bottomConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomConfigLayout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.puzzle_layout;
      FrameLayout puzzleLayout = ViewBindings.findChildViewById(rootView, id);
      if (puzzleLayout == null) {
        break missingId;
      }

      id = R.id.start_make_btn;
      FrameLayout startMakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (startMakeBtn == null) {
        break missingId;
      }

      id = R.id.start_make_layout;
      LinearLayout startMakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startMakeLayout == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded; a root that is not a ConstraintLayout makes the
      // cast throw ClassCastException instead.
      return new ActivityJigsawPuzzle2AiVideoBinding((ConstraintLayout) rootView, backBtn,
          blendStrengthLayout, blendStrengthSeekbar, blendStrengthText, bottomConfigLayout, btnSave,
          containerLayout, puzzleLayout, startMakeBtn, startMakeLayout);
    }
    // For example, if back_btn and blend_strength_layout are found but blend_strength_seekbar is
    // not, id holds R.id.blend_strength_seekbar and the message ends with its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
