/*
 * Holds direct references to the fifteen required views of the activity_jigsaw_puzzle layout,
 * including a MagicIndicator, a ViewPager and a RecyclerView. Both inflate overloads inflate that
 * layout, optionally add the root to a parent, and pass the root to bind. bind looks up each id
 * under the root in a fixed order and stops at the first one it cannot find, reporting it through
 * a NullPointerException. Only when all fifteen are present does bind cast the root to
 * ConstraintLayout and pass everything to the private constructor. So a returned binding always
 * has every field set.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldevik.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityJigsawPuzzleBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout; getRoot is its only accessor.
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
  public final TextView btnExportTemp;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ConstraintLayout puzzleBottomConfig;

  /**
   * A view type from the imported magicindicator library, bound by id in the same way as the
   * platform widgets.
   */
  @NonNull
  public final MagicIndicator puzzleConfigTabLayout;

  @NonNull
  public final ViewPager puzzleConfigVp;

  @NonNull
  public final ImageView puzzleEditCloseBtn;

  @NonNull
  public final ConstraintLayout puzzleEditLayout;

  @NonNull
  public final RecyclerView puzzleEditRecycler;

  @NonNull
  public final FrameLayout puzzleLayout;

  /**
   * Called only from bind after all fifteen null checks pass; it stores each view once in a final
   * field.
   */
  private ActivityJigsawPuzzleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull LinearLayout blendStrengthLayout,
      @NonNull SeekBar blendStrengthSeekbar, @NonNull AppCompatTextView blendStrengthText,
      @NonNull FrameLayout bottomConfigLayout, @NonNull TextView btnExportTemp,
      @NonNull TextView btnSave, @NonNull FrameLayout containerLayout,
      @NonNull ConstraintLayout puzzleBottomConfig, @NonNull MagicIndicator puzzleConfigTabLayout,
      @NonNull ViewPager puzzleConfigVp, @NonNull ImageView puzzleEditCloseBtn,
      @NonNull ConstraintLayout puzzleEditLayout, @NonNull RecyclerView puzzleEditRecycler,
      @NonNull FrameLayout puzzleLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.blendStrengthLayout = blendStrengthLayout;
    this.blendStrengthSeekbar = blendStrengthSeekbar;
    this.blendStrengthText = blendStrengthText;
    this.bottomConfigLayout = bottomConfigLayout;
    this.btnExportTemp = btnExportTemp;
    this.btnSave = btnSave;
    this.containerLayout = containerLayout;
    this.puzzleBottomConfig = puzzleBottomConfig;
    this.puzzleConfigTabLayout = puzzleConfigTabLayout;
    this.puzzleConfigVp = puzzleConfigVp;
    this.puzzleEditCloseBtn = puzzleEditCloseBtn;
    this.puzzleEditLayout = puzzleEditLayout;
    this.puzzleEditRecycler = puzzleEditRecycler;
    this.puzzleLayout = puzzleLayout;
  }

  /**
   * Returns the stored root, the view under which each bound field was looked up.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and nothing attached.
   */
  @NonNull
  public static ActivityJigsawPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJigsawPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, so bind
    // searches the right tree; the parent, if any, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_jigsaw_puzzle, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJigsawPuzzleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Every lookup first stores its id, so a break carries the id of the view that was not found
    // out of the block to the error path.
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

      id = R.id.btn_export_temp;
      TextView btnExportTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnExportTemp == null) {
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

      id = R.id.puzzle_bottom_config;
      ConstraintLayout puzzleBottomConfig = ViewBindings.findChildViewById(rootView, id);
      if (puzzleBottomConfig == null) {
        break missingId;
      }

      // puzzle_config_tab_layout is checked before puzzle_config_vp, so if both are absent the tab
      // layout is the one reported.
      id = R.id.puzzle_config_tab_layout;
      MagicIndicator puzzleConfigTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (puzzleConfigTabLayout == null) {
        break missingId;
      }

      id = R.id.puzzle_config_vp;
      ViewPager puzzleConfigVp = ViewBindings.findChildViewById(rootView, id);
      if (puzzleConfigVp == null) {
        break missingId;
      }

      id = R.id.puzzle_edit_close_btn;
      ImageView puzzleEditCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (puzzleEditCloseBtn == null) {
        break missingId;
      }

      id = R.id.puzzle_edit_layout;
      ConstraintLayout puzzleEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (puzzleEditLayout == null) {
        break missingId;
      }

      id = R.id.puzzle_edit_recycler;
      RecyclerView puzzleEditRecycler = ViewBindings.findChildViewById(rootView, id);
      if (puzzleEditRecycler == null) {
        break missingId;
      }

      id = R.id.puzzle_layout;
      FrameLayout puzzleLayout = ViewBindings.findChildViewById(rootView, id);
      if (puzzleLayout == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException when the
      // root is not a ConstraintLayout.
      return new ActivityJigsawPuzzleBinding((ConstraintLayout) rootView, backBtn,
          blendStrengthLayout, blendStrengthSeekbar, blendStrengthText, bottomConfigLayout,
          btnExportTemp, btnSave, containerLayout, puzzleBottomConfig, puzzleConfigTabLayout,
          puzzleConfigVp, puzzleEditCloseBtn, puzzleEditLayout, puzzleEditRecycler, puzzleLayout);
    }
    // For example, a layout with everything but puzzle_edit_recycler leaves id as
    // R.id.puzzle_edit_recycler, and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
