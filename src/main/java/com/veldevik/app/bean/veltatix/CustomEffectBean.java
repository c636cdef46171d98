/*
 * Describes an effect by name, integer type, a list of EffectProperty and a list of ResBean. It
 * can be deep-copied through clone, sent through Android Parcels, and is also marked Serializable.
 * In the parcel form the name and type come first and the two lists follow, and the constructor
 * and readFromParcel read them back in that same order.
 */
package com.veldevik.app.bean.veltatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.EffectProperty;
import com.veldevik.app.bean.ResBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomEffectBean implements Serializable, Parcelable {


    public List<ResBean> resBeans;

    public String name;
    public int effectType;
    public List<EffectProperty> properties;

    /**
     * Builds a fresh instance instead of calling super.clone, and copies each list element through
     * that element's own clone. A property is cloned by passing a new EffectProperty to its clone
     * method. A null list becomes an empty list in the copy, so a copy never holds null lists.
     */
    @Override
    public CustomEffectBean clone() {
        CustomEffectBean effectBean = new CustomEffectBean();
        effectBean.setName(name);
        effectBean.setEffectType(effectType);
        List<EffectProperty> effectProperties = new ArrayList<>();
        if (properties != null) {
            for (EffectProperty value : properties) {
                effectProperties.add(value.clone(new EffectProperty()));
            }
        }
        effectBean.setProperties(effectProperties);
        List<ResBean> resBeanList = new ArrayList<>();
        if (resBeans != null){
            for (ResBean value : resBeans) {
                resBeanList.add(value.clone());
            }
        }
        effectBean.setResBeans(resBeanList);
        return effectBean;
    }

    public CustomEffectBean() {
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EffectProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<EffectProperty> properties) {
        this.properties = properties;
    }


    /**
     * Order must match writeToParcel. A list written as null comes back as null from
     * createTypedArrayList, so unlike clone a parcel round trip keeps null lists as null.
     */
    protected CustomEffectBean(Parcel in) {
        name = in.readString();
        effectType = in.readInt();
        resBeans = in.createTypedArrayList(ResBean.CREATOR);
        properties = in.createTypedArrayList(EffectProperty.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(effectType);
        // writeTypedList writes each element through its own writeToParcel, so the reader must use
        // that element type's CREATOR.
        dest.writeTypedList(resBeans);
        dest.writeTypedList(properties);
    }


    public static final Creator<CustomEffectBean> CREATOR = new Creator<CustomEffectBean>() {
        @Override
        public CustomEffectBean createFromParcel(Parcel in) {
            return new CustomEffectBean(in);
        }

        @Override
        public CustomEffectBean[] newArray(int size) {
            return new CustomEffectBean[size];
        }
    };

    public List<ResBean> getResBeans() {
        return resBeans;
    }

    public void setResBeans(List<ResBean> resBeans) {
        this.resBeans = resBeans;
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor and replaces both
     * lists with new ones. It has no superclass fields to read first.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        effectType = in.readInt();
        resBeans = in.createTypedArrayList(ResBean.CREATOR);
        properties = in.createTypedArrayList(EffectProperty.CREATOR);
    }
}
