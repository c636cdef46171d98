// Stand-in for AppLovin MAX (com.applovin.mediation.ads), an ad host that can't be reached here: an interstitial
// that loads at once and, shown, completes at once without showing anything (see FullscreenAd).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {

    private final FullscreenAd ad;

    public MaxInterstitialAd(String adUnitId, Context context) {
        ad = new FullscreenAd(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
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
        ad.destroy();
    }
}
