package com.veldevik.app.ui.model;

import androidx.fragment.app.FragmentActivity;

/**
 * The jump logic's side of a screen that can start the app's functions (the web pages' bridge).
 */
public class MainJumpLogicModel {

    /** A screen the functions are started from. */
    public interface ViewAction {
        FragmentActivity getHostActivity();
    }
}
