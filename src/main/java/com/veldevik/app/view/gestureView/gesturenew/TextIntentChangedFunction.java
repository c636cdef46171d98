/*
 * By default reports no change, and the change callback ignores its argument unless it is
 * overridden.
 */
package com.veldevik.app.view.gestureView.gesturenew;

public interface TextIntentChangedFunction {
    default boolean isFunctionChanged(){
        return false;
    }


    default void functionChanged(boolean isChange){

    }

}
