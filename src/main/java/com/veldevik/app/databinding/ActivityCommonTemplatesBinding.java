/*
 * Gives typed access to the four views of the activity_common_templates layout, one of them
 * through a nested CommonTitleLayoutBinding. inflate builds the view tree and hands its root to
 * bind. bind looks each view up by id and stops with a NullPointerException at the first one
 * missing; otherwise it calls the private constructor.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldevik.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed holder for the views of R.layout.activity_common_templates. Every field is non-null once built.
 */
public final class ActivityCommonTemplatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final MagicIndicator tabVideoIndicator;

  /**
   * Nested binding made by CommonTitleLayoutBinding.bind from the view with id title, rather than
   * a view itself.
   */
  @NonNull
  public final CommonTitleLayoutBinding title;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCommonTemplatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvType, @NonNull MagicIndicator tabVideoIndicator,
      @NonNull CommonTitleLayoutBinding title, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rvType = rvType;
    this.tabVideoIndicator = tabVideoIndicator;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; adding to parent happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_common_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonTemplatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.tab_video_indicator;
      MagicIndicator tabVideoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabVideoIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs before view_pager is looked up, so anything this call throws surfaces first, ahead of
      // a missing view_pager.
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all
      // lookups have passed.
      return new ActivityCommonTemplatesBinding((ConstraintLayout) rootView, rvType,
          tabVideoIndicator, binding_title, viewPager);
    }
    // Reached only by break; id still holds the lookup that failed, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
