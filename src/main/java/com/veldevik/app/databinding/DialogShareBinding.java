/*
 * Turns the dialog_share tree, a LinearLayout root with one close ImageView and five TextViews,
 * into typed references. inflate builds the tree from the layout resource, bind finds each view by
 * ID, and the private constructor only stores what bind found. Each public field is therefore
 * resolved before any caller sees the holder.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.dialog_share. Every field is non-null once built.
 */
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView shareFb;

  @NonNull
  public final TextView shareIns;

  @NonNull
  public final TextView shareMore;

  @NonNull
  public final TextView shareTiktok;

  @NonNull
  public final TextView shareWhatsapp;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView shareFb, @NonNull TextView shareIns, @NonNull TextView shareMore,
      @NonNull TextView shareTiktok, @NonNull TextView shareWhatsapp) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.shareFb = shareFb;
    this.shareIns = shareIns;
    this.shareMore = shareMore;
    this.shareTiktok = shareTiktok;
    this.shareWhatsapp = shareWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; the addView below attaches the root, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order iv_close, share_fb, share_ins, share_more, share_tiktok,
    // share_whatsapp, with id set before each. If the first three exist and share_more does not,
    // the break leaves id equal to R.id.share_more, the message names it, and the last two are
    // never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.share_fb;
      TextView shareFb = ViewBindings.findChildViewById(rootView, id);
      if (shareFb == null) {
        break missingId;
      }

      id = R.id.share_ins;
      TextView shareIns = ViewBindings.findChildViewById(rootView, id);
      if (shareIns == null) {
        break missingId;
      }

      id = R.id.share_more;
      TextView shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.share_tiktok;
      TextView shareTiktok = ViewBindings.findChildViewById(rootView, id);
      if (shareTiktok == null) {
        break missingId;
      }

      id = R.id.share_whatsapp;
      TextView shareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsapp == null) {
        break missingId;
      }

      return new DialogShareBinding((LinearLayout) rootView, ivClose, shareFb, shareIns, shareMore,
          shareTiktok, shareWhatsapp);
    }
    // getResourceName turns the integer id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
