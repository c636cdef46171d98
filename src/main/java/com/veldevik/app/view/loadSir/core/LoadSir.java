package com.veldevik.app.view.loadSir.core;

import com.veldevik.app.view.loadSir.LoadSirUtil;
import com.veldevik.app.view.loadSir.callback.Callback;

/** Wraps an Activity's content or a View in a {@link LoadService}. */
public class LoadSir {

    private static volatile LoadSir defaultInstance;

    public static LoadSir getDefault() {
        if (defaultInstance == null) {
            synchronized (LoadSir.class) {
                if (defaultInstance == null) {
                    defaultInstance = new LoadSir();
                }
            }
        }
        return defaultInstance;
    }

    /** target is an Activity or a View that has a parent; listener hears taps on the states' views. */
    public <T> LoadService<T> register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService<>(LoadSirUtil.getTargetContext(target), onReloadListener);
    }
}
