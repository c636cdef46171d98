// Stand-in for the app's fork of the Google-IAP billing library (com.limurse.iap), whose store can't
// be reached here: one-time product events.
package com.limurse.iap;

import java.util.List;
import java.util.Map;

public interface PurchaseServiceListener extends BillingServiceListener {

    void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo);

    void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo);

    /** A purchase that ended unpaid; the info carries the store's response code and message. */
    void onProductBuyError(DataWrappers.PurchaseInfo purchaseInfo);

    /** The prices of the one-time products that the connector was opened with. */
    void onSinglePricesUpdated(Map<String, List<DataWrappers.ProductDetails>> iapKeyPrices);

    void onProductStartBuy(DataWrappers.PurchaseInfo purchaseInfo);
}
