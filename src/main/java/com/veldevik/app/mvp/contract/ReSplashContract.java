package com.veldevik.app.mvp.contract;

/**
 * The warm-start splash (ReSplashActivity) and its presenter (ReSplashPresenter).
 */
public interface ReSplashContract {

    interface View {
        /** True when there is a user whose membership is to be checked. */
        void onSplashResult(boolean b);

        /** True when the user is a member. */
        void onVipCheck(boolean b);

        void finishSplash();
    }
}
