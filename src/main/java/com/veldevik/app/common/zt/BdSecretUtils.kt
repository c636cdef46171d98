package com.veldevik.app.common.zt

import java.security.MessageDigest

/**
 * One-way encoding of device ids before they leave the device (SHA-256, hex).
 */
object BdSecretUtils {

    fun encrypt(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
            .joinToString("") { "%02x".format(it) }
}
