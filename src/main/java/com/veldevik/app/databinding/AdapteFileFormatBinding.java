/*
 * Binds the adapte_file_format layout, a FrameLayout root holding a single TextView, to a typed
 * field. inflate builds the tree and passes it to bind. bind returns a binding when file_format_tv
 * is found and otherwise throws a NullPointerException naming that id.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class AdapteFileFormatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by file_format_tv, which differs from the field name fileFormatText.
   */
  @NonNull
  public final TextView fileFormatText;

  private AdapteFileFormatBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fileFormatText) {
    this.rootView = rootView;
    this.fileFormatText = fileFormatText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapteFileFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapteFileFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this layout's root is returned. Attaching is done afterward
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapte_file_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapteFileFormatBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, breaks out with its id.
    int id;
    missingId: {
      // With only one lookup, any failure here always reports file_format_tv.
      id = R.id.file_format_tv;
      TextView fileFormatText = ViewBindings.findChildViewById(rootView, id);
      if (fileFormatText == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout; any other type throws a
      // ClassCastException.
      return new AdapteFileFormatBinding((FrameLayout) rootView, fileFormatText);
    }
    // Resolves file_format_tv to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
