/*
 * Turns the activity_single_video_result layout into a binding holding a nested ConstraintLayout,
 * a FrameLayout, a TextView and the title include. inflate builds the tree and passes its root to
 * bind, which resolves the ids in the order cl_video, fragment_container, save_btn, title and
 * throws at the first one absent. The title include is wrapped in a CommonTitleLayoutBinding, so
 * its inner views are reached through that nested object.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.activity_single_video_result. Every field is non-null once built.
 */
public final class ActivitySingleVideoResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the layout, separate from rootView, which is the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final CommonTitleLayoutBinding title;

  private ActivitySingleVideoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView saveBtn, @NonNull CommonTitleLayoutBinding title) {
    this.rootView = rootView;
    this.clVideo = clVideo;
    this.fragmentContainer = fragmentContainer;
    this.saveBtn = saveBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflated root itself comes back for bind; parent only
    // contributes layout params unless attachToParent adds the view below.
    View root = inflater.inflate(R.layout.activity_single_video_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleVideoResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_video;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Here title is resolved last, after the three plain views, so it is the id reported only
      // when those three exist.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      // Both the root and clVideo are ConstraintLayouts; the cast on rootView fails with
      // ClassCastException if the layout root has another type.
      return new ActivitySingleVideoResultBinding((ConstraintLayout) rootView, clVideo,
          fragmentContainer, saveBtn, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
