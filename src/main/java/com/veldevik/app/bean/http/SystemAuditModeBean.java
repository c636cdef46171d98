package com.veldevik.app.bean.http;

import java.io.Serializable;

/**
 * One entry of the config's ad_audit_mode list: the ad modes the app runs in on one channel.
 */
public class SystemAuditModeBean implements Serializable {
    private String channel;
    private boolean isNeedShowTemplateUnLockAd;
    private boolean isPureAd;
    private boolean isMemberAd;

    public String getChannel() {
        return channel;
    }

    public boolean isNeedShowTemplateUnLockAd() {
        return isNeedShowTemplateUnLockAd;
    }

    public boolean isPureAd() {
        return isPureAd;
    }

    public boolean isMemberAd() {
        return isMemberAd;
    }
}
