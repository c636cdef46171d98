// Stand-in for AppLovin MAX (com.applovin.mediation), an ad host that can't be reached here: the ad that the
// stand-in ads report (see ads.FullscreenAd).
package com.applovin.mediation;

public interface MaxAd {

    String getAdUnitId();

    String getNetworkName();

    String getPlacement();

    double getRevenue();
}
