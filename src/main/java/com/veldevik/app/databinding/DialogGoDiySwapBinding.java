/*
 * Builds a typed holder for a dialog that shows a content image, a video player with a cover
 * image, a close icon and a try-now text, all under a ConstraintLayout root. Both inflate
 * overloads inflate the layout, attach it only when asked, and pass the root to bind, which also
 * accepts views inflated elsewhere. bind finds the six children by ID and constructs the holder
 * only when every one is found; otherwise it throws with the missing ID. The player view is an
 * ExoPlayer StyledPlayerView, and this class only stores the reference without setting up a
 * player.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.veldevik.app.R;

public final class DialogGoDiySwapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView contentImage;

  @NonNull
  public final ImageView playerCover;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView tryNowButton;

  /**
   * The parameter order, with containerLayout before closeIcon, differs from the field declaration
   * order; the call in bind follows this parameter list, not the field list.
   */
  private DialogGoDiySwapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView contentImage, @NonNull ImageView playerCover,
      @NonNull StyledPlayerView playerView, @NonNull TextView tryNowButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.containerLayout = containerLayout;
    this.contentImage = contentImage;
    this.playerCover = playerCover;
    this.playerView = playerView;
    this.tryNowButton = tryNowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoDiySwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoDiySwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so bind gets the inflated root rather than the parent; a
    // non-null parent only shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_go_diy_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoDiySwapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // Field names do not follow the IDs: closeIcon comes from iv_close, contentImage from
      // iv_content, and tryNowButton from try_now_btn.
      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_content;
      AppCompatImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.player_cover;
      ImageView playerCover = ViewBindings.findChildViewById(rootView, id);
      if (playerCover == null) {
        break missingId;
      }

      id = R.id.player_view;
      // A lookup succeeds only if the layout holds a StyledPlayerView under this ID; a view of
      // another type there makes the assignment throw ClassCastException rather than take the
      // missing-ID path.
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.try_now_btn;
      TextView tryNowButton = ViewBindings.findChildViewById(rootView, id);
      if (tryNowButton == null) {
        break missingId;
      }

      // closeIcon and contentImage are both AppCompatImageView and sit next to each other, so
      // swapping them here would compile and quietly bind the close icon to the content image.
      return new DialogGoDiySwapBinding((ConstraintLayout) rootView, containerLayout, closeIcon,
          contentImage, playerCover, playerView, tryNowButton);
    }
    // Only a break reaches this point, and id still names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
