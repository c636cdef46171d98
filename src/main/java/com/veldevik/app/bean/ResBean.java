/*
 * Describes a resource package: a name, key and path, a blend mode, a timeline asset path and a
 * list of EffectProperty animation properties. It can be passed as a Parcel or by Java
 * serialization, and clone makes a copy whose property list is duplicated item by item.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资源包
 */
public class ResBean implements Serializable, Parcelable {

    public ResBean() {
    }

    /**
     * The string fields are shared with the original, while each EffectProperty is copied through
     * property.clone(new EffectProperty()). A null properties list becomes a new empty list in the
     * copy, so the clone never returns a null list.
     */
    @Override
    public ResBean clone() {
        ResBean effectBean = new ResBean();
        effectBean.name = this.name;
        effectBean.key = this.key;
        effectBean.path = this.path;
        effectBean.blendMode = this.blendMode;
        effectBean.timelinePath = this.timelinePath;

        List<EffectProperty> propertyList = new ArrayList<>();
        if (properties != null) {
            for (EffectProperty property : properties) {
                property = property.clone(new EffectProperty());
                propertyList.add(property);
            }
        }
        effectBean.properties = propertyList;

        return effectBean;
    }

    public String name;
    public String key;
    public String path;
    //溶图结构对应模式
    public String blendMode;
    //动画组素材文件路径位置
    public String timelinePath;

    /**
     * 动画属性列表
     */
    public List<EffectProperty> properties;

    /**
     * Reads in the order name, path, key, which matches writeToParcel but not the field
     * declaration order. Keeping the two methods in step prevents path and key from swapping.
     */
    protected ResBean(Parcel in) {
        name = in.readString();
        path = in.readString();
        key = in.readString();
        blendMode = in.readString();
        timelinePath = in.readString();
        // Builds a new ArrayList from the typed list that writeTypedList wrote, using
        // EffectProperty.CREATOR for each element.
        properties = in.createTypedArrayList(EffectProperty.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(key);
        dest.writeString(blendMode);
        dest.writeString(timelinePath);
        dest.writeTypedList(properties);
    }

    public static final Creator<ResBean> CREATOR = new Creator<ResBean>() {
        @Override
        public ResBean createFromParcel(Parcel in) {
            return new ResBean(in);
        }

        @Override
        public ResBean[] newArray(int size) {
            return new ResBean[size];
        }
    };
}
