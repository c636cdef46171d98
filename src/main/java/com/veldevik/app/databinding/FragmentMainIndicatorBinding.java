/*
 * Binds the fragment_main_indicator layout, keeping its LinearLayout root and two required
 * children: an image view and a text view. inflate builds the view tree and passes its root to
 * bind. bind looks up each child by id and throws if one is absent, so every field of a built
 * instance is non-null.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class FragmentMainIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView indicatorIv;

  @NonNull
  public final AppCompatTextView indicatorTitle;

  private FragmentMainIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView indicatorIv, @NonNull AppCompatTextView indicatorTitle) {
    this.rootView = rootView;
    this.indicatorIv = indicatorIv;
    this.indicatorTitle = indicatorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params without attaching it. Attachment
    // happens by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view. For
    // example, with indicator_title absent, the exception names indicator_title.
    missingId: {
      id = R.id.indicator_iv;
      AppCompatImageView indicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIv == null) {
        break missingId;
      }

      id = R.id.indicator_title;
      AppCompatTextView indicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTitle == null) {
        break missingId;
      }

      return new FragmentMainIndicatorBinding((LinearLayout) rootView, indicatorIv,
          indicatorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
