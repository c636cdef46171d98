/*
 * Turns the item_dialog_home_function tree, a LinearLayout root with two ImageViews and a
 * TextView, into typed references; inflate builds the tree from the layout resource and bind
 * resolves each view by ID before the private constructor stores them.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.item_dialog_home_function. Every field is non-null once built.
 */
public final class ItemDialogHomeFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFunc;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final TextView tvTitle;

  private ItemDialogHomeFunctionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFunc,
      @NonNull ImageView ivMark, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFunc = ivFunc;
    this.ivMark = ivMark;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogHomeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params; the addView below attaches
    // the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_home_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogHomeFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_func, iv_mark, tv_title; if only iv_func is found, the break leaves id at
    // R.id.iv_mark and tv_title is never searched. R.id.tv_title is also used by
    // CommonTitleLayoutBinding, but each lookup searches only below its own rootView.
    missingId: {
      id = R.id.iv_func;
      ImageView ivFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all three lookups succeed, so a root of another type
      // fails with ClassCastException only once the children are found.
      return new ItemDialogHomeFunctionBinding((LinearLayout) rootView, ivFunc, ivMark, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
