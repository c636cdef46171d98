/*
 * Text animation kinds; toRandom picks one of the six uniformly, using a new Random on each call.
 */
package com.veldevik.app.view.bean;

import java.io.Serializable;
import java.util.Random;

public enum TextAnimAction implements Serializable {

    scale,
    translate,
    gradualChange,
    coreScale,
    alpha,
    rotate;


    public static TextAnimAction toRandom() {
        return values()[new Random().nextInt(values().length)];
    }
}
