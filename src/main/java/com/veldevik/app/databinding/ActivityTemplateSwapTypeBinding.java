/*
 * Gives typed access to the five child views of the activity_template_swap_type layout, including
 * a MagicIndicator and a ViewPager. An instance comes from inflate, which creates the layout and
 * hands its root to bind, or from calling bind on an existing root. bind finds each child by ID,
 * throws on the first absent one, and only then calls the private constructor, so no returned
 * field is null.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldevik.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTemplateSwapTypeBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so another root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final Toolbar title;

  @NonNull
  public final FrameLayout viewPagerFrame;

  /**
   * This is the androidx.viewpager ViewPager, so any adapter set on it must be a PagerAdapter
   * rather than a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager vpTemplate;

  private ActivityTemplateSwapTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull MagicIndicator indicator, @NonNull Toolbar title,
      @NonNull FrameLayout viewPagerFrame, @NonNull ViewPager vpTemplate) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.indicator = indicator;
    this.title = title;
    this.viewPagerFrame = viewPagerFrame;
    this.vpTemplate = vpTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateSwapTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout's root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateSwapTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the inflated root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_template_swap_type, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateSwapTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is updated before each lookup, so after a break it names the missing view. Example: if
    // back_btn and indicator exist but title does not, id equals R.id.title on exit.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager_frame;
      FrameLayout viewPagerFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFrame == null) {
        break missingId;
      }

      id = R.id.vp_template;
      ViewPager vpTemplate = ViewBindings.findChildViewById(rootView, id);
      if (vpTemplate == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ActivityTemplateSwapTypeBinding((ConstraintLayout) rootView, backBtn, indicator,
          title, viewPagerFrame, vpTemplate);
    }
    // getResourceName gives the full package:type/entry name, or throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
