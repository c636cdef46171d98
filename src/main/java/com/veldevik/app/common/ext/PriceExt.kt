package com.veldevik.app.common.ext

import java.util.Locale

/** A price with two decimals, e.g. 9.9 -> "9.90". */
fun formatPrice(price: Double): String = String.format(Locale.US, "%.2f", price)
