/*
 * Builds a typed holder for a dialog that explains gold, with a title, two description texts and
 * three number texts inside a content layout under a ConstraintLayout root. The inflate overloads
 * inflate the layout and pass the root to bind, and bind can also wrap a view inflated elsewhere.
 * bind looks up the seven children by ID and builds the holder only when all seven are found. When
 * one is missing it throws a NullPointerException that names that ID, so a holder never has a null
 * field.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class DialogGoldDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView desText1;

  @NonNull
  public final TextView desText2;

  @NonNull
  public final TextView numText1;

  @NonNull
  public final TextView numText2;

  @NonNull
  public final TextView numText3;

  @NonNull
  public final TextView title;

  /**
   * Six of the parameters are plain TextView, so the compiler cannot catch misordered text
   * arguments; the call in bind must keep this exact order, with title last.
   */
  private DialogGoldDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView desText1,
      @NonNull TextView desText2, @NonNull TextView numText1, @NonNull TextView numText2,
      @NonNull TextView numText3, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.desText1 = desText1;
    this.desText2 = desText2;
    this.numText1 = numText1;
    this.numText2 = numText2;
    this.numText3 = numText3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoldDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoldDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the dialog root that bind needs;
    // attaching, when asked for, happens through addView afterwards.
    View root = inflater.inflate(R.layout.dialog_gold_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoldDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in ID-name order (content_layout, title, then tv_des_1 to tv_num_3), which is
    // not the constructor's order; this only decides which missing ID is reported when several are
    // absent.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // desText1 and desText2 come from tv_des_1 and tv_des_2, and numText1 to numText3 come from
      // tv_num_1 to tv_num_3, matched by their digit.
      id = R.id.tv_des_1;
      TextView desText1 = ViewBindings.findChildViewById(rootView, id);
      if (desText1 == null) {
        break missingId;
      }

      id = R.id.tv_des_2;
      TextView desText2 = ViewBindings.findChildViewById(rootView, id);
      if (desText2 == null) {
        break missingId;
      }

      id = R.id.tv_num_1;
      TextView numText1 = ViewBindings.findChildViewById(rootView, id);
      if (numText1 == null) {
        break missingId;
      }

      id = R.id.tv_num_2;
      TextView numText2 = ViewBindings.findChildViewById(rootView, id);
      if (numText2 == null) {
        break missingId;
      }

      id = R.id.tv_num_3;
      TextView numText3 = ViewBindings.findChildViewById(rootView, id);
      if (numText3 == null) {
        break missingId;
      }

      // title is found second but passed last to match the constructor, and the cast needs the
      // root to be a ConstraintLayout.
      return new DialogGoldDescriptionBinding((ConstraintLayout) rootView, contentLayout, desText1,
          desText2, numText1, numText2, numText3, title);
    }
    // Reports the ID of the first failed lookup, e.g. "com.veldevik.app:id/tv_num_2" when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is unchecked, so callers of bind or inflate need no throws clause
    // and get no compile-time warning of this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
