/*
 * Carries four strings, template, create, mine and dynamic, with getters and setters, and can pass
 * through a Parcel or Java serialization. writeToParcel and the Parcel constructor must handle the
 * fields in the same order.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MainTabActionCombinBean implements Parcelable, Serializable {
    private String template;
    private String create;
    private String mine;
    private String dynamic;

    /**
     * Reads the strings in the order template, create, mine, dynamic, matching writeToParcel; a
     * null value comes back as null because writeString and readString both allow null.
     */
    protected MainTabActionCombinBean(Parcel in) {
        template = in.readString();
        create = in.readString();
        mine = in.readString();
        dynamic = in.readString();
    }

    /**
     * CREATOR delegates to the protected Parcel constructor, the only constructor declared, so
     * unparceling is the one way shown here to create an instance.
     */
    public static final Creator<MainTabActionCombinBean> CREATOR = new Creator<MainTabActionCombinBean>() {
        @Override
        public MainTabActionCombinBean createFromParcel(Parcel in) {
            return new MainTabActionCombinBean(in);
        }

        @Override
        public MainTabActionCombinBean[] newArray(int size) {
            return new MainTabActionCombinBean[size];
        }
    };

    public String getCreate() {
        return create;
    }

    public String getDynamic() {
        return dynamic;
    }

    public String getMine() {
        return mine;
    }

    public String getTemplate() {
        return template;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public void setMine(String mine) {
        this.mine = mine;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    @Override
    public String toString() {
        // Prints every field in quotes, with a null field shown as the text null, for logging.
        return "MainTabActionCombinBean{" +
                "template='" + template + '\'' +
                ", create='" + create + '\'' +
                ", mine='" + mine + '\'' +
                ", dynamic='" + dynamic + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout that the constructor reads back.
        dest.writeString(template);
        dest.writeString(create);
        dest.writeString(mine);
        dest.writeString(dynamic);
    }
}
