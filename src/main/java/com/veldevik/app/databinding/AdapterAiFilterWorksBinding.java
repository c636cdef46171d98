/*
 * Binds a finished-result tile rooted in a FrameLayout. It holds a cover image, a marker image, a
 * delete image, a style-name label and a time label. Both inflate overloads produce the view and
 * pass it to bind. bind resolves the five children in order, stops at the first missing one, and
 * otherwise hands all of them to the private constructor.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.adapter_ai_filter_works. Every field is non-null once built.
 */
public final class AdapterAiFilterWorksBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverIm;

  @NonNull
  public final ImageView itemResultNewIm;

  @NonNull
  public final ImageView resultDelBtn;

  @NonNull
  public final TextView styleNameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so fields are only ever set from views bind has confirmed to be non-null.
   */
  private AdapterAiFilterWorksBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverIm,
      @NonNull ImageView itemResultNewIm, @NonNull ImageView resultDelBtn,
      @NonNull TextView styleNameTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.coverIm = coverIm;
    this.itemResultNewIm = itemResultNewIm;
    this.resultDelBtn = resultDelBtn;
    this.styleNameTv = styleNameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAiFilterWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAiFilterWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the layout root is returned and parent serves only for
    // layout params.
    View root = inflater.inflate(R.layout.adapter_ai_filter_works, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAiFilterWorksBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so the value at a break names the first missing child.
    // Example: with cover_im, item_result_new_im and result_del_btn present but style_name_tv
    // absent, the block exits with id equal to R.id.style_name_tv, and time_tv is never looked up.
    missingId: {
      id = R.id.cover_im;
      ImageView coverIm = ViewBindings.findChildViewById(rootView, id);
      if (coverIm == null) {
        break missingId;
      }

      id = R.id.item_result_new_im;
      ImageView itemResultNewIm = ViewBindings.findChildViewById(rootView, id);
      if (itemResultNewIm == null) {
        break missingId;
      }

      id = R.id.result_del_btn;
      ImageView resultDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultDelBtn == null) {
        break missingId;
      }

      id = R.id.style_name_tv;
      TextView styleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (styleNameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new AdapterAiFilterWorksBinding((FrameLayout) rootView, coverIm, itemResultNewIm,
          resultDelBtn, styleNameTv, timeTv);
    }
    // Reached only after a break. The exception text carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
