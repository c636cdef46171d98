package com.veldevik.app.ui.vm

import android.view.View
import android.widget.TextView

/**
 * Hides the gold count; a null view makes this a no-op.
 */
internal fun queryGoldTwoBtnLogic4(tvGold: TextView?) {
    tvGold?.visibility = View.GONE
}
