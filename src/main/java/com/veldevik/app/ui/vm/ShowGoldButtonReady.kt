package com.veldevik.app.ui.vm

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.veldevik.app.App
import com.veldevik.app.R
import com.veldevik.app.common.ext.setViewStyle
import org.libpag.PAGView

/**
 * Shows the gold animation and count with view style 31, but still reports false to the callback.
 */
internal fun showGoldButtonReady(
    tvExperience: TextView?,
    pagGold: PAGView?,
    clExperience: View?,
    tvGold: TextView?,
    onVipStatusChanged: ((Boolean) -> Unit)?
) {
    tvExperience?.setTextColor(Color.parseColor("#000000")) // 确保文字仍是黑色
    tvExperience?.text = App.instance.getString(R.string.create_now)
    pagGold?.visibility = View.VISIBLE
    clExperience?.setViewStyle(31)
    tvGold?.visibility = View.VISIBLE
    onVipStatusChanged?.invoke(false)
}
