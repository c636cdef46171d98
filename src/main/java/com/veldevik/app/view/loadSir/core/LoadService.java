/*
 * Wraps a target view in a FrameLayout placed at the target's old position and switches which
 * child of that frame is visible. showSuccess shows the target and showCallback shows a state
 * view; both run on the main thread. State callbacks are created by reflection on first use,
 * cached per class, and share one reload listener.
 */
package com.veldevik.app.view.loadSir.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veldevik.app.view.loadSir.LoadSirUtil;
import com.veldevik.app.view.loadSir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts a frame in the place of a target view and shows in it either the target (success) or the
 * view of one state callback. A callback class is instantiated the first time it is shown.
 */
public class LoadService<T> {

    private final FrameLayout loadLayout;
    private final View successView;
    private final Callback.OnReloadListener onReloadListener;
    /**
     * Keeps one instance per callback class, so a state keeps its view and listener across shows.
     */
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Class<? extends Callback> currentCallback;

    LoadService(TargetContext target, Callback.OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        successView = target.getOldContent();
        loadLayout = new FrameLayout(target.getContext());
        // The frame takes over the target's layout params so it fills the same slot; if the target
        // has none, the frame matches its parent.
        ViewGroup.LayoutParams params = successView.getLayoutParams();
        loadLayout.setLayoutParams(params != null ? params
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadLayout.addView(successView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Without a parent the frame is left unattached and can only be reached through
        // getLoadLayout.
        if (target.getParentView() != null) {
            target.getParentView().addView(loadLayout, target.getChildIndex());
        }
    }

    /** The frame that holds the target and the states' views. */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    /** The state shown now; null while the target is shown. */
    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    public void showSuccess() {
        runOnMain(() -> {
            currentCallback = null;
            for (int i = 0; i < loadLayout.getChildCount(); i++) {
                View child = loadLayout.getChildAt(i);
                // State views are hidden rather than removed, so a later showCallback reuses them.
                child.setVisibility(child == successView ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        runOnMain(() -> {
            View stateView = callback(callbackClass).getRootView(loadLayout);
            // A state view built by setCallBack or an earlier show is already in the frame, and
            // adding a view that has a parent would throw.
            if (stateView.getParent() == null) {
                loadLayout.addView(stateView);
            }
            currentCallback = callbackClass;
            for (int i = 0; i < loadLayout.getChildCount(); i++) {
                View child = loadLayout.getChildAt(i);
                child.setVisibility(child == stateView ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Lets transport adjust the view of a state before it is shown. */
    public LoadService<T> setCallBack(Class<? extends Callback> callbackClass, Callback.Transport transport) {
        if (transport != null) {
            // The view is built here and the callback caches it, so a later showCallback shows
            // this adjusted view.
            View stateView = callback(callbackClass).getRootView(loadLayout);
            transport.order(loadLayout.getContext(), stateView);
        }
        return this;
    }

    private Callback callback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            try {
                // This needs a no-argument constructor; a missing or inaccessible one fails as an
                // IllegalArgumentException naming the class.
                callback = callbackClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + callbackClass.getName(), e);
            }
            callback.setOnReloadListener(onReloadListener);
            callbacks.put(callbackClass, callback);
        }
        return callback;
    }

    private static void runOnMain(Runnable action) {
        // On the main thread the change applies at once; from any other thread it is posted, so
        // getCurrentCallback may still report the old state right after the call.
        if (LoadSirUtil.isMainThread()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
