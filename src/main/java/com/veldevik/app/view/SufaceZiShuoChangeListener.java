/*
 * Listener for start, pause, end and error events, plus progress reported together with a total
 * duration.
 */
package com.veldevik.app.view;

public interface SufaceZiShuoChangeListener {

    void onStart();

    void onPause();

    void onEnd();

    void onErr();

    void onProgress(long progress, long duration);
}
