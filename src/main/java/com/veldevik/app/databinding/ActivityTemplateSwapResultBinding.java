/*
 * Gives typed access to the views of the activity_template_swap_result layout, which contains both
 * an image area and a video area holding an ExoPlayer PlayerView. inflate creates the layout and
 * passes its root to bind. bind finds each of the nine children by ID and throws on the first
 * absent one, so the private constructor only receives non-null values. title is a
 * CommonTitleLayoutBinding built from the view with ID title, so views of that included layout are
 * reached through it rather than directly.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.veldevik.app.R;

public final class ActivityTemplateSwapResultBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so another root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imageContentLayout;

  @NonNull
  public final AppCompatImageView ivImgResult;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivMarkImg;

  @NonNull
  public final AppCompatImageView playerStateIv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatTextView saveBtn;

  /**
   * A nested binding rather than a View. Use its fields for the views inside the title subtree.
   */
  @NonNull
  public final CommonTitleLayoutBinding title;

  @NonNull
  public final ConstraintLayout videoContentLayout;

  private ActivityTemplateSwapResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageContentLayout, @NonNull AppCompatImageView ivImgResult,
      @NonNull ImageView ivMark, @NonNull ImageView ivMarkImg,
      @NonNull AppCompatImageView playerStateIv, @NonNull PlayerView playerView,
      @NonNull AppCompatTextView saveBtn, @NonNull CommonTitleLayoutBinding title,
      @NonNull ConstraintLayout videoContentLayout) {
    this.rootView = rootView;
    this.imageContentLayout = imageContentLayout;
    this.ivImgResult = ivImgResult;
    this.ivMark = ivMark;
    this.ivMarkImg = ivMarkImg;
    this.playerStateIv = playerStateIv;
    this.playerView = playerView;
    this.saveBtn = saveBtn;
    this.title = title;
    this.videoContentLayout = videoContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateSwapResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateSwapResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root; attaching, when asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_template_swap_result, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateSwapResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it names the absent view. Example: with
    // iv_mark missing, id equals R.id.iv_mark on exit.
    missingId: {
      id = R.id.image_content_layout;
      ConstraintLayout imageContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageContentLayout == null) {
        break missingId;
      }

      id = R.id.iv_img_result;
      AppCompatImageView ivImgResult = ViewBindings.findChildViewById(rootView, id);
      if (ivImgResult == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_mark_img;
      ImageView ivMarkImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkImg == null) {
        break missingId;
      }

      id = R.id.player_state_iv;
      AppCompatImageView playerStateIv = ViewBindings.findChildViewById(rootView, id);
      if (playerStateIv == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The lookup result is cast to PlayerView, so a view of another class under player_view
      // fails with ClassCastException instead of the missing-view message.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      AppCompatTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as plain View because only its subtree is passed to CommonTitleLayoutBinding.bind.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built before the video_content_layout lookup, so it is created and then discarded if that
      // last ID is missing.
      CommonTitleLayoutBinding binding_title = CommonTitleLayoutBinding.bind(title);

      id = R.id.video_content_layout;
      ConstraintLayout videoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoContentLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new ActivityTemplateSwapResultBinding((ConstraintLayout) rootView, imageContentLayout,
          ivImgResult, ivMark, ivMarkImg, playerStateIv, playerView, saveBtn, binding_title,
          videoContentLayout);
    }
    // getResourceName yields the full package:type/entry name for the message, or throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
