/*
 * Binds the activity_main layout: a FrameLayout container and five tab views, each wrapped in its
 * own FragmentMainIndicatorBinding. inflate builds the tree and hands its root to bind. bind finds
 * the container, then each tab in the order home, swap, play, tools, profile, wrapping each one as
 * it is found. The first id missing ends bind with a NullPointerException naming it.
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

/**
 * Holds the views of R.layout.activity_main: the container of the tab pages and the tabs,
 * each an included fragment_main_indicator.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Five fields of the same binding type, one per tab id; they differ only in which view bind
   * wrapped.
   */
  @NonNull
  public final FragmentMainIndicatorBinding tabHome;

  @NonNull
  public final FragmentMainIndicatorBinding tabSwap;

  @NonNull
  public final FragmentMainIndicatorBinding tabPlay;

  @NonNull
  public final FragmentMainIndicatorBinding tabTools;

  @NonNull
  public final FragmentMainIndicatorBinding tabProfile;

  /**
   * Private, so every instance comes from bind; all five tab parameters share a type, so their
   * order must match the call in bind.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FragmentMainIndicatorBinding tabHome,
      @NonNull FragmentMainIndicatorBinding tabSwap, @NonNull FragmentMainIndicatorBinding tabPlay,
      @NonNull FragmentMainIndicatorBinding tabTools, @NonNull FragmentMainIndicatorBinding tabProfile) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tabHome = tabHome;
    this.tabSwap = tabSwap;
    this.tabPlay = tabPlay;
    this.tabTools = tabTools;
    this.tabProfile = tabProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params at inflate time; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_home;
      // Looked up as a plain View because it is not stored itself; the next block wraps it in
      // FragmentMainIndicatorBinding.
      View tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }
      // Runs before the next tab is looked up, so anything this bind throws comes ahead of a later
      // missing tab.
      FragmentMainIndicatorBinding binding_tabHome = FragmentMainIndicatorBinding.bind(tabHome);

      id = R.id.tab_swap;
      View tabSwap = ViewBindings.findChildViewById(rootView, id);
      if (tabSwap == null) {
        break missingId;
      }
      FragmentMainIndicatorBinding binding_tabSwap = FragmentMainIndicatorBinding.bind(tabSwap);

      id = R.id.tab_play;
      View tabPlay = ViewBindings.findChildViewById(rootView, id);
      if (tabPlay == null) {
        break missingId;
      }
      FragmentMainIndicatorBinding binding_tabPlay = FragmentMainIndicatorBinding.bind(tabPlay);

      id = R.id.tab_tools;
      View tabTools = ViewBindings.findChildViewById(rootView, id);
      if (tabTools == null) {
        break missingId;
      }
      FragmentMainIndicatorBinding binding_tabTools = FragmentMainIndicatorBinding.bind(tabTools);

      id = R.id.tab_profile;
      View tabProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabProfile == null) {
        break missingId;
      }
      FragmentMainIndicatorBinding binding_tabProfile = FragmentMainIndicatorBinding.bind(tabProfile);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, fragmentContainer, binding_tabHome,
          binding_tabSwap, binding_tabPlay, binding_tabTools, binding_tabProfile);
    }
    // Turns the failed id into its full resource name, for example one ending in id/tab_play, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
