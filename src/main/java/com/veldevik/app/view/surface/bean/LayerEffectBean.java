/*
 * Holds an effect layer's two shader strings, fshader and vshader, plus a list of EffectProperty
 * values, each tagged with a type code that says which of its value fields is in use. The
 * PROPERTY_ constants at the bottom give those codes, but nothing in the class checks that a
 * property's type matches the field that was actually set.
 */
package com.veldevik.app.view.surface.bean;

import android.graphics.PointF;

import java.util.List;

/**
 * 特效相关bean
 */
public class LayerEffectBean extends BaseLayerBean {

    private String fshader;

    private String vshader;

    /**
     * Null until setPropertys is called; the getter returns this same list, so a caller that edits
     * it edits this bean.
     */
    private List<EffectProperty>propertys;

    public String getFshader() {
        return fshader;
    }

    public List<EffectProperty> getPropertys() {
        return propertys;
    }

    public String getVshader() {
        return vshader;
    }

    public void setFshader(String fshader) {
        this.fshader = fshader;
    }

    public void setPropertys(List<EffectProperty> propertys) {
        this.propertys = propertys;
    }

    public void setVshader(String vshader) {
        this.vshader = vshader;
    }

    /**
     * One adjustable value of the effect, where type picks the field that carries it: for example
     * type 2 (PROPERTY_VEC2) uses currentValueVec2 and type 3 uses currentValueVec3, which is
     * meant to hold three floats; the other fields keep their defaults of 0 or null.
     */
    public static class EffectProperty{
        private float currentValue;
        private PointF currentValueVec2;
        private float[]currentValueVec3;
        private String currentValueStr;
        /***
         * type
         * 0,float类型
         * 1，bitmap类型
         * 2,vec2类型->pointF
         * 3,vec3类型->float[3]
         */
        private int type;

        public float getCurrentValue() {
            return currentValue;
        }

        public String getCurrentValueStr() {
            return currentValueStr;
        }

        public PointF getCurrentValueVec2() {
            return currentValueVec2;
        }

        public float[] getCurrentValueVec3() {
            return currentValueVec3;
        }

        public int getType() {
            return type;
        }


        public void setCurrentValue(float currentValue) {
            this.currentValue = currentValue;
        }

        public void setCurrentValueStr(String currentValueStr) {
            this.currentValueStr = currentValueStr;
        }

        public void setCurrentValueVec2(PointF currentValueVec2) {
            this.currentValueVec2 = currentValueVec2;
        }

        public void setCurrentValueVec3(float[] currentValueVec3) {
            this.currentValueVec3 = currentValueVec3;
        }

        /**
         * No range check is made, so a code outside 0..3 is stored as given.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Codes for EffectProperty.type, in the same order as the list in that field's comment.
     */
    public static final int PROPERTY_FLOAT=0;
    public static final int PROPERTY_BITMAP=1;
    public static final int PROPERTY_VEC2=2;
    public static final int PROPERTY_VEC3=3;
}
