package com.veldevik.app.ui.vm

/**
 * Reports only false; with a null callback, run does nothing.
 */
class CallbackFalseTask(private val onResult: ((Boolean) -> Unit)?) {
    fun run() {
        onResult?.invoke(false)
    }
}
