/*
 * Describes an erasing-brush layer that holds a path and the path of the original image, and sets
 * its layer type to LAYER_ERASING_BRUSH when constructed. clone() copies the inherited data
 * through the parent's clone(target) and then both paths. The Parcel code stores both strings
 * after the parent's data.
 */
package com.veldevik.app.bean.veltatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.PictureBaseDataBean;

public class PictureErasingBrushBean extends PictureBaseDataBean {


    private String path;             //路径

    private String originalPath;       //原图路径

    /**
     * Goes through the setter, so each instance made this way, including the new object inside
     * clone(), starts with LAYER_ERASING_BRUSH.
     */
    public PictureErasingBrushBean() {
        setLayerType(LAYER_ERASING_BRUSH);//笔刷
    }


    @Override
    public PictureErasingBrushBean clone() {
        PictureErasingBrushBean pictureErasingBrushBean = new PictureErasingBrushBean();
        super.clone(pictureErasingBrushBean);
        pictureErasingBrushBean.setPath(path);
        pictureErasingBrushBean.setOriginalPath(originalPath);
        return pictureErasingBrushBean;
    }

    public static final Parcelable.Creator<PictureErasingBrushBean> CREATOR = new Parcelable.Creator<PictureErasingBrushBean>() {
        @Override
        public PictureErasingBrushBean createFromParcel(Parcel in) {
            return new PictureErasingBrushBean(in);
        }

        @Override
        public PictureErasingBrushBean[] newArray(int size) {
            return new PictureErasingBrushBean[size];
        }
    };

    protected PictureErasingBrushBean(Parcel in) {
        super(in);
        // Reads originalPath before path, the order writeToParcel uses rather than the order the
        // fields are declared in. readFromParcel must follow the same order.
        originalPath = in.readString();
        path = in.readString();
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getPath() {
        return path;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        originalPath = in.readString();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data comes first, then originalPath, then path. A string written as null reads
        // back as null.
        super.writeToParcel(dest, flags);
        dest.writeString(originalPath);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
