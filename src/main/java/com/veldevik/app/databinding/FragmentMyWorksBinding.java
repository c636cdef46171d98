/*
 * Turns the fragment_my_works tree, a LinearLayout root, into typed references. bind resolves a
 * MagicIndicator, the view under layout_empty and a ViewPager by ID, in that order. The
 * layout_empty view is passed to WorksEmptyLayoutBinding.bind, so the holder stores a nested
 * binding for that subtree instead of a raw view.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldevik.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed holder for the views of R.layout.fragment_my_works. Every field is non-null once built.
 */
public final class FragmentMyWorksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Nested holder built by WorksEmptyLayoutBinding.bind from the view found under layout_empty.
   */
  @NonNull
  public final WorksEmptyLayoutBinding layoutEmpty;

  @NonNull
  public final ViewPager vpWork;

  private FragmentMyWorksBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator indicator,
      @NonNull WorksEmptyLayoutBinding layoutEmpty, @NonNull ViewPager vpWork) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.layoutEmpty = layoutEmpty;
    this.vpWork = vpWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; a true attachToParent adds the root
    // explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWorksBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break names the first absent view among indicator,
    // layout_empty and vp_work.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Taken as a plain View because the nested bind interprets the subtree.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs before vp_work is searched, so anything it throws passes straight
      // through, even when vp_work is also missing.
      WorksEmptyLayoutBinding binding_layoutEmpty = WorksEmptyLayoutBinding.bind(layoutEmpty);

      id = R.id.vp_work;
      ViewPager vpWork = ViewBindings.findChildViewById(rootView, id);
      if (vpWork == null) {
        break missingId;
      }

      return new FragmentMyWorksBinding((LinearLayout) rootView, indicator, binding_layoutEmpty,
          vpWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
