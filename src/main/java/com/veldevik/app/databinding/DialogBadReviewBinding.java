/*
 * Turns the dialog_bad_review tree, a LinearLayout root holding one TextView found by the tv_score
 * ID, into a typed holder; inflate builds the tree from the layout resource and bind resolves and
 * stores the view.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.dialog_bad_review. Every field is non-null once built.
 */
public final class DialogBadReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScore;

  private DialogBadReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBadReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBadReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so the parent only contributes layout params; the
    // explicit addView handles attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bad_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBadReviewBinding bind(@NonNull View rootView) {
    int id;
    // With tv_score as the sole lookup, a break always leaves id at R.id.tv_score, so the
    // exception names that view.
    missingId: {
      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup succeeds, so a root of another type fails with
      // ClassCastException.
      return new DialogBadReviewBinding((LinearLayout) rootView, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
