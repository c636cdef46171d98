/*
 * Binds the fragment_main_sub_menu layout: a LinearLayout root with a MagicIndicator and a
 * ViewPager. inflate creates the view tree, and bind resolves both children by id, returning an
 * instance only when both are present.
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

public final class FragmentMainSubMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator subIndicator;

  @NonNull
  public final ViewPager vpSub;

  private FragmentMainSubMenuBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator subIndicator, @NonNull ViewPager vpSub) {
    this.rootView = rootView;
    this.subIndicator = subIndicator;
    this.vpSub = vpSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true the root is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_main_sub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSubMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the absent view: sub_indicator if
    // the indicator is missing, vp_sub if only the pager is.
    missingId: {
      id = R.id.sub_indicator;
      MagicIndicator subIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subIndicator == null) {
        break missingId;
      }

      id = R.id.vp_sub;
      ViewPager vpSub = ViewBindings.findChildViewById(rootView, id);
      if (vpSub == null) {
        break missingId;
      }

      // The cast requires a LinearLayout layout root; any other root class throws
      // ClassCastException here.
      return new FragmentMainSubMenuBinding((LinearLayout) rootView, subIndicator, vpSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
