/*
 * Declares the callbacks a local photo or video tab gets from LocalPhotoMediaPresenter: loading,
 * content, empty or error states, the loaded list tagged with its media type, and the result of a
 * photo's content check.
 */
package com.veldevik.app.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.veldevik.app.bean.ImageAtionBean;
import com.veldevik.app.bean.VideoTemplateMaterial;

import java.util.List;

/** One tab of local photos or videos. */
public interface LocalPhotoMediaContract {

    interface View {
        FragmentActivity getHostActivity();

        void showLoading();

        void showContent();

        void showEmptyMessage(String message);

        void onLoadError(String message);

        void onMaterialsLoaded(int mediaType, List<VideoTemplateMaterial> list);

        void onCheckResult(ImageAtionBean result, VideoTemplateMaterial material);
    }
}
