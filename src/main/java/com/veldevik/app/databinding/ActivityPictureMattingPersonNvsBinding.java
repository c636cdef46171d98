/*
 * Gives calling code typed references to the views of the activity_picture_matting_person_nvs
 * layout, so it needs no findViewById calls of its own. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up every required child by its R.id and stops at the first
 * one it cannot find, which makes it throw. Otherwise bind builds the binding through the private
 * constructor. Each public field is final and assigned once there, so every reference points at a
 * view under the same root that getRoot returns, and nothing is looked up again later.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.veltatix.MSLiveWindow;
import com.veldevik.app.view.veltatix.TransformView;

/**
 * R.layout.activity_picture_matting_person_nvs 对应的databind
 */
public final class ActivityPictureMattingPersonNvsBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is the view bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout bottomConfigLayout;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final ImageView ivMattingAuto;
    @NonNull
    public final ImageView ivOperateRedo;
    @NonNull
    public final ImageView ivOperateUndo;
    @NonNull
    public final LinearLayout liMattingContoursLayout;
    @NonNull
    public final LinearLayout liMattingOpacity;
    @NonNull
    public final ConstraintLayout liMattingPersonAuto;
    @NonNull
    public final LinearLayout liMattingPersonClear;
    @NonNull
    public final ImageView liMattingProductIcon;
    @NonNull
    public final ConstraintLayout liMattingProductLayout;
    @NonNull
    public final TextView liMattingProductTitle;
    @NonNull
    public final ImageView liMattingProductVip;
    @NonNull
    public final TextView liMattingReset;
    /**
     * Typed as MSLiveWindow rather than View, so callers reach that class's own methods without a
     * cast. The view found under R.id.liveWindow must be that class or a subclass.
     */
    @NonNull
    public final MSLiveWindow liveWindow;
    @NonNull
    public final Space marginSpacer;
    @NonNull
    public final AppCompatImageView materialFilterCancel;
    @NonNull
    public final AppCompatImageView materialFilterDone;
    @NonNull
    public final TextView mattingPersonSmearText;
    @NonNull
    public final RelativeLayout mattingVideoLayout;
    @NonNull
    public final RelativeLayout reLayout;
    @NonNull
    public final TransformView transformView;
    @NonNull
    public final TextView tvTitle;

    /**
     * Passes a null parent and false, so the returned root has no parent and no LayoutParams from
     * one. The caller places it, for example with setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityPictureMattingPersonNvsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPictureMattingPersonNvsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching. A non-null parent still supplies
        // LayoutParams for the root, and inflate returns the layout's own root instead of the
        // parent. bind needs that root, because it casts it to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_picture_matting_person_nvs, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation. A null parent with attachToParent true
            // throws NullPointerException here, before bind runs, so callers that pass true must
            // pass a parent.
            parent.addView(root);
        }
        // All lookup and validation live in bind, so a fresh inflation and a tree inflated
        // elsewhere go through the same checks.
        return bind(root);
    }

    /**
     * Private, so bind is the only way to create an instance. By the time this runs, bind has
     * already found every argument non-null.
     */
    private ActivityPictureMattingPersonNvsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomConfigLayout,
            @NonNull ImageView ivBg, @NonNull ImageView ivContent, @NonNull ImageView ivMattingAuto,
            @NonNull ImageView ivOperateRedo, @NonNull ImageView ivOperateUndo,
            @NonNull LinearLayout liMattingContoursLayout,
            @NonNull LinearLayout liMattingOpacity,
            @NonNull ConstraintLayout liMattingPersonAuto,
            @NonNull LinearLayout liMattingPersonClear,
            @NonNull ImageView liMattingProductIcon,
            @NonNull ConstraintLayout liMattingProductLayout,
            @NonNull TextView liMattingProductTitle, @NonNull ImageView liMattingProductVip,
            @NonNull TextView liMattingReset,
            @NonNull MSLiveWindow liveWindow,
            @NonNull Space marginSpacer,
            @NonNull AppCompatImageView materialFilterCancel,
            @NonNull AppCompatImageView materialFilterDone,
            @NonNull TextView mattingPersonSmearText,
            @NonNull RelativeLayout mattingVideoLayout, @NonNull RelativeLayout reLayout,
            @NonNull TransformView transformView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomConfigLayout = bottomConfigLayout;
        this.ivBg = ivBg;
        this.ivContent = ivContent;
        this.ivMattingAuto = ivMattingAuto;
        this.ivOperateRedo = ivOperateRedo;
        this.ivOperateUndo = ivOperateUndo;
        this.liMattingContoursLayout = liMattingContoursLayout;
        this.liMattingOpacity = liMattingOpacity;
        this.liMattingPersonAuto = liMattingPersonAuto;
        this.liMattingPersonClear = liMattingPersonClear;
        this.liMattingProductIcon = liMattingProductIcon;
        this.liMattingProductLayout = liMattingProductLayout;
        this.liMattingProductTitle = liMattingProductTitle;
        this.liMattingProductVip = liMattingProductVip;
        this.liMattingReset = liMattingReset;
        this.liveWindow = liveWindow;
        this.marginSpacer = marginSpacer;
        this.materialFilterCancel = materialFilterCancel;
        this.materialFilterDone = materialFilterDone;
        this.mattingPersonSmearText = mattingPersonSmearText;
        this.mattingVideoLayout = mattingVideoLayout;
        this.reLayout = reLayout;
        this.transformView = transformView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call. For results of inflate(inflater) it has no
        // parent.
        return rootView;
    }

    /**
     * Works on any already inflated tree, such as an activity's content view, as long as every
     * required id is present below it and the view passed in is a ConstraintLayout.
     */
    @NonNull
    public static ActivityPictureMattingPersonNvsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id that
        // failed, for the exception message.
        int id;
        // Each lookup sets id first, and the first null leaves the block through break missingId,
        // skipping the remaining lookups and the constructor. Example: if iv_content were absent,
        // the first two lookups succeed and the third breaks with id equal to R.id.iv_content. The
        // other 21 lookups never run, and the message names iv_content.
        missingId: {
            id = R.id.bottom_config_layout;
            // The generic return type is inferred from the variable. A view with this id but of
            // another class therefore throws ClassCastException at this assignment instead of
            // taking the missing-id path. If two views share an id, the first one the search meets
            // is bound.
            ConstraintLayout bottomConfigLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomConfigLayout == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.iv_matting_auto;
            ImageView ivMattingAuto = ViewBindings.findChildViewById(rootView, id);
            if (ivMattingAuto == null) {
                break missingId;
            }

            id = R.id.iv_operate_redo;
            ImageView ivOperateRedo = ViewBindings.findChildViewById(rootView, id);
            if (ivOperateRedo == null) {
                break missingId;
            }

            id = R.id.iv_operate_undo;
            ImageView ivOperateUndo = ViewBindings.findChildViewById(rootView, id);
            if (ivOperateUndo == null) {
                break missingId;
            }

            id = R.id.li_matting_contours_layout;
            LinearLayout liMattingContoursLayout = ViewBindings.findChildViewById(rootView, id);
            if (liMattingContoursLayout == null) {
                break missingId;
            }

            id = R.id.li_matting_opacity;
            LinearLayout liMattingOpacity = ViewBindings.findChildViewById(rootView, id);
            if (liMattingOpacity == null) {
                break missingId;
            }

            id = R.id.li_matting_person_auto;
            ConstraintLayout liMattingPersonAuto = ViewBindings.findChildViewById(rootView, id);
            if (liMattingPersonAuto == null) {
                break missingId;
            }

            id = R.id.li_matting_person_clear;
            LinearLayout liMattingPersonClear = ViewBindings.findChildViewById(rootView, id);
            if (liMattingPersonClear == null) {
                break missingId;
            }

            id = R.id.li_matting_product_icon;
            ImageView liMattingProductIcon = ViewBindings.findChildViewById(rootView, id);
            if (liMattingProductIcon == null) {
                break missingId;
            }

            id = R.id.li_matting_product_layout;
            ConstraintLayout liMattingProductLayout = ViewBindings.findChildViewById(rootView, id);
            if (liMattingProductLayout == null) {
                break missingId;
            }

            id = R.id.li_matting_product_title;
            TextView liMattingProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (liMattingProductTitle == null) {
                break missingId;
            }

            id = R.id.li_matting_product_vip;
            ImageView liMattingProductVip = ViewBindings.findChildViewById(rootView, id);
            if (liMattingProductVip == null) {
                break missingId;
            }

            id = R.id.li_matting_reset;
            TextView liMattingReset = ViewBindings.findChildViewById(rootView, id);
            if (liMattingReset == null) {
                break missingId;
            }

            id = R.id.liveWindow;
            MSLiveWindow liveWindow = ViewBindings.findChildViewById(rootView, id);
            if (liveWindow == null) {
                break missingId;
            }

            id = R.id.marginSpacer;
            Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
            if (marginSpacer == null) {
                break missingId;
            }

            id = R.id.material_filter_cancel;
            AppCompatImageView materialFilterCancel = ViewBindings.findChildViewById(rootView, id);
            if (materialFilterCancel == null) {
                break missingId;
            }

            id = R.id.material_filter_done;
            AppCompatImageView materialFilterDone = ViewBindings.findChildViewById(rootView, id);
            if (materialFilterDone == null) {
                break missingId;
            }

            id = R.id.matting_person_smear_text;
            TextView mattingPersonSmearText = ViewBindings.findChildViewById(rootView, id);
            if (mattingPersonSmearText == null) {
                break missingId;
            }

            // Field name and id differ: this is matting_videolayout, so search the layout for that
            // id, not for mattingVideoLayout.
            id = R.id.matting_videolayout;
            RelativeLayout mattingVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (mattingVideoLayout == null) {
                break missingId;
            }

            // The id is re while the field is reLayout; the binding keys on the id.
            id = R.id.re;
            RelativeLayout reLayout = ViewBindings.findChildViewById(rootView, id);
            if (reLayout == null) {
                break missingId;
            }

            id = R.id.transform_view;
            TransformView transformView = ViewBindings.findChildViewById(rootView, id);
            if (transformView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all 24 lookups found a view. The cast of rootView is the last
            // check: a root that is not a ConstraintLayout throws ClassCastException here and gets
            // no missing-id message.
            return new ActivityPictureMattingPersonNvsBinding((ConstraintLayout) rootView, bottomConfigLayout,
                    ivBg,
                    ivContent,
                    ivMattingAuto,
                    ivOperateRedo,
                    ivOperateUndo,
                    liMattingContoursLayout,
                    liMattingOpacity,
                    liMattingPersonAuto,
                    liMattingPersonClear,
                    liMattingProductIcon,
                    liMattingProductLayout,
                    liMattingProductTitle,
                    liMattingProductVip,
                    liMattingReset,
                    liveWindow,
                    marginSpacer,
                    materialFilterCancel,
                    materialFilterDone,
                    mattingPersonSmearText,
                    mattingVideoLayout,
                    reLayout,
                    transformView,
                    tvTitle);
        }
        // Reached only through a break. getResourceName gives package:type/entry, for example
        // com.veldevik.app:id/tv_title, which reads better in a crash log than the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        // bind has no null return, so callers never receive a partly filled binding. Code that
        // wants to survive a missing view must catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
