/*
 * Wraps the dialog_custom_use_tips layout, giving callers its ConstraintLayout root and seven
 * required child views as final typed fields. inflate creates the tree and bind resolves every
 * child by id, in a fixed order, before calling the private constructor. If any child is missing,
 * bind throws instead of returning a partly filled object.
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

import com.airbnb.lottie.LottieAnimationView;
import com.veldevik.app.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class DialogCustomUseTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final IndicatorView indicator;

  /**
   * Declared as a LottieAnimationView despite its iv prefix, so image calls go through that
   * library type.
   */
  @NonNull
  public final LottieAnimationView ivFinish;

  /**
   * A ConstraintLayout, not a LinearLayout, whatever its ll prefix suggests.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvDes;

  private DialogCustomUseTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull IndicatorView indicator,
      @NonNull LottieAnimationView ivFinish, @NonNull ConstraintLayout llContent,
      @NonNull TextView title, @NonNull TextView tvCommit, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.ivFinish = ivFinish;
    this.llContent = llContent;
    this.title = title;
    this.tvCommit = tvCommit;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomUseTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_ attributes are not turned into layout
    // params; the caller must supply params when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomUseTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_use_tips, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomUseTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      // The lookup result is cast to the declared type at this assignment. A view under this id of
      // another class fails with a ClassCastException, not the missing-view message.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      LottieAnimationView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The root passed in must itself be a ConstraintLayout for this cast to succeed.
      return new DialogCustomUseTipsBinding((ConstraintLayout) rootView, banner, indicator,
          ivFinish, llContent, title, tvCommit, tvDes);
    }
    // The id left from the last attempted lookup names the view; for instance, a missing tv_des
    // yields a message ending in id/tv_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
