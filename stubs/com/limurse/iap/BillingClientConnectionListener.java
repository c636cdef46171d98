// Stand-in for the app's fork of the Google-IAP billing library (com.limurse.iap), whose store can't
// be reached here: told when the connector has connected to the store.
package com.limurse.iap;

public interface BillingClientConnectionListener {

    void onConnected(boolean status, int billingResponseCode);
}
