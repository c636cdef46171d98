/*
 * Turns the activity_select layout into a binding that holds its root plus fourteen child views:
 * nine TextViews, two LinearLayouts, an ImageView, a RecyclerView and a ViewPager. inflate builds
 * the tree and delegates to bind, which resolves the ids one by one in a fixed order, stops at the
 * first one absent and throws with its resource name. Only a fully resolved set reaches the
 * private constructor, so callers of any field need no null checks.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.activity_select. Every field is non-null once built.
 */
public final class ActivitySelectBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnChooseDir;

  @NonNull
  public final TextView btnLocalMedia;

  @NonNull
  public final TextView btnNetMedia;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Named after the camel-case id mCompletedCountTv, unlike the snake_case ids behind the other
   * fields.
   */
  @NonNull
  public final TextView mCompletedCountTv;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvSpecialHint;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the views in the order bind resolves them; several arguments share the TextView type, so
   * swapping two of them would still compile but wire the wrong views to fields.
   */
  private ActivitySelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnChooseDir,
      @NonNull TextView btnLocalMedia, @NonNull TextView btnNetMedia, @NonNull TextView btnRetry,
      @NonNull LinearLayout headerLayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutEmpty, @NonNull TextView mCompletedCountTv,
      @NonNull RecyclerView rvSelected, @NonNull TextView tvEmpty, @NonNull TextView tvHint,
      @NonNull TextView tvSelectedCount, @NonNull TextView tvSpecialHint,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnChooseDir = btnChooseDir;
    this.btnLocalMedia = btnLocalMedia;
    this.btnNetMedia = btnNetMedia;
    this.btnRetry = btnRetry;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.layoutEmpty = layoutEmpty;
    this.mCompletedCountTv = mCompletedCountTv;
    this.rvSelected = rvSelected;
    this.tvEmpty = tvEmpty;
    this.tvHint = tvHint;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSpecialHint = tvSpecialHint;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes get no container params and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; when
    // attachToParent is true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies the
    // failed lookup.
    int id;
    missingId: {
      id = R.id.btn_choose_dir;
      // findChildViewById returns the view cast to the declared type, so an element of another
      // class under this id fails here with ClassCastException rather than with the missing-view
      // error.
      TextView btnChooseDir = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseDir == null) {
        break missingId;
      }

      id = R.id.btn_local_media;
      TextView btnLocalMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalMedia == null) {
        break missingId;
      }

      id = R.id.btn_net_media;
      TextView btnNetMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnNetMedia == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.mCompletedCountTv;
      TextView mCompletedCountTv = ViewBindings.findChildViewById(rootView, id);
      if (mCompletedCountTv == null) {
        break missingId;
      }

      id = R.id.rv_selected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_special_hint;
      TextView tvSpecialHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialHint == null) {
        break missingId;
      }

      // Looked up last, so a missing view_pager is reported only when all thirteen earlier ids
      // resolved.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySelectBinding((ConstraintLayout) rootView, btnChooseDir, btnLocalMedia,
          btnNetMedia, btnRetry, headerLayout, ivBack, layoutEmpty, mCompletedCountTv, rvSelected,
          tvEmpty, tvHint, tvSelectedCount, tvSpecialHint, viewPager);
    }
    // getResourceName turns the stored int id into its package:type/name form for the message; the
    // failure is reported as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
