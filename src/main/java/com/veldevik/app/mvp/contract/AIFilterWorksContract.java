/*
 * Lists what the presenter may call on its screen: a context, loading and toast feedback, and
 * callbacks for the loaded list, task and template failures, finished exports, failed and
 * completed submissions. Only the View side is declared here; the contract has no presenter
 * interface.
 */
package com.veldevik.app.mvp.contract;

import android.content.Context;

import com.veldevik.app.bean.AIDrawTaskResponse;
import com.veldevik.app.bean.http.AIDrawData;

import java.util.List;

/** The AI filter works list: poll draw tasks, export their videos, submit new ones. */
public interface AIFilterWorksContract {

    interface View {
        Context getContext();

        void showLoading(int res);

        void hideLoading();

        void showToast(String msg);

        void showToast(int res, String suffix);

        void onWorksLoaded(List<AIDrawData> works);

        void onTaskFailed(AIDrawData work, String msg);

        void onTemplateFailed(AIDrawData work);

        void onExportSuccess(AIDrawData work, String path);

        void onSubmitFailed(String msg);

        void onDrawSubmitted(AIDrawData work, AIDrawTaskResponse response);
    }
}
