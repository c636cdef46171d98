/*
 * Parcelable wrapper that carries a single nested W record between Android components. The outer
 * object writes and reads W through writeParcelable and readParcelable, and W flattens its four
 * fields in a fixed order. W also implements MainFunctionDispachModelBehavior: it exposes cid as
 * the function type and returns fixed values for id and url.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;

public class FuntionJumpBean implements Parcelable {

    private W w;

    /**
     * The only constructor reads from a Parcel. It passes W's class loader so the nested
     * Parcelable can be resolved, and it must mirror writeToParcel, which writes nothing but w.
     */
    protected FuntionJumpBean(Parcel in) {
        w = in.readParcelable(W.class.getClassLoader());
    }

    public static final Creator<FuntionJumpBean> CREATOR = new Creator<FuntionJumpBean>() {
        @Override
        public FuntionJumpBean createFromParcel(Parcel in) {
            return new FuntionJumpBean(in);
        }

        @Override
        public FuntionJumpBean[] newArray(int size) {
            return new FuntionJumpBean[size];
        }
    };

    public W getW() {
        return w;
    }

    public void setW(W w) {
        this.w = w;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null w is written as a null marker, and readParcelable then returns null, so getW can
        // yield null after a round trip.
        dest.writeParcelable(w, flags);
    }

    public static class W implements Parcelable, MainFunctionDispachModelBehavior {
        private int id;
        private String word;
        private int cid;
        private String platform;

        /**
         * Reads int, string, int, string in exactly the order writeToParcel writes them;
         * reordering either side shifts every later field.
         */
        protected W(Parcel in) {
            id = in.readInt();
            word = in.readString();
            cid = in.readInt();
            platform = in.readString();
        }

        public static final Creator<W> CREATOR = new Creator<W>() {
            @Override
            public W createFromParcel(Parcel in) {
                return new W(in);
            }

            @Override
            public W[] newArray(int size) {
                return new W[size];
            }
        };

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(word);
            dest.writeInt(cid);
            dest.writeString(platform);
        }

        /**
         * Dispatch sees cid as the type. id, word and platform are not exposed through this
         * interface.
         */
        @Override
        public int getFunctionType() {
            return cid;
        }

        /**
         * Fixed values: id 0 and an empty url, regardless of the fields.
         */
        @Override
        public int getFunctionId() {
            return 0;
        }

        @Override
        public String getFunctionUrl() {
            return "";
        }
    }
}
