/*
 * Turns the fragment_my_collection tree, a FrameLayout root with a view under the include_list ID,
 * into a typed holder. bind finds that view and hands it to CommonRefreshLayoutBinding.bind, so
 * the holder exposes a nested binding rather than a raw view, and resolving the nested views
 * happens inside that call.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.fragment_my_collection. Every field is non-null once built.
 */
public final class FragmentMyCollectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested holder whose rvList and smartRefresh are looked up inside the include_list view, which
   * is also its root.
   */
  @NonNull
  public final CommonRefreshLayoutBinding includeList;

  private FragmentMyCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull CommonRefreshLayoutBinding includeList) {
    this.rootView = rootView;
    this.includeList = includeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params at inflation; attaching is explicit and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_list;
      // Fetched as a plain View because its concrete type is only needed by the nested bind, which
      // casts it to FrameLayout.
      View includeList = ViewBindings.findChildViewById(rootView, id);
      if (includeList == null) {
        break missingId;
      }
      // Runs only after the include is found; a missing rv_list or smart_refresh inside it throws
      // from the nested bind with that ID's name and never reaches this method's throw.
      CommonRefreshLayoutBinding binding_includeList = CommonRefreshLayoutBinding.bind(includeList);

      return new FragmentMyCollectionBinding((FrameLayout) rootView, binding_includeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
