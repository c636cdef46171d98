/*
 * Groups three lists (image entries, fonts and GIF image entries) and moves them as a Parcel.
 * writeToParcel and the protected constructor handle the lists in the same order, and each element
 * is rebuilt through its own type's CREATOR.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImgAndFontBeans implements Parcelable {

    private List<ImgBeans> imgs;
    private List<FontBean> fonts;
    private List<ImgBeans> imgs_gif;

    public List<FontBean> getFonts() {
        return fonts;
    }


    public List<ImgBeans> getImgs() {
        return imgs;
    }

    public List<ImgBeans> getImgs_gif() {
        return imgs_gif;
    }

    public void setFonts(List<FontBean> fonts) {
        this.fonts = fonts;
    }

    public void setImgs(List<ImgBeans> imgs) {
        this.imgs = imgs;
    }

    public void setImgs_gif(List<ImgBeans> imgs_gif) {
        this.imgs_gif = imgs_gif;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each element. A null list is written as -1, which
        // createTypedArrayList turns back into null, so unset lists stay null.
        dest.writeTypedList(this.imgs);
        dest.writeTypedList(this.fonts);
        dest.writeTypedList(this.imgs_gif);
    }

    protected ImgAndFontBeans(Parcel in) {
        // imgs and imgs_gif share ImgBeans.CREATOR, so only position tells them apart. Swapping
        // the write order would silently exchange the two lists.
        this.imgs = in.createTypedArrayList(ImgBeans.CREATOR);
        this.fonts = in.createTypedArrayList(FontBean.CREATOR);
        this.imgs_gif = in.createTypedArrayList(ImgBeans.CREATOR);
    }

    public static final Creator<ImgAndFontBeans> CREATOR = new Creator<ImgAndFontBeans>() {
        @Override
        public ImgAndFontBeans createFromParcel(Parcel source) {
            return new ImgAndFontBeans(source);
        }

        @Override
        public ImgAndFontBeans[] newArray(int size) {
            return new ImgAndFontBeans[size];
        }
    };
}
