/*
 * Binds a LinearLayout containing an icon image view and a title text view, exposing them as typed
 * fields. bind looks up tab_icon_im, then tab_title_tv, and fails with a message naming the first
 * one absent. The inflate methods create the tree and pass it to bind.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class LayoutIconTitleBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView tabIconIm;

    /**
     * Private; reached through getRoot, whose return type is LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tabTitleTv;

    private LayoutIconTitleBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = linearLayout;
        this.tabIconIm = appCompatImageView;
        this.tabTitleTv = appCompatTextView;
    }

    @NonNull
    public static LayoutIconTitleBinding bind(@NonNull View view) {
        // id follows the lookup in progress, so a missing title view yields a message naming
        // tab_title_tv.
        int id = R.id.tab_icon_im;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.tab_icon_im);
        if (appCompatImageView != null) {
            id = R.id.tab_title_tv;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tab_title_tv);
            if (appCompatTextView != null) {
                // The root is cast to LinearLayout after both lookups; another root type throws
                // ClassCastException.
                return new LayoutIconTitleBinding((LinearLayout) view, appCompatImageView, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutIconTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutIconTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so bind receives the root; if z is true, viewGroup must
        // be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_icon_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
