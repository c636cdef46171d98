/*
 * Binds the views of the change-age layout to typed fields, so callers reach its four age options,
 * close icon, done button, hint and title without repeated lookups. Both inflate methods create
 * the view tree, optionally attach it to a parent, and end in bind. bind resolves each required
 * child by ID in a fixed order. The root must be a ConstraintLayout and every listed child must be
 * present, or bind throws before any binding object exists.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class LayoutChangeAgeBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView age20;

    @NonNull
    public final AppCompatTextView age30;

    @NonNull
    public final AppCompatTextView age40;

    @NonNull
    public final AppCompatTextView age41;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final AppCompatTextView done;

    @NonNull
    public final AppCompatTextView hint;

    /**
     * Kept private and reached through getRoot, which returns the view a caller attaches or shows.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Private, so a binding only exists after bind has found every child; the arguments arrive in
     * bind's lookup order and go to the matching fields.
     */
    private LayoutChangeAgeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6, @NonNull AppCompatTextView appCompatTextView7) {
        this.rootView = constraintLayout;
        this.age20 = appCompatTextView;
        this.age30 = appCompatTextView2;
        this.age40 = appCompatTextView3;
        this.age41 = appCompatTextView4;
        this.close = appCompatImageView;
        this.done = appCompatTextView5;
        this.hint = appCompatTextView6;
        this.title = appCompatTextView7;
    }

    @NonNull
    public static LayoutChangeAgeBinding bind(@NonNull View view) {
        // id always holds the ID being looked up, so when a lookup returns null the exception
        // names that view; if age20 and age30 are found but age40 is not, id is R.id.age40 when
        // the nesting falls through.
        int id = R.id.age20;
        // Each cast requires the widget at this ID to be of the stated type; any other type throws
        // ClassCastException instead of the missing-view error.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.age20);
        if (appCompatTextView != null) {
            id = R.id.age30;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.age30);
            if (appCompatTextView2 != null) {
                id = R.id.age40;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.age40);
                if (appCompatTextView3 != null) {
                    id = R.id.age41;
                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.age41);
                    if (appCompatTextView4 != null) {
                        id = R.id.close;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.close);
                        if (appCompatImageView != null) {
                            id = R.id.done;
                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.done);
                            if (appCompatTextView5 != null) {
                                id = R.id.hint;
                                AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.hint);
                                if (appCompatTextView6 != null) {
                                    id = R.id.title;
                                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title);
                                    if (appCompatTextView7 != null) {
                                        // Only reached when all eight lookups succeeded; the root
                                        // itself is cast to ConstraintLayout here.
                                        return new LayoutChangeAgeBinding((ConstraintLayout) view, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatImageView, appCompatTextView5, appCompatTextView6, appCompatTextView7);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable name of the form package:id/age40
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutChangeAgeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment; the caller places getRoot later.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutChangeAgeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so the returned view is the layout root that bind needs;
        // attaching is done separately below.
        View inflate = layoutInflater.inflate(R.layout.layout_change_age, viewGroup, false);
        // When z is true the parent must be non-null, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
