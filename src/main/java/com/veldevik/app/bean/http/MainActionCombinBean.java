/*
 * Groups the home-screen action lists (three recommend lists and a hot list) with a corner tab
 * section, so the whole set can be parceled as one object. writeToParcel writes the four lists and
 * then corner. The Parcel constructor reads them back in that order through MainActionBean.CREATOR
 * and readParcelable.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MainActionCombinBean implements Parcelable,Serializable {
    private List<MainActionBean> recommend1;
    private List<MainActionBean> recommend2;
    private List<MainActionBean> recommend3;
    private List<MainActionBean> hot;
    private MainTabActionCombinBean corner;

    /**
     * A list written as null by writeTypedList is read back as null, not as an empty list, so the
     * getters can return null.
     */
    protected MainActionCombinBean(Parcel in) {
        recommend1 = in.createTypedArrayList(MainActionBean.CREATOR);
        recommend2 = in.createTypedArrayList(MainActionBean.CREATOR);
        recommend3 = in.createTypedArrayList(MainActionBean.CREATOR);
        hot = in.createTypedArrayList(MainActionBean.CREATOR);
        // readParcelable needs a class loader that can find the class name written by
        // writeParcelable, so it is given the loader of MainTabActionCombinBean.
        corner = in.readParcelable(MainTabActionCombinBean.class.getClassLoader());
    }

    public static final Creator<MainActionCombinBean> CREATOR = new Creator<MainActionCombinBean>() {
        @Override
        public MainActionCombinBean createFromParcel(Parcel in) {
            return new MainActionCombinBean(in);
        }

        @Override
        public MainActionCombinBean[] newArray(int size) {
            return new MainActionCombinBean[size];
        }
    };

    public List<MainActionBean> getRecommend1() {
        return recommend1;
    }

    public void setRecommend1(List<MainActionBean> recommend1) {
        this.recommend1 = recommend1;
    }

    public List<MainActionBean> getRecommend2() {
        return recommend2;
    }

    public void setRecommend2(List<MainActionBean> recommend2) {
        this.recommend2 = recommend2;
    }

    public List<MainActionBean> getRecommend3() {
        return recommend3;
    }

    public void setRecommend3(List<MainActionBean> recommend3) {
        this.recommend3 = recommend3;
    }

    public List<MainActionBean> getHot() {
        return hot;
    }

    public void setHot(List<MainActionBean> hot) {
        this.hot = hot;
    }

    public MainTabActionCombinBean getCorner() {
        return corner;
    }

    public void setCorner(MainTabActionCombinBean corner) {
        this.corner = corner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(recommend1);
        dest.writeTypedList(recommend2);
        dest.writeTypedList(recommend3);
        dest.writeTypedList(hot);
        // corner may be null. writeParcelable records the null, and readParcelable then returns
        // null.
        dest.writeParcelable(corner, flags);
    }
}
