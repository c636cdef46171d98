/*
 * Binds the dialog_picture_dir layout, a FrameLayout root holding a RecyclerView under the id
 * mDirRlv. inflate builds the tree and passes the root to bind. bind returns a binding only if
 * that RecyclerView is found, and otherwise throws a NullPointerException naming the id.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class DialogPictureDirBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view this binding exposes; any adapter or layout manager must be set on it by
   * the caller.
   */
  @NonNull
  public final RecyclerView mDirRlv;

  private DialogPictureDirBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mDirRlv) {
    this.rootView = rootView;
    this.mDirRlv = mDirRlv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPictureDirBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPictureDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects the root's layout parameters, since the inflater never attaches the
    // view and bind receives the FrameLayout itself.
    View root = inflater.inflate(R.layout.dialog_picture_dir, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPictureDirBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mDirRlv;
      // Returns null when no view under rootView has id mDirRlv, which takes the break. A
      // non-RecyclerView with that id throws a ClassCastException instead.
      RecyclerView mDirRlv = ViewBindings.findChildViewById(rootView, R.id.mDirRlv);
      if (mDirRlv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new DialogPictureDirBinding((FrameLayout) rootView, mDirRlv);
    }
    // With a single lookup, id here is always R.id.mDirRlv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
