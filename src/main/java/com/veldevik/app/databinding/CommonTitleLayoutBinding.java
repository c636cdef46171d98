/*
 * Turns the common_title_layout tree, whose root is a Toolbar, into typed references. inflate
 * builds the tree from the layout resource, and bind resolves the back and right image buttons and
 * the title text by ID before the private constructor stores them. The Toolbar root fills both
 * rootView and toolbar, so those fields hold the same object.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.common_title_layout. Every field is non-null once built.
 */
public final class CommonTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView rightIvBtn;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private CommonTitleLayoutBinding(@NonNull Toolbar rootView, @NonNull ImageView backBtn,
      @NonNull ImageView rightIvBtn, @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.rightIvBtn = rightIvBtn;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent set
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.common_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back_btn, right_iv_btn, tv_title, and the first null breaks out with id naming
    // that view. The toolbar cast between them leaves id unchanged, which matters nowhere because
    // tv_title reassigns id before the next check.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.right_iv_btn;
      ImageView rightIvBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightIvBtn == null) {
        break missingId;
      }

      // A root that is not a Toolbar fails here with ClassCastException, before tv_title is
      // searched.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonTitleLayoutBinding((Toolbar) rootView, backBtn, rightIvBtn, toolbar,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
