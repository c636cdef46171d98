/*
 * Holds an editable text's title, hint, timing, size, colours, font path and allowed length. It
 * can be filled field by field, copied from an AddTextEvent, or loaded from a SentenceText. It is
 * Parcelable: writeToParcel and the Parcel constructor use the same twelve-value order, but
 * bindTouchViewIndex and bindActionView are not parcelled.
 */
package com.veldevik.app.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.view.bean.SentenceText;

/**
 * 修改我的文本使用
 */
public class ChangeTextEvent implements Parcelable {

    private String title;
    private String hint;
    private long start;
    private long end;
    private long duration;
    private int  size;
    private int  hintColor;
    private int  color;
    private String fontPath;//字体的路径
    private long rangeStart;
    private long rangeEnd;
    /**
     * Defaults to 50; no constructor sets it, and it is the last value written to and read from
     * the Parcel.
     */
    private  int  maxLength=50;
    private int bindTouchViewIndex;
    private String bindActionView;

    public ChangeTextEvent(String title) {
        this.title = title;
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

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public String getFontPath() {
        return fontPath;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getHintColor() {
        return hintColor;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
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

    /**
     * Differs from the next constructor only in its last parameter type, so a call ending in null
     * resolves here. bindTouchViewIndex then stays 0, and color, fontPath and both range bounds
     * keep their defaults.
     */
    public ChangeTextEvent(String text, int size, long start, long end, long duration, String hint, String bindActionView) {
        this.title = text;
        this.start= start;
        this.size=size;
        this.duration=duration;
        this.end = end;
        this.hint = hint;
        this.bindActionView = bindActionView;
    }

    public ChangeTextEvent(String text, int size, long start, long end, long duration, String hint, int bindTouchViewIndex) {
        this.title = text;
        this.start= start;
        this.size=size;
        this.duration=duration;
        this.end = end;
        this.hint = hint;
        this.bindTouchViewIndex = bindTouchViewIndex;
    }

    public long getStart() {
        return start;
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

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getBindTouchViewIndex() {
        return bindTouchViewIndex;
    }

    public void setBindTouchViewIndex(int bindTouchViewIndex) {
        this.bindTouchViewIndex = bindTouchViewIndex;
    }

    /**
     * A null argument leaves every field at its default, with maxLength at 50. Otherwise twelve
     * values are copied, while bindActionView stays null and maxLength stays 50.
     */
    public ChangeTextEvent(AddTextEvent addTextEvent) {
        if (addTextEvent!=null){
            title=addTextEvent.getTitle();
            hint=addTextEvent.getHint();
            size=addTextEvent.getSize();
            color=addTextEvent.getColor();
            hintColor=addTextEvent.getHintColor();
            fontPath=addTextEvent.getFontPath();
            start=addTextEvent.getStart();
            end=addTextEvent.getEnd();

            rangeEnd=addTextEvent.getRangeEnd();
            rangeStart=addTextEvent.getRangeStart();
            duration=addTextEvent.getDuration();
            bindTouchViewIndex=addTextEvent.getBindTouchViewIndex();
        }


    }

    /**
     * Unlike the AddTextEvent constructor, this one does not check for null: setFromSenceText
     * dereferences the argument at once.
     */
    public ChangeTextEvent(SentenceText sentenceText) {
       setFromSenceText(sentenceText);
    }

    /**
     * Prints only title, hint, start, end and duration, under the label AddTitleEvent.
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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the twelve values in the order writeToParcel writes them; bindTouchViewIndex and
     * bindActionView are not in the stream, so they stay 0 and null.
     */
    protected ChangeTextEvent(Parcel in) {
        title = in.readString();
        start = in.readLong();
        end = in.readLong();
        duration = in.readLong();
        hint = in.readString();
        size=in.readInt();
        hintColor=in.readInt();
        color=in.readInt();
        fontPath=in.readString();
        rangeStart=in.readLong();
        rangeEnd=in.readLong();
        maxLength=in.readInt();
    }

    public static final Creator<ChangeTextEvent> CREATOR = new Creator<ChangeTextEvent>() {
        @Override
        public ChangeTextEvent createFromParcel(Parcel in) {
            return new ChangeTextEvent(in);
        }

        @Override
        public ChangeTextEvent[] newArray(int size) {
            return new ChangeTextEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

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
        dest.writeInt(maxLength);
    }


    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Overwrites start, end, both range bounds, size, colour and title from the sentence. It
     * leaves hint, hintColor, fontPath, duration, maxLength and both bindings as they were, so it
     * can refresh an existing event in place; a null argument throws NullPointerException.
     */
    public void setFromSenceText(SentenceText sentenceText) {

        this.setStart( sentenceText.getStartTime());
        this.setEnd( sentenceText.getEndTime());
        this.setRangeStart(sentenceText.getRangeStart());
        this.setRangeEnd(sentenceText.getRangeEnd());
        this.setSize(sentenceText.getTextSize());
        this.setColor(sentenceText.getTextColor());
        this.setTitle(sentenceText.getContent());

    }
}
