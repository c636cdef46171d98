package com.veldevik.app.util

import android.view.View
import android.widget.TextView

import kotlinx.coroutines.CoroutineScope

/** Reports success through the callback, then shows the given count in the count view. */
internal class SetCountTextCallbackSuspend(
    private val callback: ((Boolean) -> Unit)?,
    private val countView: TextView?,
    private val count: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The callback runs before the count is shown, even when countView is null.
        callback?.invoke(true)
        countView?.text = count.toString()
        countView?.visibility = View.VISIBLE
    }
}
