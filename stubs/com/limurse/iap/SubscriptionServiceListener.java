// Stand-in for the app's fork of the Google-IAP billing library (com.limurse.iap), whose store can't
// be reached here: subscription events.
package com.limurse.iap;

public interface SubscriptionServiceListener extends BillingServiceListener {

    void onSubscriptionPurchased(DataWrappers.PurchaseInfo purchaseInfo);

    void onSubscriptionRestored(DataWrappers.PurchaseInfo purchaseInfo);
}
