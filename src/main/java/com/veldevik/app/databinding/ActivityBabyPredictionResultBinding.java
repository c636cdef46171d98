/*
 * Maps the baby prediction result layout to fields: father, mother and result images, mark icons,
 * a save text view and the included title. inflate builds the views and passes the root to bind,
 * which finds the seven required children by id in order. Any absent child stops binding with a
 * NullPointerException naming its resource, and the included title is wrapped in its own
 * CommonTitleLayoutBinding.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.activity_baby_prediction_result. Every field is non-null once built.
 */
public final class ActivityBabyPredictionResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFather;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivMarkDelete;

  @NonNull
  public final ImageView ivMother;

  @NonNull
  public final ImageView ivResult;

  /**
   * A nested binding for the included title, not the title View itself.
   */
  @NonNull
  public final CommonTitleLayoutBinding title;

  @NonNull
  public final TextView tvSave;

  private ActivityBabyPredictionResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFather, @NonNull ImageView ivMark, @NonNull ImageView ivMarkDelete,
      @NonNull ImageView ivMother, @NonNull ImageView ivResult,
      @NonNull CommonTitleLayoutBinding title, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivFather = ivFather;
    this.ivMark = ivMark;
    this.ivMarkDelete = ivMarkDelete;
    this.ivMother = ivMother;
    this.ivResult = ivResult;
    this.title = title;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves parent null, so the root is not attached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; attaching waits for
    // addView.
    View root = inflater.inflate(R.layout.activity_baby_prediction_result, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictionResultBinding bind(@NonNull View rootView) {
    // Outlives the labelled block so the code after it can report the failing id.
    int id;
    missingId: {
      id = R.id.iv_father;
      ImageView ivFather = ViewBindings.findChildViewById(rootView, id);
      if (ivFather == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_mark_delete;
      ImageView ivMarkDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkDelete == null) {
        break missingId;
      }

      id = R.id.iv_mother;
      ImageView ivMother = ViewBindings.findChildViewById(rootView, id);
      if (ivMother == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View because it is the included layout's root.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityBabyPredictionResultBinding((ConstraintLayout) rootView, ivFather, ivMark,
          ivMarkDelete, ivMother, ivResult, binding_title, tvSave);
    }
    // If iv_mother were absent, this yields com.veldevik.app:id/iv_mother and the message ends
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
