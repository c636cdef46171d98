/*
 * Sends Firebase Analytics events for checkout, purchase and sign-up, reading all purchase fields
 * from a FirebasePayEvent. Every purchase-type event carries the same seven parameters with the
 * same null fallbacks, so only the event name differs between the branches. logSignUp sends an
 * event with no parameters. The object keeps no state, so the calls can be made in any order.
 */
package com.veldevik.app.common.utils.firebase

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent

object FirebaseAnalyticsUtils {

    fun logCheckout(fe: FirebasePayEvent) {
        com.google.firebase.ktx.Firebase.analytics.logEvent(
            FirebaseEvent.f_checkout.eventName) {
                // Null fields fall back to an empty string, 0.0 or 0, so every parameter is always
                // present on the event. product_tag needs no fallback because FirebasePayEvent
                // requires it.
                param("currency", fe.getCurrencyValue() ?: "")
                param("value", fe.getValueAmount() ?: 0.0)
                param("product_id", fe.getProductIdValue() ?: "")
                param("product_name", fe.getProductNameValue() ?: "")
                param("product_tag", fe.getProductTagValue().value)
                param("ord_no", fe.getOrdNoValue() ?: "")
                // The Int product type is sent as a long, and null becomes 0.
                param("product_type", fe.getProductTypeValue()?.toLong() ?: 0)
            }
    }

    fun logPurchase(fe: FirebasePayEvent) {


        // The branches are checked in order, so an auto-renewing product tagged gold is logged
        // under f_subscribe, not f_coin. Only non-renewing gold products reach the second branch,
        // and everything else falls through to f_purchase.
        when {
            fe.isAutoRenewingValue() -> {
                com.google.firebase.ktx.Firebase.analytics.logEvent(
                    FirebaseEvent.f_subscribe.eventName) {
                        param("currency", fe.getCurrencyValue() ?: "")
                        param("value", fe.getValueAmount() ?: 0.0)
                        param("product_id", fe.getProductIdValue() ?: "")
                        param("product_name", fe.getProductNameValue() ?: "")
                        param("product_tag", fe.getProductTagValue().value)
                        param("ord_no", fe.getOrdNoValue() ?: "")
                        param("product_type", fe.getProductTypeValue()?.toLong() ?: 0)
                    }
            }

            fe.getProductTagValue() == ProductTagEnum.gold -> {
                com.google.firebase.ktx.Firebase.analytics.logEvent(
                    FirebaseEvent.f_coin.eventName) {
                        param("currency", fe.getCurrencyValue() ?: "")
                        param("value", fe.getValueAmount() ?: 0.0)
                        param("product_id", fe.getProductIdValue() ?: "")
                        param("product_name", fe.getProductNameValue() ?: "")
                        param("product_tag", fe.getProductTagValue().value)
                        param("ord_no", fe.getOrdNoValue() ?: "")
                        param("product_type", fe.getProductTypeValue()?.toLong() ?: 0)
                    }
            }

            else -> {
                com.google.firebase.ktx.Firebase.analytics.logEvent(
                    FirebaseEvent.f_purchase.eventName) {
                        param("currency", fe.getCurrencyValue() ?: "")
                        param("value", fe.getValueAmount() ?: 0.0)
                        param("product_id", fe.getProductIdValue() ?: "")
                        param("product_name", fe.getProductNameValue() ?: "")
                        param("product_tag", fe.getProductTagValue().value)
                        param("ord_no", fe.getOrdNoValue() ?: "")
                        param("product_type", fe.getProductTypeValue()?.toLong() ?: 0)
                    }
            }
        }
    }


    fun logSignUp() {
        // The empty builder block sends the sign-up event without parameters.
        com.google.firebase.ktx.Firebase.analytics.logEvent(
            FirebaseEvent.f_sign_up.eventName) {
            }
    }
}
