/*
 * Gives typed access to the root and five child views of the dialog_confirm_layout layout, so
 * callers do not repeat view lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each required child by id and builds the instance through the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. If any required
 * child is absent, construction fails with an exception, so no instance ever holds a null view.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class DialogConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogConfirmContainer;

  @NonNull
  public final AppCompatTextView dialogConfirmContent;

  @NonNull
  public final AppCompatTextView dialogConfirmTitle;

  @NonNull
  public final RelativeLayout groupadTop;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private DialogConfirmLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogConfirmContainer, @NonNull AppCompatTextView dialogConfirmContent,
      @NonNull AppCompatTextView dialogConfirmTitle, @NonNull RelativeLayout groupadTop,
      @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.dialogConfirmContainer = dialogConfirmContainer;
    this.dialogConfirmContent = dialogConfirmContent;
    this.dialogConfirmTitle = dialogConfirmTitle;
    this.groupadTop = groupadTop;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that suit it. attachToRoot
    // stays false, so the returned root is the layout's own root rather than the parent, and
    // attaching happens below only when asked.
    View root = inflater.inflate(R.layout.dialog_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the error path after this block, with id still holding the
    // id that failed; falling off the end of the block is impossible because it returns once all
    // five views are found.
    missingId: {
      id = R.id.dialog_confirm_container;
      RecyclerView dialogConfirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmContainer == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_content;
      AppCompatTextView dialogConfirmContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmContent == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_title;
      AppCompatTextView dialogConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmTitle == null) {
        break missingId;
      }

      id = R.id.groupad_top;
      RelativeLayout groupadTop = ViewBindings.findChildViewById(rootView, id);
      if (groupadTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new DialogConfirmLayoutBinding((LinearLayout) rootView, dialogConfirmContainer,
          dialogConfirmContent, dialogConfirmTitle, groupadTop, llBottom);
    }
    // Only the first missing view in lookup order is reported. For example, if both
    // dialog_confirm_title and ll_bottom are absent, the block stops at the title, and the message
    // ends in id/dialog_confirm_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
