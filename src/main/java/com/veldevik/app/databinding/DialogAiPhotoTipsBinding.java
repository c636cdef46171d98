/*
 * Turns the dialog_ai_photo_tips tree, a LinearLayout root with one required TextView found by the
 * tv_next ID, into a typed holder; inflate creates the tree and bind, the only place instances are
 * made, resolves the view.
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
 * Typed holder for the views of R.layout.dialog_ai_photo_tips. Every field is non-null once built.
 */
public final class DialogAiPhotoTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNext;

  private DialogAiPhotoTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiPhotoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiPhotoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the parent supply only layout params; the addView below
    // then attaches the root, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ai_photo_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiPhotoTipsBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so whenever the block is left by break, id is R.id.tv_next and the
    // exception names it.
    missingId: {
      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after tv_next is found; a root of another type then
      // fails with ClassCastException.
      return new DialogAiPhotoTipsBinding((LinearLayout) rootView, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
