package com.veldevik.app.ui.vm

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.common.ext.setRoundCorner

import org.libpag.PAGView

/**
 * Shows the PAG animation and count beside "create now" text, yet still reports unchecked to
 * onChecked.
 */
suspend fun showGoldCreateNow(
    tvGold: TextView?,
    animPag: PAGView?,
    ivGoldLottie: View?,
    tvGoldNum: TextView?,
    onChecked: ((Boolean) -> Unit)?
) {
    tvGold?.setTextColor(Color.parseColor("#000000"))
    tvGold?.text = App.instance.getString(R.string.create_now)
    animPag?.visibility = View.VISIBLE
    ivGoldLottie?.setRoundCorner(31)
    tvGoldNum?.visibility = View.VISIBLE
    onChecked?.invoke(false)
}
