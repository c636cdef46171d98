package com.veldevik.app.ui.vm

import android.view.View
import android.widget.TextView

/**
 * Callback fires first, so its handler still sees the old count.
 */
internal fun queryGoldTwoBtnLogic3(
    callback: ((Boolean) -> Unit)?,
    tvGold: TextView?,
    gold: Int,
) {
    callback?.invoke(true)
    tvGold?.text = gold.toString()
    tvGold?.visibility = View.VISIBLE
}
