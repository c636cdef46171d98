// Stand-in for AppLovin MAX (com.applovin.mediation), an ad host that can't be reached here: revenue reports
// (the stand-in ads earn nothing, so they never report any).
package com.applovin.mediation;

public interface MaxAdRevenueListener {

    void onAdRevenuePaid(MaxAd ad);
}
