/*
 * Callbacks a sound recorder reports through: start, pause, progress, error, and end with the file
 * name and path.
 */
package com.veldevik.app.view.record;

public interface RecordingListener {
    void onSoundRecordingStart();

    void onSoundRecordingPause(long percent);

    void onSoundRecordingProgress(long milli ,double value);

    void onSoundRecordingEnd(String filename, String fullPath);

    void onSoundRecordingError(Throwable throwable);
}
