/*
 * Holds a portrait layer's makeup settings as a map from an integer key to a MakeupDataBean, and
 * sets the layer type to LAYER_MAKEUP when constructed. clone() rebuilds the map with cloned
 * values, and hasFaceData() reports whether any entry exists. The Parcel code stores the map as an
 * entry count followed by key and value pairs.
 */
package com.veldevik.app.bean.veltatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.MakeupDataBean;
import com.veldevik.app.bean.PictureBaseDataBean;

import java.util.HashMap;
import java.util.Map;

public class PortraitMakeupBean extends PictureBaseDataBean {

    private Map<Integer, MakeupDataBean> makeupDataBean = new HashMap<>();




    public PortraitMakeupBean() {
        setLayerType(LAYER_MAKEUP);//人像美妆
    }

    /**
     * True only when the map exists and holds at least one entry. A null map counts as no data.
     */
    public boolean hasFaceData (){
        if (makeupDataBean==null){
            return false;
        }else {
            return !makeupDataBean.isEmpty();
        }
    }

    public static final Parcelable.Creator<PortraitMakeupBean> CREATOR = new Parcelable.Creator<PortraitMakeupBean>() {
        @Override
        public PortraitMakeupBean createFromParcel(Parcel in) {
            return new PortraitMakeupBean(in);
        }

        @Override
        public PortraitMakeupBean[] newArray(int size) {
            return new PortraitMakeupBean[size];
        }
    };

    @Override
    public PortraitMakeupBean clone(){
        PortraitMakeupBean portraitMakeupBean=new PortraitMakeupBean();
        super.clone(portraitMakeupBean);
        // A null map clones to an empty one. Keys are copied as they are and every value is
        // cloned, so the copy shares no MakeupDataBean with this bean.
        Map<Integer,MakeupDataBean> map=new HashMap<>();
        if (makeupDataBean!=null){
            for (int i:makeupDataBean.keySet()){
                map.put(i,makeupDataBean.get(i).clone());
            }
        }
        portraitMakeupBean.setMakeupDataBean(map);
        return portraitMakeupBean;
    }

    protected PortraitMakeupBean(Parcel in) {
        super(in);
        int size = in.readInt();
        makeupDataBean = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            MakeupDataBean value = in.readParcelable(MakeupDataBean.class.getClassLoader());
            makeupDataBean.put(key, value);
        }
    }

    public Map<Integer, MakeupDataBean> getMakeupDataBean() {
        return makeupDataBean;
    }

    public void setMakeupDataBean(Map<Integer, MakeupDataBean> makeupDataBean) {
        this.makeupDataBean = makeupDataBean;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        int size = in.readInt();
        // A count of 0, which writeToParcel also writes for a null map, yields a fresh empty map.
        // So a null map comes back empty after a round trip.
        if (size > 0) {
            makeupDataBean = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
                MakeupDataBean value = in.readParcelable(MakeupDataBean.class.getClassLoader());
                makeupDataBean.put(key, value);
            }
        } else {
            makeupDataBean = new HashMap<>();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // After the parent's data comes the count, then each key through writeValue and each value
        // through writeParcelable. For example, entries 1 to A and 3 to B write 2, 1, A, 3, B in
        // the map's iteration order. The readers only put entries back into a map, so that order
        // does not matter to them.
        if (makeupDataBean != null) {
            dest.writeInt(makeupDataBean.size());
            for (Map.Entry<Integer, MakeupDataBean> entry : makeupDataBean.entrySet()) {
                dest.writeValue(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
