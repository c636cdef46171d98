package com.veldevik.app.mvp.contract;

import androidx.fragment.app.FragmentActivity;

/** The web pages: the page is told when it is shown again or when the user's data was refreshed. */
public interface WebContract {

    interface View {
        FragmentActivity getHostActivity();

        /** Calls the page's onPageResume(). */
        void notifyPageResume();

        void onTitleChanged(String title);

        void goBack();

        void goForward();
    }
}
