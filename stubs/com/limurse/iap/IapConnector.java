// Stand-in for the app's fork of the Google-IAP billing library (com.limurse.iap), whose store can't
// be reached here. Every callback is posted to the main thread.
// - Opening a connector connects at once: onConnected(true, 0), then onSinglePricesUpdated with the
//   (empty) prices of the products it was opened with, so the app asks for the ones it needs.
// - queryProducts answers onPricesUpdated, to every listener, with the asked ids that the store
//   sells: the store's products are the combos of the stand-in server's catalogue (its
//   com/veldevik/stubserver/catalogue.json: ios_pid, price, currency_identify), as a store console
//   holds the products that the backend sells.
// - Every purchase and subscription ends unpaid: onProductStartBuy, then onProductBuyError with
//   response code 1 (cancelled by the user). Only a test's own call, setPurchase(productId), makes
//   the next purchase of that product paid: onProductPurchased / onSubscriptionPurchased with a
//   purchase record whose account identifiers are the ones the purchase was started with.
package com.limurse.iap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class IapConnector {

    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_USER_CANCELED = 1;

    private static final Map<String, DataWrappers.ProductDetails> PRICES = products();
    private static final Set<String> PAID_NEXT = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String packageName;
    private final List<BillingClientConnectionListener> connectionListeners = new ArrayList<>();
    private final List<PurchaseServiceListener> purchaseListeners = new ArrayList<>();
    private final List<SubscriptionServiceListener> subscriptionListeners = new ArrayList<>();

    public IapConnector(Context context, String key, boolean enableLogging) {
        packageName = context.getPackageName();
        handler.post(() -> {
            for (BillingClientConnectionListener listener : connectionListeners) {
                listener.onConnected(true, RESPONSE_OK);
            }
            Map<String, List<DataWrappers.ProductDetails>> none = Collections.emptyMap();
            for (PurchaseServiceListener listener : purchaseListeners) {
                listener.onSinglePricesUpdated(none);
            }
        });
    }

    private static Map<String, DataWrappers.ProductDetails> products() {
        Map<String, DataWrappers.ProductDetails> products = new HashMap<>();
        try (InputStream in = IapConnector.class.getResourceAsStream("/com/veldevik/stubserver/catalogue.json")) {
            JSONArray combos = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("combos");
            for (int i = 0; i < combos.length(); i++) {
                JSONObject combo = combos.getJSONObject(i);
                String id = combo.getString("ios_pid");
                products.put(id, new DataWrappers.ProductDetails(id, Double.parseDouble(combo.getString("price")),
                        combo.getString("currency_identify")));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("the store's products could not be read", e);
        }
        return products;
    }

    /** Test hook: the next purchase or subscription of this product is paid. */
    public static synchronized void setPurchase(String productId) {
        PAID_NEXT.add(productId);
    }

    /** Test hook: forgets pending paid purchases. */
    public static synchronized void reset() {
        PAID_NEXT.clear();
    }

    public void addBillingClientConnectionListener(BillingClientConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void addPurchaseListener(PurchaseServiceListener listener) {
        purchaseListeners.add(listener);
    }

    public void addSubscriptionListener(SubscriptionServiceListener listener) {
        subscriptionListeners.add(listener);
    }

    public void queryProducts(List<String> nonConsumableIds, List<String> consumableIds, List<String> subscriptionIds) {
        final Map<String, List<DataWrappers.ProductDetails>> prices = new LinkedHashMap<>();
        synchronized (IapConnector.class) {
            for (List<String> ids : List.of(nonConsumableIds, consumableIds, subscriptionIds)) {
                for (String id : ids) {
                    DataWrappers.ProductDetails details = PRICES.get(id);
                    if (details != null) {
                        prices.put(id, Collections.singletonList(details));
                    }
                }
            }
        }
        handler.post(() -> {
            for (PurchaseServiceListener listener : purchaseListeners) {
                listener.onPricesUpdated(prices);
            }
            for (SubscriptionServiceListener listener : subscriptionListeners) {
                listener.onPricesUpdated(prices);
            }
        });
    }

    public void purchase(Activity activity, String sku, String obfuscatedAccountId, String obfuscatedProfileId) {
        buy(sku, obfuscatedAccountId, obfuscatedProfileId, false);
    }

    public void subscribe(Activity activity, String sku, String obfuscatedAccountId, String obfuscatedProfileId) {
        buy(sku, obfuscatedAccountId, obfuscatedProfileId, true);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        connectionListeners.clear();
        purchaseListeners.clear();
        subscriptionListeners.clear();
    }

    private void buy(String sku, String accountId, String profileId, boolean subscription) {
        final boolean paid;
        synchronized (IapConnector.class) {
            paid = PAID_NEXT.remove(sku);
        }
        DataWrappers.AccountIdentifiers ids = new DataWrappers.AccountIdentifiers(accountId, profileId);
        final DataWrappers.PurchaseInfo started = new DataWrappers.PurchaseInfo(sku, ids, "", RESPONSE_OK, "");
        final DataWrappers.PurchaseInfo result = paid
                ? new DataWrappers.PurchaseInfo(sku, ids, purchaseJson(sku, accountId, profileId), RESPONSE_OK, "")
                : new DataWrappers.PurchaseInfo(sku, ids, "", RESPONSE_USER_CANCELED, "User canceled the purchase");
        handler.post(() -> {
            for (PurchaseServiceListener listener : purchaseListeners) {
                listener.onProductStartBuy(started);
            }
            if (!paid) {
                for (PurchaseServiceListener listener : purchaseListeners) {
                    listener.onProductBuyError(result);
                }
            } else if (subscription) {
                for (SubscriptionServiceListener listener : subscriptionListeners) {
                    listener.onSubscriptionPurchased(result);
                }
            } else {
                for (PurchaseServiceListener listener : purchaseListeners) {
                    listener.onProductPurchased(result);
                }
            }
        });
    }

    private String purchaseJson(String sku, String accountId, String profileId) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + UUID.randomUUID());
            json.put("packageName", packageName);
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("obfuscatedAccountId", accountId);
            json.put("obfuscatedProfileId", profileId);
            json.put("acknowledged", false);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
