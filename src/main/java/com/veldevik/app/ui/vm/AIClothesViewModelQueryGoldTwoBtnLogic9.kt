package com.veldevik.app.ui.vm

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.veldevik.app.App
import com.veldevik.app.R

/**
 * Plain state like queryGoldTwoBtnLogic6, but the gold count is hidden and the gold icon and
 * animations are left untouched.
 */
internal fun queryGoldTwoBtnLogic9(
    tvGenerateNow: TextView?,
    llTwoBtn: View?,
    tvGold: TextView?,
    tvDashUpdate: TextView?,
    callback: ((Boolean) -> Unit)?,
) {
    tvGenerateNow?.setTextColor(Color.parseColor("#000000"))
    tvGenerateNow?.text = App.instance.getString(R.string.create_now)
    llTwoBtn?.setBackgroundResource(R.drawable.shape_white_corner32)
    tvGold?.visibility = View.GONE
    tvDashUpdate?.visibility = View.GONE
    callback?.invoke(false)
}
