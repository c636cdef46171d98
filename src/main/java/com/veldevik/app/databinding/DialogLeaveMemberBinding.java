/*
 * Binds the dialog_leave_member layout to typed view references. inflate builds the view tree from
 * the layout and passes its root to bind, or a caller can call bind directly on a tree it already
 * holds. bind looks up fourteen descendant views by id and passes them, with the root, to the
 * private constructor, which stores them in final fields. If any lookup fails, no instance is
 * made; bind throws a NullPointerException naming the absent id.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyjingfish.gradienttextviewlib.GradientTextView;
import com.veldevik.app.R;

/**
 * Instances come only from bind, because the constructor is private, and no field changes after
 * construction.
 */
public final class DialogLeaveMemberBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to ConstraintLayout; getRoot returns it so the caller can
   * attach or show the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView effectImage;

  @NonNull
  public final AppCompatImageView filterImage;

  @NonNull
  public final AppCompatImageView noAdImage;

  @NonNull
  public final AppCompatImageView starImage;

  @NonNull
  public final AppCompatImageView templateImage;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView effectText;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView leaveText;

  @NonNull
  public final TextView noAdText;

  @NonNull
  public final GradientTextView offerText;

  @NonNull
  public final TextView templateText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so the NonNull fields
   * hold real views in every instance.
   */
  private DialogLeaveMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView effectImage,
      @NonNull AppCompatImageView filterImage, @NonNull AppCompatImageView noAdImage,
      @NonNull AppCompatImageView starImage, @NonNull AppCompatImageView templateImage,
      @NonNull TextView buyText, @NonNull TextView effectText, @NonNull TextView filterText,
      @NonNull TextView leaveText, @NonNull TextView noAdText, @NonNull GradientTextView offerText,
      @NonNull TextView templateText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.effectImage = effectImage;
    this.filterImage = filterImage;
    this.noAdImage = noAdImage;
    this.starImage = starImage;
    this.templateImage = templateImage;
    this.buyText = buyText;
    this.effectText = effectText;
    this.filterText = filterText;
    this.leaveText = leaveText;
    this.noAdText = noAdText;
    this.offerText = offerText;
    this.templateText = templateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to resolve against, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, while a non-null
    // parent still supplies the root's layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_leave_member, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The tree's root must be a ConstraintLayout, or the cast before the constructor call fails with
   * ClassCastException.
   */
  @NonNull
  public static DialogLeaveMemberBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that is missing.
    int id;
    // Lookups run in alphabetical order of id name, so if several views are absent, only the first
    // in that order is reported.
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById searches below rootView, not rootView itself, and its result is cast to
      // the declared type here; a view of another class under this id throws ClassCastException.
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      AppCompatImageView effectImage = ViewBindings.findChildViewById(rootView, id);
      if (effectImage == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      AppCompatImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.iv_no_ad;
      AppCompatImageView noAdImage = ViewBindings.findChildViewById(rootView, id);
      if (noAdImage == null) {
        break missingId;
      }

      id = R.id.iv_star;
      AppCompatImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.iv_template;
      AppCompatImageView templateImage = ViewBindings.findChildViewById(rootView, id);
      if (templateImage == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.tv_effect;
      TextView effectText = ViewBindings.findChildViewById(rootView, id);
      if (effectText == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView leaveText = ViewBindings.findChildViewById(rootView, id);
      if (leaveText == null) {
        break missingId;
      }

      id = R.id.tv_no_ad;
      TextView noAdText = ViewBindings.findChildViewById(rootView, id);
      if (noAdText == null) {
        break missingId;
      }

      id = R.id.tv_offer;
      // The view under tv_offer must be a GradientTextView, not a plain TextView.
      GradientTextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView templateText = ViewBindings.findChildViewById(rootView, id);
      if (templateText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogLeaveMemberBinding((ConstraintLayout) rootView, bgImage, effectImage,
          filterImage, noAdImage, starImage, templateImage, buyText, effectText, filterText,
          leaveText, noAdText, offerText, templateText, titleText);
    }
    // For example, if only tv_offer is absent, the eleven lookups before it succeed, id still
    // holds R.id.tv_offer, and getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
