/*
 * Default placement options: center limiting is on with an offset of 0.5 within the range 0 to 1,
 * and center-top placement is off.
 */
package com.veldevik.app.view.gestureView.gesturenew;

import androidx.annotation.FloatRange;

public interface TextStickerViewFunction {
    default @FloatRange(from = 0,to = 1) float limiteCenterOffset() {
        return 0.5f;
    }

    default boolean needCenterTop() {
        return false;
    }

    default boolean needLimiteCenter() {
        return true;
    }
}
