/*
 * Binds the layout_material_volume_empty layout, a ConstraintLayout root holding one
 * AppCompatTextView with id addmusic, so callers get that view as a typed non-null field from
 * either inflate or bind.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class LayoutMaterialVolumeEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addmusic;

  private LayoutMaterialVolumeEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addmusic) {
    this.rootView = rootView;
    this.addmusic = addmusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaterialVolumeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root are ignored, and the view stays
    // detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaterialVolumeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_material_volume_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaterialVolumeEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addmusic;
      // The type comes from the assignment target; a view with this id that is not an
      // AppCompatTextView fails with ClassCastException rather than returning null.
      AppCompatTextView addmusic = ViewBindings.findChildViewById(rootView, id);
      if (addmusic == null) {
        break missingId;
      }

      return new LayoutMaterialVolumeEmptyBinding((ConstraintLayout) rootView, addmusic);
    }
    // Reached only through the break, so id still holds the addmusic id when its name is looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
