/*
 * Inflates the fragment_filter_list layout and keeps typed references to six views found beneath
 * its ConstraintLayout root. Both inflate overloads end in bind, and bind can also be called
 * directly on a view tree that already exists. bind looks up every required id in a fixed order
 * and builds an instance only when all of them are present; otherwise it throws. The fields are
 * final and set once in the private constructor, so a binding always points at the tree it was
 * created from.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.CircleImageView;

public final class FragmentFilterListBinding implements ViewBinding {
  /**
   * Handed out by getRoot; its declared type is the layout's root class, which bind enforces with
   * a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final FrameLayout flColor;

  @NonNull
  public final CircleImageView ivCurColor;

  @NonNull
  public final ImageView ivSelectColor;

  @NonNull
  public final RelativeLayout llColor;

  @NonNull
  public final RecyclerView rvColors;

  private FragmentFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterRecyclerView, @NonNull FrameLayout flColor,
      @NonNull CircleImageView ivCurColor, @NonNull ImageView ivSelectColor,
      @NonNull RelativeLayout llColor, @NonNull RecyclerView rvColors) {
    this.rootView = rootView;
    this.filterRecyclerView = filterRecyclerView;
    this.flColor = flColor;
    this.ivCurColor = ivCurColor;
    this.ivSelectColor = ivSelectColor;
    this.llColor = llColor;
    this.rvColors = rvColors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params, and false leaves the inflated root
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so the value passed to
    // bind is the layout root itself, not the parent that inflate would return when attaching; the
    // parent is still passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.fragment_filter_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if fl_color and rv_colors were both absent, the
      // exception would name only fl_color.
      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.fl_color;
      FrameLayout flColor = ViewBindings.findChildViewById(rootView, id);
      if (flColor == null) {
        break missingId;
      }

      id = R.id.iv_cur_color;
      CircleImageView ivCurColor = ViewBindings.findChildViewById(rootView, id);
      if (ivCurColor == null) {
        break missingId;
      }

      id = R.id.iv_select_color;
      ImageView ivSelectColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectColor == null) {
        break missingId;
      }

      id = R.id.ll_color;
      RelativeLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.rv_colors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentFilterListBinding((ConstraintLayout) rootView, filterRecyclerView, flColor,
          ivCurColor, ivSelectColor, llColor, rvColors);
    }
    // getResourceName turns the numeric id left in id into its readable package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
