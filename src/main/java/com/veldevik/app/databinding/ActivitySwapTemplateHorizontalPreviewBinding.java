/*
 * Turns the activity_swap_template_horizontal_preview layout into a binding holding its root and
 * fifteen child views: five ImageViews, three TextViews, two LinearLayouts, two RecyclerViews, a
 * FrameLayout, a BannerViewPager from the zhpan bannerview library and a CustomMakeButton. inflate
 * builds the tree and passes its root to bind, which checks the ids in a fixed order and throws at
 * the first absent one, so the private constructor only sees a complete set. The binding only
 * finds and stores views; it sets no listeners, adapters or content.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.CustomMakeButton;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Typed holder for the views of R.layout.activity_swap_template_horizontal_preview. Every field is non-null once built.
 */
public final class ActivitySwapTemplateHorizontalPreviewBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout; getRoot hands back this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addPicLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final BannerViewPager bannerViewPager;

  /**
   * header_layout is also an id in the select layout's binding; each binding resolves it only
   * beneath its own root, so the two lookups stay separate.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView ivClearFace;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final FrameLayout localFaceContainer;

  @NonNull
  public final LinearLayout localFaceHeader;

  /**
   * CustomMakeButton is looked up like any platform view; the lookup casts to this class, so the
   * element under makeLayout must be one.
   */
  @NonNull
  public final CustomMakeButton makeLayout;

  @NonNull
  public final TextView reportBtn;

  @NonNull
  public final RecyclerView rvFaceLocal;

  @NonNull
  public final RecyclerView rvSelectFace;

  @NonNull
  public final TextView tvTemplateName;

  /**
   * Sixteen parameters in bind's resolution order; the five ImageViews and three TextViews sit
   * next to others of the same type, so an argument swap would compile and mis-wire fields.
   */
  private ActivitySwapTemplateHorizontalPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addPicLayout, @NonNull ImageView backBtn,
      @NonNull BannerViewPager bannerViewPager, @NonNull LinearLayout headerLayout,
      @NonNull ImageView ivClearFace, @NonNull ImageView ivCollect, @NonNull ImageView ivEdit,
      @NonNull ImageView ivThumb, @NonNull FrameLayout localFaceContainer,
      @NonNull LinearLayout localFaceHeader, @NonNull CustomMakeButton makeLayout,
      @NonNull TextView reportBtn, @NonNull RecyclerView rvFaceLocal,
      @NonNull RecyclerView rvSelectFace, @NonNull TextView tvTemplateName) {
    this.rootView = rootView;
    this.addPicLayout = addPicLayout;
    this.backBtn = backBtn;
    this.bannerViewPager = bannerViewPager;
    this.headerLayout = headerLayout;
    this.ivClearFace = ivClearFace;
    this.ivCollect = ivCollect;
    this.ivEdit = ivEdit;
    this.ivThumb = ivThumb;
    this.localFaceContainer = localFaceContainer;
    this.localFaceHeader = localFaceHeader;
    this.makeLayout = makeLayout;
    this.reportBtn = reportBtn;
    this.rvFaceLocal = rvFaceLocal;
    this.rvSelectFace = rvSelectFace;
    this.tvTemplateName = tvTemplateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwapTemplateHorizontalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, giving the root no container layout params and leaving it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwapTemplateHorizontalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root itself reaches bind; parent, when given, still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_swap_template_horizontal_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwapTemplateHorizontalPreviewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup is still available after the
    // break.
    int id;
    missingId: {
      id = R.id.add_pic_layout;
      TextView addPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPicLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.banner_view_pager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_clear_face;
      ImageView ivClearFace = ViewBindings.findChildViewById(rootView, id);
      if (ivClearFace == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.local_face_container;
      FrameLayout localFaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (localFaceContainer == null) {
        break missingId;
      }

      id = R.id.local_face_header;
      LinearLayout localFaceHeader = ViewBindings.findChildViewById(rootView, id);
      if (localFaceHeader == null) {
        break missingId;
      }

      // The id makeLayout is camel-case, unlike the snake_case ids around it, and the field keeps
      // the same spelling.
      id = R.id.makeLayout;
      CustomMakeButton makeLayout = ViewBindings.findChildViewById(rootView, id);
      if (makeLayout == null) {
        break missingId;
      }

      id = R.id.report_btn;
      TextView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.rv_face_local;
      RecyclerView rvFaceLocal = ViewBindings.findChildViewById(rootView, id);
      if (rvFaceLocal == null) {
        break missingId;
      }

      id = R.id.rv_select_face;
      RecyclerView rvSelectFace = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectFace == null) {
        break missingId;
      }

      // Last of fifteen lookups: tv_template_name is reported missing only when every earlier id
      // resolved.
      id = R.id.tv_template_name;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException even though all
      // fifteen children were found.
      return new ActivitySwapTemplateHorizontalPreviewBinding((ConstraintLayout) rootView,
          addPicLayout, backBtn, bannerViewPager, headerLayout, ivClearFace, ivCollect, ivEdit,
          ivThumb, localFaceContainer, localFaceHeader, makeLayout, reportBtn, rvFaceLocal,
          rvSelectFace, tvTemplateName);
    }
    // getResourceName maps the int held in id to its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
