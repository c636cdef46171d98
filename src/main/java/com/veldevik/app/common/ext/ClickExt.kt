package com.veldevik.app.common.ext

import android.view.View

private const val CLICK_INTERVAL = 500L

/**
 * A click listener that ignores a second click on the same view within [interval] ms.
 */
fun View.singleClick(interval: Long = CLICK_INTERVAL, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= interval) {
            lastClick = now
            action(it)
        }
    }
}
