// Stand-in for AppLovin MAX (com.applovin.mediation), an ad host that can't be reached here: a rewarded ad's
// callbacks.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
