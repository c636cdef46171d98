package com.veldevik.app.view.loadSir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One state of a load layout (loading, empty, error ...): its view, built once from
 * {@link #onCreateView()}, and what a tap on it does.
 */
public abstract class Callback {

    /** Told when the user taps a state's view to load again. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** Lets a caller adjust a state's view when it is set up. */
    public interface Transport {
        void order(Context context, View view);
    }

    protected OnReloadListener onReloadListener;
    private View rootView;

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    /** This state's view, inflated into parent's context on the first call. */
    public View getRootView(ViewGroup parent) {
        if (rootView == null) {
            Context context = parent.getContext();
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(v -> {
                if (!onReloadEvent(context, rootView) && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    /** The layout of this state. */
    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View view) {
    }

    /** Returns true when the state handles the tap itself, so the reload listener is not told. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
