// Stand-in for AppLovin MAX (com.applovin.mediation), an ad host that can't be reached here: the reward of a
// rewarded ad.
package com.applovin.mediation;

public interface MaxReward {

    String getLabel();

    int getAmount();
}
