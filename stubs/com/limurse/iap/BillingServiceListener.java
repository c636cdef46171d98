// Stand-in for the app's fork of the Google-IAP billing library (com.limurse.iap), whose store can't
// be reached here: what both purchase and subscription listeners hear.
package com.limurse.iap;

import java.util.List;
import java.util.Map;

public interface BillingServiceListener {

    /** Product id -> its details, for the products that the store knows. */
    void onPricesUpdated(Map<String, List<DataWrappers.ProductDetails>> iapKeyPrices);

    void onObtainProductError(int responseCode, String debugMessage);
}
