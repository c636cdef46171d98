/*
 * Gives typed access to the views of the dialog_good_reputation_complete layout: a close image, a
 * content container and a reputation text. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each required child by id and either returns a filled binding or throws,
 * naming the first id it could not find.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class DialogGoodReputationCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivGrcClose;

  @NonNull
  public final LinearLayout tvGrcContent;

  @NonNull
  public final AppCompatTextView tvReputation;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private DialogGoodReputationCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivGrcClose, @NonNull LinearLayout tvGrcContent,
      @NonNull AppCompatTextView tvReputation) {
    this.rootView = rootView;
    this.ivGrcClose = ivGrcClose;
    this.tvGrcContent = tvGrcContent;
    this.tvReputation = tvReputation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodReputationCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root takes its layout params
   * from the parent but is not added to it. It is added afterwards only when attachToParent is
   * true, and that case needs a non-null parent.
   */
  @NonNull
  public static DialogGoodReputationCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_good_reputation_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodReputationCompleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // findChildViewById searches only beneath rootView. If a layout holds duplicate ids, the first
    // match found through the root's children wins.
    missingId: {
      id = R.id.iv_grc_close;
      AppCompatImageView ivGrcClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGrcClose == null) {
        break missingId;
      }

      id = R.id.tv_grc_content;
      LinearLayout tvGrcContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGrcContent == null) {
        break missingId;
      }

      id = R.id.tv_reputation;
      AppCompatTextView tvReputation = ViewBindings.findChildViewById(rootView, id);
      if (tvReputation == null) {
        break missingId;
      }

      // The root of the layout must be a RelativeLayout, or this cast throws ClassCastException
      // instead of the missing-view error.
      return new DialogGoodReputationCompleteBinding((RelativeLayout) rootView, ivGrcClose,
          tvGrcContent, tvReputation);
    }
    // Example: iv_grc_close is found but tv_grc_content is absent. id still holds
    // R.id.tv_grc_content, so the message ends with that resource name in the form
    // package:id/tv_grc_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
