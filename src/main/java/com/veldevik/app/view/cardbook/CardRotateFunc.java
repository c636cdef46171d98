/*
 * Maps an input linearly onto the inherited output range, rising in the normal path and falling
 * when reversed. The one-argument execute always takes the non-reversed path, and every call logs
 * its input, bounds and result.
 */
package com.veldevik.app.view.cardbook;

import android.util.Log;

import com.veldevik.app.util.NumberUtil;

/**
 * 角度变换2
 * 线性反曲类型
 *
 */
public class CardRotateFunc extends BaseFuncImpl{

    public CardRotateFunc(){
        super();
    }

    public CardRotateFunc(float initValue, float inParamMax){
        super(initValue,inParamMax);
    }

    @Override
    public float execute(float in) {
        return execute(in,false);
    }

    /**
     * 线性反曲类型，number取值为[0,1]
     */
    public float execute(float in,boolean isReverse)
    {
        float number;
        float result;
        if(isReverse) {
            if (in < inParamMin)
            {
                result = this.outParamMax;
            }
            else if (in > inParamMax)
            {
                result = this.outParamMin;
            }
            else
            {
                // With input 0..90 and output 0..30, in = 45 gives a ratio of 0.5 and a result of
                // 30 - 30 * 0.5 = 15, so the output falls as the input rises.
                number = NumberUtil.clamp((in - inParamMin) * 1.0f / (inParamMax - inParamMin),1,0);
                result = outParamMax - (outParamMax - outParamMin) * number;
            }
        } else {
            float abs = Math.abs(in);
            if (in > 0) {
                // Any positive input yields outParamMin; only zero or negative inputs reach the
                // rising formula, through their absolute value.
                result = this.outParamMin;
            } else if (abs < -inParamMax) {
                result = this.outParamMax;
            } else {
                number = NumberUtil.clamp((abs - inParamMin) * 1.0f / (inParamMax - inParamMin),1,0);
                result = outParamMin + (outParamMax - outParamMin) * number;
            }
        }
        // Runs on every call at error level, so frequent calls write many log lines.
        Log.e("savion", String.format("计算角度2，出参斜率:%s__%s__%s__%s", in,inParamMax,inParamMin,result));
        return result;
    }
}
