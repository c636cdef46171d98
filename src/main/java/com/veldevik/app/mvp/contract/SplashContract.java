package com.veldevik.app.mvp.contract;

import android.content.Context;

/** The cold-start splash: check mode, system config, visitor login. */
public interface SplashContract {

    interface View {
        Context getContext();

        void onCheckModeResult(boolean result);

        void onSystemConfigResult(boolean result);

        void onVisitorLoginResult(boolean result);
    }

    interface Presenter<V> {
    }
}
