package com.veldevik.app.ui.vm

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.veldevik.app.App
import com.veldevik.app.R

/**
 * Unlike resetGoldButtonStyle, this leaves drawables and the gold image and animation views as
 * they are, and also hides tvExperience2.
 */
internal fun resetGoldButtonBackground(
    tvExperience: TextView?,
    tvGold: TextView?,
    clExperience: View?,
    tvExperience2: TextView?,
    onVipStatusChanged: ((Boolean) -> Unit)?
) {
    tvExperience?.setTextColor(Color.parseColor("#000000"))
    tvExperience?.text = App.instance.getString(R.string.create_now)
    tvGold?.visibility = View.GONE
    clExperience?.setBackgroundResource(R.drawable.shape_white_corner32)
    tvExperience2?.visibility = View.GONE
    onVipStatusChanged?.invoke(false)
}
