/*
 * Binds the guide template preview layout: a Lottie animation view and a cancel text view inside a
 * ConstraintLayout root. bind resolves animation_view, then btn_cancel, and throws naming
 * whichever is missing first. The inflate methods produce the tree and call bind.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldevik.app.R;

public final class LayoutGuideTemplatePreviewBinding implements ViewBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    private final ConstraintLayout rootView;

    private LayoutGuideTemplatePreviewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.animationView = lottieAnimationView;
        this.btnCancel = textView;
    }

    @NonNull
    public static LayoutGuideTemplatePreviewBinding bind(@NonNull View view) {
        // If the animation view is found but btn_cancel is not, id is R.id.btn_cancel when the
        // exception is built.
        int id = R.id.animation_view;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animation_view);
        if (lottieAnimationView != null) {
            id = R.id.btn_cancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_cancel);
            if (textView != null) {
                // The root is cast to ConstraintLayout only here, after both children were found.
                return new LayoutGuideTemplatePreviewBinding((ConstraintLayout) view, lottieAnimationView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutGuideTemplatePreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutGuideTemplatePreviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Unattached inflation returns the root for bind; z true requires viewGroup to be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_guide_template_preview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
