/*
 * Describes one extracted video frame: its image path, its pixel size, its position in the source
 * video and a fallback drawable id. It moves these between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must list the fields in the same order, because Parcel
 * data is read back by position.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.R;

public class VideoTrimmerFrameBean implements Parcelable {
    private String framePath;
    private int frameWidth;
    private int frameHeight;
    //用于存储frame在视频中的所属索引
    private int index;
    private String videoPath;
    //缺省资源
    private int defaultFrame = R.mipmap.icon_img_default;
    /**
     * Android looks up this static CREATOR to rebuild instances; newArray only allocates an empty
     * array of the requested length.
     */
    public static final Creator<VideoTrimmerFrameBean> CREATOR = new Creator<VideoTrimmerFrameBean>() {
        @Override
        public VideoTrimmerFrameBean createFromParcel(Parcel in) {
            return new VideoTrimmerFrameBean(in);
        }

        @Override
        public VideoTrimmerFrameBean[] newArray(int size) {
            return new VideoTrimmerFrameBean[size];
        }
    };

    public VideoTrimmerFrameBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them: framePath, frameWidth,
     * frameHeight, index, defaultFrame. Swapping any two ints would silently give fields the wrong
     * values rather than raise an error.
     */
    protected VideoTrimmerFrameBean(Parcel in) {
        framePath = in.readString();
        frameWidth = in.readInt();
        frameHeight = in.readInt();
        index = in.readInt();
        defaultFrame = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDefaultFrame() {
        return defaultFrame;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public String getFramePath() {
        return framePath;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getIndex() {
        return index;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setDefaultFrame(int defaultFrame) {
        this.defaultFrame = defaultFrame;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setFramePath(String framePath) {
        this.framePath = framePath;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(framePath);
        dest.writeInt(frameWidth);
        dest.writeInt(frameHeight);
        dest.writeInt(index);
        dest.writeInt(defaultFrame);
    }
}
