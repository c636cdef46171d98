/*
 * Pairs an int position with a BaseAssetBean. Both are set by the constructor and can be replaced
 * later through setters, with no range or null check.
 */
package com.veldevik.app.bean.event;

import com.veldevik.app.bean.video.BaseAssetBean;

public class RemoveThumbEvent {

    private int position;
    private BaseAssetBean assetBean;

    public RemoveThumbEvent(int position, BaseAssetBean assetBean) {
        this.position = position;
        this.assetBean = assetBean;
    }

    public BaseAssetBean getAssetBean() {
        return assetBean;
    }

    public int getPosition() {
        return position;
    }

    public void setAssetBean(BaseAssetBean assetBean) {
        this.assetBean = assetBean;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
