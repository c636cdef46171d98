package com.veldevik.app.ui.fragment.media;

import com.veldevik.app.bean.event.ChangeDirEvent;

/**
 * The host of a media list that can take a photo: the list's camera tile asks it to open the
 * camera for requestCode; event is the folder the list shows (null before one is loaded).
 */
public interface OnCameraListener {

    void onOpenCamera(int requestCode, ChangeDirEvent event);
}
