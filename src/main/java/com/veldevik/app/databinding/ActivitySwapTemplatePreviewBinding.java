/*
 * Holds typed references to the views of the activity_swap_template_preview layout, so callers
 * reach them through fields instead of their own findViewById calls. An instance comes from an
 * inflate method, which inflates the layout and hands its root to bind, or from calling bind
 * directly on a root that is already inflated. bind resolves all seventeen child views by ID and
 * passes them to the private constructor. It throws on the first absent ID, so a returned instance
 * never has a null view field. getRoot returns the RelativeLayout root.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veldevik.app.R;
import com.veldevik.app.view.CustomMakeButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySwapTemplatePreviewBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. bind casts the passed root to
   * RelativeLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView addPicLayout;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final FrameLayout editLayout;

  @NonNull
  public final AppCompatImageView ivClearFace;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivOldFace;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFace;

  @NonNull
  public final LinearLayout llFaceLocal;

  @NonNull
  public final CustomMakeButton makeLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView reportBtn;

  @NonNull
  public final RecyclerView rvFaceExam;

  @NonNull
  public final RecyclerView rvFaceLocal;

  @NonNull
  public final Toolbar title;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private, so instances come only from bind, which has already checked every child view for
   * null.
   */
  private ActivitySwapTemplatePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView addPicLayout, @NonNull AppCompatImageView backBtn,
      @NonNull FrameLayout editLayout, @NonNull AppCompatImageView ivClearFace,
      @NonNull AppCompatImageView ivEdit, @NonNull AppCompatImageView ivOldFace,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llFace, @NonNull LinearLayout llFaceLocal,
      @NonNull CustomMakeButton makeLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatImageView reportBtn, @NonNull RecyclerView rvFaceExam,
      @NonNull RecyclerView rvFaceLocal, @NonNull Toolbar title, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.addPicLayout = addPicLayout;
    this.backBtn = backBtn;
    this.editLayout = editLayout;
    this.ivClearFace = ivClearFace;
    this.ivEdit = ivEdit;
    this.ivOldFace = ivOldFace;
    this.llBottom = llBottom;
    this.llFace = llFace;
    this.llFaceLocal = llFaceLocal;
    this.makeLayout = makeLayout;
    this.refreshLayout = refreshLayout;
    this.reportBtn = reportBtn;
    this.rvFaceExam = rvFaceExam;
    this.rvFaceLocal = rvFaceLocal;
    this.title = title;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwapTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With a null parent the inflater cannot build
    // layout params for the root, so layout_ attributes on the layout's root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwapTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when a parent is given. The parent still supplies
    // layout params for the root. Attaching is done separately below, so the view handed to bind
    // is the inflated root itself rather than the parent, which inflate would return if it
    // attached the view.
    View root = inflater.inflate(R.layout.activity_swap_template_preview, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwapTemplatePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each step stores the ID in id before its lookup, so when a break leaves this block, id still
    // names the view that was not found. Example: if add_pic_layout is found but back_btn is not,
    // id equals R.id.back_btn on exit and the message names back_btn.
    missingId: {
      id = R.id.add_pic_layout;
      // findChildViewById searches only the descendants of rootView, never rootView itself. Its
      // result is cast to the declared type, so a view of another class under this ID fails with
      // ClassCastException rather than a missing-view error.
      AppCompatImageView addPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPicLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      FrameLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.iv_clear_face;
      AppCompatImageView ivClearFace = ViewBindings.findChildViewById(rootView, id);
      if (ivClearFace == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivOldFace;
      AppCompatImageView ivOldFace = ViewBindings.findChildViewById(rootView, id);
      if (ivOldFace == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_face;
      LinearLayout llFace = ViewBindings.findChildViewById(rootView, id);
      if (llFace == null) {
        break missingId;
      }

      id = R.id.ll_face_local;
      LinearLayout llFaceLocal = ViewBindings.findChildViewById(rootView, id);
      if (llFaceLocal == null) {
        break missingId;
      }

      id = R.id.makeLayout;
      CustomMakeButton makeLayout = ViewBindings.findChildViewById(rootView, id);
      if (makeLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.report_btn;
      AppCompatImageView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.rv_face_exam;
      RecyclerView rvFaceExam = ViewBindings.findChildViewById(rootView, id);
      if (rvFaceExam == null) {
        break missingId;
      }

      id = R.id.rv_face_local;
      RecyclerView rvFaceLocal = ViewBindings.findChildViewById(rootView, id);
      if (rvFaceLocal == null) {
        break missingId;
      }

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed.
      return new ActivitySwapTemplatePreviewBinding((RelativeLayout) rootView, addPicLayout,
          backBtn, editLayout, ivClearFace, ivEdit, ivOldFace, llBottom, llFace, llFaceLocal,
          makeLayout, refreshLayout, reportBtn, rvFaceExam, rvFaceLocal, title, tvTitle, vpContent);
    }
    // getResourceName yields the full package:type/entry name for id, for example one ending in
    // id/back_btn. It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying that name, so the failure
    // happens at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
