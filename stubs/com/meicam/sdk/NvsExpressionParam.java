// Plain stand-in for the proprietary native video SDK (Meicam, com.meicam.sdk), which no registry serves.
// One adjustable parameter of an effect package. The stand-in reads no package, so it lists none
// and never makes one of these.
package com.meicam.sdk;

public class NvsExpressionParam {
    private String name;
    private int type;
    private IntParam intParam;
    private FloatParam floatParam;
    private NvsColor color;

    /** 0 int, 1 float, 2 boolean, 3 colour. */
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public IntParam getIntParam() {
        return intParam;
    }

    public FloatParam getFloatParam() {
        return floatParam;
    }

    public NvsColor getColor() {
        return color;
    }

    public static class IntParam {
        private int defVal;
        private int maxVal;
        private int minVal;

        public int getDefVal() {
            return defVal;
        }

        public int getMaxVal() {
            return maxVal;
        }

        public int getMinVal() {
            return minVal;
        }
    }

    public static class FloatParam {
        private float defVal;
        private float maxVal;
        private float minVal;

        public float getDefVal() {
            return defVal;
        }

        public float getMaxVal() {
            return maxVal;
        }

        public float getMinVal() {
            return minVal;
        }
    }
}
