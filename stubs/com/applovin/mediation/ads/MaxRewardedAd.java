// Stand-in for AppLovin MAX (com.applovin.mediation.ads), an ad host that can't be reached here: a rewarded ad,
// one per ad unit until destroyed, that loads at once and, shown, rewards and completes at once
// without showing anything (see FullscreenAd).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {

    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final FullscreenAd ad;

    private MaxRewardedAd(String adUnitId) {
        ad = new FullscreenAd(adUnitId);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Context context) {
        MaxRewardedAd rewardedAd = INSTANCES.get(adUnitId);
        if (rewardedAd == null) {
            rewardedAd = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, rewardedAd);
        }
        return rewardedAd;
    }

    public void setListener(MaxRewardedAdListener listener) {
        ad.setListener(listener);
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        ad.setRevenueListener(listener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void showAd(String placement, Activity activity) {
        ad.showAd(placement, activity);
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public void destroy() {
        synchronized (MaxRewardedAd.class) {
            INSTANCES.remove(ad.getAdUnitId());
        }
        ad.destroy();
    }
}
