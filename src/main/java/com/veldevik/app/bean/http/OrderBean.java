/*
 * Holds one payment order's code, fee, combo name, payment type and URL, plus two int ids, and
 * passes them between Android components as a Parcel. The fee stays a String and is never parsed.
 * Values are only set and read here, with no checks.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {

    private String order_code;
    private String total_fee;
    private String combo;
    private String pay_type;
    private String pay_url;
    private int combo_id;
    private int api_type;

    public int getApi_type() {
        return api_type;
    }

    public String getCombo() {
        return combo;
    }

    public int getCombo_id() {
        return combo_id;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_url() {
        return pay_url;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setApi_type(int api_type) {
        this.api_type = api_type;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public void setCombo_id(int combo_id) {
        this.combo_id = combo_id;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_code);
        dest.writeString(this.total_fee);
        dest.writeString(this.combo);
        dest.writeString(this.pay_type);
        dest.writeString(this.pay_url);
        dest.writeInt(this.api_type);
        dest.writeInt(this.combo_id);
    }

    /**
     * No-argument constructor for direct creation; all fields start null or zero.
     */
    public OrderBean() {
    }

    /**
     * Must read in the writeToParcel order; swapping the two int reads would put api_type into
     * combo_id and the reverse, with no error raised.
     */
    protected OrderBean(Parcel in) {
        this.order_code = in.readString();
        this.total_fee = in.readString();
        this.combo = in.readString();
        this.pay_type = in.readString();
        this.pay_url = in.readString();
        this.api_type = in.readInt();
        this.combo_id = in.readInt();
    }

    /**
     * Android uses createFromParcel to rebuild an OrderBean from a Parcel and newArray for typed
     * arrays.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
