/*
 * Holds the settings for one text item: title and hint, start/end/duration timing, a separate
 * range, size, colors, a font path, and a view binding by index or by name. Instances come from a
 * ChangeTextEvent, from title and timing values, or from a title alone, and setters fill the rest.
 * Parcelling copies a fixed subset of fields in a fixed order.
 */
package com.veldevik.app.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class AddTextEvent implements Parcelable {
    private String title;
    private String hint;
    private long start;
    private long end;
    private long duration;
    private int size;
    private int hintColor;
    private int color;
    private String fontPath;
    private String bindActionView;
    private int dependOnIndex;
    private int bindTouchViewIndex;
    private long rangeStart;
    private long rangeEnd;
    /**
     * Android uses CREATOR to rebuild instances through the protected Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<AddTextEvent> CREATOR = new Creator<AddTextEvent>() {
        @Override
        public AddTextEvent createFromParcel(Parcel in) {
            return new AddTextEvent(in);
        }

        @Override
        public AddTextEvent[] newArray(int size) {
            return new AddTextEvent[size];
        }
    };

    /**
     * Prints under the label AddTitleEvent and covers only title, hint, start, end and duration,
     * so size, colors, font and binding never appear in logs.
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
     * With a non-null ChangeTextEvent every field is copied from it. With null, all fields keep
     * their defaults: null strings and zero numbers.
     */
    public AddTextEvent(ChangeTextEvent textEvent) {
        if (textEvent != null) {
            this.title = textEvent.getTitle();
            this.hint = textEvent.getHint();
            this.size = textEvent.getSize();
            this.color = textEvent.getColor();
            this.hintColor = textEvent.getHintColor();
            this.fontPath = textEvent.getFontPath();
            this.start = textEvent.getStart();
            this.end = textEvent.getEnd();
            this.rangeEnd = textEvent.getRangeEnd();
            this.rangeStart = textEvent.getRangeStart();
            this.duration = textEvent.getDuration();
            this.bindTouchViewIndex=textEvent.getBindTouchViewIndex();
            this.dependOnIndex=textEvent.getBindTouchViewIndex();
            this.bindActionView=textEvent.getBindActionView();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes, because reordering either side shifts every
     * later read. bindActionView, bindTouchViewIndex and dependOnIndex are not read, so they come
     * back as null, 0 and 0.
     */
    protected AddTextEvent(Parcel in) {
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
    }

    /**
     * Returns 0 because no parcelled field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * To add a field to the parcel, put it at the same position here and in the Parcel
     * constructor.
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
    }

    /**
     * size comes before start in this parameter list. This variant binds by index and leaves
     * bindActionView null, while colors, font path and range keep their defaults.
     */
    public AddTextEvent(String title, int size, long start, long end, long duration, String hint,int bindTouchViewIndex) {
        this.title = title;
        this.start = start;
        this.size = size;
        this.duration = duration;
        this.end = end;
        this.hint = hint;
        this.bindTouchViewIndex= bindTouchViewIndex;
    }
    /**
     * Takes the same timing parameters as the index variant but binds by view name, so
     * bindTouchViewIndex stays 0.
     */
    public AddTextEvent(String title, int size, long start, long end, long duration, String hint,String bindActionView) {
        this.title = title;
        this.start = start;
        this.size = size;
        this.duration = duration;
        this.end = end;
        this.hint = hint;
        this.bindActionView= bindActionView;
    }

    /**
     * Sets only the title, and every other field stays null or zero until a setter fills it.
     */
    public AddTextEvent(String title) {
        this.title = title;
    }

    public long getStart() {
        return start;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getHintColor() {
        return hintColor;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }


    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getBindActionView() {
        return bindActionView;
    }

    public void setBindActionView(String bindActionView) {
        this.bindActionView = bindActionView;
    }

    public int getBindTouchViewIndex() {
        return bindTouchViewIndex;
    }

    public void setBindTouchViewIndex(int bindTouchViewIndex) {
        this.bindTouchViewIndex = bindTouchViewIndex;
    }

    /**
     * dependOnIndex is set only by the ChangeTextEvent constructor and by its setter. The other
     * constructors and the Parcel constructor leave it at 0.
     */
    public int getDependOnIndex() {
        return dependOnIndex;
    }

    public void setDependOnIndex(int dependOnIndex) {
        this.dependOnIndex = dependOnIndex;
    }
}
