/*
 * Binds a finished-result tile rooted in a FrameLayout. It has a cover image, a marker image, a
 * delete image and a style-name label. Both inflate overloads create the view and hand it to bind.
 * bind resolves the four children in order, throws at the first one missing, and otherwise passes
 * them all to the private constructor.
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
 * Typed holder for the views of R.layout.adapter_dynamic_photo_works. Every field is non-null once built.
 */
public final class AdapterDynamicPhotoWorksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverIm;

  @NonNull
  public final ImageView itemResultNewIm;

  @NonNull
  public final ImageView resultDelBtn;

  /**
   * The last view looked up in bind. It is reached only after the three image ids were all found.
   */
  @NonNull
  public final TextView styleNameTv;

  /**
   * Private, so every instance comes from bind with all four views confirmed non-null.
   */
  private AdapterDynamicPhotoWorksBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverIm,
      @NonNull ImageView itemResultNewIm, @NonNull ImageView resultDelBtn,
      @NonNull TextView styleNameTv) {
    this.rootView = rootView;
    this.coverIm = coverIm;
    this.itemResultNewIm = itemResultNewIm;
    this.resultDelBtn = resultDelBtn;
    this.styleNameTv = styleNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDynamicPhotoWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDynamicPhotoWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned and parent only gives
    // layout params.
    View root = inflater.inflate(R.layout.adapter_dynamic_photo_works, parent, false);
    // Requires a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDynamicPhotoWorksBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still set
    // to the view being searched. Example: a missing result_del_btn leaves id equal to
    // R.id.result_del_btn, and style_name_tv is not searched.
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

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new AdapterDynamicPhotoWorksBinding((FrameLayout) rootView, coverIm, itemResultNewIm,
          resultDelBtn, styleNameTv);
    }
    // Runs only after a break. The exception message includes the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
