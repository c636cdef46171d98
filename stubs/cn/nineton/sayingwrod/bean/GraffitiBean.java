// Stands in for the vendor module's doodle brush material (cn.nineton.sayingwrod.bean.GraffitiBean),
// which no registry serves: the members the graffiti layer reads, parcelled in one order.
package cn.nineton.sayingwrod.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GraffitiBean implements Parcelable {

    private String getType;
    private boolean vip;
    private int isUnLock;

    public GraffitiBean() {
    }

    protected GraffitiBean(Parcel in) {
        getType = in.readString();
        vip = in.readByte() != 0;
        isUnLock = in.readInt();
    }

    public String getGetType() {
        return getType;
    }

    public boolean isVip() {
        return vip;
    }

    public int getIsUnLock() {
        return isUnLock;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getType);
        dest.writeByte((byte) (vip ? 1 : 0));
        dest.writeInt(isUnLock);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GraffitiBean> CREATOR = new Creator<GraffitiBean>() {
        @Override
        public GraffitiBean createFromParcel(Parcel in) {
            return new GraffitiBean(in);
        }

        @Override
        public GraffitiBean[] newArray(int size) {
            return new GraffitiBean[size];
        }
    };
}
