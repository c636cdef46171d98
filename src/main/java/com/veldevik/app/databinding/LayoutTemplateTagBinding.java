/*
 * Binds the layout_template_tag layout to three typed views under a ConstraintLayout root:
 * AppCompatTextViews with ids tag and title, and an AppCompatImageView with id title_bg. inflate
 * produces the tree. bind checks for and captures the three children in that order before calling
 * the private constructor, so the public fields are never null on a returned object.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class LayoutTemplateTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView titleBg;

  private LayoutTemplateTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tag, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView titleBg) {
    this.rootView = rootView;
    this.tag = tag;
    this.title = title;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params yet returns
    // the layout root; addView then attaches it. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_template_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tag;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // title is searched only after tag has been found, so if both are missing the error names
      // tag.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      AppCompatImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      return new LayoutTemplateTagBinding((ConstraintLayout) rootView, tag, title, titleBg);
    }
    // getResourceName maps the numeric id back to its name; when only title_bg is absent, the
    // message ends in id/title_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
