/*
 * Builds a typed holder for the export dialog's layout, which has a LinearLayout root, a message
 * text, a RingProgressBar and a bottom FrameLayout. Both inflate overloads inflate the layout and
 * then pass the root to bind, and callers with a view they inflated themselves can call bind
 * directly. bind finds each child by ID and only builds the holder when all three are present, so
 * every public field is non-null in any instance that exists.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.RingProgressBar;

/**
 * 导出中
 */
public final class DialogExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView exportMsg;

  @NonNull
  public final RingProgressBar exportProgress;

  @NonNull
  public final FrameLayout groupadBottom;

  private DialogExportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView exportMsg, @NonNull RingProgressBar exportProgress,
      @NonNull FrameLayout groupadBottom) {
    this.rootView = rootView;
    this.exportMsg = exportMsg;
    this.exportProgress = exportProgress;
    this.groupadBottom = groupadBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set it would return the parent
    // rather than the new root, and bind needs the root; a non-null parent here only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the ID
    // of the first child not found.
    missingId: {
      id = R.id.export_msg;
      AppCompatTextView exportMsg = ViewBindings.findChildViewById(rootView, id);
      if (exportMsg == null) {
        break missingId;
      }

      id = R.id.export_progress;
      RingProgressBar exportProgress = ViewBindings.findChildViewById(rootView, id);
      if (exportProgress == null) {
        break missingId;
      }

      id = R.id.groupad_bottom;
      FrameLayout groupadBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupadBottom == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException even when all children are found.
      return new DialogExportBinding((LinearLayout) rootView, exportMsg, exportProgress,
          groupadBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
