/*
 * Carries the settings of a 3D card-book template. These are cover, music and background paths, a
 * video background path with an int flag, a title style object and an ordered list of materials.
 * The Parcel constructor and writeToParcel share one field order, writing the nested title as a
 * Parcelable and the materials as a typed list, so both methods must change together.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CardBookTemplate3DBean implements Parcelable {

    private String bookCover;
    private String bookMusic;
    private String bookBg;
    private String bookVideoBg;
    private int bgIsVideo;
    /**
     * Nested object written with writeParcelable, which records its class name, and read back
     * using that class's class loader; it may be null.
     */
    public CardBookTitleBean titleConfig;
    /**
     * Element order is kept across parceling; a null list is written as a null marker and read
     * back as null by createTypedArrayList.
     */
    public List<CardBookMaterialBean> bookMaterial;

    public CardBookTemplate3DBean() {
    }

    /**
     * The field order here must match writeToParcel exactly, so bookVideoBg and bgIsVideo come
     * after the material list because they are written last.
     */
    protected CardBookTemplate3DBean(Parcel in) {
        bookCover = in.readString();
        bookMusic = in.readString();
        bookBg = in.readString();
        // The class loader lets the Parcel find CardBookTitleBean's CREATOR from the class name
        // that writeParcelable recorded.
        titleConfig = in.readParcelable(CardBookTitleBean.class.getClassLoader());
        // Builds each element with CardBookMaterialBean.CREATOR, matching writeTypedList on the
        // write side.
        bookMaterial = in.createTypedArrayList(CardBookMaterialBean.CREATOR);
        bookVideoBg = in.readString();
        bgIsVideo = in.readInt();
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public List<CardBookMaterialBean> getBookMaterial() {
        return bookMaterial;
    }

    public void setBookMaterial(List<CardBookMaterialBean> bookMaterial) {
        this.bookMaterial = bookMaterial;
    }

    public String getBookMusic() {
        return bookMusic;
    }

    public void setBookMusic(String bookMusic) {
        this.bookMusic = bookMusic;
    }

    public String getBookBg() {
        return bookBg;
    }

    public void setBookBg(String bookBg) {
        this.bookBg = bookBg;
    }

    public CardBookTitleBean getTitleConfig() {
        return titleConfig;
    }

    public void setTitleConfig(CardBookTitleBean titleConfig) {
        this.titleConfig = titleConfig;
    }

    public String getBookVideoBg() {
        return bookVideoBg;
    }

    public void setBookVideoBg(String bookVideoBg) {
        this.bookVideoBg = bookVideoBg;
    }

    public int getBgIsVideo() {
        return bgIsVideo;
    }

    public void setBgIsVideo(int bgIsVideo) {
        this.bgIsVideo = bgIsVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookCover);
        dest.writeString(bookMusic);
        dest.writeString(bookBg);
        dest.writeParcelable(titleConfig, flags);
        // writeTypedList stores elements without their class names, which is why the reading side
        // has to name CardBookMaterialBean.CREATOR itself.
        dest.writeTypedList(bookMaterial);
        dest.writeString(bookVideoBg);
        dest.writeInt(bgIsVideo);
    }

    public static final Creator<CardBookTemplate3DBean> CREATOR = new Creator<CardBookTemplate3DBean>() {
        @Override
        public CardBookTemplate3DBean createFromParcel(Parcel in) {
            return new CardBookTemplate3DBean(in);
        }

        @Override
        public CardBookTemplate3DBean[] newArray(int size) {
            return new CardBookTemplate3DBean[size];
        }
    };
}
