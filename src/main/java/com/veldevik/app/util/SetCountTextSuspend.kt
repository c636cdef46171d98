package com.veldevik.app.util

import android.view.View
import android.widget.TextView

import kotlinx.coroutines.CoroutineScope

/** Shows the given count in the count view. */
internal class SetCountTextSuspend(
    private val countView: TextView?,
    private val count: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The plain toString call means there is no locale grouping, and a negative count shows
        // its minus sign.
        countView?.text = count.toString()
        countView?.visibility = View.VISIBLE
    }
}
