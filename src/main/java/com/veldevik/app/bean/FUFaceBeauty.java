/*
 * Holds one adjustable beauty parameter: a string key, int fields for the thumbnail and the name,
 * an optional msKey or ratio, and a float intensity with its default and bounds. Every constructor
 * sets only identity and display fields, so all four floats stay 0 until setValue or the single
 * setters fill them. Fields are public and also have getters and setters, so callers can change
 * them either way.
 */
package com.veldevik.app.bean;

public class FUFaceBeauty {

    public String key;
    public int nameRes;
    public int thumb;
    public float intensity;
    public float defaultValue;
    public float minRange;
    public float maxRange;
    public int ratio;
    public String msKey;
    public boolean isVip = false;//是否需要vip

    /**
     * Parameters come as key, thumb, nameRes, while the body assigns nameRes before thumb; both
     * are ints, so swapped arguments compile without error.
     */
    public FUFaceBeauty(String key, int thumb, int nameRes, String msKey) {
        this.key = key;
        this.nameRes = nameRes;
        this.thumb = thumb;
        this.msKey = msKey;
    }

    public FUFaceBeauty(String key, int thumb, int nameRes, String msKey, boolean isVip) {
        this.key = key;
        this.nameRes = nameRes;
        this.thumb = thumb;
        this.msKey = msKey;
        this.isVip = isVip;
    }

    /**
     * This overload differs from the msKey one only by the type of the fourth argument: an int
     * picks this one and leaves msKey null.
     */
    public FUFaceBeauty(String key, int thumb, int nameRes, int ratio) {
        this.key = key;
        this.nameRes = nameRes;
        this.thumb = thumb;
        this.ratio = ratio;
    }


    /**
     * Leaves msKey null, ratio 0 and isVip false.
     */
    public FUFaceBeauty(String key, int thumb, int nameRes) {
        this.key = key;
        this.nameRes = nameRes;
        this.thumb = thumb;
    }


    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    /**
     * Sets all four floats in one call, and nothing checks that intensity lies within minRange and
     * maxRange or that min is below max.
     */
    public void setValue(float defaultValue, float intensity, float minRange, float maxRange) {
        this.defaultValue = defaultValue;
        this.intensity = intensity;
        this.minRange = minRange;
        this.maxRange = maxRange;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public float getIntensity() {
        return intensity;
    }

    public String getKey() {
        return key;
    }

    public float getMaxRange() {
        return maxRange;
    }

    public float getMinRange() {
        return minRange;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getThumb() {
        return thumb;
    }

    public void setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaxRange(float maxRange) {
        this.maxRange = maxRange;
    }

    public void setMinRange(float minRange) {
        this.minRange = minRange;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public String getMsKey() {
        return msKey;
    }

    public void setMsKey(String msKey) {
        this.msKey = msKey;
    }

    /**
     * These are key constants for callers. No code in this class reads them.
     */
    public static final String HSL = "HSL";
    public static final String QUALITY_REPAIR = "QUALITY";
}
