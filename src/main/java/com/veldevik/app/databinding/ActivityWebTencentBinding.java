/*
 * Binds a layout whose root is a LinearLayout to a back button, a progress bar, a toolbar and an
 * android.webkit.WebView. The root is held in both rootView and rootContainer, which are the same
 * object. inflate produces the layout and hands its root to bind. bind checks four ids in order
 * and throws a NullPointerException for the first one absent, so any binding it returns has every
 * field set.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class ActivityWebTencentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set in bind from the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ImageView webBackBtn;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final Toolbar webToolbar;

  /**
   * Typed as the platform WebView, so any WebView subclass found under the id is accepted.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebTencentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer, @NonNull ImageView webBackBtn,
      @NonNull ProgressBar webProgress, @NonNull Toolbar webToolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.webBackBtn = webBackBtn;
    this.webProgress = webProgress;
    this.webToolbar = webToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebTencentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebTencentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_web_tencent, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebTencentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out; its id is reported in the exception.
    int id;
    missingId: {
      // Casting the root first means a non-LinearLayout root fails with a ClassCastException
      // before any child is searched.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // Order of lookup is back button, progress bar, toolbar, web view. If several are missing,
      // only the earliest is named, for example web_progress when both web_progress and webView
      // are missing.
      id = R.id.web_back_btn;
      ImageView webBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (webBackBtn == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.web_toolbar;
      Toolbar webToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webToolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      // findChildViewById searches the root's child views. A match of a non-WebView class throws a
      // ClassCastException at this assignment.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootContainer and the recast root are passed as separate arguments, but both refer to one
      // object.
      return new ActivityWebTencentBinding((LinearLayout) rootView, rootContainer, webBackBtn,
          webProgress, webToolbar, webView);
    }
    // The id from the failed lookup is resolved to its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
