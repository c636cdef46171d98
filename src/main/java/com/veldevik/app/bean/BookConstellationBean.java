/*
 * Template entry holding an id, a title, a video path, a local template path and a nested
 * BookModelBean. It can be sent by Java serialization or as a Parcelable. The parcel form writes
 * five values in a fixed order, and CREATOR rebuilds the object through the protected constructor,
 * which reads them back in that same order.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BookConstellationBean implements Parcelable, Serializable {
    private String title;

    private String videoPath;

    private String localPath;//本地模板路径

    private int id;

    private BookModelBean jsonBean;

    public BookConstellationBean() {
    }

    /**
     * Reads id, videoPath, title, localPath, jsonBean in exactly the order writeToParcel writes them.
     * Changing one side without the other shifts every later field.
     */
    protected BookConstellationBean(Parcel in) {
        id = in.readInt();
        videoPath = in.readString();
        title = in.readString();
        localPath = in.readString();
        // readValue needs BookModelBean's class loader to rebuild the nested Parcelable;
        // writeValue on the write side also accepts a null jsonBean.
        jsonBean = (BookModelBean) in.readValue(BookModelBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field to unmarshal
     * instances.
     */
    public static final Creator<BookConstellationBean> CREATOR = new Creator<BookConstellationBean>() {
        @Override
        public BookConstellationBean createFromParcel(Parcel in) {
            return new BookConstellationBean(in);
        }

        @Override
        public BookConstellationBean[] newArray(int size) {
            return new BookConstellationBean[size];
        }
    };

    public BookModelBean getJsonBean() {
        return jsonBean;
    }

    public void setJsonBean(BookModelBean jsonBean) {
        this.jsonBean = jsonBean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(videoPath);
        dest.writeString(title);
        dest.writeString(localPath);
        dest.writeValue(jsonBean);
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
