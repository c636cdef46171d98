package com.veldevik.app.mvp.contract;

import android.content.Context;

/**
 * The cold-start splash and its presenter (SplashPresenter).
 */
public interface SplashContract {

    interface View {
        Context getContext();

        /** True when the installed build is at or above the server's check-mode version. */
        void onCheckModeResult(boolean checkMode);

        void onSystemConfigResult(boolean success);

        void onVisitorLoginResult(boolean success);
    }

    interface Presenter<V extends View> {
    }
}
