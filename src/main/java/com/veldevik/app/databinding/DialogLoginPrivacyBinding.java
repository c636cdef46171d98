/*
 * Binds the dialog_login_privacy layout to its ConstraintLayout root and three TextViews. inflate
 * creates the tree and passes its root to bind, which looks up tv_accept, tv_cancel and
 * tv_privacy_2 in that order. Only when all three are found does bind build the instance;
 * otherwise it throws a NullPointerException naming the first id that is absent.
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

public final class DialogLoginPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptText;

  @NonNull
  public final TextView cancelText;

  /**
   * This field is bound to the id tv_privacy_2, not to an id named after the field.
   */
  @NonNull
  public final TextView privacyText;

  private DialogLoginPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptText, @NonNull TextView cancelText, @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.acceptText = acceptText;
    this.cancelText = cancelText;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.dialog_login_privacy, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that is missing.
    int id;
    missingId: {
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

      id = R.id.tv_privacy_2;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root itself must be a ConstraintLayout for
      // this cast to succeed.
      return new DialogLoginPrivacyBinding((ConstraintLayout) rootView, acceptText, cancelText,
          privacyText);
    }
    // For example, if only tv_cancel is missing, the tv_accept lookup passes and the message names
    // tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
