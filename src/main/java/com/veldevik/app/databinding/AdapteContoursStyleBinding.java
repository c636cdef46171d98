/*
 * Binds the adapte_contours_style layout, a ConstraintLayout root with three image views, to typed
 * fields. inflate builds the tree and passes it to bind. bind locates each image below the root,
 * in field order, and constructs the binding only if all three exist, throwing a
 * NullPointerException with the first missing id otherwise.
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

public final class AdapteContoursStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id adapter_vip_im. The field name drops the adapter_ prefix, so searching the
   * layout by field name will not find it.
   */
  @NonNull
  public final ImageView vipIm;

  @NonNull
  public final ImageView contoursStyleIcon;

  @NonNull
  public final ImageView contoursStyleSelectedCover;

  private AdapteContoursStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vipIm, @NonNull ImageView contoursStyleIcon,
      @NonNull ImageView contoursStyleSelectedCover) {
    this.rootView = rootView;
    this.vipIm = vipIm;
    this.contoursStyleIcon = contoursStyleIcon;
    this.contoursStyleSelectedCover = contoursStyleSelectedCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapteContoursStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapteContoursStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so that the returned view is this layout's root. The
    // parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.adapte_contours_style, parent, false);
    // Attaching is manual and dereferences parent, so attachToParent true with a null parent
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapteContoursStyleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order is vip image, icon, selected cover. When several are absent, the message
      // names the first of these that is missing.
      id = R.id.adapter_vip_im;
      ImageView vipIm = ViewBindings.findChildViewById(rootView, id);
      if (vipIm == null) {
        break missingId;
      }

      id = R.id.contours_style_icon;
      ImageView contoursStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (contoursStyleIcon == null) {
        break missingId;
      }

      id = R.id.contours_style_selected_cover;
      ImageView contoursStyleSelectedCover = ViewBindings.findChildViewById(rootView, id);
      if (contoursStyleSelectedCover == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout with a different top-level type throws a
      // ClassCastException here, after all three lookups passed.
      return new AdapteContoursStyleBinding((ConstraintLayout) rootView, vipIm, contoursStyleIcon,
          contoursStyleSelectedCover);
    }
    // Resolves the failing int id to its package:type/entry name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
