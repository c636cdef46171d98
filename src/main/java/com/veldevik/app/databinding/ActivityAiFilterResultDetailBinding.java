/*
 * Holds the views of the filter result detail layout: a ViewPager with its IndicatorView, a save
 * button and the included title. inflate builds the tree and passes it to bind, which resolves the
 * four children in order and throws a NullPointerException naming the first absent id.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldevik.app.R;
import com.zhpan.indicator.IndicatorView;

/**
 * Typed holder for the views of R.layout.activity_ai_filter_result_detail. Every field is non-null once built.
 */
public final class ActivityAiFilterResultDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView saveBtn;

  /**
   * Nested binding for the included title layout rather than a View.
   */
  @NonNull
  public final CommonTitleLayoutBinding title;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAiFilterResultDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull TextView saveBtn,
      @NonNull CommonTitleLayoutBinding title, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.saveBtn = saveBtn;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiFilterResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFilterResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams; attaching, when requested, happens with
    // addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_filter_result_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFilterResultDetailBinding bind(@NonNull View rootView) {
    // Survives the labelled block, so after a break it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included title view is handed to CommonTitleLayoutBinding.bind to resolve its inner
      // views.
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All four lookups succeeded; a root other than a ConstraintLayout would throw
      // ClassCastException here.
      return new ActivityAiFilterResultDetailBinding((ConstraintLayout) rootView, indicatorView,
          saveBtn, binding_title, viewPager);
    }
    // For example, a layout lacking save_btn yields com.veldevik.app:id/save_btn in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
