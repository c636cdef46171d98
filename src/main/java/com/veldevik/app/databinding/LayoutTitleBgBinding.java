/*
 * Binds the layout_title_bg layout, a LinearLayout root with one AppCompatTextView under id
 * tab_title_tv; inflate creates the tree, and bind checks for that child before building the
 * binding.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class LayoutTitleBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tabTitleTv;

  private LayoutTitleBgBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tabTitleTv) {
    this.rootView = rootView;
    this.tabTitleTv = tabTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attach gives the root the parent's layout params and returns
    // the root itself; addView then attaches it when asked. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_title_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_title_tv;
      AppCompatTextView tabTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException even
      // when tab_title_tv is present.
      return new LayoutTitleBgBinding((LinearLayout) rootView, tabTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
