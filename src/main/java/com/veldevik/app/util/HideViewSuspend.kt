package com.veldevik.app.util

import android.view.View
import android.widget.TextView

import kotlinx.coroutines.CoroutineScope

/**
 * Sets target to GONE so it takes no layout space. A null target makes this a no-op.
 */
internal class HideViewSuspend(
    private val target: TextView?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        target?.visibility = View.GONE
    }
}
