/*
 * Carries one card-book theme: a numeric id, background and cover paths, a video background path
 * with an int flag, and a VIP boolean. writeToParcel, the Parcel constructor and readFromParcel
 * all use the same order: id, background, cover, video background, video flag, then VIP byte.
 * readFromParcel fills an existing object in place, while CREATOR builds a new one.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardBookThemeBean implements Parcelable {
    private int themeID;
    private String themeBg;
    private String themeCover;
    private String themeBgVideo;
    private int bgIsVideo;
    /**
     * Parceled as a byte, 1 for true and 0 for false, and read back as true for any non-zero byte.
     */
    private boolean isVip;

    public CardBookThemeBean() {
    }

    /**
     * Decodes in write order; the VIP flag comes last because it is written last.
     */
    protected CardBookThemeBean(Parcel in) {
        themeID = in.readInt();
        themeBg = in.readString();
        themeCover = in.readString();
        themeBgVideo = in.readString();
        bgIsVideo = in.readInt();
        isVip = in.readByte() != 0;
    }

    public static final Creator<CardBookThemeBean> CREATOR = new Creator<CardBookThemeBean>() {
        @Override
        public CardBookThemeBean createFromParcel(Parcel in) {
            return new CardBookThemeBean(in);
        }

        @Override
        public CardBookThemeBean[] newArray(int size) {
            return new CardBookThemeBean[size];
        }
    };

    public int getThemeID() {
        return themeID;
    }

    public void setThemeID(int themeID) {
        this.themeID = themeID;
    }

    public String getThemeCover() {
        return themeCover;
    }

    public void setThemeCover(String themeCover) {
        this.themeCover = themeCover;
    }

    public String getThemeBg() {
        return themeBg;
    }

    public void setThemeBg(String themeBg) {
        this.themeBg = themeBg;
    }

    public String getThemeBgVideo() {
        return themeBgVideo;
    }

    public void setThemeBgVideo(String themeBgVideo) {
        this.themeBgVideo = themeBgVideo;
    }

    public int getBgIsVideo() {
        return bgIsVideo;
    }

    public void setBgIsVideo(int bgIsVideo) {
        this.bgIsVideo = bgIsVideo;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(themeID);
        dest.writeString(themeBg);
        dest.writeString(themeCover);
        dest.writeString(themeBgVideo);
        dest.writeInt(bgIsVideo);
        dest.writeByte((byte) (isVip ? 1 : 0));
    }

    /**
     * Overwrites every field of this instance in the same order as the constructor, so one object
     * can be refilled from a Parcel.
     */
    public void readFromParcel(Parcel in) {
        themeID = in.readInt();
        themeBg = in.readString();
        themeCover = in.readString();
        themeBgVideo = in.readString();
        bgIsVideo = in.readInt();
        isVip = in.readByte() != 0;
    }
}
