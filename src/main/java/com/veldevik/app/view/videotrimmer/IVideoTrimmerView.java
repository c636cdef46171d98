package com.veldevik.app.view.videotrimmer;

/**
 * @ Description   : 视频处理界面接口
 */
public interface IVideoTrimmerView {

    /**
     * if you need when activity lifecycle method "onResume" fired
     */
    void onResume();

    /**
     * if you need when activity lifecycle method "onPause" fired
     */
    void onPause();

    /**
     * if you need when activity lifecycle method "onDestroy" fired
     */
    void onDestroy();
}
