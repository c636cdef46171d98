/*
 * Holds the on-canvas state of a placeable element: source path, center and related center,
 * original and current size, scale, rotation degree, mirroring, alpha, a visible rectangle, a
 * frame bean, and video cover and sound paths. It extends PictureBaseDataBean and is Parcelable.
 * The Parcel constructor and readFromParcel both read the fields in the exact order writeToParcel
 * writes them, after the parent's data. Subclasses such as ChartletControlableEvent append their
 * own fields after these, so any change here also shifts their layout.
 */
package com.veldevik.app.view.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.PictureBaseDataBean;
import com.veldevik.app.bean.http.PicInPicBean;

public class ControlableEvent extends PictureBaseDataBean {
    /**
     * Recreates a plain ControlableEvent; a subclass needs its own CREATOR to come back as itself.
     */
    public static final Parcelable.Creator<ControlableEvent> CREATOR = new Parcelable.Creator<ControlableEvent>() {
        @Override
        public ControlableEvent createFromParcel(Parcel in) {
            return new ControlableEvent(in);
        }

        @Override
        public ControlableEvent[] newArray(int size) {
            return new ControlableEvent[size];
        }
    };
    /**
     * Left null by the no-arg constructor; getCenter creates it on demand.
     */
    private BgPoint center;
    private BgPoint relateCenter;
    private float originalWidth;
    private float originalHeight;
    private float width;
    private float height;
    /**
     * Scale and alpha default to 1 and degree to 0, so a new element shows at full size, fully
     * opaque and unrotated.
     */
    private float scale = 1;
    private float degree = 0;
    private String path;
    /**
     * Created eagerly, unlike center, which waits for a path constructor or getCenter.
     */
    private BgRectF visibleRect = new BgRectF();
    private String content;
    private boolean restore = false;
    private float defalutScale = 1;
    //镜像
    private boolean hMirror;
    private boolean vMirror;
    private float alpha = 1;
    private PicInPicBean mainFrameBean;
    //是否可裁切
    private boolean cuttingAble = false;
    //视频的封面
    private String videoCoverPath;
    private String videoSoundPath;

    public ControlableEvent() {
    }

    /**
     * Both path constructors create center up front, so getCenter only has to make one if it is
     * later set to null.
     */
    public ControlableEvent(String path) {
        this.path = path;
        center = new BgPoint();
    }

    public ControlableEvent(String path, boolean cuttingAble) {
        this.path = path;
        center = new BgPoint();
        this.cuttingAble = cuttingAble;
    }

    /**
     * Field order here must match writeToParcel one for one; a Parcel has no field names, so a
     * skipped or swapped read shifts every later value.
     */
    protected ControlableEvent(Parcel in) {
        super(in);
        path = in.readString();
        center = in.readParcelable(BgPoint.class.getClassLoader());
        relateCenter = in.readParcelable(BgPoint.class.getClassLoader());
        originalWidth = in.readFloat();
        originalHeight = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
        scale = in.readFloat();
        degree = in.readFloat();
        content = in.readString();
        // visibleRect and mainFrameBean travel as Serializable rather than Parcelable, so their
        // classes must stay Serializable-compatible on both sides.
        visibleRect = (BgRectF) in.readSerializable();
        restore = in.readByte() != 0;
        defalutScale = in.readFloat();
        hMirror = in.readByte() != 0;
        vMirror = in.readByte() != 0;
        alpha = in.readFloat();
        mainFrameBean = (PicInPicBean) in.readSerializable();
        cuttingAble = in.readByte() != 0;
        videoCoverPath = in.readString();
        videoSoundPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data is written first; subclasses call this and then append their own fields, in
        // the same order as their readers.
        super.writeToParcel(dest, flags);
        dest.writeString(path);
        // writeParcelable also records null, so a null center or relateCenter comes back as null.
        dest.writeParcelable(center, flags);
        dest.writeParcelable(relateCenter, flags);
        dest.writeFloat(originalWidth);
        dest.writeFloat(originalHeight);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeFloat(scale);
        dest.writeFloat(degree);
        dest.writeString(content);
        dest.writeSerializable(visibleRect);
        // Booleans are stored as a single byte of 1 or 0 and read back with != 0.
        dest.writeByte((byte) (restore ? 1 : 0));
        dest.writeFloat(defalutScale);
        dest.writeByte((byte) (hMirror ? 1 : 0));
        dest.writeByte((byte) (vMirror ? 1 : 0));
        dest.writeFloat(alpha);
        dest.writeSerializable(mainFrameBean);
        dest.writeByte((byte) (cuttingAble ? 1 : 0));
        dest.writeString(videoCoverPath);
        dest.writeString(videoSoundPath);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        path = in.readString();
        center = in.readParcelable(BgPoint.class.getClassLoader());
        relateCenter = in.readParcelable(BgPoint.class.getClassLoader());
        originalWidth = in.readFloat();
        originalHeight = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
        scale = in.readFloat();
        degree = in.readFloat();
        content = in.readString();
        visibleRect = (BgRectF) in.readSerializable();
        restore = in.readByte() != 0;
        defalutScale = in.readFloat();
        hMirror = in.readByte() != 0;
        vMirror = in.readByte() != 0;
        alpha = in.readFloat();
        mainFrameBean = (PicInPicBean) in.readSerializable();
        cuttingAble = in.readByte() != 0;
        videoCoverPath = in.readString();
        videoSoundPath = in.readString();
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public BgPoint getCenter() {
        // Creates the center lazily so callers never get null, even after the no-arg constructor
        // or setCenter(null).
        if (center == null) {
            center = new BgPoint();
        }
        return center;
    }

    public void setCenter(BgPoint center) {
        this.center = center;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getDefalutScale() {
        return defalutScale;
    }

    public void setDefalutScale(float defalutScale) {
        this.defalutScale = defalutScale;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean isCuttingAble() {
        return cuttingAble;
    }

    public void setCuttingAble(boolean cuttingAble) {
        this.cuttingAble = cuttingAble;
    }


    public PicInPicBean getMainFrameBean() {
        return mainFrameBean;
    }

    public void setMainFrameBean(PicInPicBean mainFrameBean) {
        this.mainFrameBean = mainFrameBean;
    }

    public float getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(float originalHeight) {
        this.originalHeight = originalHeight;
    }

    public float getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(float originalWidth) {
        this.originalWidth = originalWidth;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public BgPoint getRelateCenter() {
        // Unlike getCenter, this can return null, because nothing here creates relateCenter.
        return relateCenter;
    }

    public void setRelateCenter(BgPoint relateCenter) {
        this.relateCenter = relateCenter;
    }

    public boolean isRestore() {
        return restore;
    }

    public void setRestore(boolean restore) {
        this.restore = restore;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean ishMirror() {
        return hMirror;
    }

    public String getVideoCoverPath() {
        return videoCoverPath;
    }

    public void setVideoCoverPath(String videoCoverPath) {
        this.videoCoverPath = videoCoverPath;
    }

    public void sethMirror(boolean hMirror) {
        this.hMirror = hMirror;
    }

    public boolean isvMirror() {
        return vMirror;
    }

    public void setvMirror(boolean vMirror) {
        this.vMirror = vMirror;
    }

    public BgRectF getVisibleRect() {
        // Returns the live rectangle, so changes made through it edit this element's state.
        return visibleRect;
    }

    public void setVisibleRect(BgRectF visibleRect) {
        this.visibleRect = visibleRect;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public String getVideoSoundPath() {
        return videoSoundPath;
    }

    public void setVideoSoundPath(String videoSoundPath) {
        this.videoSoundPath = videoSoundPath;
    }
}
