/*
 * Holds ten fields describing a material offer for a VIP dialog: type, ids, package id, price,
 * cover path, title, source, and picture and unlock flags. It crosses component boundaries as a
 * Parcelable. writeToParcel writes it and the Parcel constructor rebuilds it, with every field
 * kept as given.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MaterialVipDialogBean implements Parcelable {
    private String type; //物料类型 text image video
    private String materialId; //物料id
    private String materialTableId; //物料表id
    private String combo_id; //0 表示不是套餐 非0 表示是套餐
    private String price;  //物料价格
    private String imagePath; //封面路径
    private String title; //标题
    private String from; //从哪来
    /**
     * Both flags are stored as raw ints. This class converts neither to a boolean.
     */
    private int isPicture; //是否是图片 0 1
    private int isUnlock; //是否已经解锁，0 1

    /**
     * Leaves every string null and both ints 0 until the setters fill them.
     */
    public MaterialVipDialogBean() {

    }


    /**
     * Rebuilds each bean through the Parcel constructor. newArray only allocates an array of nulls
     * of the given size.
     */
    public static final Creator<MaterialVipDialogBean> CREATOR = new Creator<MaterialVipDialogBean>() {
        @Override
        public MaterialVipDialogBean createFromParcel(Parcel in) {
            return new MaterialVipDialogBean(in);
        }

        @Override
        public MaterialVipDialogBean[] newArray(int size) {
            return new MaterialVipDialogBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCombo_id() {
        return combo_id;
    }

    public String getFrom() {
        return from;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getIsPicture() {
        return isPicture;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialTableId() {
        return materialTableId;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }


    public void setCombo_id(String combo_id) {
        this.combo_id = combo_id;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsPicture(int isPicture) {
        this.isPicture = isPicture;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialTableId(String materialTableId) {
        this.materialTableId = materialTableId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Writes imagePath before price, which differs from the declaration order. The Parcel
     * constructor reads in this same sequence, so a new field must be added at the same position
     * on both sides, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeString(this.materialId);
        parcel.writeString(this.materialTableId);
        parcel.writeString(this.combo_id);
        parcel.writeString(this.imagePath);
        parcel.writeString(this.price);
        parcel.writeString(this.title);
        parcel.writeString(this.from);
        parcel.writeInt(this.isPicture);
        parcel.writeInt(this.isUnlock);
    }

    /**
     * Mirrors writeToParcel read for read: eight strings, then isPicture and isUnlock as ints.
     * Swapping any two reads would, for example, put the price into imagePath.
     */
    public MaterialVipDialogBean(Parcel in) {
        type = in.readString();
        materialId = in.readString();
        materialTableId = in.readString();
        combo_id = in.readString();
        imagePath = in.readString();
        price = in.readString();
        title = in.readString();
        from = in.readString();
        isPicture = in.readInt();
        isUnlock = in.readInt();
    }
}
