package com.veldevik.app.util;

/**
 * A callback with one result.
 */
public interface SimpleCallback<T> {
    void onCallback(T t);
}
