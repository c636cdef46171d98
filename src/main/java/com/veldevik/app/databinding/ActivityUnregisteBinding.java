/*
 * Gives typed access to the three child views of the activity_unregiste layout: a CheckBox, a
 * TextView and a Toolbar under a LinearLayout root. inflate creates the layout and passes its root
 * to bind. bind throws on the first missing ID, so a returned instance has no null fields.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class ActivityUnregisteBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, so another root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox unregisteChecker;

  @NonNull
  public final TextView unregisteDone;

  @NonNull
  public final Toolbar unregisteToolbar;

  private ActivityUnregisteBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox unregisteChecker, @NonNull TextView unregisteDone,
      @NonNull Toolbar unregisteToolbar) {
    this.rootView = rootView;
    this.unregisteChecker = unregisteChecker;
    this.unregisteDone = unregisteDone;
    this.unregisteToolbar = unregisteToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_unregiste, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it names the absent view. Example: with
    // unregiste_done missing, id equals R.id.unregiste_done on exit.
    missingId: {
      id = R.id.unregiste_checker;
      CheckBox unregisteChecker = ViewBindings.findChildViewById(rootView, id);
      if (unregisteChecker == null) {
        break missingId;
      }

      id = R.id.unregiste_done;
      TextView unregisteDone = ViewBindings.findChildViewById(rootView, id);
      if (unregisteDone == null) {
        break missingId;
      }

      id = R.id.unregiste_toolbar;
      Toolbar unregisteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (unregisteToolbar == null) {
        break missingId;
      }

      return new ActivityUnregisteBinding((LinearLayout) rootView, unregisteChecker, unregisteDone,
          unregisteToolbar);
    }
    // getResourceName gives the full package:type/entry name for the message, or throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
