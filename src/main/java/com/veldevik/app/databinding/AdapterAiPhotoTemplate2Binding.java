/*
 * Binds the adapter_ai_photo_template2 layout to a cover image, a tag image and a RatioFrameLayout
 * container from net.soulwolf's ratiolayout library. Inflation through either inflate overload
 * ends in bind. bind finds the three ids in order and throws on the first absent one.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class AdapterAiPhotoTemplate2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView templateCoverIv;

  /**
   * Declared as RatioFrameLayout, so the view under template_item_content must be that class, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final RatioFrameLayout templateItemContent;

  @NonNull
  public final ImageView templateTagIv;

  private AdapterAiPhotoTemplate2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView templateCoverIv, @NonNull RatioFrameLayout templateItemContent,
      @NonNull ImageView templateTagIv) {
    this.rootView = rootView;
    this.templateCoverIv = templateCoverIv;
    this.templateItemContent = templateItemContent;
    this.templateTagIv = templateTagIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAiPhotoTemplate2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAiPhotoTemplate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attaching is deferred to the next step so that inflate
    // returns the root for bind.
    View root = inflater.inflate(R.layout.adapter_ai_photo_template2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAiPhotoTemplate2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run cover, content, then tag; the first missing one breaks out with id still holding
    // its value.
    missingId: {
      id = R.id.template_cover_iv;
      ImageView templateCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (templateCoverIv == null) {
        break missingId;
      }

      id = R.id.template_item_content;
      RatioFrameLayout templateItemContent = ViewBindings.findChildViewById(rootView, id);
      if (templateItemContent == null) {
        break missingId;
      }

      id = R.id.template_tag_iv;
      ImageView templateTagIv = ViewBindings.findChildViewById(rootView, id);
      if (templateTagIv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new AdapterAiPhotoTemplate2Binding((ConstraintLayout) rootView, templateCoverIv,
          templateItemContent, templateTagIv);
    }
    // The resource name of the missing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
