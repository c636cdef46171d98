package com.veldevik.app.common.ad;

import com.veldevik.app.bean.http.DialogAdConfigBean;
import com.veldevik.app.ui.LoginLogic;

/**
 * The ad settings from the server's system config (applied at start and at login).
 */
public class AdConstant {

    private static final AdConstant INSTANCE = new AdConstant();

    /** Review (audit) mode: no ads. */
    private boolean review;
    private boolean adForceShow;
    private long mainFastAdDelay;
    private boolean mainInsertAdFirstShow;
    /** How many previews or swaps come before an interstitial. */
    private int interstitialConfig;
    private boolean needShowTemplateUnlockAd;
    /** The ad-free ("pure") build of the channel. */
    private boolean pureAd;
    private boolean memberAd;
    private DialogAdConfigBean dialogAdConfig;
    /** Template previews seen in this process. */
    private int previewCount;

    public static AdConstant getInstance() {
        return INSTANCE;
    }

    /** Ads are shown unless the user is a VIP member, or review mode is on and showing isn't forced. */
    public boolean canShowAd() {
        if (LoginLogic.isVip()) {
            return false;
        }
        return adForceShow || !review;
    }

    public void increaseCount() {
        previewCount++;
    }

    public int getPreviewCount() {
        return previewCount;
    }

    public boolean isReview() {
        return review;
    }

    public void setReview(boolean review) {
        this.review = review;
    }

    public boolean isAdForceShow() {
        return adForceShow;
    }

    public void setAdForceShow(boolean adForceShow) {
        this.adForceShow = adForceShow;
    }

    public long getMainFastAdDelay() {
        return mainFastAdDelay;
    }

    public void setMainFastAdDelay(long mainFastAdDelay) {
        this.mainFastAdDelay = mainFastAdDelay;
    }

    public boolean isMainInsertAdFirstShow() {
        return mainInsertAdFirstShow;
    }

    public void setMainInsertAdFirstShow(boolean mainInsertAdFirstShow) {
        this.mainInsertAdFirstShow = mainInsertAdFirstShow;
    }

    public int getInterstitialConfig() {
        return interstitialConfig;
    }

    public void setInterstitialConfig(int interstitialConfig) {
        this.interstitialConfig = interstitialConfig;
    }

    public boolean isNeedShowTemplateUnlockAd() {
        return needShowTemplateUnlockAd;
    }

    public void setNeedShowTemplateUnlockAd(boolean needShowTemplateUnlockAd) {
        this.needShowTemplateUnlockAd = needShowTemplateUnlockAd;
    }

    public boolean isPureAd() {
        return pureAd;
    }

    public void setPureAd(boolean pureAd) {
        this.pureAd = pureAd;
    }

    public boolean isMemberAd() {
        return memberAd;
    }

    public void setMemberAd(boolean memberAd) {
        this.memberAd = memberAd;
    }

    public DialogAdConfigBean getDialogAdConfig() {
        return dialogAdConfig;
    }

    public void setDialogAdConfig(DialogAdConfigBean dialogAdConfig) {
        this.dialogAdConfig = dialogAdConfig;
    }
}
