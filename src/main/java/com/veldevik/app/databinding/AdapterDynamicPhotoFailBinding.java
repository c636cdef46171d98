/*
 * Binds a failed-result tile rooted in a FrameLayout with a cover image and a delete image.
 * Callers inflate it through either inflate overload, or bind an existing view. bind needs both
 * children, and only then does the private constructor run.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.adapter_dynamic_photo_fail. Every field is non-null once built.
 */
public final class AdapterDynamicPhotoFailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverIm;

  @NonNull
  public final ImageView resultFailDelBtn;

  /**
   * Private. It is called from bind after both lookups succeed, so neither field is ever null.
   */
  private AdapterDynamicPhotoFailBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverIm,
      @NonNull ImageView resultFailDelBtn) {
    this.rootView = rootView;
    this.coverIm = coverIm;
    this.resultFailDelBtn = resultFailDelBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDynamicPhotoFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDynamicPhotoFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the call returns this layout's root instead of the
    // parent.
    View root = inflater.inflate(R.layout.adapter_dynamic_photo_fail, parent, false);
    // A null parent with attachToParent true throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDynamicPhotoFailBinding bind(@NonNull View rootView) {
    int id;
    // cover_im is searched first. If it is missing, id stays R.id.cover_im and result_fail_del_btn
    // is not looked up. Otherwise a break leaves id on R.id.result_fail_del_btn.
    missingId: {
      id = R.id.cover_im;
      ImageView coverIm = ViewBindings.findChildViewById(rootView, id);
      if (coverIm == null) {
        break missingId;
      }

      id = R.id.result_fail_del_btn;
      ImageView resultFailDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultFailDelBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout.
      return new AdapterDynamicPhotoFailBinding((FrameLayout) rootView, coverIm, resultFailDelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
