/*
 * Holds face key points, a list of makeup stickers and a width and height. The bean can travel by
 * Serializable, by Parcel, or as an independent copy made by clone. The Parcel constructor and
 * writeToParcel must keep the same field order. clone copies every point and every sticker, so
 * edits to the copy do not reach the source.
 */
package com.veldevik.app.bean;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MakeupDataBean implements Serializable, Parcelable {
    public List<PointF> keyPoints;//关键点
    public List<MakeupSticker> makeupStickerList;//美妆贴纸列表

    public int width;
    public int height;


    public MakeupDataBean() {
    }

    /**
     * A null keyPoints or makeupStickerList in the source becomes an empty list in the copy, so
     * the copy never holds null lists. For example, a bean with only width 720 set clones to width
     * 720, height 0 and two empty lists.
     */
    @Override
    public MakeupDataBean clone() {
        MakeupDataBean makeupDataBean = new MakeupDataBean();

        makeupDataBean.width = width;
        makeupDataBean.height = height;
        List<PointF> cloneKeyPoints = new ArrayList<>();
        if (null != keyPoints) {
            for (PointF pointF : keyPoints) {
                cloneKeyPoints.add(new PointF(pointF.x, pointF.y));
            }
        }
        makeupDataBean.keyPoints = cloneKeyPoints;

        List<MakeupSticker> makeupStickers = new ArrayList<>();
        if (null != makeupStickerList) {
            for (MakeupSticker makeupSticker : makeupStickerList) {
                makeupStickers.add(makeupSticker.clone());
            }
        }
        makeupDataBean.makeupStickerList = makeupStickers;

        return makeupDataBean;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this bean.
     */
    public void setKeyPoints(List<PointF> pointFList) {
        this.keyPoints = pointFList;
    }

    /**
     * Creates the list on first use, so adding to a fresh bean works even though the constructor
     * leaves the list null.
     */
    public void addMakeupSticker(MakeupSticker makeupSticker) {
        if (null == makeupStickerList) {
            makeupStickerList = new ArrayList<>();
        }
        makeupStickerList.add(makeupSticker);
    }


    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Reads keyPoints, stickers, width and height in the same order writeToParcel writes them. A
     * list written as null comes back as null, not as an empty list.
     */
    protected MakeupDataBean(Parcel in) {
        keyPoints = in.createTypedArrayList(PointF.CREATOR);
        makeupStickerList = in.createTypedArrayList(MakeupSticker.CREATOR);
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<MakeupDataBean> CREATOR = new Creator<MakeupDataBean>() {
        @Override
        public MakeupDataBean createFromParcel(Parcel in) {
            return new MakeupDataBean(in);
        }

        @Override
        public MakeupDataBean[] newArray(int size) {
            return new MakeupDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(keyPoints);
        parcel.writeTypedList(makeupStickerList);
        parcel.writeInt(width);
        parcel.writeInt(height);
    }
}
