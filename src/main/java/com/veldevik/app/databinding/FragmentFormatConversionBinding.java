/*
 * Inflates the fragment_format_conversion layout and exposes eleven views found under its
 * FrameLayout root as public final fields. The two inflate overloads differ only in whether a
 * parent supplies layout params and receives the new view; both hand the inflated root to bind.
 * bind resolves the ids one after another and either returns a fully populated binding or throws
 * naming the first absent id, so callers never see a partly filled instance. Nothing here holds
 * mutable state; each binding is fixed to one view tree.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class FragmentFormatConversionBinding implements ViewBinding {
  /**
   * The layout's root, typed as FrameLayout because bind casts the passed view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnSelect;

  @NonNull
  public final AppCompatTextView fileSelectBtn;

  @NonNull
  public final RelativeLayout fileSelectLayout;

  @NonNull
  public final AppCompatTextView formatConversionBtn;

  @NonNull
  public final ConstraintLayout formatConversionLayout;

  @NonNull
  public final RecyclerView formatRecycler;

  @NonNull
  public final TextView originalFormatTv;

  @NonNull
  public final ImageView originalImage;

  @NonNull
  public final RelativeLayout originalLayout;

  @NonNull
  public final ImageView originalPlaystateIcon;

  @NonNull
  public final TextView selectingFormatContent;

  private FragmentFormatConversionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnSelect, @NonNull AppCompatTextView fileSelectBtn,
      @NonNull RelativeLayout fileSelectLayout, @NonNull AppCompatTextView formatConversionBtn,
      @NonNull ConstraintLayout formatConversionLayout, @NonNull RecyclerView formatRecycler,
      @NonNull TextView originalFormatTv, @NonNull ImageView originalImage,
      @NonNull RelativeLayout originalLayout, @NonNull ImageView originalPlaystateIcon,
      @NonNull TextView selectingFormatContent) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.fileSelectBtn = fileSelectBtn;
    this.fileSelectLayout = fileSelectLayout;
    this.formatConversionBtn = formatConversionBtn;
    this.formatConversionLayout = formatConversionLayout;
    this.formatRecycler = formatRecycler;
    this.originalFormatTv = originalFormatTv;
    this.originalImage = originalImage;
    this.originalLayout = originalLayout;
    this.originalPlaystateIcon = originalPlaystateIcon;
    this.selectingFormatContent = selectingFormatContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormatConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormatConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false here so that bind always receives the root of this layout;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_format_conversion, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormatConversionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception reports: with both btn_select
      // and original_image missing, only btn_select is named.
      id = R.id.btn_select;
      AppCompatTextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.file_select_btn;
      AppCompatTextView fileSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectBtn == null) {
        break missingId;
      }

      id = R.id.file_select_layout;
      RelativeLayout fileSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileSelectLayout == null) {
        break missingId;
      }

      id = R.id.format_conversion_btn;
      AppCompatTextView formatConversionBtn = ViewBindings.findChildViewById(rootView, id);
      if (formatConversionBtn == null) {
        break missingId;
      }

      id = R.id.format_conversion_layout;
      // findChildViewById returns a generic type, so the cast happens at this assignment; a view
      // with this id but of another class throws ClassCastException rather than breaking out.
      ConstraintLayout formatConversionLayout = ViewBindings.findChildViewById(rootView, id);
      if (formatConversionLayout == null) {
        break missingId;
      }

      id = R.id.format_recycler;
      RecyclerView formatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (formatRecycler == null) {
        break missingId;
      }

      id = R.id.original_format_tv;
      TextView originalFormatTv = ViewBindings.findChildViewById(rootView, id);
      if (originalFormatTv == null) {
        break missingId;
      }

      id = R.id.original_image;
      ImageView originalImage = ViewBindings.findChildViewById(rootView, id);
      if (originalImage == null) {
        break missingId;
      }

      id = R.id.original_layout;
      RelativeLayout originalLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      id = R.id.original_playstate_icon;
      ImageView originalPlaystateIcon = ViewBindings.findChildViewById(rootView, id);
      if (originalPlaystateIcon == null) {
        break missingId;
      }

      id = R.id.selecting_format_content;
      TextView selectingFormatContent = ViewBindings.findChildViewById(rootView, id);
      if (selectingFormatContent == null) {
        break missingId;
      }

      // Every local here is non-null, because each failed lookup has already left the block;
      // rootView must be a FrameLayout for the cast to succeed.
      return new FragmentFormatConversionBinding((FrameLayout) rootView, btnSelect, fileSelectBtn,
          fileSelectLayout, formatConversionBtn, formatConversionLayout, formatRecycler,
          originalFormatTv, originalImage, originalLayout, originalPlaystateIcon,
          selectingFormatContent);
    }
    // Runs only through a break, with id still holding the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the resource name, not as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
