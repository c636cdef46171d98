/*
 * Listener contract for soft-keyboard changes: one call when the keyboard shows, one when it
 * hides.
 */
package com.veldevik.app.view.keyboard;

public interface OnKeyboardStateChangeListener {

    void onKeyBoardShow(int h);

    void onKeyBoardHide();

}
