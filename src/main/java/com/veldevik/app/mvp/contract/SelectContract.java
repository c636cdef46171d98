/*
 * Declares the callbacks of the video-material picker as SelectPresenter drives them: the grouped
 * media list followed by onDataLoaded, or a load error message; plus the results of a photo check,
 * an edit and a preparation step.
 */
package com.veldevik.app.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.veldevik.app.bean.ImageAtionBean;
import com.veldevik.app.bean.PictureEditMaterial;
import com.veldevik.app.bean.VideoTemplateMaterial;
import com.veldevik.app.view.bean.SubEditVideoObject;

import java.util.List;
import java.util.Map;

/** Picking the materials of a video: media by folder, checked and prepared for editing. */
public interface SelectContract {

    interface View {
        FragmentActivity getHostActivity();

        void onDataLoaded();

        /**
         * dirsMap maps each parent folder path to its media, folders in the order of their newest
         * item; all is the whole list, newest first.
         */
        void showDirectories(Map<String, List<VideoTemplateMaterial>> dirsMap, List<VideoTemplateMaterial> all);

        void showLoadError(String msg);

        void onImageChecked(ImageAtionBean result);

        void onMaterialEdited(PictureEditMaterial material, SubEditVideoObject result);

        void onMaterialPrepared(String message, PictureEditMaterial material);
    }
}
