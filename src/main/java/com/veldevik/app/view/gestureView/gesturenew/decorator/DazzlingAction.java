/*
 * Declares a single callback that receives an array of dazzling text colors.
 */
package com.veldevik.app.view.gestureView.gesturenew.decorator;

public interface DazzlingAction {
    void setDazzlingColors(int[] textColors);
}
