package com.veldevik.app.util.mediaSelect;

/**
 * The result of loading a list (media, fonts) in the background.
 */
public interface LoadCallback<T> {
    void onLoadSuccess(T data);

    void onError(Throwable e);
}
