/*
 * Callbacks reporting media playback start, pause and progress times in milliseconds, end, and
 * errors.
 */
package com.veldevik.app.view.record;

public interface MediaPlayerListener {
    void onMediaPlayStart();

    void onMediaPlayPause(long timeMs);

    void onMediaPlayEnd();

    void onMediaPlayProgress(long timeMs);

    void onMediaPlayError(Throwable t);
}
