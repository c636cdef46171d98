/*
 * Exposes the views of the photo horizontal preview layout: a banner pager, a make button, a photo
 * RecyclerView and the included title. Both inflate overloads end in bind, which looks up each
 * child under the root by id. The first miss aborts with a NullPointerException carrying the
 * resource name, and only a full set reaches the private constructor.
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

import com.veldevik.app.R;
import com.veldevik.app.view.CustomMakeButton;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Typed holder for the views of R.layout.activity_ai_photo_horizontal_preview. Every field is non-null once built.
 */
public final class ActivityAiPhotoHorizontalPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final CustomMakeButton makeLayout;

  @NonNull
  public final RecyclerView rvPhoto;

  /**
   * Nested binding for the included title layout; its own views are reached through it.
   */
  @NonNull
  public final CommonTitleLayoutBinding title;

  private ActivityAiPhotoHorizontalPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull CustomMakeButton makeLayout,
      @NonNull RecyclerView rvPhoto, @NonNull CommonTitleLayoutBinding title) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.makeLayout = makeLayout;
    this.rvPhoto = rvPhoto;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoHorizontalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoHorizontalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_photo_horizontal_preview, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by inflate, and requires parent to be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoHorizontalPreviewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so it holds the id of the last view searched.
    int id;
    missingId: {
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

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title root found above is bound as a layout of its own.
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      // Four successful lookups lead here; the root must be a ConstraintLayout for this cast.
      return new ActivityAiPhotoHorizontalPreviewBinding((ConstraintLayout) rootView,
          bannerViewPager, makeLayout, rvPhoto, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
