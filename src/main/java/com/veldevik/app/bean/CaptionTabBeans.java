/*
 * Holds the data for one tab: a title, subtitle, target, position index, tag, icon resource ids,
 * price and a map of extra Serializable parameters. The class moves this data between Android
 * components as a Parcelable. Each constructor fills a different subset of fields, and any field
 * not passed keeps the Java default of null or 0. writeToParcel, the Parcel constructor used by
 * CREATOR, and readFromParcel all share one fixed field order, with the params map written as a
 * count followed by key/value pairs, so the three must be changed together.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CaptionTabBeans implements Parcelable {
    private String title;
    private String subTitle;
    private String target;
    private int index;
    private String statTag;
    /**
     * Created lazily by putParams or replaced by setParams, so it can be null until then; after
     * unparceling it is always a non-null map.
     */
    private Map<String, Serializable> params;
    /**
     * Constructors set either this single icon or the selected/unselected pair below, never both,
     * so the unused ones stay 0.
     */
    private int iconRes;
    private int selectIconRes;
    private int unselectIconRes;
    private String price;

    public CaptionTabBeans(String title, int index) {
        this.title = title;
        this.index = index;
    }

    public CaptionTabBeans(int index, String title, String target) {
        this.title = title;
        this.index = index;
        this.target = target;
    }

    public CaptionTabBeans(int index, String title, int iconRes, String target) {
        this.title = title;
        this.index = index;
        this.iconRes = iconRes;
        this.target = target;
    }

    public CaptionTabBeans(int index, String title, int selectIconRes, int unselectIconRes) {
        this.title = title;
        this.index = index;
        this.selectIconRes = selectIconRes;
        this.unselectIconRes = unselectIconRes;
    }

    public CaptionTabBeans(int index, String title, String target, int selectIconRes, int unselectIconRes) {
        this.title = title;
        this.index = index;
        this.target = target;
        this.selectIconRes = selectIconRes;
        this.unselectIconRes = unselectIconRes;
    }

    public CaptionTabBeans(int index, String title, String target, String statTag) {
        this.title = title;
        this.index = index;
        this.target = target;
        this.statTag = statTag;
    }

    public CaptionTabBeans(int index, String title, String target, String statTag, String subTitle) {
        this.title = title;
        this.index = index;
        this.target = target;
        this.statTag = statTag;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTarget() {
        return target;
    }

    public int getSelectIconRes() {
        return selectIconRes;
    }

    public int getIndex() {
        return index;
    }

    public int getUnselectIconRes() {
        return unselectIconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setSelectIconRes(int selectIconRes) {
        this.selectIconRes = selectIconRes;
    }

    public void setUnselectIconRes(int unselectIconRes) {
        this.unselectIconRes = unselectIconRes;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getStatTag() {
        return statTag;
    }

    public void setStatTag(String statTag) {
        this.statTag = statTag;
    }

    public Map<String, Serializable> getParams() {
        return params;
    }

    /**
     * Adds one entry and returns this so calls can be chained, e.g. tab.putParams("a",
     * 1).putParams("b", "x"). The map is allocated before the null checks, so even a call with a
     * null key or value leaves params non-null; such entries are dropped rather than stored.
     */
    public CaptionTabBeans putParams(String key, Serializable value) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (key==null)return this;
        if (value==null)return this;
        params.put(key, value);
        return this;
    }

    /**
     * Stores the given map reference as is; a null here is parceled as a count of 0 and comes back
     * as an empty map.
     */
    public void setParams(Map<String, Serializable> params) {
        this.params = params;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; one mismatch would shift every
     * later value. A count of 0, which is also what a null map is written as, yields a new empty
     * HashMap, so params is never null after this.
     */
    protected CaptionTabBeans(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        target = in.readString();
        index = in.readInt();
        statTag = in.readString();
        iconRes = in.readInt();
        selectIconRes = in.readInt();
        unselectIconRes = in.readInt();
        // Number of map entries that follow, each being a string key and then a serialized value.
        int _size = in.readInt();
        if (_size > 0) {
            params = new HashMap<String, Serializable>(_size);
            for (int i = 0; i < _size; i++) {
                String key = in.readString();
                Serializable val = in.readSerializable();
                params.put(key, val);
            }
        } else {
            params = new HashMap<>();
        }
        // Read last because writeToParcel writes the price after the map entries.
        price = in.readString();

    }

    /**
     * Same decoding as the Parcel constructor, but it overwrites the fields of an existing
     * instance, so it too must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        target = in.readString();
        index = in.readInt();
        statTag = in.readString();
        iconRes = in.readInt();
        selectIconRes = in.readInt();
        unselectIconRes = in.readInt();
        int _size = in.readInt();
        if (_size > 0) {
            params = new HashMap<String, Serializable>(_size);
            for (int i = 0; i < _size; i++) {
                String key = in.readString();
                Serializable val = in.readSerializable();
                params.put(key, val);
            }
        } else {
            params = new HashMap<>();
        }
        price = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(target);
        dest.writeInt(index);
        dest.writeString(statTag);
        dest.writeInt(iconRes);
        dest.writeInt(selectIconRes);
        dest.writeInt(unselectIconRes);
        // A null map and an empty map both produce a count of 0, so the reading side cannot tell
        // them apart.
        if (params != null) {
            dest.writeInt(params.size());
            for (Map.Entry<String, Serializable> entry : params.entrySet()) {
                dest.writeString(entry.getKey());
                // Values go through Java serialization, so any objects nested inside a value must
                // be serializable as well.
                dest.writeSerializable(entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeString(price);
    }

    /**
     * Android finds this field by name to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<CaptionTabBeans> CREATOR = new Creator<CaptionTabBeans>() {
        @Override
        public CaptionTabBeans createFromParcel(Parcel in) {
            return new CaptionTabBeans(in);
        }

        @Override
        public CaptionTabBeans[] newArray(int size) {
            return new CaptionTabBeans[size];
        }
    };
}
