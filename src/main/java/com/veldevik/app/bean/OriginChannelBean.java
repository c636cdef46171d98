/*
 * Carries device, user token, channel, a label and two predicted integer scores, and moves them
 * between Android components as a Parcelable. Gson fills userToken, predPayRatio and predLtv from
 * the JSON keys utoken, pred_pay_ratio and pred_ltv instead of the field names. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so both must change
 * together.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OriginChannelBean implements Parcelable {
    private String device;

    /**
     * The SerializedName annotation binds this field to a differently named JSON key; renaming the
     * Java field keeps the mapping, while changing the annotation breaks it.
     */
    @SerializedName("utoken")
    private String userToken;
    private String channel;
    private int label;
    @SerializedName("pred_pay_ratio")
    private int predPayRatio;
    @SerializedName("pred_ltv")
    private int predLtv;

    /**
     * Reads device, userToken, channel, label, predPayRatio and predLtv in that order, matching
     * writeToParcel; swapping two reads of the same type would silently put values in the wrong
     * fields.
     */
    protected OriginChannelBean(Parcel in) {
        device = in.readString();
        userToken = in.readString();
        channel = in.readString();
        label = in.readInt();
        predPayRatio = in.readInt();
        predLtv = in.readInt();
    }

    /**
     * Android rebuilds a Parcelable through this static CREATOR field; newArray only allocates an
     * array of the given size with null slots.
     */
    public static final Creator<OriginChannelBean> CREATOR = new Creator<OriginChannelBean>() {
        @Override
        public OriginChannelBean createFromParcel(Parcel in) {
            return new OriginChannelBean(in);
        }

        @Override
        public OriginChannelBean[] newArray(int size) {
            return new OriginChannelBean[size];
        }
    };

    public String getChannel() {
        return channel;
    }

    public String getDevice() {
        return device;
    }

    public int getLabel() {
        return label;
    }

    public int getPredLtv() {
        return predLtv;
    }

    public int getPredPayRatio() {
        return predPayRatio;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setPredLtv(int predLtv) {
        this.predLtv = predLtv;
    }

    public void setPredPayRatio(int predPayRatio) {
        this.predPayRatio = predPayRatio;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings first and the three ints after; the constructor above depends on
     * this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device);
        dest.writeString(userToken);
        dest.writeString(channel);
        dest.writeInt(label);
        dest.writeInt(predPayRatio);
        dest.writeInt(predLtv);
    }
}
