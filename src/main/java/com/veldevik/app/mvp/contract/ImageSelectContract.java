package com.veldevik.app.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.veldevik.app.bean.ImageAtionBean;
import com.veldevik.app.util.mediaSelect.CursorData;

/** Picking a photo (optionally checked for faces and content); the media come back through the screen's LoadCallback. */
public interface ImageSelectContract {

    interface View {
        FragmentActivity getHostActivity();

        void onMessage(String msg);

        void showToast(String msg);

        /** The media list is loaded again on the next resume. */
        void resetReload();

        /** The media could not be read (no permission to the photos); message says why. */
        void onLoadFailed(String message);

        void onColorSelected(CursorData colorItem);

        /** The check of the picked photo at position; check == 1 passes. */
        void onCheckResult(ImageAtionBean result, int position);
    }
}
