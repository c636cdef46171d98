/*
 * Adjustable parameter of an effect: a key and category label, a slider range with default and
 * current strength, an optional color, and package and resource keys. Instances travel by Parcel,
 * whose constructor, readFromParcel and writeToParcel keep one field order. clone copies them
 * field by field and also deep-copies the color. createIntensity turns a blank instance into a
 * standard 0 to 1 intensity slider.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.App;
import com.veldevik.app.R;
import com.meicam.sdk.NvsColor;

import java.io.Serializable;

public class EffectProperty implements Serializable, Parcelable {

    private String categoryName;
    private String key;
    private int type = 0; //0:正常的滑竿值，1：颜色值
    private int max;
    private String packageId;
    private boolean allowAdjust = true;
    private float defVal;
    private float minVal;
    private float maxVal;
    private float strength;
    private String resKey;

    /**
     * Null unless set. In that case getNvsColor falls back to opaque white, and clone leaves the
     * target's color untouched.
     */
    protected EffectNvsColor color;

    public EffectProperty() {
    }

    /**
     * Mirrors writeToParcel exactly. allowAdjust arrives as a byte where any nonzero value means
     * true, and color is rebuilt with the EffectNvsColor class loader.
     */
    protected EffectProperty(Parcel in) {
        categoryName = in.readString();
        key = in.readString();
        type = in.readInt();
        max = in.readInt();
        packageId = in.readString();
        allowAdjust = in.readByte() != 0;
        defVal = in.readFloat();
        minVal = in.readFloat();
        maxVal = in.readFloat();
        strength = in.readFloat();
        color = in.readParcelable(EffectNvsColor.class.getClassLoader());
        resKey = in.readString();
    }

    /**
     * Copies every field into the given target through its setters and returns it. The color is
     * copied into a new EffectNvsColor, so the two objects never share one.
     */
    public EffectProperty clone(EffectProperty property) {
        property.setCategoryName(categoryName);
        property.setKey(key);
        property.setType(type);
        property.setMax(max);
        property.setPackageId(packageId);
        property.setAllowAdjust(allowAdjust);
        property.setDefVal(defVal);
        property.setMinVal(minVal);
        property.setMaxVal(maxVal);
        property.setStrength(strength);
        property.setResKey(resKey);

        // With no color here, the target keeps whatever color it already held rather than being
        // cleared.
        if (color != null) {
            property.setColor(color.clone(new EffectNvsColor()));
        }
        return property;
    }

    /**
     * Sets the default, strength and max value to 1 and the min to 0, with key fxIntensity. The
     * label comes from the app's string resources, so App.instance must already be set.
     */
    public void createIntensity() {
        defVal = 1f;
        minVal = 0f;
        maxVal = 1f;
        strength = 1f;

        key = "fxIntensity";
        categoryName = App.instance.getString(R.string.intensity) ;//"强度";
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public boolean isAllowAdjust() {
        return allowAdjust;
    }

    public void setAllowAdjust(boolean allowAdjust) {
        this.allowAdjust = allowAdjust;
    }

    public float getDefVal() {
        return defVal;
    }

    public void setDefVal(float defVal) {
        this.defVal = defVal;
    }

    public float getMinVal() {
        return minVal;
    }

    public void setMinVal(float minVal) {
        this.minVal = minVal;
    }

    public float getMaxVal() {
        return maxVal;
    }

    public void setMaxVal(float maxVal) {
        this.maxVal = maxVal;
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public EffectNvsColor getColor() {
        return color;
    }

    public void setColor(EffectNvsColor color) {
        this.color = color;
    }

    /**
     * Builds a new NvsColor on each call, so changing the result does not alter this property. A
     * missing color yields opaque white (1, 1, 1, 1).
     */
    public NvsColor getNvsColor() {
        if (color == null) {
            return new NvsColor(1f, 1f, 1f, 1f);
        }
        return new NvsColor(color.r, color.g, color.b, color.a);
    }

    public String getResKey() {
        return resKey;
    }

    public void setResKey(String resKey) {
        this.resKey = resKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor and readFromParcel, because Parcel data
     * carries no field names. allowAdjust is stored as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        dest.writeString(key);
        dest.writeInt(type);
        dest.writeInt(max);
        dest.writeString(packageId);
        dest.writeByte((byte) (allowAdjust ? 1 : 0));
        dest.writeFloat(defVal);
        dest.writeFloat(minVal);
        dest.writeFloat(maxVal);
        dest.writeFloat(strength);
        dest.writeParcelable(color, flags);
        dest.writeString(resKey);
    }

    /**
     * Refills this instance in place, in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        categoryName = in.readString();
        key = in.readString();
        type = in.readInt();
        max = in.readInt();
        packageId = in.readString();
        allowAdjust = in.readByte() != 0;
        defVal = in.readFloat();
        minVal = in.readFloat();
        maxVal = in.readFloat();
        strength = in.readFloat();
        color = in.readParcelable(EffectNvsColor.class.getClassLoader());
        resKey = in.readString();
    }

    public static final Creator<EffectProperty> CREATOR = new Creator<EffectProperty>() {
        @Override
        public EffectProperty createFromParcel(Parcel in) {
            return new EffectProperty(in);
        }

        @Override
        public EffectProperty[] newArray(int size) {
            return new EffectProperty[size];
        }
    };
}
