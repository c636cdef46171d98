/*
 * Binds the activity_video_cartoon_style_history layout, whose root is a LinearLayout, to typed
 * references for a back button, an empty-state ConstraintLayout and a task history RecyclerView.
 * The inflate overloads create the tree and delegate to bind, which checks the three children in
 * order. It either returns the holder or throws a NullPointerException carrying the resource name
 * of the first child it could not find.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class ActivityVideoCartoonStyleHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout emptyHistoryLayout;

  @NonNull
  public final RecyclerView taskHistoryRecyclerView;

  private ActivityVideoCartoonStyleHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull ConstraintLayout emptyHistoryLayout,
      @NonNull RecyclerView taskHistoryRecyclerView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.emptyHistoryLayout = emptyHistoryLayout;
    this.taskHistoryRecyclerView = taskHistoryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCartoonStyleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCartoonStyleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps the inflated root as the return value; attaching happens
    // below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_cartoon_style_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCartoonStyleHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failed lookup, so the thrown message names that child; after
    // one failure no further child is checked.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.empty_history_layout;
      ConstraintLayout emptyHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistoryLayout == null) {
        break missingId;
      }

      id = R.id.task_history_recycler_view;
      RecyclerView taskHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskHistoryRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a different root class throws
      // ClassCastException.
      return new ActivityVideoCartoonStyleHistoryBinding((LinearLayout) rootView, backBtn,
          emptyHistoryLayout, taskHistoryRecyclerView);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
