/*
 * Binds the three views of the adapte_ai_draw_size layout, a ConstraintLayout root holding a
 * corner-mark image, an image and a text, to typed fields. inflate creates the tree and passes it
 * to bind. bind finds each child below the root and fails with a NullPointerException that names
 * the first one it cannot find.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class AdapteAiDrawSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView radioCornerMark;

  @NonNull
  public final AppCompatImageView radioIm;

  @NonNull
  public final TextView radioTv;

  private AdapteAiDrawSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView radioCornerMark, @NonNull AppCompatImageView radioIm,
      @NonNull TextView radioTv) {
    this.rootView = rootView;
    this.radioCornerMark = radioCornerMark;
    this.radioIm = radioIm;
    this.radioTv = radioTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapteAiDrawSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapteAiDrawSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root. Attaching, when requested,
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapte_ai_draw_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapteAiDrawSizeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups go corner mark, then image, then text. That order decides which id is reported
      // when more than one view is absent.
      id = R.id.ai_draw_radio_corner_mark;
      ImageView radioCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (radioCornerMark == null) {
        break missingId;
      }

      id = R.id.ai_draw_radio_im;
      AppCompatImageView radioIm = ViewBindings.findChildViewById(rootView, id);
      if (radioIm == null) {
        break missingId;
      }

      id = R.id.ai_draw_radio_tv;
      TextView radioTv = ViewBindings.findChildViewById(rootView, id);
      if (radioTv == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new AdapteAiDrawSizeBinding((ConstraintLayout) rootView, radioCornerMark, radioIm,
          radioTv);
    }
    // Converts the failing int id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
