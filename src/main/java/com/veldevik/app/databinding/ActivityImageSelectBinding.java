/*
 * Holds direct references to the views of the activity_image_select layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree from that layout and can
 * add it to a parent. They then pass the root to bind, which looks up each of sixteen required
 * child ids under that root and stops at the first one that is absent. When every lookup succeeds,
 * bind hands the root, cast to ConstraintLayout, together with the found views to the private
 * constructor, which stores them in final fields for getRoot and direct field access. A missing
 * view ends binding with a NullPointerException naming its id, so no instance ever exists with a
 * null field.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.spinner.NiceSpinner;

public final class ActivityImageSelectBinding implements ViewBinding {
  /**
   * The root given to bind, already cast to ConstraintLayout; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiDanceTipClose;

  @NonNull
  public final ConstraintLayout aiDanceTipLayout;

  @NonNull
  public final LinearLayout aiDanceTipStyle1;

  @NonNull
  public final LinearLayout aiDanceTipStyle2;

  @NonNull
  public final LinearLayout aiDanceTipStyle3;

  @NonNull
  public final LinearLayout aiDanceTipStyle4;

  @NonNull
  public final LinearLayout aiDanceTipStyle5;

  @NonNull
  public final TextView aiDanceTipTitle;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FrameLayout flMaterial;

  @NonNull
  public final RecyclerView imageSelectList;

  @NonNull
  public final NiceSpinner imageSelectSpinner;

  @NonNull
  public final LinearLayout llAdContainer;

  @NonNull
  public final TextView tvMaterial;

  /**
   * Bound as a plain View, like vMaterial, so callers get only View methods on it unless they
   * cast.
   */
  @NonNull
  public final View vImageSelectSpinner;

  @NonNull
  public final View vMaterial;

  /**
   * Only bind calls this, and only after confirming every view is present, which is why each
   * parameter can be marked NonNull.
   */
  private ActivityImageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiDanceTipClose, @NonNull ConstraintLayout aiDanceTipLayout,
      @NonNull LinearLayout aiDanceTipStyle1, @NonNull LinearLayout aiDanceTipStyle2,
      @NonNull LinearLayout aiDanceTipStyle3, @NonNull LinearLayout aiDanceTipStyle4,
      @NonNull LinearLayout aiDanceTipStyle5, @NonNull TextView aiDanceTipTitle,
      @NonNull AppCompatImageView back, @NonNull FrameLayout flMaterial,
      @NonNull RecyclerView imageSelectList, @NonNull NiceSpinner imageSelectSpinner,
      @NonNull LinearLayout llAdContainer, @NonNull TextView tvMaterial,
      @NonNull View vImageSelectSpinner, @NonNull View vMaterial) {
    this.rootView = rootView;
    this.aiDanceTipClose = aiDanceTipClose;
    this.aiDanceTipLayout = aiDanceTipLayout;
    this.aiDanceTipStyle1 = aiDanceTipStyle1;
    this.aiDanceTipStyle2 = aiDanceTipStyle2;
    this.aiDanceTipStyle3 = aiDanceTipStyle3;
    this.aiDanceTipStyle4 = aiDanceTipStyle4;
    this.aiDanceTipStyle5 = aiDanceTipStyle5;
    this.aiDanceTipTitle = aiDanceTipTitle;
    this.back = back;
    this.flMaterial = flMaterial;
    this.imageSelectList = imageSelectList;
    this.imageSelectSpinner = imageSelectSpinner;
    this.llAdContainer = llAdContainer;
    this.tvMaterial = tvMaterial;
    this.vImageSelectSpinner = vImageSelectSpinner;
    this.vMaterial = vMaterial;
  }

  /**
   * Returns the stored root, the top of the tree under which every bound field was found.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, leaving the caller to decide where the root
   * goes.
   */
  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters here and the result is always the layout's own root rather than the parent, which
    // inflating with true would return; the add happens in the next step.
    View root = inflater.inflate(R.layout.activity_image_select, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Every lookup below sets id before searching, so after a break id still names the view that
    // was not found; breaking out of this block is the only way to reach the throw below it.
    missingId: {
      id = R.id.ai_dance_tip_close;
      ImageView aiDanceTipClose = ViewBindings.findChildViewById(rootView, id);
      if (aiDanceTipClose == null) {
        break missingId;
      }

      id = R.id.ai_dance_tip_layout;
      ConstraintLayout aiDanceTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiDanceTipLayout == null) {
        break missingId;
      }

      id = R.id.ai_dance_tip_style_1;
      LinearLayout aiDanceTipStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (aiDanceTipStyle1 == null) {
        break missingId;
      }

      id = R.id.ai_dance_tip_style_2;
      LinearLayout aiDanceTipStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (aiDanceTipStyle2 == null) {
        break missingId;
      }

      id = R.id.ai_dance_tip_style_3;
      LinearLayout aiDanceTipStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (aiDanceTipStyle3 == null) {
        break missingId;
      }

      id = R.id.ai_dance_tip_style_4;
      LinearLayout aiDanceTipStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (aiDanceTipStyle4 == null) {
        break missingId;
      }

      id = R.id.ai_dance_tip_style_5;
      LinearLayout aiDanceTipStyle5 = ViewBindings.findChildViewById(rootView, id);
      if (aiDanceTipStyle5 == null) {
        break missingId;
      }

      id = R.id.ai_dance_tip_title;
      TextView aiDanceTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiDanceTipTitle == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fl_material;
      FrameLayout flMaterial = ViewBindings.findChildViewById(rootView, id);
      if (flMaterial == null) {
        break missingId;
      }

      id = R.id.image_select_list;
      RecyclerView imageSelectList = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectList == null) {
        break missingId;
      }

      id = R.id.image_select_spinner;
      NiceSpinner imageSelectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectSpinner == null) {
        break missingId;
      }

      id = R.id.ll_ad_container;
      LinearLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.tv_material;
      TextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.v_image_select_spinner;
      View vImageSelectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vImageSelectSpinner == null) {
        break missingId;
      }

      id = R.id.v_material;
      View vMaterial = ViewBindings.findChildViewById(rootView, id);
      if (vMaterial == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ActivityImageSelectBinding((ConstraintLayout) rootView, aiDanceTipClose,
          aiDanceTipLayout, aiDanceTipStyle1, aiDanceTipStyle2, aiDanceTipStyle3, aiDanceTipStyle4,
          aiDanceTipStyle5, aiDanceTipTitle, back, flMaterial, imageSelectList, imageSelectSpinner,
          llAdContainer, tvMaterial, vImageSelectSpinner, vMaterial);
    }
    // Worked example: if ai_dance_tip_close is found but ai_dance_tip_layout is not, id still
    // holds R.id.ai_dance_tip_layout here, getResourceName turns it into a package:type/entry
    // string ending in id/ai_dance_tip_layout, and that string follows the fixed prefix in the
    // message. When several views are missing, the lookup order decides which one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
