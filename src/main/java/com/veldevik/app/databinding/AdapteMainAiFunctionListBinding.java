/*
 * Turns the adapte_main_ai_function_list layout into a binding with a FrameLayout root and one
 * RecyclerView. inflate builds the tree and hands its root to bind, which finds the RecyclerView
 * by id or throws naming the absent id; the binding stores the view and sets no adapter or layout
 * manager.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.adapte_main_ai_function_list. Every field is non-null once built.
 */
public final class AdapteMainAiFunctionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemAiFuncRecycler;

  private AdapteMainAiFunctionListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView itemAiFuncRecycler) {
    this.rootView = rootView;
    this.itemAiFuncRecycler = itemAiFuncRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapteMainAiFunctionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapteMainAiFunctionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; parent, if given, supplies only
    // layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.adapte_main_ai_function_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapteMainAiFunctionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_ai_func_recycler;
      RecyclerView itemAiFuncRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemAiFuncRecycler == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new AdapteMainAiFunctionListBinding((FrameLayout) rootView, itemAiFuncRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
