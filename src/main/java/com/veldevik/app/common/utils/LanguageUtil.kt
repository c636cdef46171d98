package com.veldevik.app.common.utils

import java.util.Currency
import java.util.Locale

/**
 * The device language and currency symbols.
 */
object LanguageUtil {

    /** The device language, e.g. "en" or "zh". */
    fun getLanguage(): String = Locale.getDefault().language

    /** The symbol of an ISO 4217 currency code ("USD" gives "$"); the code itself when unknown. */
    fun getCurrencySymbol(currencyCode: String?): String {
        if (currencyCode.isNullOrEmpty()) return ""
        return try {
            Currency.getInstance(currencyCode.uppercase(Locale.US)).getSymbol(Locale.US)
        } catch (e: IllegalArgumentException) {
            currencyCode
        }
    }
}
