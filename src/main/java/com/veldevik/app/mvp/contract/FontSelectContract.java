package com.veldevik.app.mvp.contract;

import androidx.fragment.app.FragmentActivity;

/** Picking a font file: the fonts come back through the screen's LoadCallback. */
public interface FontSelectContract {

    interface View {
        FragmentActivity getHostActivity();

        void showToast(String msg);
    }
}
