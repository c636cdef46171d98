/*
 * Binds the custom-make button layout to typed fields. The layout mixes a background image, a
 * Lottie animation view, a PAG animation view, an inner ConstraintLayout and three text views.
 * bind resolves the seven children in a fixed order and builds the binding only when every one
 * exists. Both inflate methods create the tree and hand it to bind. The outer root and
 * startMakeBtn are separate ConstraintLayout instances, the latter found by ID below the root.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldevik.app.R;

import org.libpag.PAGView;

public final class LayoutCustomMakeButtonBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView ivMakeBtnBg;

    @NonNull
    public final LottieAnimationView lottieBtn;

    @NonNull
    public final PAGView pagMemberBtn;

    /**
     * Private root returned by getRoot; a different object from startMakeBtn.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout child, located by ID rather than being the root.
     */
    @NonNull
    public final ConstraintLayout startMakeBtn;

    @NonNull
    public final TextView tvFreeCreate;

    @NonNull
    public final TextView tvGoldNum;

    @NonNull
    public final TextView tvMake;

    private LayoutCustomMakeButtonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull LottieAnimationView lottieAnimationView, @NonNull PAGView pagView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.ivMakeBtnBg = appCompatImageView;
        this.lottieBtn = lottieAnimationView;
        this.pagMemberBtn = pagView;
        this.startMakeBtn = constraintLayout2;
        this.tvFreeCreate = textView;
        this.tvGoldNum = textView2;
        this.tvMake = textView3;
    }

    @NonNull
    public static LayoutCustomMakeButtonBinding bind(@NonNull View view) {
        // id tracks the lookup in progress; if pag_member_btn is missing after the image and
        // Lottie view were found, id is R.id.pag_member_btn and the message names it.
        int id = R.id.iv_make_btn_bg;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_make_btn_bg);
        if (appCompatImageView != null) {
            id = R.id.lottie_btn;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie_btn);
            if (lottieAnimationView != null) {
                id = R.id.pag_member_btn;
                // The Lottie and libpag widgets are cast like platform views, so the layout must
                // declare exactly these classes at these IDs or a ClassCastException follows.
                PAGView pagView = (PAGView) ViewBindings.findChildViewById(view, R.id.pag_member_btn);
                if (pagView != null) {
                    id = R.id.start_make_btn;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.start_make_btn);
                    if (constraintLayout != null) {
                        id = R.id.tv_free_create;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_free_create);
                        if (textView != null) {
                            id = R.id.tv_gold_num;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_gold_num);
                            if (textView2 != null) {
                                id = R.id.tv_make;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_make);
                                if (textView3 != null) {
                                    // Reached only after all seven checks pass; the root is cast
                                    // to ConstraintLayout here.
                                    return new LayoutCustomMakeButtonBinding((ConstraintLayout) view, appCompatImageView, lottieAnimationView, pagView, constraintLayout, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the last ID tried, which is the first child not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutCustomMakeButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent, no attachment; the caller adds getRoot to a container itself.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCustomMakeButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached so bind receives the layout root; when z is true the view is added
        // to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_custom_make_button, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
