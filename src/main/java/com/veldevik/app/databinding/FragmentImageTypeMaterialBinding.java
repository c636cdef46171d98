/*
 * Inflates the fragment_image_type_material layout and binds six ImageViews and a LinearLayout
 * found under its ConstraintLayout root. The inflate overloads build the view tree and pass its
 * root to bind, which resolves seven ids in a fixed order. Only when all seven resolve does the
 * private constructor run, so a returned binding never has a missing field. The first id that
 * cannot be found stops the search and is named in a NullPointerException.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class FragmentImageTypeMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The aspect fields map to ids by their digits: ivAspect16By9 is bound from R.id.iv_16_9,
   * ivAspect3By4 from R.id.iv_3_4, and so on.
   */
  @NonNull
  public final ImageView ivAspect1By1;

  @NonNull
  public final ImageView ivAspect16By9;

  @NonNull
  public final ImageView ivAspect3By4;

  @NonNull
  public final ImageView ivAspect4By3;

  @NonNull
  public final ImageView ivAspect9By16;

  @NonNull
  public final ImageView ivAspect9By21;

  @NonNull
  public final LinearLayout llMenu;

  private FragmentImageTypeMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAspect1By1, @NonNull ImageView ivAspect16By9,
      @NonNull ImageView ivAspect3By4, @NonNull ImageView ivAspect4By3,
      @NonNull ImageView ivAspect9By16, @NonNull ImageView ivAspect9By21,
      @NonNull LinearLayout llMenu) {
    this.rootView = rootView;
    this.ivAspect1By1 = ivAspect1By1;
    this.ivAspect16By9 = ivAspect16By9;
    this.ivAspect3By4 = ivAspect3By4;
    this.ivAspect4By3 = ivAspect4By3;
    this.ivAspect9By16 = ivAspect9By16;
    this.ivAspect9By21 = ivAspect9By21;
    this.llMenu = llMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageTypeMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageTypeMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the root handed to bind is this layout's, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.fragment_image_type_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageTypeMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The image ids are checked before ll_menu, so if iv_1_1 and ll_menu are both absent, only
      // iv_1_1 is reported.
      id = R.id.iv_1_1;
      ImageView ivAspect1By1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAspect1By1 == null) {
        break missingId;
      }

      id = R.id.iv_16_9;
      ImageView ivAspect16By9 = ViewBindings.findChildViewById(rootView, id);
      if (ivAspect16By9 == null) {
        break missingId;
      }

      id = R.id.iv_3_4;
      ImageView ivAspect3By4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAspect3By4 == null) {
        break missingId;
      }

      id = R.id.iv_4_3;
      ImageView ivAspect4By3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAspect4By3 == null) {
        break missingId;
      }

      id = R.id.iv_9_16;
      ImageView ivAspect9By16 = ViewBindings.findChildViewById(rootView, id);
      if (ivAspect9By16 == null) {
        break missingId;
      }

      id = R.id.iv_9_21;
      ImageView ivAspect9By21 = ViewBindings.findChildViewById(rootView, id);
      if (ivAspect9By21 == null) {
        break missingId;
      }

      // A view with this id that is not a LinearLayout fails at this assignment with
      // ClassCastException instead of breaking out.
      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      // Reached only with all seven views found; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new FragmentImageTypeMaterialBinding((ConstraintLayout) rootView, ivAspect1By1,
          ivAspect16By9, ivAspect3By4, ivAspect4By3, ivAspect9By16, ivAspect9By21, llMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
