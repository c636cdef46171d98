/*
 * Parcelable record of one edited text entry: title, hint, font path, size, colors, start, end and
 * duration times, a range, and a binding that is either a view index or an action view name. Four
 * constructors fill different subsets, copying from a ChangeTextEvent or taking values directly,
 * and any field a constructor skips stays null or 0. An instance can cross a Parcel through
 * writeToParcel and the protected Parcel constructor, which must agree on field order.
 */
package com.veldevik.app.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：对字幕进行修改删除事件
 */
public class RemoveTextEvent implements Parcelable {

    private String title;
    private long start, end, duration, rangeStart, rangeEnd;
    private String hint, fontPath;
    private int size, hintColor, color, bindTouchViewIndex;
    private String bindActionView;

    /**
     * Copies every value from the ChangeTextEvent except bindActionView, which stays null. A null
     * argument leaves all strings null and all numbers 0.
     */
    public RemoveTextEvent(ChangeTextEvent event) {
        if (event != null) {
            title = event.getTitle();
            hint = event.getHint();
            size = event.getSize();
            color = event.getColor();
            hintColor = event.getHintColor();
            fontPath = event.getFontPath();
            start = event.getStart();
            end = event.getEnd();
            rangeEnd = event.getRangeEnd();
            rangeStart = event.getRangeStart();
            duration = event.getDuration();
            bindTouchViewIndex = event.getBindTouchViewIndex();
        }
    }

    /**
     * Sets only the title; the times, size and bindings stay 0 or null.
     */
    public RemoveTextEvent(String title) {
        this.title = title;
    }

    /**
     * Binds by view index; bindActionView stays null, and hintColor, color, fontPath, rangeStart
     * and rangeEnd keep their defaults.
     */
    public RemoveTextEvent(String title, int size, long start, long end, long duration, String hint, int bindTouchViewIndex) {
        this.title = title;
        this.start = start;
        this.size = size;
        this.duration = duration;
        this.end = end;
        this.hint = hint;
        this.bindTouchViewIndex = bindTouchViewIndex;
    }

    /**
     * Binds by action view name; bindTouchViewIndex stays 0, which is the same value the index
     * form stores for index 0. Only a non-null bindActionView therefore marks this form.
     */
    public RemoveTextEvent(String title, int size, long start, long end, long duration, String hint, String bindAction) {
        this.title = title;
        this.start = start;
        this.size = size;
        this.duration = duration;
        this.end = end;
        this.hint = hint;
        this.bindActionView = bindAction;
    }

    /**
     * Reads fields in the order writeToParcel writes them: title, start, end, duration, hint,
     * size, hintColor, color, fontPath, rangeStart, rangeEnd, bindTouchViewIndex, bindActionView.
     * Changing either side alone shifts
     * every later value.
     */
    protected RemoveTextEvent(Parcel in) {
        title = in.readString();
        start = in.readLong();
        end = in.readLong();
        duration = in.readLong();
        hint = in.readString();
        size = in.readInt();
        hintColor = in.readInt();
        color = in.readInt();
        fontPath = in.readString();
        rangeStart = in.readLong();
        rangeEnd = in.readLong();
        bindTouchViewIndex = in.readInt();
        // bindActionView is the last value read and may be null, since Parcel strings keep null
        // through writeString and readString.
        bindActionView = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<RemoveTextEvent> CREATOR = new Creator<RemoveTextEvent>() {
        @Override
        public RemoveTextEvent createFromParcel(Parcel in) {
            return new RemoveTextEvent(in);
        }

        @Override
        public RemoveTextEvent[] newArray(int size) {
            return new RemoveTextEvent[size];
        }
    };

    public String getBindActionView() {
        return bindActionView;
    }

    public int getBindTouchViewIndex() {
        return bindTouchViewIndex;
    }

    public int getColor() {
        return color;
    }

    public long getDuration() {
        return duration;
    }

    public long getEnd() {
        return end;
    }

    public String getFontPath() {
        return fontPath;
    }

    public String getHint() {
        return hint;
    }

    public int getHintColor() {
        return hintColor;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public int getSize() {
        return size;
    }

    public long getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }

    public void setBindActionView(String bindActionView) {
        this.bindActionView = bindActionView;
    }

    public void setBindTouchViewIndex(int bindTouchViewIndex) {
        this.bindTouchViewIndex = bindTouchViewIndex;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The text starts with the prefix AddTitleEvent and lists only title, hint, start, end and
     * duration, so color, font, range and binding values never show in logs.
     */
    @Override
    public String toString() {
        return "AddTitleEvent{" +
                "title='" + title + '\'' +
                ", hint='" + hint + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", duration=" + duration +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write here is paired with a read at the same position in the Parcel constructor. For
     * example, adding a field between hint and size on this side only would make size read the new
     * value and shift every read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeLong(start);
        dest.writeLong(end);
        dest.writeLong(duration);
        dest.writeString(hint);
        dest.writeInt(size);
        dest.writeInt(hintColor);
        dest.writeInt(color);
        dest.writeString(fontPath);
        dest.writeLong(rangeStart);
        dest.writeLong(rangeEnd);
        dest.writeInt(bindTouchViewIndex);
        dest.writeString(bindActionView);
    }
}
