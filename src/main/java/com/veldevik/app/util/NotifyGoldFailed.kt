package com.veldevik.app.util

/**
 * Does nothing when the callback is null; otherwise it reports false.
 */
private suspend fun notifyGoldFailed(workflowCallback: ((Boolean) -> Unit)?) {
    workflowCallback?.invoke(false)
}
