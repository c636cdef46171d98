/*
 * Collects the views of the activity_ai_hair layout into one object: three CardViews, four image
 * views, a CustomMakeButton, two RecyclerViews, a nested title binding, a TextView and two plain
 * Views. Callers either call inflate, which builds the view tree and then hands it to bind, or
 * call bind on a tree they already have. bind looks up every required id under the root. It either
 * returns an instance with every field filled or throws, so no caller ever holds a binding with a
 * missing view.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.CustomMakeButton;

public final class ActivityAiHairBinding implements ViewBinding {
  /**
   * Top view of the layout, reached only through getRoot; bind fills it by casting the view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView cardPic;

  @NonNull
  public final AppCompatImageView ivChange;

  @NonNull
  public final AppCompatImageView ivColorClear;

  @NonNull
  public final AppCompatImageView ivHairClear;

  @NonNull
  public final AppCompatImageView ivPortrait;

  @NonNull
  public final CardView layoutHairColor;

  @NonNull
  public final CardView layoutHairStyle;

  @NonNull
  public final CustomMakeButton makeLayout;

  @NonNull
  public final RecyclerView rvHairColor;

  @NonNull
  public final RecyclerView rvHairStyle;

  /**
   * Holds a nested binding, not a raw view. bind finds the included title view and wraps it with
   * CommonTitleLayoutBinding.bind, so its children are reached through that binding's own fields.
   */
  @NonNull
  public final CommonTitleLayoutBinding title;

  @NonNull
  public final TextView tvUploadPic;

  @NonNull
  public final View viewColorLine;

  @NonNull
  public final View viewHairLine;

  /**
   * Private, so bind is the only way to build an instance, and bind passes each view only after a
   * null check. Arguments must keep bind's order, because the four AppCompatImageView parameters
   * could be swapped without any compile error.
   */
  private ActivityAiHairBinding(@NonNull ConstraintLayout root, @NonNull CardView cardPic,
      @NonNull AppCompatImageView ivChange, @NonNull AppCompatImageView ivColorClear,
      @NonNull AppCompatImageView ivHairClear, @NonNull AppCompatImageView ivPortrait,
      @NonNull CardView layoutHairColor, @NonNull CardView layoutHairStyle,
      @NonNull CustomMakeButton makeLayout, @NonNull RecyclerView rvHairColor,
      @NonNull RecyclerView rvHairStyle, @NonNull CommonTitleLayoutBinding title,
      @NonNull TextView tvUploadPic, @NonNull View viewColorLine, @NonNull View viewHairLine) {
    this.root = root;
    this.cardPic = cardPic;
    this.ivChange = ivChange;
    this.ivColorClear = ivColorClear;
    this.ivHairClear = ivHairClear;
    this.ivPortrait = ivPortrait;
    this.layoutHairColor = layoutHairColor;
    this.layoutHairStyle = layoutHairStyle;
    this.makeLayout = makeLayout;
    this.rvHairColor = rvHairColor;
    this.rvHairStyle = rvHairStyle;
    this.title = title;
    this.tvUploadPic = tvUploadPic;
    this.viewColorLine = viewColorLine;
    this.viewHairLine = viewHairLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAiHairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the new root, and bind would search the wrong tree. Passing parent still lets the
    // inflater build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_ai_hair, parent, false);
    // Attaching is done by hand here. If attachToParent is true and parent is null, this line
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiHairBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that
    // failed, so the code after the block can name it. If every lookup succeeds, the block ends in
    // a return.
    missingId: {
      id = R.id.card_pic;
      // Lookups run in field order, and the first miss skips all later ones, so only one missing
      // id is ever reported.
      CardView cardPic = ViewBindings.findChildViewById(rootView, id);
      if (cardPic == null) {
        break missingId;
      }

      id = R.id.iv_change;
      AppCompatImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_color_clear;
      AppCompatImageView ivColorClear = ViewBindings.findChildViewById(rootView, id);
      if (ivColorClear == null) {
        break missingId;
      }

      id = R.id.iv_hair_clear;
      AppCompatImageView ivHairClear = ViewBindings.findChildViewById(rootView, id);
      if (ivHairClear == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      AppCompatImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.layout_hair_color;
      CardView layoutHairColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutHairColor == null) {
        break missingId;
      }

      id = R.id.layout_hair_style;
      CardView layoutHairStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutHairStyle == null) {
        break missingId;
      }

      id = R.id.makeLayout;
      CustomMakeButton makeLayout = ViewBindings.findChildViewById(rootView, id);
      if (makeLayout == null) {
        break missingId;
      }

      id = R.id.rv_hair_color;
      RecyclerView rvHairColor = ViewBindings.findChildViewById(rootView, id);
      if (rvHairColor == null) {
        break missingId;
      }

      id = R.id.rv_hair_style;
      RecyclerView rvHairStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvHairStyle == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View, because the nested binding is built from it on the next line.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      id = R.id.tv_upload_pic;
      TextView tvUploadPic = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPic == null) {
        break missingId;
      }

      id = R.id.view_color_line;
      View viewColorLine = ViewBindings.findChildViewById(rootView, id);
      if (viewColorLine == null) {
        break missingId;
      }

      id = R.id.view_hair_line;
      View viewHairLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHairLine == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root class fails here with
      // ClassCastException.
      return new ActivityAiHairBinding((ConstraintLayout) rootView, cardPic, ivChange,
          ivColorClear, ivHairClear, ivPortrait, layoutHairColor, layoutHairStyle, makeLayout,
          rvHairColor, rvHairStyle, binding_title, tvUploadPic, viewColorLine, viewHairLine);
    }
    // Turns the failed id into its full name, in the form package:id/entry. For example, a tree
    // without iv_portrait produces a message ending in id/iv_portrait, after the four earlier
    // lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
