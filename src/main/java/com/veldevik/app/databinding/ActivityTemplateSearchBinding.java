/*
 * Binds the views of the activity_template_search layout to typed fields. inflate creates the
 * layout and hands its root to bind, and bind resolves each child by ID before calling the private
 * constructor. Thirteen fields are plain child views. refreshLayout instead holds a
 * CommonRefreshLayoutBinding built from the view with ID refresh_layout, so views inside that
 * included layout are reached through it. The first missing ID stops binding with an exception, so
 * a returned instance never has a null view field.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class ActivityTemplateSearchBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under et_bg is accepted.
   */
  @NonNull
  public final View etBg;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivDeleteHistory;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutHistory;

  @NonNull
  public final ConstraintLayout layoutResult;

  /**
   * Not a View itself. Views inside the refresh_layout subtree are reached through this nested
   * binding's own fields.
   */
  @NonNull
  public final CommonRefreshLayoutBinding refreshLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final Toolbar title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRecent;

  private ActivityTemplateSearchBinding(@NonNull ConstraintLayout rootView, @NonNull View etBg,
      @NonNull AppCompatEditText etInput, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivDeleteHistory, @NonNull AppCompatImageView ivSearch,
      @NonNull ConstraintLayout layoutHistory, @NonNull ConstraintLayout layoutResult,
      @NonNull CommonRefreshLayoutBinding refreshLayout, @NonNull RecyclerView rvHistory,
      @NonNull Toolbar title, @NonNull TextView tvCancel, @NonNull TextView tvFinish,
      @NonNull TextView tvNoData, @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.etBg = etBg;
    this.etInput = etInput;
    this.ivDelete = ivDelete;
    this.ivDeleteHistory = ivDeleteHistory;
    this.ivSearch = ivSearch;
    this.layoutHistory = layoutHistory;
    this.layoutResult = layoutResult;
    this.refreshLayout = refreshLayout;
    this.rvHistory = rvHistory;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
    this.tvNoData = tvNoData;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout's root element are ignored, because the
    // inflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_template_search, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed. Example: if
    // et_bg is found but et_input is not, id equals R.id.et_input on exit.
    missingId: {
      id = R.id.et_bg;
      View etBg = ViewBindings.findChildViewById(rootView, id);
      if (etBg == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_delete_history;
      AppCompatImageView ivDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_history;
      ConstraintLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_result;
      ConstraintLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Looked up as plain View, because only its subtree is handed on to
      // CommonRefreshLayoutBinding.bind.
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later ID
      // such as rv_history turns out to be missing. In that case it is discarded along with the
      // thrown exception.
      CommonRefreshLayoutBinding binding_refreshLayout = CommonRefreshLayoutBinding.bind(refreshLayout);

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed.
      return new ActivityTemplateSearchBinding((ConstraintLayout) rootView, etBg, etInput, ivDelete,
          ivDeleteHistory, ivSearch, layoutHistory, layoutResult, binding_refreshLayout, rvHistory,
          title, tvCancel, tvFinish, tvNoData, tvRecent);
    }
    // getResourceName turns id into its full package:type/entry name for the message. It throws
    // Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view as a NullPointerException at bind time, not at a later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
