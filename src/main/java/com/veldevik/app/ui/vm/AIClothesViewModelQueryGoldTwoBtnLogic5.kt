package com.veldevik.app.ui.vm

/**
 * Reports false only; no view is touched here.
 */
internal fun queryGoldTwoBtnLogic5(callback: ((Boolean) -> Unit)?) {
    callback?.invoke(false)
}
