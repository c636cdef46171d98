/*
 * Parcelable effect description with a name, an int load value, a list of EffectProperty items and
 * a resource string. The constructor, readFromParcel and writeToParcel all handle the four fields
 * in the same order: name, loadresource, propertys, resource. Reading depends on that order, so a
 * new field must be added at the same position in all three.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EffectData implements Parcelable {

    public String name;
    public int loadresource;
    public List<EffectProperty> propertys;
    public String resource;

    public EffectData() {
    }

    /**
     * Starts from a fresh list and fills it from the parcel, using the EffectProperty class loader
     * to rebuild its items.
     */
    protected EffectData(Parcel in) {
        name = in.readString();
        loadresource = in.readInt();
        propertys = new ArrayList<EffectProperty>();
        in.readList(propertys, EffectProperty.class.getClassLoader());
        resource = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLoadresource() {
        return loadresource;
    }

    public void setLoadresource(int loadresource) {
        this.loadresource = loadresource;
    }

    public List<EffectProperty> getPropertys() {
        return propertys;
    }

    public void setPropertys(List<EffectProperty> propertys) {
        this.propertys = propertys;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(loadresource);
        dest.writeList(propertys);
        dest.writeString(resource);
    }

    /**
     * Overwrites this instance in place from a parcel written by writeToParcel, replacing
     * propertys with a new list.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        loadresource = in.readInt();
        propertys = new ArrayList<EffectProperty>();
        in.readList(propertys, EffectProperty.class.getClassLoader());
        resource = in.readString();
    }

    public static final Creator<EffectData> CREATOR = new Creator<EffectData>() {
        @Override
        public EffectData createFromParcel(Parcel in) {
            return new EffectData(in);
        }

        @Override
        public EffectData[] newArray(int size) {
            return new EffectData[size];
        }
    };

}
