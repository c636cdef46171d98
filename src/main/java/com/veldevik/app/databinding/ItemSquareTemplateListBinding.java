/*
 * Inflates or binds the item_square_template_list layout and keeps typed references to its root
 * ConstraintLayout and six required children. inflate creates the tree, optionally adds it to a
 * parent, and hands it to bind. bind looks up the children one by one and either builds the
 * binding through the private constructor or throws at the first missing id.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

/**
 * Only the static factories create instances, and they leave every field non-null.
 */
public final class ItemSquareTemplateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioLinearLayout container;

  /**
   * Set from the root view by a cast in bind, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final AppCompatImageView mCoverRiv;

  @NonNull
  public final TextView mSquareUseStatus;

  @NonNull
  public final TextView mTemplateNameTv;

  @NonNull
  public final ProgressBar proStatus;

  private ItemSquareTemplateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioLinearLayout container, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivVip, @NonNull AppCompatImageView mCoverRiv,
      @NonNull TextView mSquareUseStatus, @NonNull TextView mTemplateNameTv,
      @NonNull ProgressBar proStatus) {
    this.rootView = rootView;
    this.container = container;
    this.rootLayout = rootLayout;
    this.ivVip = ivVip;
    this.mCoverRiv = mCoverRiv;
    this.mSquareUseStatus = mSquareUseStatus;
    this.mTemplateNameTv = mTemplateNameTv;
    this.proStatus = proStatus;
  }

  /**
   * Gives callers the root to add to a container or to use as an item view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent LayoutParams are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, which is what
    // bind needs. Attaching is a separate step.
    View root = inflater.inflate(R.layout.item_square_template_list, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast happens after the container lookup, so a missing
   * container is reported first.
   */
  @NonNull
  public static ItemSquareTemplateListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // Lookups run in a fixed order, and each break exits with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.container;
      // findChildViewById yields null for an id with no matching child, which triggers the break.
      RatioLinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // rootLayout is not a child lookup: the root is cast and reused.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.mCoverRiv;
      AppCompatImageView mCoverRiv = ViewBindings.findChildViewById(rootView, id);
      if (mCoverRiv == null) {
        break missingId;
      }

      id = R.id.mSquareUseStatus;
      TextView mSquareUseStatus = ViewBindings.findChildViewById(rootView, id);
      if (mSquareUseStatus == null) {
        break missingId;
      }

      id = R.id.mTemplateNameTv;
      TextView mTemplateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mTemplateNameTv == null) {
        break missingId;
      }

      id = R.id.pro_status;
      ProgressBar proStatus = ViewBindings.findChildViewById(rootView, id);
      if (proStatus == null) {
        break missingId;
      }

      // Only reached once every lookup has produced a view, so no null goes into the constructor.
      return new ItemSquareTemplateListBinding((ConstraintLayout) rootView, container, rootLayout,
          ivVip, mCoverRiv, mSquareUseStatus, mTemplateNameTv, proStatus);
    }
    // Example: with mSquareUseStatus absent, id is R.id.mSquareUseStatus here, and the message
    // ends in id/mSquareUseStatus.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so a layout missing any of the six views cannot yield a
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
