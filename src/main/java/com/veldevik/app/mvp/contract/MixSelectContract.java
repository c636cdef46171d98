package com.veldevik.app.mvp.contract;

import androidx.fragment.app.FragmentActivity;

/** Picking photos and videos together; the media come back through the screen's LoadCallback. */
public interface MixSelectContract {

    interface View {
        FragmentActivity getHostActivity();

        void showToast(String msg);

        /** The media list is loaded again on the next resume. */
        void resetReload();

        /** The media could not be read (no permission to the photos); message says why. */
        void onLoadFailed(String message);
    }
}
