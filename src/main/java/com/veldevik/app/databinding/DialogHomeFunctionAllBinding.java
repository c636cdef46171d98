/*
 * Binds the dialog_home_function_all layout: a content container, a close image, a function list
 * and a title text, all under a ConstraintLayout root. The inflate overloads inflate the tree and
 * then call bind. bind looks up four required children in a set order and either returns the
 * binding or throws a NullPointerException naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class DialogHomeFunctionAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * RecyclerView taken from the layout as is. bind sets up nothing on it, so the adapter and
   * layout manager are the caller's job.
   */
  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after each of the four lookups has returned a view.
   */
  private DialogHomeFunctionAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvFunction, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.rvFunction = rvFunction;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeFunctionAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false makes the root's layout params fit the parent. The root is
   * then added only if attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static DialogHomeFunctionAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_function_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeFunctionAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups go content_layout, iv_close, rv_function, title. The first one that returns null
    // decides which name appears in the error.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_function;
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      // If title exists but is not a TextView, this assignment throws ClassCastException, not the
      // missing-view exception.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root of the layout must be a ConstraintLayout for this cast.
      return new DialogHomeFunctionAllBinding((ConstraintLayout) rootView, contentLayout, ivClose,
          rvFunction, title);
    }
    // Example: a layout without rv_function leaves id equal to R.id.rv_function, so the message
    // ends with package:id/rv_function.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
