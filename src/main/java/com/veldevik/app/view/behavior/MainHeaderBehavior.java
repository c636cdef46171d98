package com.veldevik.app.view.behavior;

public class MainHeaderBehavior {

    /**
     * Told when the home header snaps open or shut.
     */
    public interface OnHeaderStateListener {
        void onHeaderOpened();

        void onHeaderClosed();
    }
}
