package com.veldevik.app.util

/**
 * Reports false only; a null callback makes this a no-op.
 */
internal fun notifyCountFailed(onResult: ((Boolean) -> Unit)?) {
  onResult?.invoke(false)
}
