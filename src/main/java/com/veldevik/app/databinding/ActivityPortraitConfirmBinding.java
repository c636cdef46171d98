/*
 * Turns the activity_portrait_confirm layout into a binding. inflate builds the view tree and
 * passes its root to bind, which resolves a PortraitUCropView, the title include and two TextViews
 * by id and keeps them beside the root in final fields. Views inside the title include are reached
 * through a nested CommonTitleLayoutBinding. bind is the only caller of the private constructor,
 * so an instance exists only when every lookup succeeded; otherwise bind throws, naming the first
 * absent id.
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
import com.veldevik.app.view.crop.PortraitUCropView;

/**
 * Typed holder for the views of R.layout.activity_portrait_confirm. Every field is non-null once built.
 */
public final class ActivityPortraitConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PortraitUCropView cropView;

  @NonNull
  public final CommonTitleLayoutBinding title;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReplace;

  private ActivityPortraitConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull PortraitUCropView cropView, @NonNull CommonTitleLayoutBinding title,
      @NonNull TextView tvNext, @NonNull TextView tvReplace) {
    this.rootView = rootView;
    this.cropView = cropView;
    this.title = title;
    this.tvNext = tvNext;
    this.tvReplace = tvReplace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortraitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than parent;
    // the parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_portrait_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.crop_view;
      PortraitUCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      // title names an include, so it is found as a plain View and handed to
      // CommonTitleLayoutBinding.bind rather than stored directly.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_replace;
      TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      return new ActivityPortraitConfirmBinding((ConstraintLayout) rootView, cropView,
          binding_title, tvNext, tvReplace);
    }
    // id still holds the value set just before the failed lookup, so the message names that view;
    // if title is absent, tv_next and tv_replace are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
