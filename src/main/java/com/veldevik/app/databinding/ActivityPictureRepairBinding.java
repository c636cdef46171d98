/*
 * Gives calling code typed references to the views of the activity_picture_repair layout: seek
 * bars, brush and magnifier views, repair buttons and undo and redo controls. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up every required child in a
 * fixed sequence and throws on the first one missing. When all are found, it calls the private
 * constructor, which stores each view once in a public final field. The fields are never
 * reassigned, so every reference belongs to the tree that getRoot returns for the binding's whole
 * life.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;
import com.veldevik.app.view.ScaleFrameLayoutNew;
import com.veldevik.app.view.eraser.ErasingBrush2View;
import com.veldevik.app.view.eraser.MagnifierLayout;
import com.veldevik.app.view.eraser.RepairMoveView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * 图片修复页面 databind
 * R.layout.activity_picture_repair
 */
public final class ActivityPictureRepairBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomConfigLayout;
    @NonNull
    public final RelativeLayout bottomConfigTop;
    @NonNull
    public final ConstraintLayout brushSeekLayout;
    /**
     * One of two IndicatorSeekBar fields. It and erasingSeekBar are separate views under different
     * ids, each checked on its own by bind.
     */
    @NonNull
    public final IndicatorSeekBar configSeekBar;
    @NonNull
    public final TextView configTitleTv;
    @NonNull
    public final FrameLayout editImageContainer;
    @NonNull
    public final FrameLayout editLayout;
    @NonNull
    public final ErasingBrush2View erasingBrushView;
    @NonNull
    public final MagnifierLayout erasingImageLayout;
    @NonNull
    public final IndicatorSeekBar erasingSeekBar;
    @NonNull
    public final TextView erasingSeekTitle;
    /**
     * The view with R.id.frame_layout. It is separate from editLayout and editImageContainer,
     * which are also FrameLayouts, so code must pick the field by id, not by type.
     */
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Typed TextView, so the view under R.id.iv_compare must be a TextView or a subclass for bind
     * to succeed.
     */
    @NonNull
    public final TextView ivCompare;
    @NonNull
    public final ImageView ivMenuClose;
    /**
     * Typed AppCompatImageView while ivMenuClose is a plain ImageView. The lookup enforces each
     * class separately, so swapping the two in the layout can throw ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivMenuDone;
    @NonNull
    public final ImageView ivOperateRedo;
    @NonNull
    public final ImageView ivOperateUndo;
    @NonNull
    public final LinearLayout keepAddingBtn;

    @NonNull
    public final ImageView originalImage;
    @NonNull
    public final LinearLayout repairDelBtn;
    @NonNull
    public final LinearLayout repairFlipBtn;
    @NonNull
    public final LinearLayout repairHardnessBtn;
    @NonNull
    public final ConstraintLayout repairMoveLayout;
    @NonNull
    public final RepairMoveView repairMoveView;
    @NonNull
    public final LinearLayout repairOpacityBtn;
    @NonNull
    public final TextView segmentRemoveBtn;
    /**
     * Typed as the project's ScaleFrameLayoutNew, so its own methods are reachable without a cast.
     * Any view under R.id.sfl_content of another class fails at lookup.
     */
    @NonNull
    public final ScaleFrameLayoutNew sflContent;
    @NonNull
    public final TextView smearSizeTv;

    /**
     * Passes a null parent and false, so the returned root is detached and has no LayoutParams
     * from a parent. The caller attaches it, for example with setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityPictureRepairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPictureRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. A non-null parent still provides
        // LayoutParams, and inflate returns the layout root rather than the parent, which is the
        // view bind must receive and cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_picture_repair, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws
            // NullPointerException before any lookup runs.
            parent.addView(root);
        }
        // The inflate paths and direct callers of bind share one set of checks, so a layout change
        // surfaces the same way in both.
        return bind(root);
    }

    /**
     * Private, so instances come only from bind. The 29 arguments, root included, arrive already
     * checked non-null and are stored without further checks.
     */
    private ActivityPictureRepairBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomConfigLayout,
            @NonNull RelativeLayout bottomConfigTop,
            @NonNull ConstraintLayout brushSeekLayout,
            @NonNull IndicatorSeekBar configSeekBar,
            @NonNull TextView configTitleTv,
            @NonNull FrameLayout editImageContainer,
            @NonNull FrameLayout editLayout,
            @NonNull ErasingBrush2View erasingBrushView,
            @NonNull MagnifierLayout erasingImageLayout,
            @NonNull IndicatorSeekBar erasingSeekBar,
            @NonNull TextView erasingSeekTitle,
            @NonNull FrameLayout frameLayout,
            @NonNull TextView ivCompare,
            @NonNull ImageView ivMenuClose,
            @NonNull AppCompatImageView ivMenuDone,
            @NonNull ImageView ivOperateRedo,
            @NonNull ImageView ivOperateUndo,
            @NonNull LinearLayout keepAddingBtn,
            @NonNull ImageView originalImage,
            @NonNull LinearLayout repairDelBtn,
            @NonNull LinearLayout repairFlipBtn,
            @NonNull LinearLayout repairHardnessBtn,
            @NonNull ConstraintLayout repairMoveLayout,
            @NonNull RepairMoveView repairMoveView,
            @NonNull LinearLayout repairOpacityBtn,
            @NonNull TextView segmentRemoveBtn,
            @NonNull ScaleFrameLayoutNew sflContent,
            @NonNull TextView smearSizeTv) {
        this.rootView = rootView;
        this.bottomConfigLayout = bottomConfigLayout;
        this.bottomConfigTop = bottomConfigTop;
        this.brushSeekLayout = brushSeekLayout;
        this.configSeekBar = configSeekBar;
        this.configTitleTv = configTitleTv;
        this.editImageContainer = editImageContainer;
        this.editLayout = editLayout;
        this.erasingBrushView = erasingBrushView;
        this.erasingImageLayout = erasingImageLayout;
        this.erasingSeekBar = erasingSeekBar;
        this.erasingSeekTitle = erasingSeekTitle;
        this.frameLayout = frameLayout;
        this.ivCompare = ivCompare;
        this.ivMenuClose = ivMenuClose;
        this.ivMenuDone = ivMenuDone;
        this.ivOperateRedo = ivOperateRedo;
        this.ivOperateUndo = ivOperateUndo;
        this.keepAddingBtn = keepAddingBtn;
        this.originalImage = originalImage;
        this.repairDelBtn = repairDelBtn;
        this.repairFlipBtn = repairFlipBtn;
        this.repairHardnessBtn = repairHardnessBtn;
        this.repairMoveLayout = repairMoveLayout;
        this.repairMoveView = repairMoveView;
        this.repairOpacityBtn = repairOpacityBtn;
        this.segmentRemoveBtn = segmentRemoveBtn;
        this.sflContent = sflContent;
        this.smearSizeTv = smearSizeTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root on every call. It is detached for results of inflate(inflater).
        return rootView;
    }

    /**
     * Usable on a tree inflated elsewhere, as long as all 28 required ids exist below rootView and
     * rootView is a ConstraintLayout.
     */
    @NonNull
    public static ActivityPictureRepairBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so that after a break it still holds the failing id for
        // the message below.
        int id;
        // Lookups run in a fixed sequence, each setting id first, and the first null breaks out,
        // skipping the rest and the constructor. Example: if repair_move_view were absent, 23
        // lookups succeed and the 24th breaks with id equal to R.id.repair_move_view. The last 4
        // never run.
        missingId: {
            id = R.id.bottom_config_layout;
            // The result type is inferred from the variable, so a view with the right id but the
            // wrong class throws ClassCastException here rather than breaking. When ids repeat,
            // the first view the search meets is bound.
            ConstraintLayout bottomConfigLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomConfigLayout == null) {
                break missingId;
            }

            id = R.id.bottom_config_top;
            RelativeLayout bottomConfigTop = ViewBindings.findChildViewById(rootView, id);
            if (bottomConfigTop == null) {
                break missingId;
            }

            id = R.id.brush_seek_layout;
            ConstraintLayout brushSeekLayout = ViewBindings.findChildViewById(rootView, id);
            if (brushSeekLayout == null) {
                break missingId;
            }

            id = R.id.config_seek_bar;
            IndicatorSeekBar configSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (configSeekBar == null) {
                break missingId;
            }

            id = R.id.config_title_tv;
            TextView configTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (configTitleTv == null) {
                break missingId;
            }

            id = R.id.edit_image_container;
            FrameLayout editImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (editImageContainer == null) {
                break missingId;
            }

            id = R.id.edit_layout;
            FrameLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.erasing_brush_view;
            ErasingBrush2View erasingBrushView = ViewBindings.findChildViewById(rootView, id);
            if (erasingBrushView == null) {
                break missingId;
            }

            id = R.id.erasing_image_layout;
            MagnifierLayout erasingImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (erasingImageLayout == null) {
                break missingId;
            }

            id = R.id.erasing_seek_bar;
            IndicatorSeekBar erasingSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (erasingSeekBar == null) {
                break missingId;
            }

            id = R.id.erasing_seek_title;
            TextView erasingSeekTitle = ViewBindings.findChildViewById(rootView, id);
            if (erasingSeekTitle == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.iv_compare;
            // The explicit cast gives TextView, the same type inference would give, and a
            // non-TextView under this id throws ClassCastException here.
            TextView ivCompare = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivCompare == null) {
                break missingId;
            }

            id = R.id.iv_menu_close;
            ImageView ivMenuClose = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuClose == null) {
                break missingId;
            }

            id = R.id.iv_menu_done;
            AppCompatImageView ivMenuDone = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuDone == null) {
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

            id = R.id.keep_adding_btn;
            LinearLayout keepAddingBtn = ViewBindings.findChildViewById(rootView, id);
            if (keepAddingBtn == null) {
                break missingId;
            }

            id = R.id.original_image;
            ImageView originalImage = ViewBindings.findChildViewById(rootView, id);
            if (originalImage == null) {
                break missingId;
            }

            id = R.id.repair_del_btn;
            LinearLayout repairDelBtn = ViewBindings.findChildViewById(rootView, id);
            if (repairDelBtn == null) {
                break missingId;
            }

            id = R.id.repair_flip_btn;
            LinearLayout repairFlipBtn = ViewBindings.findChildViewById(rootView, id);
            if (repairFlipBtn == null) {
                break missingId;
            }

            id = R.id.repair_hardness_btn;
            LinearLayout repairHardnessBtn = ViewBindings.findChildViewById(rootView, id);
            if (repairHardnessBtn == null) {
                break missingId;
            }

            id = R.id.repair_move_layout;
            ConstraintLayout repairMoveLayout = ViewBindings.findChildViewById(rootView, id);
            if (repairMoveLayout == null) {
                break missingId;
            }

            id = R.id.repair_move_view;
            RepairMoveView repairMoveView = ViewBindings.findChildViewById(rootView, id);
            if (repairMoveView == null) {
                break missingId;
            }

            id = R.id.repair_opacity_btn;
            LinearLayout repairOpacityBtn = ViewBindings.findChildViewById(rootView, id);
            if (repairOpacityBtn == null) {
                break missingId;
            }

            id = R.id.segment_remove_btn;
            TextView segmentRemoveBtn = ViewBindings.findChildViewById(rootView, id);
            if (segmentRemoveBtn == null) {
                break missingId;
            }

            id = R.id.sfl_content;
            ScaleFrameLayoutNew sflContent = ViewBindings.findChildViewById(rootView, id);
            if (sflContent == null) {
                break missingId;
            }

            id = R.id.smear_size_tv;
            // Same as the earlier explicit cast: a view under smear_size_tv that is not a TextView
            // fails here with ClassCastException, not through missingId.
            TextView smearSizeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (smearSizeTv == null) {
                break missingId;
            }

            // Reached only when all 28 lookups found a view. The cast of rootView is the final
            // check, and a root of another class throws ClassCastException with no missing-id
            // message.
            return new ActivityPictureRepairBinding((ConstraintLayout) rootView, bottomConfigLayout,
                    bottomConfigTop,

                    brushSeekLayout,
                    configSeekBar,
                    configTitleTv,

                    editImageContainer,
                    editLayout,
                    erasingBrushView,
                    erasingImageLayout,
                    erasingSeekBar,
                    erasingSeekTitle,
                    frameLayout,

                    ivCompare,
                    ivMenuClose,
                    ivMenuDone,
                    ivOperateRedo,
                    ivOperateUndo,
                    keepAddingBtn,
                    originalImage,
                    repairDelBtn,
                    repairFlipBtn,

                    repairHardnessBtn,
                    repairMoveLayout,
                    repairMoveView,
                    repairOpacityBtn,
                    segmentRemoveBtn,

                    sflContent,
                    smearSizeTv);
        }
        // Reached only through a break, with id holding the first ID that was not found.
        // getResourceName yields package:type/entry, for example com.veldevik.app:id/smear_size_tv.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported by throwing, never by returning null, so every binding handed
        // out is complete. Callers that need to recover must catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
