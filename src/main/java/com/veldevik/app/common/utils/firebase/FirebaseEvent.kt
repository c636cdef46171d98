package com.veldevik.app.common.utils.firebase

/** The Firebase Analytics events the app logs. */
enum class FirebaseEvent(val eventName: String) {
    f_checkout("f_checkout"),
    f_subscribe("f_subscribe"),
    f_coin("f_coin"),
    f_purchase("f_purchase"),
    f_sign_up("f_sign_up"),
}
