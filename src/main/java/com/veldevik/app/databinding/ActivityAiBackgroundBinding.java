/*
 * Binds the AI-background screen layout to typed view references in the same way: inflate produces
 * the view tree, and bind checks each required child by ID, in order, before calling the private
 * constructor. The root is cast to ConstraintLayout. The included title layout is not stored as a
 * plain view: it is located by ID and wrapped in its own CommonTitleLayoutBinding, so callers
 * reach the title's children through a nested binding object.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.CustomMakeButton;
import com.veldevik.app.view.edittext.ScrollableEditText;

/**
 * Each instance belongs to exactly one inflated view tree and holds no state besides the
 * references assigned in the constructor.
 */
public final class ActivityAiBackgroundBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, matching the cast performed in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addPic;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollableEditText etPicDes;

  @NonNull
  public final AppCompatImageView ivClearText;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivLocal;

  @NonNull
  public final ConstraintLayout layoutDes;

  @NonNull
  public final ConstraintLayout layoutPhoto;

  @NonNull
  public final CustomMakeButton makeLayout;

  @NonNull
  public final TextView picDes;

  @NonNull
  public final RecyclerView rvExam;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A binding rather than a View. The title's own root is reached through title.getRoot(), and its
   * inner views through that object's fields.
   */
  @NonNull
  public final CommonTitleLayoutBinding title;

  @NonNull
  public final TextView tvNumCount;

  @NonNull
  public final TextView tvUploadPic;

  @NonNull
  public final TextView uploadPic;

  /**
   * Private so that construction goes only through bind, after every argument has been checked for
   * null.
   */
  private ActivityAiBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addPic, @NonNull ConstraintLayout container,
      @NonNull ScrollableEditText etPicDes, @NonNull AppCompatImageView ivClearText,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivLocal,
      @NonNull ConstraintLayout layoutDes, @NonNull ConstraintLayout layoutPhoto,
      @NonNull CustomMakeButton makeLayout, @NonNull TextView picDes, @NonNull RecyclerView rvExam,
      @NonNull NestedScrollView scrollView, @NonNull CommonTitleLayoutBinding title,
      @NonNull TextView tvNumCount, @NonNull TextView tvUploadPic, @NonNull TextView uploadPic) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.container = container;
    this.etPicDes = etPicDes;
    this.ivClearText = ivClearText;
    this.ivDelete = ivDelete;
    this.ivLocal = ivLocal;
    this.layoutDes = layoutDes;
    this.layoutPhoto = layoutPhoto;
    this.makeLayout = makeLayout;
    this.picDes = picDes;
    this.rvExam = rvExam;
    this.scrollView = scrollView;
    this.title = title;
    this.tvNumCount = tvNumCount;
    this.tvUploadPic = tvUploadPic;
    this.uploadPic = uploadPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own top view and not the parent. The
    // parent, if given, only supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_ai_background, parent, false);
    if (attachToParent) {
      // A caller passing true here must also supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the shared throw below, with id still holding
    // the failing ID.
    missingId: {
      id = R.id.add_pic;
      AppCompatImageView addPic = ViewBindings.findChildViewById(rootView, id);
      if (addPic == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_pic_des;
      ScrollableEditText etPicDes = ViewBindings.findChildViewById(rootView, id);
      if (etPicDes == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      AppCompatImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_local;
      AppCompatImageView ivLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivLocal == null) {
        break missingId;
      }

      id = R.id.layout_des;
      ConstraintLayout layoutDes = ViewBindings.findChildViewById(rootView, id);
      if (layoutDes == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      ConstraintLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.makeLayout;
      CustomMakeButton makeLayout = ViewBindings.findChildViewById(rootView, id);
      if (makeLayout == null) {
        break missingId;
      }

      id = R.id.pic_des;
      TextView picDes = ViewBindings.findChildViewById(rootView, id);
      if (picDes == null) {
        break missingId;
      }

      id = R.id.rv_exam;
      RecyclerView rvExam = ViewBindings.findChildViewById(rootView, id);
      if (rvExam == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because the included title layout's root type is handled by
      // CommonTitleLayoutBinding, not here.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the title view was found. Any exception raised inside
      // CommonTitleLayoutBinding.bind propagates straight out of this method instead of going
      // through the missingId path, so it is reported with that binding's own message.
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      id = R.id.tv_num_count;
      TextView tvNumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCount == null) {
        break missingId;
      }

      id = R.id.tv_upload_pic;
      TextView tvUploadPic = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPic == null) {
        break missingId;
      }

      id = R.id.upload_pic;
      TextView uploadPic = ViewBindings.findChildViewById(rootView, id);
      if (uploadPic == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityAiBackgroundBinding((ConstraintLayout) rootView, addPic, container,
          etPicDes, ivClearText, ivDelete, ivLocal, layoutDes, layoutPhoto, makeLayout, picDes,
          rvExam, scrollView, binding_title, tvNumCount, tvUploadPic, uploadPic);
    }
    // Converts the failing numeric ID to its resource name, for example
    // com.veldevik.app:id/rv_exam, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
