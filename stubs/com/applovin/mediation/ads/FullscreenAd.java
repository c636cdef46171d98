// Stand-in for AppLovin MAX (com.applovin.mediation.ads), an ad host that can't be reached here: the behaviour
// shared by the stand-in interstitial and rewarded ads. loadAd loads at once (onAdLoaded is posted to
// the main thread and the ad is ready). showAd, when ready, shows nothing and completes at once:
// onAdDisplayed, then for a rewarded ad onUserRewarded, then onAdHidden, after which the ad must be
// loaded again. Showing an ad that isn't ready posts onAdDisplayFailed. A destroyed ad does nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

final class FullscreenAd {

    /** The code the stand-in gives a show that found no loaded ad. */
    static final int AD_NOT_READY = -24;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;
    private boolean destroyed;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    String getAdUnitId() {
        return adUnitId;
    }

    void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    boolean isReady() {
        return ready && !destroyed;
    }

    void loadAd() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad(null));
            }
        });
    }

    void showAd(String placement, Activity activity) {
        final MaxAd ad = ad(placement);
        if (!isReady()) {
            handler.post(() -> {
                if (!destroyed && listener != null) {
                    listener.onAdDisplayFailed(ad, error(AD_NOT_READY, "No ad is ready to show"));
                }
            });
            return;
        }
        ready = false;
        handler.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            listener.onAdDisplayed(ad);
            if (listener instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) listener).onUserRewarded(ad, reward());
            }
            listener.onAdHidden(ad);
        });
    }

    void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
        revenueListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private MaxAd ad(final String placement) {
        return new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public String getNetworkName() {
                return "";
            }

            @Override
            public String getPlacement() {
                return placement;
            }

            @Override
            public double getRevenue() {
                return 0;
            }

            @Override
            public String toString() {
                return "MaxAd{adUnitId=" + adUnitId + ", placement=" + placement + "}";
            }
        };
    }

    private static MaxError error(final int code, final String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public String toString() {
                return "MaxError{code=" + code + ", message=" + message + "}";
            }
        };
    }

    private static MaxReward reward() {
        return new MaxReward() {
            @Override
            public String getLabel() {
                return "";
            }

            @Override
            public int getAmount() {
                return 0;
            }
        };
    }
}
