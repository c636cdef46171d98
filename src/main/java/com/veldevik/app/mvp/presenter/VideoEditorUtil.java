package com.veldevik.app.mvp.presenter;

import android.util.Size;

import com.veldevik.app.util.MediaInforUtil;

public class VideoEditorUtil {

    /**
     * Width and height of the video's frames, {0, 0} when it can't be read.
     */
    public static int[] getVideoSize(String path) {
        Size size = new MediaInforUtil(path).getVideoSize();
        return new int[]{size.getWidth(), size.getHeight()};
    }
}
