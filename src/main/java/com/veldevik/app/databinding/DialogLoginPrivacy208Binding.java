/*
 * Binds the dialog_login_privacy208 layout to its ConstraintLayout root and five descendant views.
 * inflate creates the tree from the layout and hands its root to bind. bind finds layout_container
 * and four TextViews by id, then builds an immutable instance. The first id with no matching view
 * aborts with a NullPointerException that names it.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class DialogLoginPrivacy208Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout found by id below the root; it is a different view from rootView,
   * which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final TextView acceptText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView privacyTitleText;

  private DialogLoginPrivacy208Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContainer, @NonNull TextView acceptText,
      @NonNull TextView cancelText, @NonNull TextView privacyText,
      @NonNull TextView privacyTitleText) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.acceptText = acceptText;
    this.cancelText = cancelText;
    this.privacyText = privacyText;
    this.privacyTitleText = privacyTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginPrivacy208Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginPrivacy208Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag makes inflate return the layout root, which bind needs; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_login_privacy208, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginPrivacy208Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that is missing.
    int id;
    missingId: {
      id = R.id.layout_container;
      // findChildViewById skips rootView itself, so layout_container has to be a descendant even
      // if the root were given that id.
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView acceptText = ViewBindings.findChildViewById(rootView, id);
      if (acceptText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The field privacyText is bound to the id tv_privacy_2; a search for the field name will
      // not find this id.
      id = R.id.tv_privacy_2;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_title;
      TextView privacyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails after all five lookups have
      // passed.
      return new DialogLoginPrivacy208Binding((ConstraintLayout) rootView, layoutContainer,
          acceptText, cancelText, privacyText, privacyTitleText);
    }
    // id holds the first failing constant in alphabetical order, from layout_container to
    // tv_privacy_title, and getResourceName resolves it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
