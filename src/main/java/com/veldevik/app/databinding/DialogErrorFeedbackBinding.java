/*
 * Wraps the dialog_error_feedback layout, giving callers its RelativeLayout root and six required
 * child views, among them a RatioImageView from the net.soulwolf ratiolayout library. inflate
 * builds the tree and passes it to bind. bind looks each child up by id in a fixed order and then
 * calls the private constructor. If a child is absent, bind throws with the resource name of the
 * first missing id.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class DialogErrorFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnFeedback;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final AppCompatTextView close;

  /**
   * A FrameLayout, so child views can be added to it at run time like any other ViewGroup.
   */
  @NonNull
  public final FrameLayout groupadBottom;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Declared as the library's RatioImageView, so the layout must use that class, or a subclass,
   * under the toper id.
   */
  @NonNull
  public final RatioImageView toper;

  /**
   * Private, reached only from bind once every view is known to be non-null.
   */
  private DialogErrorFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnFeedback, @NonNull LinearLayout center,
      @NonNull AppCompatTextView close, @NonNull FrameLayout groupadBottom,
      @NonNull AppCompatTextView title, @NonNull RatioImageView toper) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.center = center;
    this.close = close;
    this.groupadBottom = groupadBottom;
    this.title = title;
    this.toper = toper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_error_feedback, parent, false);
    // attachToParent must be paired with a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any lookup jumps past the return to the error lines, carrying the id that was
    // being looked up.
    missingId: {
      id = R.id.btn_feedback;
      AppCompatTextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.center;
      LinearLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.groupad_bottom;
      FrameLayout groupadBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupadBottom == null) {
        break missingId;
      }

      // The id name title also appears in DialogCustomUseTipsBinding, where its view is a plain
      // TextView. Each lookup searches only under its own rootView, so the two layouts do not
      // interfere.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toper;
      RatioImageView toper = ViewBindings.findChildViewById(rootView, id);
      if (toper == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new DialogErrorFeedbackBinding((RelativeLayout) rootView, btnFeedback, center, close,
          groupadBottom, title, toper);
    }
    // For example, if groupad_bottom and toper are both missing, groupad_bottom is checked first,
    // so the message ends in id/groupad_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
