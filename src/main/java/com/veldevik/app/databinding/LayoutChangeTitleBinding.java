/*
 * Binds the change-title layout's cancel and done text views and its edit text field to typed
 * fields. Both inflate methods funnel into bind, which checks cancel, done and input in that order
 * and fails on the first one absent. The root must be a ConstraintLayout.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class LayoutChangeTitleBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView cancel;

    @NonNull
    public final AppCompatTextView done;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    private final ConstraintLayout rootView;

    private LayoutChangeTitleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatEditText appCompatEditText) {
        this.rootView = constraintLayout;
        this.cancel = appCompatTextView;
        this.done = appCompatTextView2;
        this.input = appCompatEditText;
    }

    @NonNull
    public static LayoutChangeTitleBinding bind(@NonNull View view) {
        // id is updated before each lookup so the exception reports the first missing child; it
        // names done when cancel exists but done does not.
        int id = R.id.cancel;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.cancel);
        if (appCompatTextView != null) {
            id = R.id.done;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.done);
            if (appCompatTextView2 != null) {
                id = R.id.input;
                // The layout must declare an AppCompatEditText at this ID, otherwise the cast
                // throws ClassCastException.
                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.input);
                if (appCompatEditText != null) {
                    return new LayoutChangeTitleBinding((ConstraintLayout) view, appCompatTextView, appCompatTextView2, appCompatEditText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutChangeTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience form with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutChangeTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the layout root is returned; with z true it is then added to
        // viewGroup, which must not be null in that case.
        View inflate = layoutInflater.inflate(R.layout.layout_change_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
