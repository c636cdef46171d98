/*
 * Mutable holder for one BannerBean plus the onlyStaticIcon and showDialog flags, all filled
 * through setters after construction. Both flags start false and marketingBean stays null until
 * setMarketingBean is called, so readers must allow for a null bean.
 */
package com.veldevik.app.bean.event;

import com.veldevik.app.bean.http.BannerBean;

/**
 * @类说明：营销配置事件
 */
public class MarketingStaticEvent {

    private BannerBean marketingBean;
    private boolean onlyStaticIcon = false, showDialog;

    public BannerBean getMarketingBean() {
        return marketingBean;
    }

    public boolean isOnlyStaticIcon() {
        return onlyStaticIcon;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setMarketingBean(BannerBean marketingBean) {
        this.marketingBean = marketingBean;
    }

    public void setOnlyStaticIcon(boolean onlyStaticIcon) {
        this.onlyStaticIcon = onlyStaticIcon;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
