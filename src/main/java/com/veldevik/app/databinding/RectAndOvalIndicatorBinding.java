/*
 * Binds the rect_and_oval_indicator layout, whose FrameLayout root holds two LinearLayouts looked
 * up as indicatorSelectedEnd and indicatorSelectedFirst. The inflate overloads build the view tree
 * and pass its root to bind, which resolves both ids, casts the root and constructs the binding.
 * The constructor is private, so bind is the only way to get an instance.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class RectAndOvalIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout indicatorSelectedEnd;

  @NonNull
  public final LinearLayout indicatorSelectedFirst;

  private RectAndOvalIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout indicatorSelectedEnd, @NonNull LinearLayout indicatorSelectedFirst) {
    this.rootView = rootView;
    this.indicatorSelectedEnd = indicatorSelectedEnd;
    this.indicatorSelectedFirst = indicatorSelectedFirst;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RectAndOvalIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RectAndOvalIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; parent only supplies layout params. The addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rect_and_oval_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectAndOvalIndicatorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view is reported by its name.
    int id;
    missingId: {
      // The end indicator is looked up before the first one, so if both are absent the exception
      // names indicator_selected_end.
      id = R.id.indicator_selected_end;
      LinearLayout indicatorSelectedEnd = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSelectedEnd == null) {
        break missingId;
      }

      id = R.id.indicator_selected_first;
      LinearLayout indicatorSelectedFirst = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSelectedFirst == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException instead of the
      // missing-view message.
      return new RectAndOvalIndicatorBinding((FrameLayout) rootView, indicatorSelectedEnd,
          indicatorSelectedFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
