/*
 * Holds one transcribed text segment, with start and end times and a type, all as strings, and
 * moves it across Android Parcels. writeToParcel and the Parcel constructor must write and read
 * the four strings in the same order. CREATOR rebuilds instances from that constructor.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

public class WordsPiece implements Parcelable {
    private String words;
    private String startTime;
    private String endTime;
    private String transcribeType;

    /**
     * The read order must match writeToParcel; because all four fields are strings, swapping two
     * lines would silently swap their values.
     */
    protected WordsPiece(Parcel in) {
        words = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        transcribeType = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances, and newArray returns an array
     * of nulls.
     */
    public static final Creator<WordsPiece> CREATOR = new Creator<WordsPiece>() {
        @Override
        public WordsPiece createFromParcel(Parcel in) {
            return new WordsPiece(in);
        }

        @Override
        public WordsPiece[] newArray(int size) {
            return new WordsPiece[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTranscribeType() {
        return transcribeType;
    }

    public String getWords() {
        return words;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTranscribeType(String transcribeType) {
        this.transcribeType = transcribeType;
    }

    public void setWords(String words) {
        this.words = words;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(words);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(transcribeType);
    }
}
