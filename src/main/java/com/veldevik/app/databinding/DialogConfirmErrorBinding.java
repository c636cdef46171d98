/*
 * Wraps the view tree of the dialog_confirm_error layout, whose root is a RelativeLayout holding
 * four AppCompatTextViews, a LinearLayout, a FrameLayout and a RatioImageView from the ratiolayout
 * library, each exposed as a non-null final field. The inflate overloads inflate the layout
 * detached, optionally add it to a parent, and pass the root to bind, which resolves the eight
 * children in order and throws on the first missing id. Unlike the ConstraintLayout-rooted
 * bindings, getRoot here returns a RelativeLayout.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class DialogConfirmErrorBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot and the cast in bind both require the layout's root
   * element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnContact;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final AppCompatTextView close;

  /**
   * Held only as a FrameLayout reference; anything placed inside it is left to the caller.
   */
  @NonNull
  public final FrameLayout groupadBottom;

  /**
   * A RatioImageView from the net.soulwolf ratiolayout library, so the layout must declare that
   * exact class at this id.
   */
  @NonNull
  public final RatioImageView toper;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogConfirmErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnContact, @NonNull AppCompatTextView btnOk,
      @NonNull LinearLayout center, @NonNull AppCompatTextView close,
      @NonNull FrameLayout groupadBottom, @NonNull RatioImageView toper,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.btnOk = btnOk;
    this.center = center;
    this.close = close;
    this.groupadBottom = groupadBottom;
    this.toper = toper;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from LayoutInflater, so its layout_ size
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned root is the RelativeLayout itself; the
    // optional attach follows.
    View root = inflater.inflate(R.layout.dialog_confirm_error, parent, false);
    // When true, a null parent makes addView throw NullPointerException, and attaching happens
    // before any child is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out with id still holding that child's id; reaching the return inside
    // means all eight were found.
    missingId: {
      id = R.id.btn_contact;
      AppCompatTextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.center;
      LinearLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.groupad_bottom;
      FrameLayout groupadBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupadBottom == null) {
        break missingId;
      }

      id = R.id.toper;
      // The generic lookup casts on assignment, so a plain ImageView at this id throws
      // ClassCastException rather than the missing-view error.
      RatioImageView toper = ViewBindings.findChildViewById(rootView, id);
      if (toper == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it runs only
      // after every lookup succeeds.
      return new DialogConfirmErrorBinding((RelativeLayout) rootView, btnContact, btnOk, center,
          close, groupadBottom, toper, tvDes, tvTitle);
    }
    // getResourceName gives the full name, so a missing groupad_bottom produces a message ending
    // in ":id/groupad_bottom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
