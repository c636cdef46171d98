/*
 * Maps an angle-like input to a shadow size with piecewise linear segments, clamped to 10 below
 * inParamMin and to outParamMin above inParamMax.
 */
package com.veldevik.app.view.cardbook;

/**
 * 阴影大小函数
 * 阴影大小函数，在一段变换后，要实现阴影大小的值绕一周依然是原来的值
 *
 */
public class CardShadowSizeFunc extends BaseFuncImpl{

    @Override
    public float execute(float in) {
        if (in < inParamMin)
        {
            return (10);
        }
        else if (in > inParamMax)
        {
            return (outParamMin);
        }
        else
        {
            if(in >= 0 && in < 90){
                // With outParamMax 50, in = 45 gives 40 * 45 / 90 + 10 = 30, halfway between 10
                // and 50.
                return ((outParamMax - 10) * in / 90 + 10);
            } else {
                return (outParamMax + (outParamMin - outParamMax) * (in - 90) / 90);
            }
        }
    }
}
