/*
 * Holds the input range, output range and initial value shared by the card mapping functions, with
 * getters and setters so a caller can configure an instance before calling execute. Subclasses
 * override execute to map an input onto the output range; this base version ignores its argument
 * and returns 0.
 */
package com.veldevik.app.view.cardbook;

/**
 * 函数功能的基类实现
 *
 */
public class BaseFuncImpl implements IFunc{

    float initValue;
    float inParamMax;
    float inParamMin;
    float outParamMax;
    float outParamMin;

    public BaseFuncImpl(){
        this.initValue = 0f;
        this.inParamMax = 0f;
        this.inParamMin = 0f;
        this.outParamMax = 0f;
        this.outParamMin = 0f;
    }

    /**
     * Only initValue and inParamMax are set here; both min bounds and outParamMax stay at Java's
     * default 0 until their setters are called.
     */
    public BaseFuncImpl(float initValue,float inParamMax){
        this.initValue = initValue;
        this.inParamMax = inParamMax;
    }

    @Override
    public float execute(float in) {
        return 0;
    }

    public float getInParamMax() {
        return inParamMax;
    }

    public float getInParamMin() {
        return inParamMin;
    }

    public float getInitValue() {
        return initValue;
    }

    public float getOutParamMax() {
        return outParamMax;
    }

    public float getOutParamMin() {
        return outParamMin;
    }

    public void setInParamMax(float inParamMax) {
        this.inParamMax = inParamMax;
    }

    public void setInParamMin(float inParamMin) {
        this.inParamMin = inParamMin;
    }

    public void setInitValue(float initValue) {
        this.initValue = initValue;
    }

    public void setOutParamMax(float outParamMax) {
        this.outParamMax = outParamMax;
    }

    public void setOutParamMin(float outParamMin) {
        this.outParamMin = outParamMin;
    }
}
