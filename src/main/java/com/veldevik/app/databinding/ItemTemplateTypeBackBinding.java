/*
 * Binds item_template_type_back, holding only its root FrameLayout because the binding resolves no
 * child views. inflate and bind follow the same inflate-then-bind path as the other item bindings.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.item_template_type_back. Every field is non-null once built.
 */
public final class ItemTemplateTypeBackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemTemplateTypeBackBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateTypeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateTypeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template_type_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateTypeBackBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; the cast below still
    // requires the root to be a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemTemplateTypeBackBinding((FrameLayout) rootView);
  }
}
