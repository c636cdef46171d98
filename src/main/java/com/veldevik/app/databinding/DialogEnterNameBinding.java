/*
 * Wraps the dialog_enter_name layout, exposing its ConstraintLayout root, three text views, one
 * edit text and one more text view. The two inflate overloads create the tree, and bind resolves
 * all five ids before the private constructor runs. If any id is absent, bind throws, so a binding
 * never carries a null field.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class DialogEnterNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The leading underscore mirrors the id _tv_title, which bind looks up under that exact name.
   */
  @NonNull
  public final TextView _tvTitle;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView done;

  /**
   * The only editable view here, typed as AppCompatEditText, so text entered by the user is read
   * from this field.
   */
  @NonNull
  public final AppCompatEditText input;

  /**
   * Bound from the mixed-case id tv_textNumber; renaming the id changes both the lookup in bind
   * and this field's name.
   */
  @NonNull
  public final TextView tvTextNumber;

  private DialogEnterNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView _tvTitle,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView done,
      @NonNull AppCompatEditText input, @NonNull TextView tvTextNumber) {
    this.rootView = rootView;
    this._tvTitle = _tvTitle;
    this.cancel = cancel;
    this.done = done;
    this.input = input;
    this.tvTextNumber = tvTextNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params, because attachToRoot is false; addView below does the
    // attaching when requested.
    View root = inflater.inflate(R.layout.dialog_enter_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The five ids are checked in order, and the first one missing ends the block with id still
    // set to it.
    missingId: {
      id = R.id._tv_title;
      TextView _tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (_tvTitle == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.tv_textNumber;
      TextView tvTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNumber == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout; a different root type fails this cast.
      return new DialogEnterNameBinding((ConstraintLayout) rootView, _tvTitle, cancel, done, input,
          tvTextNumber);
    }
    // For example, a missing input view yields a message ending in id/input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
