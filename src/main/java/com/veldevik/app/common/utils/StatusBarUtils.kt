/*
 * Reads the platform status_bar_height dimension as whole pixels, and gives 0 when that resource
 * id is not found.
 */
package com.veldevik.app.common.utils

import android.content.Context

/**
 * Status bar height.
 */
object StatusBarUtils {

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
