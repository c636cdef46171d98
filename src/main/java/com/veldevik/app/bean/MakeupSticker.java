/*
 * Describes one makeup sticker: its face region type, name, image path, blend mode, effect
 * properties, id and VIP flag. It can be copied with clone or sent through a Parcel. When sent,
 * writeToParcel and readFromParcel handle the fields in one fixed sequence that both must keep.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MakeupSticker implements Serializable, Parcelable {
    public MakeupType makeupType;
    public String name;
    public String path;
    public String blendMode;//贴纸当前混合模式
    public List<EffectProperty> effectPropertyList;//特效属性列表

    public int id;
    public boolean isVip;

    public MakeupSticker() {
    }


    public static final Creator<MakeupSticker> CREATOR = new Creator<MakeupSticker>() {
        @Override
        public MakeupSticker createFromParcel(Parcel in) {
            return new MakeupSticker(in);
        }

        @Override
        public MakeupSticker[] newArray(int size) {
            return new MakeupSticker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in exactly the order writeToParcel writes. An ordinal of -1 stands for a null
     * makeupType.
     */
    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        // The type travels as its ordinal, so reordering or inserting enum constants changes which
        // type an older parcel decodes to. For example, 9 decodes to BLUSH.
        makeupType = ordinal == -1 ? null : MakeupType.values()[ordinal];
        name = in.readString();
        path = in.readString();
        blendMode = in.readString();
        effectPropertyList = in.createTypedArrayList(EffectProperty.CREATOR);
        id = in.readInt();
        isVip = in.readByte() != 0;
    }

    @Override
    public MakeupSticker clone() {
        MakeupSticker makeupSticker = new MakeupSticker();
        makeupSticker.name = name;
        makeupSticker.path = path;
        makeupSticker.blendMode = blendMode;
        makeupSticker.makeupType = makeupType;
        List<EffectProperty> properties = new ArrayList<>();
        if (null != effectPropertyList) {
            for (EffectProperty property : effectPropertyList) {
                properties.add(property.clone(new EffectProperty()));
            }
        }
        makeupSticker.effectPropertyList = properties;
        makeupSticker.id = this.id;
        makeupSticker.isVip = this.isVip;
        return makeupSticker;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.makeupType == null ? -1 : this.makeupType.ordinal());
        parcel.writeString(this.name);
        parcel.writeString(this.path);
        parcel.writeString(this.blendMode);
        parcel.writeTypedList(this.effectPropertyList);
        parcel.writeInt(this.id);
        parcel.writeByte((byte) (this.isVip ? 1 : 0));
    }

    protected MakeupSticker(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Ordinals run from LIP at 0 to RIGHT_EYELINER at 14, and these numbers are what the Parcel
     * carries.
     */
    public enum MakeupType {
        LIP,//唇部
        LEFT_EYE_SHADOW,//左眼影
        RIGHT_EYE_SHADOW,//右眼影
        LEFT_LASH,//左睫毛
        RIGHT_LASH,//右睫毛
        LEFT_UNDER_EYE,//左泪沟
        RIGHT_UNDER_EYE,//右泪沟
        SHADE,//修容
        HIGHLIGHT,//高光
        BLUSH,//腮红
        LEFT_EYELID,//左眼轮
        RIGHT_EYELID,//右眼轮
        MOLE,//痣贴

        LEFT_EYELINER,//左眼线
        RIGHT_EYELINER//右眼线


    }


    public List<EffectProperty> getEffectPropertyList() {
        return effectPropertyList;
    }
}
