/*
 * Adapts a local image file path into a CommonConfigAdapterBean item whose image is a file Uri.
 * The only state it changes is the selection flag, and every other flag of the interface always
 * reports false.
 */
package com.veldevik.app.bean;

import android.net.Uri;

import java.io.File;

public class ProspectBean implements CommonConfigAdapterBean<Uri> {
    private Uri iconRes;
    private String oriPath;
    private boolean select;

    public ProspectBean(String oriPath) {
        this.iconRes = Uri.fromFile(new File(oriPath));
        this.oriPath = oriPath;
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public Uri imgRes() {
        return iconRes;
    }

    public String getOriPath() {
        return oriPath;
    }

    @Override
    public boolean isClear() {
        return false;
    }

    @Override
    public boolean isExtra() {
        return false;
    }

    @Override
    public boolean isMore() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return select;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        this.select = selected;
    }
}
