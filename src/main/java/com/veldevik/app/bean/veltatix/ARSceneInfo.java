/*
 * Holds a named item's package id, file and ilc paths, VIP flag, material table id and optional
 * face beauty settings on top of PictureBaseDataBean, and carries them across Android Parcels.
 * writeToParcel lets the superclass write its fields first and then appends these seven in a fixed
 * order. The Parcel constructor (used by CREATOR) and readFromParcel both read them back in that
 * same order, so the three methods must change together.
 */
package com.veldevik.app.bean.veltatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.PictureBaseDataBean;

public class ARSceneInfo extends PictureBaseDataBean {
    public String name;
    protected String packageId;
    protected String filePath;
    protected String ilcPath;
    /**
     * Overrides the base class's VIP accessors, so callers that see only the base type read this
     * field.
     */
    protected boolean isVip;
    private int materialTableId;
    /**
     * May be null; writeParcelable and readParcelable carry a null through the parcel as null.
     */
    private PictureFaceBeautyInfo faceBeauty;

    public PictureFaceBeautyInfo getFaceBeauty() {
        return faceBeauty;
    }

    public void setFaceBeauty(PictureFaceBeautyInfo faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIlcPath() {
        return ilcPath;
    }

    public void setIlcPath(String ilcPath) {
        this.ilcPath = ilcPath;
    }

    @Override
    public boolean isVip() {
        return isVip;
    }

    @Override
    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getMaterialTableId() {
        return materialTableId;
    }

    public void setMaterialTableId(int materialTableId) {
        this.materialTableId = materialTableId;
    }

    public ARSceneInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, with super(in) first; a mismatch shifts
     * every later field onto the wrong bytes.
     */
    protected ARSceneInfo(Parcel in) {
        super(in);
        name = in.readString();
        packageId = in.readString();
        filePath = in.readString();
        ilcPath = in.readString();
        // Written as 1 or 0, so any nonzero byte reads back as true.
        isVip = in.readByte() != 0;
        materialTableId = in.readInt();
        // The PictureFaceBeautyInfo class loader lets the parcel find that class when it rebuilds
        // the nested object.
        faceBeauty = in.readParcelable(PictureFaceBeautyInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must come first because both read paths call the superclass reader
        // before reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(packageId);
        dest.writeString(filePath);
        dest.writeString(ilcPath);
        dest.writeByte(isVip ? (byte) 1 : (byte) 0);
        dest.writeInt(materialTableId);
        dest.writeParcelable(faceBeauty, flags);
    }


    public static final Parcelable.Creator<ARSceneInfo> CREATOR = new Parcelable.Creator<ARSceneInfo>() {
        @Override
        public ARSceneInfo createFromParcel(Parcel in) {
            return new ARSceneInfo(in);
        }

        @Override
        public ARSceneInfo[] newArray(int size) {
            return new ARSceneInfo[size];
        }
    };

    /**
     * Refills an existing instance in the same order as the Parcel constructor. Keep it in step
     * with that constructor and with writeToParcel.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        packageId = in.readString();
        filePath = in.readString();
        ilcPath = in.readString();
        isVip = in.readByte() != 0;
        materialTableId = in.readInt();
        faceBeauty = in.readParcelable(PictureFaceBeautyInfo.class.getClassLoader());
    }
}
