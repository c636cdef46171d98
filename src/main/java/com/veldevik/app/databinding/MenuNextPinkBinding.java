/*
 * Binds the menu_next_pink layout, a LinearLayout root holding one TextView, and exposes that view
 * as nextPinkTv through either inflate or bind.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class MenuNextPinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nextPinkTv;

  private MenuNextPinkBinding(@NonNull LinearLayout rootView, @NonNull TextView nextPinkTv) {
    this.rootView = rootView;
    this.nextPinkTv = nextPinkTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNextPinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params set on the root in the layout are not applied, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNextPinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_next_pink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNextPinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the id menu_next_pink_tv while the field is called nextPinkTv, so a
      // missing view is reported by that id name, not by the field name.
      id = R.id.menu_next_pink_tv;
      TextView nextPinkTv = ViewBindings.findChildViewById(rootView, id);
      if (nextPinkTv == null) {
        break missingId;
      }

      return new MenuNextPinkBinding((LinearLayout) rootView, nextPinkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
