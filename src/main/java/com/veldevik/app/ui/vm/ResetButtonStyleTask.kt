package com.veldevik.app.ui.vm

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.App
import com.veldevik.app.R

import org.libpag.PAGView

class ResetButtonStyleTask(
    private val titleView: TextView?,
    private val iconView: ImageView?,
    private val pagView: PAGView?,
    private val lottieView: LottieAnimationView?,
    private val countView: TextView?,
    private val count: Int,
    private val backgroundView: View?,
    private val badgeView: TextView?,
    private val onResult: ((Boolean) -> Unit)?
) {
    fun run() {
        titleView?.setTextColor(Color.parseColor("#000000"))
        // Zero ids clear all four compound drawables.
        titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        // All three icon views are hidden, whichever one was showing.
        iconView?.visibility = View.GONE
        pagView?.visibility = View.GONE
        lottieView?.visibility = View.GONE
        // Resource id 0 removes the icon background.
        iconView?.setBackgroundResource(0)

        titleView?.text = App.instance.getString(R.string.create_now)
        countView?.text = count.toString()
        countView?.visibility = View.VISIBLE

        backgroundView?.setBackgroundResource(R.drawable.shape_white_corner32)

        badgeView?.visibility = View.GONE
        // The callback runs last, once the button is back in its plain state, and always gets
        // false.
        onResult?.invoke(false)
    }
}
