/*
 * Holds the fields of one payment for the analytics logger and exposes each private property
 * through a getter; only product_tag has no default.
 */
package com.veldevik.app.common.utils.firebase

data class FirebasePayEvent(

    private val currency: String? = "",

    private val value: Double? = 0.0,

    private val product_id: String? = "",

    private val product_name: String? = "",

    private val product_tag: ProductTagEnum,

    private val ord_no: String? = "",

    private val product_type: Int? = null,

    private val isAutoRenewing: Boolean = false
) {

    fun getCurrencyValue(): String? {
        return currency
    }

    fun getValueAmount(): Double? {
        return value
    }

    fun getProductIdValue(): String? {
        return product_id
    }

    fun getProductNameValue(): String? {
        return product_name
    }

    fun getProductTagValue(): ProductTagEnum {
        return product_tag
    }

    fun getOrdNoValue(): String? {
        return ord_no
    }

    fun getProductTypeValue(): Int? {
        return product_type
    }

    fun isAutoRenewingValue(): Boolean {
        return isAutoRenewing
    }
}
