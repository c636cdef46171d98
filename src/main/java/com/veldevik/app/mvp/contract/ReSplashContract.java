package com.veldevik.app.mvp.contract;

import androidx.fragment.app.FragmentActivity;

/** The warm-start splash: after its animation, non-VIP users get the membership page. */
public interface ReSplashContract {

    interface View {
        FragmentActivity getHostActivity();

        /** True when there is a user whose membership is checked. */
        void onSplashResult(boolean result);

        void onVipCheck(boolean isVip);

        void finishSplash();
    }
}
