/*
 * Gives typed access to the six views of the activity_mix_select layout, including two
 * RadioButtons, a RadioGroup, a RecyclerView and the app's NiceSpinner. inflate creates the tree
 * and passes its root to bind. bind looks the views up by id in a fixed order and throws a
 * NullPointerException naming the first one absent; otherwise it calls the private constructor.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.spinner.NiceSpinner;

/**
 * Typed holder for the views of R.layout.activity_mix_select. Every field is non-null once built.
 */
public final class ActivityMixSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RadioButton choosePhoto;

  @NonNull
  public final RadioButton chooseVideo;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NiceSpinner spinner;

  /**
   * Private; only bind calls it, after all six lookups succeed, and the two RadioButton parameters
   * must keep this order because swapping them would still compile.
   */
  private ActivityMixSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull RadioButton choosePhoto, @NonNull RadioButton chooseVideo,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull NiceSpinner spinner) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.choosePhoto = choosePhoto;
    this.chooseVideo = chooseVideo;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMixSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMixSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; addView below attaches the root
    // and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_mix_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMixSelectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view, so when several are missing, only the
    // first in this order, starting at back_btn, is named.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.choose_photo;
      RadioButton choosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (choosePhoto == null) {
        break missingId;
      }

      id = R.id.choose_video;
      RadioButton chooseVideo = ViewBindings.findChildViewById(rootView, id);
      if (chooseVideo == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      NiceSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMixSelectBinding((LinearLayout) rootView, backBtn, choosePhoto,
          chooseVideo, radioGroup, recyclerView, spinner);
    }
    // getResourceName turns id into its package:type/entry name, for example one ending in
    // id/radio_group, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
