/*
 * Collects the fifteen views of the activity_custom_swap_template_preview layout into typed final
 * fields, among them an ExoPlayer PlayerView, a RecyclerView and the app's CustomMakeButton. The
 * inflate overloads create the view tree and pass its root to bind. bind looks up every id in a
 * fixed order and jumps out at the first one absent, throwing a NullPointerException that names
 * it. Only when all lookups succeed does bind cast the root to ConstraintLayout and call the
 * private constructor, so no instance holds a null field.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.veldevik.app.R;
import com.veldevik.app.view.CustomMakeButton;

/**
 * Typed holder for the views of R.layout.activity_custom_swap_template_preview. Every field is non-null once built.
 */
public final class ActivityCustomSwapTemplatePreviewBinding implements ViewBinding {
  /**
   * Top element of the layout, returned by getRoot; bind casts the inflated root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView because bind assigns the lookup result to that type; a view of another
   * class under this id would fail that assignment with ClassCastException.
   */
  @NonNull
  public final TextView addPicLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout faceListContainer;

  @NonNull
  public final LinearLayout faceTitleLayout;

  @NonNull
  public final FrameLayout imageContentLayout;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivImgTemplate;

  @NonNull
  public final CustomMakeButton makeLayout;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView replaceBtnImg;

  @NonNull
  public final TextView replaceBtnVideo;

  @NonNull
  public final RecyclerView rvFaceLocal;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final FrameLayout videoContentLayout;

  /**
   * Private; bind is the only caller and passes views that have all been found, in the same order
   * as this parameter list.
   */
  private ActivityCustomSwapTemplatePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addPicLayout, @NonNull ImageView backBtn,
      @NonNull FrameLayout faceListContainer, @NonNull LinearLayout faceTitleLayout,
      @NonNull FrameLayout imageContentLayout, @NonNull ImageView ivEdit,
      @NonNull ImageView ivImgTemplate, @NonNull CustomMakeButton makeLayout,
      @NonNull ImageView playIcon, @NonNull PlayerView playerView, @NonNull TextView replaceBtnImg,
      @NonNull TextView replaceBtnVideo, @NonNull RecyclerView rvFaceLocal,
      @NonNull TextView tvStatus, @NonNull FrameLayout videoContentLayout) {
    this.rootView = rootView;
    this.addPicLayout = addPicLayout;
    this.backBtn = backBtn;
    this.faceListContainer = faceListContainer;
    this.faceTitleLayout = faceTitleLayout;
    this.imageContentLayout = imageContentLayout;
    this.ivEdit = ivEdit;
    this.ivImgTemplate = ivImgTemplate;
    this.makeLayout = makeLayout;
    this.playIcon = playIcon;
    this.playerView = playerView;
    this.replaceBtnImg = replaceBtnImg;
    this.replaceBtnVideo = replaceBtnVideo;
    this.rvFaceLocal = rvFaceLocal;
    this.tvStatus = tvStatus;
    this.videoContentLayout = videoContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated without parent layout params and left detached.
   */
  @NonNull
  public static ActivityCustomSwapTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSwapTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater only uses parent for layout
    // params; addView below then attaches, and throws if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.activity_custom_swap_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSwapTemplatePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the view that was missing; with
    // fifteen lookups in this order, only the first absent view is reported.
    missingId: {
      id = R.id.add_pic_layout;
      TextView addPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPicLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.face_list_container;
      FrameLayout faceListContainer = ViewBindings.findChildViewById(rootView, id);
      if (faceListContainer == null) {
        break missingId;
      }

      id = R.id.face_title_layout;
      LinearLayout faceTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceTitleLayout == null) {
        break missingId;
      }

      id = R.id.image_content_layout;
      FrameLayout imageContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageContentLayout == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_img_template;
      ImageView ivImgTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivImgTemplate == null) {
        break missingId;
      }

      // Looked up by R.id.makeLayout; the view there must be a CustomMakeButton or the assignment
      // throws ClassCastException.
      id = R.id.makeLayout;
      CustomMakeButton makeLayout = ViewBindings.findChildViewById(rootView, id);
      if (makeLayout == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // PlayerView comes from ExoPlayer; this lookup only finds it, and nothing about playback is
      // set up here.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.replace_btn_img;
      TextView replaceBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (replaceBtnImg == null) {
        break missingId;
      }

      id = R.id.replace_btn_video;
      TextView replaceBtnVideo = ViewBindings.findChildViewById(rootView, id);
      if (replaceBtnVideo == null) {
        break missingId;
      }

      id = R.id.rv_face_local;
      RecyclerView rvFaceLocal = ViewBindings.findChildViewById(rootView, id);
      if (rvFaceLocal == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.video_content_layout;
      FrameLayout videoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoContentLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several arguments share a
      // type, so a swap would compile but store the wrong view in a field.
      return new ActivityCustomSwapTemplatePreviewBinding((ConstraintLayout) rootView, addPicLayout,
          backBtn, faceListContainer, faceTitleLayout, imageContentLayout, ivEdit, ivImgTemplate,
          makeLayout, playIcon, playerView, replaceBtnImg, replaceBtnVideo, rvFaceLocal, tvStatus,
          videoContentLayout);
    }
    // Only reached through break; the resource name, in package:type/entry form, makes the message
    // name the view, for instance one ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
