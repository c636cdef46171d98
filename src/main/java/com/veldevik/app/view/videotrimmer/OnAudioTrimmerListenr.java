/*
 * Callback contract reporting an audio task's start, stop, failure and progress.
 */
package com.veldevik.app.view.videotrimmer;

/**
 * @ Description   : 视频处理结果回调接口
 */
public interface OnAudioTrimmerListenr {
	void onStart(String audio);

	void onStop(String audio);

	void onError(Throwable e);

    void onProgress(int process);

}
