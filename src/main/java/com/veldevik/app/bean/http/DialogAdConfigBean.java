/*
 * Holds seven on/off switches keyed by dialog names, each false until a setter or unparceling sets
 * it. The object can move between Android components as a Parcel, where writeToParcel and the
 * Parcel constructor handle the flags in one fixed order. It can also go through Java
 * serialization, which handles the fields without any code here. Getters and setters each read or
 * write one flag, with no checks and no links between flags.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Implements both Parcelable and Serializable, so a new field must be added by hand to
 * writeToParcel and the Parcel constructor, while Java serialization picks it up with no code
 * change.
 */
public class DialogAdConfigBean implements Parcelable , Serializable {
    private boolean dialog_update;
    private boolean dialog_vipcombo_update;
    private boolean dialog_vip_save;
    private boolean dialog_confirm;
    private boolean dialog_error_confirm;
    private boolean dialog_loading;
    private boolean dialog_normal_channel_savedialog_ad;

    public boolean isDialog_confirm() {
        return dialog_confirm;
    }

    public boolean isDialog_error_confirm() {
        return dialog_error_confirm;
    }

    public boolean isDialog_loading() {
        return dialog_loading;
    }

    public boolean isDialog_normal_channel_savedialog_ad() {
        return dialog_normal_channel_savedialog_ad;
    }

    public boolean isDialog_update() {
        return dialog_update;
    }

    public boolean isDialog_vip_save() {
        return dialog_vip_save;
    }

    public boolean isDialog_vipcombo_update() {
        return dialog_vipcombo_update;
    }

    public void setDialog_confirm(boolean dialog_confirm) {
        this.dialog_confirm = dialog_confirm;
    }

    public void setDialog_error_confirm(boolean dialog_error_confirm) {
        this.dialog_error_confirm = dialog_error_confirm;
    }

    public void setDialog_loading(boolean dialog_loading) {
        this.dialog_loading = dialog_loading;
    }

    public void setDialog_normal_channel_savedialog_ad(boolean dialog_normal_channel_savedialog_ad) {
        this.dialog_normal_channel_savedialog_ad = dialog_normal_channel_savedialog_ad;
    }

    public void setDialog_update(boolean dialog_update) {
        this.dialog_update = dialog_update;
    }

    public void setDialog_vip_save(boolean dialog_vip_save) {
        this.dialog_vip_save = dialog_vip_save;
    }

    public void setDialog_vipcombo_update(boolean dialog_vipcombo_update) {
        this.dialog_vipcombo_update = dialog_vipcombo_update;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no flag is a file descriptor, so the Parcel needs no special-object
        // marker.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte, 1 or 0. The seven writes here must stay in the same order as the
        // seven reads in the Parcel constructor, or flags land in the wrong fields.
        dest.writeByte(this.dialog_update ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dialog_vipcombo_update ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dialog_vip_save ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dialog_confirm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dialog_error_confirm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dialog_loading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dialog_normal_channel_savedialog_ad ? (byte) 1 : (byte) 0);
    }

    protected DialogAdConfigBean(Parcel in) {
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0, so a flag set
        // to true comes back true and one left false comes back false.
        this.dialog_update = in.readByte() != 0;
        this.dialog_vipcombo_update = in.readByte() != 0;
        this.dialog_vip_save = in.readByte() != 0;
        this.dialog_confirm = in.readByte() != 0;
        this.dialog_error_confirm = in.readByte() != 0;
        this.dialog_loading = in.readByte() != 0;
        this.dialog_normal_channel_savedialog_ad = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling. createFromParcel hands
     * the Parcel to the protected constructor, and newArray lets the framework allocate typed
     * arrays; for example, size 3 gives an array of three null slots.
     */
    public static final Parcelable.Creator<DialogAdConfigBean> CREATOR = new Parcelable.Creator<DialogAdConfigBean>() {
        @Override
        public DialogAdConfigBean createFromParcel(Parcel source) {
            return new DialogAdConfigBean(source);
        }

        @Override
        public DialogAdConfigBean[] newArray(int size) {
            return new DialogAdConfigBean[size];
        }
    };
}
