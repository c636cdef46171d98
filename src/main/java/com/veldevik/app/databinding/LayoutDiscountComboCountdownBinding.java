/*
 * Binds a layout whose only bound view is its LinearLayout root; no children are looked up by ID,
 * so bind only wraps the root.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldevik.app.R;

public final class LayoutDiscountComboCountdownBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private LayoutDiscountComboCountdownBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static LayoutDiscountComboCountdownBinding bind(@NonNull View view) {
        // A null view gives a NullPointerException with the message rootView; a non-null view that
        // is not a LinearLayout fails the cast with ClassCastException.
        if (view != null) {
            return new LayoutDiscountComboCountdownBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static LayoutDiscountComboCountdownBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDiscountComboCountdownBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached and, when z is true, added to viewGroup, which must then be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_discount_combo_countdown, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
