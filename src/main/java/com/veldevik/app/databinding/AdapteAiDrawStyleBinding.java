/*
 * Binds the six views of the adapte_ai_draw_style layout under a ConstraintLayout root:
 * background, cover and corner-tag images, a corner mark, a cover FrameLayout and a text. inflate
 * produces the tree and forwards it to bind. bind resolves the children in a fixed order and
 * builds the binding only when all of them are found. Otherwise it throws a NullPointerException
 * carrying the first missing id.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class AdapteAiDrawStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView styleBgIm;

  @NonNull
  public final ImageView styleCornerMark;

  @NonNull
  public final AppCompatImageView styleCoverIm;

  @NonNull
  public final FrameLayout styleCoverLayout;

  @NonNull
  public final TextView styleTv;

  /**
   * Looked up by corner_tag_im, the only id in this binding without the ai_draw_style_ prefix, so
   * renaming the prefixed ids leaves this one unaffected.
   */
  @NonNull
  public final AppCompatImageView cornerTagIm;

  private AdapteAiDrawStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView styleBgIm, @NonNull ImageView styleCornerMark,
      @NonNull AppCompatImageView styleCoverIm, @NonNull FrameLayout styleCoverLayout,
      @NonNull TextView styleTv, @NonNull AppCompatImageView cornerTagIm) {
    this.rootView = rootView;
    this.styleBgIm = styleBgIm;
    this.styleCornerMark = styleCornerMark;
    this.styleCoverIm = styleCoverIm;
    this.styleCoverLayout = styleCoverLayout;
    this.styleTv = styleTv;
    this.cornerTagIm = cornerTagIm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapteAiDrawStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapteAiDrawStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root and not the parent. The
    // optional parent only supplies layout params here.
    View root = inflater.inflate(R.layout.adapte_ai_draw_style, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is then called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapteAiDrawStyleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Each local's declared type acts as a cast, so a view with a matching id but an unrelated
      // class fails with a ClassCastException, not with the missing-id message.
      id = R.id.ai_draw_style_bg_im;
      AppCompatImageView styleBgIm = ViewBindings.findChildViewById(rootView, id);
      if (styleBgIm == null) {
        break missingId;
      }

      id = R.id.ai_draw_style_corner_mark;
      ImageView styleCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (styleCornerMark == null) {
        break missingId;
      }

      id = R.id.ai_draw_style_cover_im;
      AppCompatImageView styleCoverIm = ViewBindings.findChildViewById(rootView, id);
      if (styleCoverIm == null) {
        break missingId;
      }

      id = R.id.ai_draw_style_cover_layout;
      FrameLayout styleCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleCoverLayout == null) {
        break missingId;
      }

      id = R.id.ai_draw_style_tv;
      TextView styleTv = ViewBindings.findChildViewById(rootView, id);
      if (styleTv == null) {
        break missingId;
      }

      // Last lookup. If only corner_tag_im is absent, the five earlier views are found and then
      // discarded, and the exception names corner_tag_im.
      id = R.id.corner_tag_im;
      AppCompatImageView cornerTagIm = ViewBindings.findChildViewById(rootView, id);
      if (cornerTagIm == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new AdapteAiDrawStyleBinding((ConstraintLayout) rootView, styleBgIm, styleCornerMark,
          styleCoverIm, styleCoverLayout, styleTv, cornerTagIm);
    }
    // id still holds the value from the step that broke out, so the name reported always matches
    // the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
