package com.veldevik.app.common.utils.firebase

/** What a purchase buys, as logged in the product_tag parameter. */
enum class ProductTagEnum(val value: String) {
    gold("gold"),
}
