/*
 * Holds two BannerBean values, banner and skip, and moves them through a Parcel. Both sides handle
 * skip before banner, the reverse of the field declarations, and the two orders must stay matched.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketingBean implements Parcelable {
    private BannerBean banner;
    private BannerBean skip;

    protected MarketingBean(Parcel in) {
        // Reads skip first to match writeToParcel; each value is restored with the class loader of
        // BannerBean and may be null.
        skip = in.readParcelable(BannerBean.class.getClassLoader());
        banner = in.readParcelable(BannerBean.class.getClassLoader());
    }

    public static final Creator<MarketingBean> CREATOR = new Creator<MarketingBean>() {
        @Override
        public MarketingBean createFromParcel(Parcel in) {
            return new MarketingBean(in);
        }

        @Override
        public MarketingBean[] newArray(int size) {
            return new MarketingBean[size];
        }
    };

    public BannerBean getBanner() {
        return banner;
    }

    public BannerBean getSkip() {
        return skip;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public void setSkip(BannerBean skip) {
        this.skip = skip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records a null marker for an absent value, so a null skip or banner
        // survives the round trip.
        dest.writeParcelable(skip, flags);
        dest.writeParcelable(banner, flags);
    }
}
