/*
 * Binds a pending-result tile rooted in a FrameLayout with a cover image, a loading image and the
 * app's ProgressTextView. The two inflate overloads inflate the layout and call bind. bind
 * resolves the children in order and throws at the first absent one, so a constructed instance
 * always has all three views.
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
import com.veldevik.app.view.ProgressTextView;

/**
 * Typed holder for the views of R.layout.adapter_dynamic_photo_wait. Every field is non-null once built.
 */
public final class AdapterDynamicPhotoWaitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverIm;

  @NonNull
  public final ImageView loadingIm;

  /**
   * Typed as ProgressTextView, so the view carrying progress_view in this layout must be of that
   * class or a subclass.
   */
  @NonNull
  public final ProgressTextView progressView;

  private AdapterDynamicPhotoWaitBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverIm,
      @NonNull ImageView loadingIm, @NonNull ProgressTextView progressView) {
    this.rootView = rootView;
    this.coverIm = coverIm;
    this.loadingIm = loadingIm;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDynamicPhotoWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDynamicPhotoWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the FrameLayout root. The parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.adapter_dynamic_photo_wait, parent, false);
    // Calling with true and a null parent fails with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDynamicPhotoWaitBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the first missing child. Example:
    // if cover_im is found but loading_im is not, the message names loading_im and progress_view
    // is skipped.
    missingId: {
      id = R.id.cover_im;
      ImageView coverIm = ViewBindings.findChildViewById(rootView, id);
      if (coverIm == null) {
        break missingId;
      }

      id = R.id.loading_im;
      ImageView loadingIm = ViewBindings.findChildViewById(rootView, id);
      if (loadingIm == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressTextView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException for a
      // root that is not a FrameLayout.
      return new AdapterDynamicPhotoWaitBinding((FrameLayout) rootView, coverIm, loadingIm,
          progressView);
    }
    // Turns the saved id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
