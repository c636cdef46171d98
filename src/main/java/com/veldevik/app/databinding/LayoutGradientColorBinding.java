/*
 * Binds the gradient color layout, whose LinearLayout root holds three RecyclerViews for gradient
 * type, start color and end color. bind looks them up in the order end color, start color, type,
 * and returns a binding only when all three are present. content and rootView are the same
 * LinearLayout. Both inflate methods inflate the tree and hand it to bind.
 */
package com.veldevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevik.app.R;

public final class LayoutGradientColorBinding implements ViewBinding {

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RecyclerView gradientEndColorRecycler;

    @NonNull
    public final RecyclerView gradientStartColorRecycler;

    @NonNull
    public final RecyclerView gradientTypeRecycler;

    /**
     * Exposed through getRoot; identical to content.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Parameter order differs from field order: recyclerView is the end-color list, recyclerView2
     * the start-color list and recyclerView3 the type list, matching bind's lookup order.
     */
    private LayoutGradientColorBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3) {
        this.rootView = linearLayout;
        this.content = linearLayout2;
        this.gradientEndColorRecycler = recyclerView;
        this.gradientStartColorRecycler = recyclerView2;
        this.gradientTypeRecycler = recyclerView3;
    }

    @NonNull
    public static LayoutGradientColorBinding bind(@NonNull View view) {
        // The root cast happens before the lookups, so a wrong root type fails before any
        // missing-child message.
        LinearLayout linearLayout = (LinearLayout) view;
        // id follows each lookup; with the end and start lists present but the type list absent,
        // the exception names gradient_type_recycler.
        int id = R.id.gradient_end_color_recycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.gradient_end_color_recycler);
        if (recyclerView != null) {
            id = R.id.gradient_start_color_recycler;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.gradient_start_color_recycler);
            if (recyclerView2 != null) {
                id = R.id.gradient_type_recycler;
                RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.gradient_type_recycler);
                if (recyclerView3 != null) {
                    // The root is passed twice, once as rootView and once as content.
                    return new LayoutGradientColorBinding(linearLayout, linearLayout, recyclerView, recyclerView2, recyclerView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutGradientColorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so the layout root is returned; z true requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_gradient_color, viewGroup, false);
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
    public static LayoutGradientColorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
