/*
 * Wraps the dialog_discount_combo layout, exposing its ConstraintLayout root and twenty required
 * child views as final typed fields. The child views include price and title text views, a group
 * of countdown text views with their containing LinearLayout, a close image, five Space views and
 * a buy container. inflate builds the tree and hands it to bind, which looks each id up in a fixed
 * order. bind then passes all twenty views, plus the root, to the private constructor. A single
 * absent id makes bind throw, so an instance exists only when the layout contains every one of
 * these views.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.StrokeTextView;

public final class DialogDiscountComboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as the project's StrokeTextView; the layout must declare exactly that class, or a
   * subclass, under combo_desc_tv.
   */
  @NonNull
  public final StrokeTextView comboDescTv;

  @NonNull
  public final TextView comboOriginalPriceTv;

  @NonNull
  public final TextView comboPriceTv;

  @NonNull
  public final TextView comboTitle;

  @NonNull
  public final AppCompatImageView contentBg;

  @NonNull
  public final TextView countdownHourTenTv;

  @NonNull
  public final TextView countdownHourTv;

  /**
   * Parent container of the countdown text views, held separately so callers can act on the group
   * as a whole.
   */
  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView countdownMineTenTv;

  @NonNull
  public final TextView countdownMineTv;

  @NonNull
  public final TextView countdownSecondTenTv;

  @NonNull
  public final TextView countdownSecondTv;

  @NonNull
  public final ImageView dialogClose;

  /**
   * The five Space fields are required like every other view, so removing one from the layout
   * breaks bind even though nothing may reference it.
   */
  @NonNull
  public final Space spaceView;

  @NonNull
  public final Space spaceView0;

  @NonNull
  public final Space spaceView1;

  @NonNull
  public final Space spaceView2;

  @NonNull
  public final Space spaceView3;

  /**
   * A LinearLayout despite the tv prefix, so it offers no setText; treat it as a container.
   */
  @NonNull
  public final LinearLayout tvBuy;

  /**
   * Parameters are positional and eight of them share the TextView type, so a swapped argument in
   * bind would compile yet wire the wrong view to a field.
   */
  private DialogDiscountComboBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull StrokeTextView comboDescTv,
      @NonNull TextView comboOriginalPriceTv, @NonNull TextView comboPriceTv,
      @NonNull TextView comboTitle, @NonNull AppCompatImageView contentBg,
      @NonNull TextView countdownHourTenTv, @NonNull TextView countdownHourTv,
      @NonNull LinearLayout countdownLayout, @NonNull TextView countdownMineTenTv,
      @NonNull TextView countdownMineTv, @NonNull TextView countdownSecondTenTv,
      @NonNull TextView countdownSecondTv, @NonNull ImageView dialogClose,
      @NonNull Space spaceView, @NonNull Space spaceView0, @NonNull Space spaceView1,
      @NonNull Space spaceView2, @NonNull Space spaceView3, @NonNull LinearLayout tvBuy) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.comboDescTv = comboDescTv;
    this.comboOriginalPriceTv = comboOriginalPriceTv;
    this.comboPriceTv = comboPriceTv;
    this.comboTitle = comboTitle;
    this.contentBg = contentBg;
    this.countdownHourTenTv = countdownHourTenTv;
    this.countdownHourTv = countdownHourTv;
    this.countdownLayout = countdownLayout;
    this.countdownMineTenTv = countdownMineTenTv;
    this.countdownMineTv = countdownMineTv;
    this.countdownSecondTenTv = countdownSecondTenTv;
    this.countdownSecondTv = countdownSecondTv;
    this.dialogClose = dialogClose;
    this.spaceView = spaceView;
    this.spaceView0 = spaceView0;
    this.spaceView1 = spaceView1;
    this.spaceView2 = spaceView2;
    this.spaceView3 = spaceView3;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountComboBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root is returned detached, ready for a
    // dialog or a later addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root itself, which
    // bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_discount_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountComboBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Twenty lookups run in declaration order; the first null stops the block, so later ids are
    // never checked in that call.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.combo_desc_tv;
      // A view found under this id but of a different class fails at this assignment with a
      // ClassCastException, before any null check.
      StrokeTextView comboDescTv = ViewBindings.findChildViewById(rootView, id);
      if (comboDescTv == null) {
        break missingId;
      }

      id = R.id.combo_original_price_tv;
      TextView comboOriginalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (comboOriginalPriceTv == null) {
        break missingId;
      }

      id = R.id.combo_price_tv;
      TextView comboPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (comboPriceTv == null) {
        break missingId;
      }

      id = R.id.combo_title;
      TextView comboTitle = ViewBindings.findChildViewById(rootView, id);
      if (comboTitle == null) {
        break missingId;
      }

      id = R.id.content_bg;
      AppCompatImageView contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.countdown_hour_ten_tv;
      TextView countdownHourTenTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownHourTenTv == null) {
        break missingId;
      }

      id = R.id.countdown_hour_tv;
      TextView countdownHourTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownHourTv == null) {
        break missingId;
      }

      id = R.id.countdown_layout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdown_mine_ten_tv;
      TextView countdownMineTenTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownMineTenTv == null) {
        break missingId;
      }

      id = R.id.countdown_mine_tv;
      TextView countdownMineTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownMineTv == null) {
        break missingId;
      }

      id = R.id.countdown_second_ten_tv;
      TextView countdownSecondTenTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownSecondTenTv == null) {
        break missingId;
      }

      id = R.id.countdown_second_tv;
      TextView countdownSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownSecondTv == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // Space views are looked up and checked like the others; their presence is part of what bind
      // requires.
      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.space_view_0;
      Space spaceView0 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView0 == null) {
        break missingId;
      }

      id = R.id.space_view_1;
      Space spaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView1 == null) {
        break missingId;
      }

      id = R.id.space_view_2;
      Space spaceView2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView2 == null) {
        break missingId;
      }

      id = R.id.space_view_3;
      Space spaceView3 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView3 == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      LinearLayout tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // The order here must match the constructor's parameter list one for one; with twenty-one
      // arguments, fields of the same type are the easiest to misalign.
      return new DialogDiscountComboBinding((ConstraintLayout) rootView, clContent, comboDescTv,
          comboOriginalPriceTv, comboPriceTv, comboTitle, contentBg, countdownHourTenTv,
          countdownHourTv, countdownLayout, countdownMineTenTv, countdownMineTv,
          countdownSecondTenTv, countdownSecondTv, dialogClose, spaceView, spaceView0, spaceView1,
          spaceView2, spaceView3, tvBuy);
    }
    // Turns the failing id into its full resource name; for example, a missing countdown_layout
    // gives a message ending in id/countdown_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
