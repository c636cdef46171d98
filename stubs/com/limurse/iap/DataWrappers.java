// Stand-in for the app's fork of the Google-IAP billing library (com.limurse.iap), whose store can't
// be reached here: what the connector reports about products and purchases.
package com.limurse.iap;

public final class DataWrappers {

    private DataWrappers() {
    }

    public static final class ProductDetails {
        private final String productId;
        private final Double priceAmount;
        private final String priceCurrencyCode;

        ProductDetails(String productId, Double priceAmount, String priceCurrencyCode) {
            this.productId = productId;
            this.priceAmount = priceAmount;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public Double getPriceAmount() {
            return priceAmount;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        @Override
        public String toString() {
            return "ProductDetails{productId=" + productId + ", price=" + priceAmount + " " + priceCurrencyCode + "}";
        }
    }

    /** The obfuscated account and profile ids that a purchase was started with. */
    public static final class AccountIdentifiers {
        private final String obfuscatedAccountId;
        private final String obfuscatedProfileId;

        AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            this.obfuscatedProfileId = obfuscatedProfileId;
        }

        public String getObfuscatedAccountId() {
            return obfuscatedAccountId;
        }

        public String getObfuscatedProfileId() {
            return obfuscatedProfileId;
        }
    }

    public static final class PurchaseInfo {
        private final String sku;
        private final AccountIdentifiers accountIdentifiers;
        private final String originalJson;
        private final int code;
        private final String message;

        PurchaseInfo(String sku, AccountIdentifiers accountIdentifiers, String originalJson, int code, String message) {
            this.sku = sku;
            this.accountIdentifiers = accountIdentifiers;
            this.originalJson = originalJson;
            this.code = code;
            this.message = message;
        }

        public String getSku() {
            return sku;
        }

        public AccountIdentifiers getAccountIdentifiers() {
            return accountIdentifiers;
        }

        /** The store's purchase record (JSON); empty for a purchase that ended unpaid. */
        public String getOriginalJson() {
            return originalJson;
        }

        /** The store's response code: 0 for a paid purchase. */
        public int getCode() {
            return code;
        }

        /** The store's message for the response code. */
        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "PurchaseInfo{sku=" + sku + ", code=" + code + ", message=" + message + "}";
        }
    }
}
