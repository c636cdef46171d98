/*
 * Wraps the actvitity_picture_text_edit layout so callers reach its views through typed fields
 * instead of repeated id lookups. inflate builds the view tree and passes it to bind, which finds
 * each required child below the root and then hands them all to the private constructor. bind can
 * also be given a tree of this layout inflated some other way. If any required child is absent,
 * binding stops with a NullPointerException that names the first absent id, so a binding either
 * has every field set or is never created. keyboardLayout and the root are the same object.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldevik.app.R;
import com.veldevik.app.view.ED;
import com.veldevik.app.view.keyboard.KeyboardLinearLayout;
import com.veldevik.app.view.veltatix.DrawRect;
import com.veldevik.app.view.veltatix.MSLiveWindow;

/**
 * Holds one reference per bound view. All fields are final, so the views held are fixed once bind
 * returns and are not looked up again if the tree changes later.
 */
public final class ActvitityPictureTextEditBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts it to KeyboardLinearLayout, so a layout with any
   * other top-level type fails with a ClassCastException.
   */
  @NonNull
  private final KeyboardLinearLayout rootView;

  @NonNull
  public final LinearLayout bottomConfigLayout;

  @NonNull
  public final DrawRect drawRect;

  @NonNull
  public final ViewPager filterViewPager;

  @NonNull
  public final AppCompatImageView fragmentInputClear;

  @NonNull
  public final LinearLayout fragmentInputContainer;

  @NonNull
  public final ED fragmentInputEd;

  /**
   * Same instance as rootView: bind takes it from the root by a cast, not by a child lookup.
   */
  @NonNull
  public final KeyboardLinearLayout keyboardLayout;

  @NonNull
  public final LinearLayout liTab;

  @NonNull
  public final MSLiveWindow liveWindow;

  @NonNull
  public final AppCompatImageView materialFilterCancel;

  @NonNull
  public final AppCompatImageView materialFilterDone;

  @NonNull
  public final AppCompatImageView materialFilterDone1;

  @NonNull
  public final RelativeLayout pictureLayout;

  @NonNull
  public final ImageView pictureTextEditIm;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final ImageView rlVip;

  @NonNull
  public final TabLayout textEditTab;

  /**
   * Private, so instances come only from bind, which passes an argument only after its lookup
   * returned non-null.
   */
  private ActvitityPictureTextEditBinding(@NonNull KeyboardLinearLayout rootView,
      @NonNull LinearLayout bottomConfigLayout, @NonNull DrawRect drawRect,
      @NonNull ViewPager filterViewPager, @NonNull AppCompatImageView fragmentInputClear,
      @NonNull LinearLayout fragmentInputContainer, @NonNull ED fragmentInputEd,
      @NonNull KeyboardLinearLayout keyboardLayout, @NonNull LinearLayout liTab,
      @NonNull MSLiveWindow liveWindow, @NonNull AppCompatImageView materialFilterCancel,
      @NonNull AppCompatImageView materialFilterDone,
      @NonNull AppCompatImageView materialFilterDone1, @NonNull RelativeLayout pictureLayout,
      @NonNull ImageView pictureTextEditIm, @NonNull RelativeLayout rlPlayer,
      @NonNull ImageView rlVip, @NonNull TabLayout textEditTab) {
    this.rootView = rootView;
    this.bottomConfigLayout = bottomConfigLayout;
    this.drawRect = drawRect;
    this.filterViewPager = filterViewPager;
    this.fragmentInputClear = fragmentInputClear;
    this.fragmentInputContainer = fragmentInputContainer;
    this.fragmentInputEd = fragmentInputEd;
    this.keyboardLayout = keyboardLayout;
    this.liTab = liTab;
    this.liveWindow = liveWindow;
    this.materialFilterCancel = materialFilterCancel;
    this.materialFilterDone = materialFilterDone;
    this.materialFilterDone1 = materialFilterDone1;
    this.pictureLayout = pictureLayout;
    this.pictureTextEditIm = pictureTextEditIm;
    this.rlPlayer = rlPlayer;
    this.rlVip = rlVip;
    this.textEditTab = textEditTab;
  }

  @Override
  @NonNull
  public KeyboardLinearLayout getRoot() {
    // Returns the root typed as KeyboardLinearLayout rather than View, which meets the ViewBinding
    // contract while sparing callers a cast.
    return rootView;
  }

  @NonNull
  public static ActvitityPictureTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the root stays detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvitityPictureTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.actvitity_picture_text_edit, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvitityPictureTextEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup skip the constructor and fall to the error path
    // with id still holding the failing resource id. Checks run in field order, so if draw_rect
    // and li_tab are both absent, the message names draw_rect.
    missingId: {
      id = R.id.bottom_config_layout;
      // The result is cast to the declared local type, so a view that has this id but another
      // class throws a ClassCastException instead of breaking out.
      LinearLayout bottomConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomConfigLayout == null) {
        break missingId;
      }

      id = R.id.draw_rect;
      DrawRect drawRect = ViewBindings.findChildViewById(rootView, id);
      if (drawRect == null) {
        break missingId;
      }

      id = R.id.filter_viewpager;
      ViewPager filterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (filterViewPager == null) {
        break missingId;
      }

      id = R.id.fragment_input_clear;
      AppCompatImageView fragmentInputClear = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInputClear == null) {
        break missingId;
      }

      id = R.id.fragment_input_container;
      LinearLayout fragmentInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInputContainer == null) {
        break missingId;
      }

      id = R.id.fragment_input_ed;
      ED fragmentInputEd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInputEd == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only the root's descendants.
      // If the root has another type, this cast throws a ClassCastException after the first six
      // lookups have already passed.
      KeyboardLinearLayout keyboardLayout = (KeyboardLinearLayout) rootView;

      id = R.id.li_tab;
      LinearLayout liTab = ViewBindings.findChildViewById(rootView, id);
      if (liTab == null) {
        break missingId;
      }

      id = R.id.liveWindow;
      MSLiveWindow liveWindow = ViewBindings.findChildViewById(rootView, id);
      if (liveWindow == null) {
        break missingId;
      }

      id = R.id.material_filter_cancel;
      AppCompatImageView materialFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (materialFilterCancel == null) {
        break missingId;
      }

      id = R.id.material_filter_done;
      AppCompatImageView materialFilterDone = ViewBindings.findChildViewById(rootView, id);
      if (materialFilterDone == null) {
        break missingId;
      }

      id = R.id.material_filter_done_1;
      AppCompatImageView materialFilterDone1 = ViewBindings.findChildViewById(rootView, id);
      if (materialFilterDone1 == null) {
        break missingId;
      }

      id = R.id.picture_layout;
      RelativeLayout pictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.picture_text_edit_im;
      ImageView pictureTextEditIm = ViewBindings.findChildViewById(rootView, id);
      if (pictureTextEditIm == null) {
        break missingId;
      }

      id = R.id.rl_player;
      RelativeLayout rlPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayer == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      ImageView rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.text_edit_tab;
      TabLayout textEditTab = ViewBindings.findChildViewById(rootView, id);
      if (textEditTab == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every @NonNull field of the new
      // binding holds a real view.
      return new ActvitityPictureTextEditBinding((KeyboardLinearLayout) rootView, bottomConfigLayout,
          drawRect, filterViewPager, fragmentInputClear, fragmentInputContainer, fragmentInputEd,
          keyboardLayout, liTab, liveWindow, materialFilterCancel, materialFilterDone,
          materialFilterDone1, pictureLayout, pictureTextEditIm, rlPlayer, rlVip, textEditTab);
    }
    // getResourceName turns the int id into a readable package:type/entry name, for example one
    // ending in id/fragment_input_ed when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only clue to which view the layout lacks, because the same exception type
    // is thrown for every id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
