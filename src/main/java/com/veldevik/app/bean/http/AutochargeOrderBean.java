/*
 * Holds one automatic-charge order with ids, query and end times, an amount string, a title and a
 * pay type, exposed through getters and setters. It can be sent through a Parcel, and
 * AutochargeConcatBean parcels lists of it. writeToParcel and the Parcel constructor must handle
 * the seven fields in the same order and with the same types.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AutochargeOrderBean implements Parcelable, Serializable {

    /**
     * The three longs here, along with endtime, travel as longs. total_amount, title and payType
     * travel as strings, and null strings are allowed.
     */
    private long id;
    private long order_id;
    private long next_query_time;
    private String total_amount;
    private long endtime;
    private String title;
    private String payType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public long getNext_query_time() {
        return next_query_time;
    }

    public void setNext_query_time(long next_query_time) {
        this.next_query_time = next_query_time;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, order_id, next_query_time, total_amount, endtime, title, payType.
        // The constructor below reads in exactly this order. Reordering one side or adding a field
        // to only one side shifts every later value.
        dest.writeLong(this.id);
        dest.writeLong(this.order_id);
        dest.writeLong(this.next_query_time);
        dest.writeString(this.total_amount);
        dest.writeLong(this.endtime);
        dest.writeString(this.title);
        dest.writeString(this.payType);
    }

    /**
     * Mirrors writeToParcel step for step. A readLong where a string was written, for example,
     * would misread the rest of the parcel.
     */
    protected AutochargeOrderBean(Parcel in) {
        this.id = in.readLong();
        this.order_id = in.readLong();
        this.next_query_time = in.readLong();
        this.total_amount = in.readString();
        this.endtime = in.readLong();
        this.title = in.readString();
        this.payType = in.readString();
    }

    /**
     * Used both directly and by AutochargeConcatBean through createTypedArrayList to rebuild each
     * element.
     */
    public static final Parcelable.Creator<AutochargeOrderBean> CREATOR = new Parcelable.Creator<AutochargeOrderBean>() {
        @Override
        public AutochargeOrderBean createFromParcel(Parcel source) {
            return new AutochargeOrderBean(source);
        }

        @Override
        public AutochargeOrderBean[] newArray(int size) {
            return new AutochargeOrderBean[size];
        }
    };
}
