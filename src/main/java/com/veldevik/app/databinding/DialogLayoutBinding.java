/*
 * Binds the dialog_layout layout: a button container, title and message texts, positive and
 * negative button texts, and the top ConstraintLayout. inflate creates the tree and calls bind.
 * bind looks up five children by id and takes the top layout from the root itself, so
 * dialogTopLayout and getRoot return the same object. Any absent child ends in a
 * NullPointerException that names its id.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dialogBtnLayout;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogNegativeBtnText;

  @NonNull
  public final TextView dialogPositiveBtnText;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The same object as rootView, not a separate child. Changes made through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout dialogTopLayout;

  /**
   * Private, so values reach it only through bind's checks.
   */
  private DialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dialogBtnLayout, @NonNull TextView dialogMessage,
      @NonNull TextView dialogNegativeBtnText, @NonNull TextView dialogPositiveBtnText,
      @NonNull TextView dialogTitle, @NonNull ConstraintLayout dialogTopLayout) {
    this.rootView = rootView;
    this.dialogBtnLayout = dialogBtnLayout;
    this.dialogMessage = dialogMessage;
    this.dialogNegativeBtnText = dialogNegativeBtnText;
    this.dialogPositiveBtnText = dialogPositiveBtnText;
    this.dialogTitle = dialogTitle;
    this.dialogTopLayout = dialogTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflater without attaching. Attaching happens
   * afterwards only when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only five ids are searched. A missing dialog_btn_layout is reported before any of the texts.
    missingId: {
      id = R.id.dialog_btn_layout;
      LinearLayout dialogBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnLayout == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_negative_btn_text;
      TextView dialogNegativeBtnText = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtnText == null) {
        break missingId;
      }

      id = R.id.dialog_positive_btn_text;
      TextView dialogPositiveBtnText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtnText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Taken from rootView directly, because findChildViewById searches only beneath the root and
      // would never return the root itself.
      ConstraintLayout dialogTopLayout = (ConstraintLayout) rootView;

      // The root must be a ConstraintLayout. The same cast already ran a line earlier, so a wrong
      // root type fails there with ClassCastException.
      return new DialogLayoutBinding((ConstraintLayout) rootView, dialogBtnLayout, dialogMessage,
          dialogNegativeBtnText, dialogPositiveBtnText, dialogTitle, dialogTopLayout);
    }
    // Example: with dialog_title missing, id holds R.id.dialog_title, and the message reads
    // "Missing required view with ID: package:id/dialog_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
