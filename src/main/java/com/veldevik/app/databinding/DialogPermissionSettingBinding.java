/*
 * Binds the dialog_permission_setting layout to three TextViews, toPermission, tvClose and tvMsg,
 * beneath a RelativeLayout root. inflate creates the view tree and calls bind. bind checks the ids
 * in order and returns a binding only when all three resolve; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class DialogPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although its name does not start with tv, it is a TextView like the other two fields, and bind
   * requires that class for to_permission.
   */
  @NonNull
  public final TextView toPermission;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvMsg;

  /**
   * Only reachable from bind, so every stored view has already been checked for null.
   */
  private DialogPermissionSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView toPermission, @NonNull TextView tvClose, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.toPermission = toPermission;
    this.tvClose = tvClose;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes get no
    // parent-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the RelativeLayout itself.
    View root = inflater.inflate(R.layout.dialog_permission_setting, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.to_permission;
      TextView toPermission = ViewBindings.findChildViewById(rootView, R.id.to_permission);
      if (toPermission == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, R.id.tv_close);
      if (tvClose == null) {
        // Example: with to_permission found but tv_close missing, id holds R.id.tv_close at the
        // break, and tv_msg is never looked up.
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, R.id.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root element is not a RelativeLayout.
      return new DialogPermissionSettingBinding((RelativeLayout) rootView, toPermission, tvClose,
          tvMsg);
    }
    // Reached only after a break; it reports the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
