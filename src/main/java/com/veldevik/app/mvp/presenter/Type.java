package com.veldevik.app.mvp.presenter;

/**
 * When an animation plays on an element: on entering, on leaving, repeated, or repeated on a clone.
 */
public enum Type {
    in, out, repeat, repeat_clone
}
