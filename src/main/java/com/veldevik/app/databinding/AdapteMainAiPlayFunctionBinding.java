/*
 * Turns the adapte_main_ai_play_function layout into a binding whose root is a LinearLayout and
 * which holds five children: a nested LinearLayout, two TextViews, a RecyclerView and an
 * ImageView. inflate builds the tree and hands its root to bind, which resolves the ids in a fixed
 * order, throws at the first absent one and otherwise passes all five to the private constructor.
 * The binding stores views only; it sets no text, adapter or listener.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

/**
 * Typed holder for the views of R.layout.adapte_main_ai_play_function. Every field is non-null once built.
 */
public final class AdapteMainAiPlayFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the layout, distinct from rootView even though both share that type.
   */
  @NonNull
  public final LinearLayout itemAiPlayAllLayout;

  @NonNull
  public final TextView itemAiPlayDesc;

  @NonNull
  public final RecyclerView itemAiPlayRecycler;

  @NonNull
  public final TextView itemAiPlayTitle;

  @NonNull
  public final ImageView ivAllNew;

  /**
   * Arguments follow bind's lookup order; itemAiPlayDesc and itemAiPlayTitle are both TextViews,
   * so swapping them would compile and cross the fields.
   */
  private AdapteMainAiPlayFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemAiPlayAllLayout, @NonNull TextView itemAiPlayDesc,
      @NonNull RecyclerView itemAiPlayRecycler, @NonNull TextView itemAiPlayTitle,
      @NonNull ImageView ivAllNew) {
    this.rootView = rootView;
    this.itemAiPlayAllLayout = itemAiPlayAllLayout;
    this.itemAiPlayDesc = itemAiPlayDesc;
    this.itemAiPlayRecycler = itemAiPlayRecycler;
    this.itemAiPlayTitle = itemAiPlayTitle;
    this.ivAllNew = ivAllNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapteMainAiPlayFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapteMainAiPlayFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root reaches bind; it is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapte_main_ai_play_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapteMainAiPlayFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.item_ai_play_recycler;
      RecyclerView itemAiPlayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemAiPlayRecycler == null) {
        break missingId;
      }

      id = R.id.item_ai_play_title;
      TextView itemAiPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAiPlayTitle == null) {
        break missingId;
      }

      // Last lookup: iv_all_new is named in the error only when the four earlier ids all resolved.
      id = R.id.iv_all_new;
      ImageView ivAllNew = ViewBindings.findChildViewById(rootView, id);
      if (ivAllNew == null) {
        break missingId;
      }

      return new AdapteMainAiPlayFunctionBinding((LinearLayout) rootView, itemAiPlayAllLayout,
          itemAiPlayDesc, itemAiPlayRecycler, itemAiPlayTitle, ivAllNew);
    }
    // id holds whichever id was assigned just before the break, and getResourceName turns it into
    // a readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
