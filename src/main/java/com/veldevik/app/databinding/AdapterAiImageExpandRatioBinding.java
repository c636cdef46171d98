/*
 * Binds the adapter_ai_image_expand_ratio layout to its ratio image and name text fields. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds both views or throws,
 * so callers holding an instance can use both fields without null checks.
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

import com.veldevik.app.R;

public final class AdapterAiImageExpandRatioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRatio;

  @NonNull
  public final TextView tvName;

  private AdapterAiImageExpandRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRatio, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivRatio = ivRatio;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAiImageExpandRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAiImageExpandRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attach is false here and handled by the check below,
    // so bind receives the layout root.
    View root = inflater.inflate(R.layout.adapter_ai_image_expand_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAiImageExpandRatioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // iv_ratio is looked up before tv_name, so if both are missing, the error reports iv_ratio.
    missingId: {
      id = R.id.iv_ratio;
      AppCompatImageView ivRatio = ViewBindings.findChildViewById(rootView, id);
      if (ivRatio == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new AdapterAiImageExpandRatioBinding((ConstraintLayout) rootView, ivRatio, tvName);
    }
    // The resource name replaces the numeric id in the message, naming the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
