/*
 * Typed access for the video horizontal preview layout, which carries a banner pager, a photo
 * RecyclerView, several text and layout views and a make button. inflate creates the tree and
 * calls bind, which resolves the eight required children in a fixed order and wraps the included
 * title in a CommonTitleLayoutBinding. It throws a NullPointerException with the resource name of
 * the first child it cannot find.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Typed holder for the views of R.layout.activity_ai_video_horizontal_preview. Every field is non-null once built.
 */
public final class ActivityAiVideoHorizontalPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addPhotoLayout;

  @NonNull
  public final TextView aiDanceImageEdit;

  @NonNull
  public final TextView aiDanceImageEditComplete;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final CustomMakeButton makeLayout;

  @NonNull
  public final LinearLayout photoListLayout;

  @NonNull
  public final RecyclerView photoRecyclerView;

  /**
   * Wraps the included title layout's views; this field is a binding, not a View.
   */
  @NonNull
  public final CommonTitleLayoutBinding title;

  private ActivityAiVideoHorizontalPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addPhotoLayout, @NonNull TextView aiDanceImageEdit,
      @NonNull TextView aiDanceImageEditComplete, @NonNull BannerViewPager bannerViewPager,
      @NonNull CustomMakeButton makeLayout, @NonNull LinearLayout photoListLayout,
      @NonNull RecyclerView photoRecyclerView, @NonNull CommonTitleLayoutBinding title) {
    this.rootView = rootView;
    this.addPhotoLayout = addPhotoLayout;
    this.aiDanceImageEdit = aiDanceImageEdit;
    this.aiDanceImageEditComplete = aiDanceImageEditComplete;
    this.bannerViewPager = bannerViewPager;
    this.makeLayout = makeLayout;
    this.photoListLayout = photoListLayout;
    this.photoRecyclerView = photoRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout at the top of the layout, as cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityAiVideoHorizontalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiVideoHorizontalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, if any, only shapes the root's LayoutParams until
    // addView below.
    View root = inflater.inflate(R.layout.activity_ai_video_horizontal_preview, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent ends in NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiVideoHorizontalPreviewBinding bind(@NonNull View rootView) {
    // Declared before the label so its last value is readable after break missingId.
    int id;
    missingId: {
      // Lookups run top to bottom; if both add_photo_layout and title were missing, only
      // add_photo_layout is named.
      id = R.id.add_photo_layout;
      LinearLayout addPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoLayout == null) {
        break missingId;
      }

      id = R.id.ai_dance_image_edit;
      TextView aiDanceImageEdit = ViewBindings.findChildViewById(rootView, id);
      if (aiDanceImageEdit == null) {
        break missingId;
      }

      id = R.id.ai_dance_image_edit_complete;
      TextView aiDanceImageEditComplete = ViewBindings.findChildViewById(rootView, id);
      if (aiDanceImageEditComplete == null) {
        break missingId;
      }

      id = R.id.banner_view_pager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.makeLayout;
      CustomMakeButton makeLayout = ViewBindings.findChildViewById(rootView, id);
      if (makeLayout == null) {
        break missingId;
      }

      id = R.id.photo_list_layout;
      LinearLayout photoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoListLayout == null) {
        break missingId;
      }

      id = R.id.photo_recycler_view;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Binds the inner views of the included title before the rest of the holder is built.
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      // Reached only when every lookup found its view; bind on a root that is not a
      // ConstraintLayout fails this cast.
      return new ActivityAiVideoHorizontalPreviewBinding((ConstraintLayout) rootView,
          addPhotoLayout, aiDanceImageEdit, aiDanceImageEditComplete, bannerViewPager, makeLayout,
          photoListLayout, photoRecyclerView, binding_title);
    }
    // Converts the failing id to package:type/name, e.g. com.veldevik.app:id/photo_list_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
