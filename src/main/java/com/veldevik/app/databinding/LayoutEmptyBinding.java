/*
 * Binds the empty-state layout: a LinearLayout root holding an empty-message text view and a
 * permission text view. bind checks for the two children in order, and both inflate methods end in
 * bind. The content field and the root refer to the same LinearLayout.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class LayoutEmptyBinding implements ViewBinding {

    /**
     * Same object as rootView; bind passes the root for both.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final AppCompatTextView emptyTv;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPermission;

    private LayoutEmptyBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.content = linearLayout2;
        this.emptyTv = appCompatTextView;
        this.tvPermission = textView;
    }

    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even if the children exist.
        LinearLayout linearLayout = (LinearLayout) view;
        // id names the child being sought; if empty_tv exists but tv_permission does not, the
        // message names tv_permission.
        int id = R.id.empty_tv;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.empty_tv);
        if (appCompatTextView != null) {
            id = R.id.tv_permission;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_permission);
            if (textView != null) {
                // The root is passed twice, filling both rootView and content.
                return new LayoutEmptyBinding(linearLayout, linearLayout, appCompatTextView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot false so bind gets the root; with z true, viewGroup must be non-null for
        // addView.
        View inflate = layoutInflater.inflate(R.layout.layout_empty, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
