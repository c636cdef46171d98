/*
 * Defines the callbacks a portrait screen receives and the two calls its presenter must take. The
 * screen starts the flow with checkFaceAndUpload and is answered through the View methods, which
 * also supply the hosting FragmentActivity.
 */
package com.veldevik.app.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.veldevik.app.bean.AIPhotoTask;
import com.veldevik.app.bean.http.IDPhotoTemplateType;
import com.veldevik.app.mvp.view.BaseView;

import java.util.List;

/** AI portrait making: check and upload the user's photos, then create the task. */
public interface AIPhotoContract {

    interface View extends BaseView {
        FragmentActivity getHostActivity();

        void showToast(int res);

        void showToast(String msg);

        void showLoading(int res);

        void hideLoading();

        void showPageLoading();

        void showEmpty(String msg);

        void onTemplateListLoaded(List<IDPhotoTemplateType> templates);

        void onFaceCheckPassed();

        /** The photo at path passed the face check. */
        void onResultImage(String path);

        void onUploadStart();

        void onError(String error);

        void onTaskSuccess(AIPhotoTask task);

        void onTaskStatusResult(Boolean ready);
    }

    /**
     * Only these two calls are required of a presenter; reportMaterialCount takes a material id
     * and a step string.
     */
    interface Presenter {
        void checkFaceAndUpload(String path);

        void reportMaterialCount(int materialId, String step);
    }
}
