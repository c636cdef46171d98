/*
 * Binds the item_home_function_big layout: a ConstraintLayout root holding two cards, six images,
 * two linear layouts and a title text. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, then call bind. bind looks up all eleven children in a
 * fixed order and either returns a fully populated binding or throws.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.item_home_function_big. Every field is non-null once built.
 */
public final class ItemHomeFunctionBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card4;

  @NonNull
  public final CardView cardBg;

  @NonNull
  public final ImageView ivFunc;

  @NonNull
  public final ImageView ivFunc1;

  @NonNull
  public final ImageView ivFunc2;

  @NonNull
  public final ImageView ivFunc3;

  @NonNull
  public final ImageView ivFunc4;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeFunctionBigBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card4,
      @NonNull CardView cardBg, @NonNull ImageView ivFunc, @NonNull ImageView ivFunc1,
      @NonNull ImageView ivFunc2, @NonNull ImageView ivFunc3, @NonNull ImageView ivFunc4,
      @NonNull ImageView ivMark, @NonNull LinearLayout layoutMore, @NonNull LinearLayout llContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card4 = card4;
    this.cardBg = cardBg;
    this.ivFunc = ivFunc;
    this.ivFunc1 = ivFunc1;
    this.ivFunc2 = ivFunc2;
    this.ivFunc3 = ivFunc3;
    this.ivFunc4 = ivFunc4;
    this.ivMark = ivMark;
    this.layoutMore = layoutMore;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFunctionBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFunctionBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_function_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFunctionBigBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id at the first child that
    // was not found; the search stops there and later children are not checked. For example, if
    // card_4 and card_bg are present but iv_func is absent, the exception names iv_func even when
    // iv_func_1 is missing too.
    missingId: {
      id = R.id.card_4;
      CardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card_bg;
      CardView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.iv_func;
      ImageView ivFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc == null) {
        break missingId;
      }

      id = R.id.iv_func_1;
      ImageView ivFunc1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc1 == null) {
        break missingId;
      }

      id = R.id.iv_func_2;
      ImageView ivFunc2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc2 == null) {
        break missingId;
      }

      id = R.id.iv_func_3;
      ImageView ivFunc3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc3 == null) {
        break missingId;
      }

      id = R.id.iv_func_4;
      ImageView ivFunc4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc4 == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Passing any other root view to
      // bind fails here with a ClassCastException, after all lookups have already succeeded.
      return new ItemHomeFunctionBigBinding((ConstraintLayout) rootView, card4, cardBg, ivFunc,
          ivFunc1, ivFunc2, ivFunc3, ivFunc4, ivMark, layoutMore, llContent, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and an exception is thrown rather than returning a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
