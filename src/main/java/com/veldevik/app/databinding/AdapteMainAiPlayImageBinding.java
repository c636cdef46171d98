/*
 * Wraps one inflated list-item layout whose root is a LinearLayout and exposes its twelve child
 * views as final fields: a card, a title and description pair, a header image, a background image,
 * and three image-and-label pairs. There are two ways in: the inflate overloads create the layout,
 * or an existing view can be passed to bind. Both paths end in bind. It looks up every child by id
 * and only then calls the private constructor, so an instance exists only when all twelve views
 * were found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.adapte_main_ai_play_image. Every field is non-null once built.
 */
public final class AdapteMainAiPlayImageBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. It is the same view that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardSpecial;

  @NonNull
  public final ImageView itemAiImage;

  @NonNull
  public final LinearLayout itemAiPlayAllLayout;

  @NonNull
  public final TextView itemAiPlayDesc;

  @NonNull
  public final TextView itemAiPlayTitle;

  /**
   * The three photo slots are separate fields, so code that fills them must address ivPhoto1 to
   * ivPhoto3 and tvPhoto1 to tvPhoto3 by name.
   */
  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivSpecialBg;

  @NonNull
  public final TextView tvPhoto1;

  @NonNull
  public final TextView tvPhoto2;

  @NonNull
  public final TextView tvPhoto3;

  /**
   * Private, so bind is the only way to obtain an instance. It only stores the views it is given.
   */
  private AdapteMainAiPlayImageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardSpecial, @NonNull ImageView itemAiImage,
      @NonNull LinearLayout itemAiPlayAllLayout, @NonNull TextView itemAiPlayDesc,
      @NonNull TextView itemAiPlayTitle, @NonNull ImageView ivPhoto1, @NonNull ImageView ivPhoto2,
      @NonNull ImageView ivPhoto3, @NonNull ImageView ivSpecialBg, @NonNull TextView tvPhoto1,
      @NonNull TextView tvPhoto2, @NonNull TextView tvPhoto3) {
    this.rootView = rootView;
    this.cardSpecial = cardSpecial;
    this.itemAiImage = itemAiImage;
    this.itemAiPlayAllLayout = itemAiPlayAllLayout;
    this.itemAiPlayDesc = itemAiPlayDesc;
    this.itemAiPlayTitle = itemAiPlayTitle;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivSpecialBg = ivSpecialBg;
    this.tvPhoto1 = tvPhoto1;
    this.tvPhoto2 = tvPhoto2;
    this.tvPhoto3 = tvPhoto3;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent the root receives no layout params from
   * a container and stays detached.
   */
  @NonNull
  public static AdapteMainAiPlayImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapteMainAiPlayImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout root itself rather
    // than the parent. A non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.adapte_main_ai_play_image, parent, false);
    // Attaching is done by hand after inflation. Passing true with a null parent fails here with a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that already holds this layout. It throws NullPointerException if any required
   * child is absent, and ClassCastException at the constructor call if rootView is not a
   * LinearLayout.
   */
  @NonNull
  public static AdapteMainAiPlayImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labelled block leaves id
    // naming the first view not found, and later views are never looked up. Example: if
    // card_special is found but item_ai_image is not, the block exits with id equal to
    // R.id.item_ai_image, and the message names that resource.
    missingId: {
      id = R.id.card_special;
      CardView cardSpecial = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecial == null) {
        break missingId;
      }

      id = R.id.item_ai_image;
      ImageView itemAiImage = ViewBindings.findChildViewById(rootView, id);
      if (itemAiImage == null) {
        break missingId;
      }

      id = R.id.item_ai_play_all_layout;
      LinearLayout itemAiPlayAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAiPlayAllLayout == null) {
        break missingId;
      }

      id = R.id.item_ai_play_desc;
      TextView itemAiPlayDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemAiPlayDesc == null) {
        break missingId;
      }

      id = R.id.item_ai_play_title;
      TextView itemAiPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAiPlayTitle == null) {
        break missingId;
      }

      id = R.id.iv_photo_1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo_3;
      ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_special_bg;
      ImageView ivSpecialBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialBg == null) {
        break missingId;
      }

      id = R.id.tv_photo_1;
      TextView tvPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto1 == null) {
        break missingId;
      }

      id = R.id.tv_photo_2;
      TextView tvPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto2 == null) {
        break missingId;
      }

      id = R.id.tv_photo_3;
      TextView tvPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto3 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new AdapteMainAiPlayImageBinding((LinearLayout) rootView, cardSpecial, itemAiImage,
          itemAiPlayAllLayout, itemAiPlayDesc, itemAiPlayTitle, ivPhoto1, ivPhoto2, ivPhoto3,
          ivSpecialBg, tvPhoto1, tvPhoto2, tvPhoto3);
    }
    // Converts the numeric id into its package:type/entry resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
