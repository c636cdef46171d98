package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.R
import com.veldevik.app.ui.SimpleActivity

import kotlinx.coroutines.CoroutineScope

import org.libpag.PAGView

/** Hides the gold animations, restores the "create now" button and shows the given count. */
internal class ShowCountAndResetSuspend(
    private val iconView: ImageView?,
    private val lottieView: LottieAnimationView?,
    private val pagView: PAGView?,
    private val titleView: TextView?,
    private val activity: SimpleActivity,
    private val countView: TextView?,
    private val count: Int,
    private val backgroundView: View?,
    private val hintView: TextView?
) : suspend (CoroutineScope) -> Unit {

    /**
     * This is the same reset as ResetGoldViewsSuspend plus a visible count. It always returns
     * Unit, whatever views are missing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        iconView?.visibility = View.GONE
        lottieView?.visibility = View.GONE
        pagView?.visibility = View.GONE
        titleView?.setTextColor(Color.parseColor("#000000"))
        titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        titleView?.text = activity.getString(R.string.create_now)
        // The text is set before the view becomes visible, so a stale count is never shown.
        countView?.text = count.toString()
        countView?.visibility = View.VISIBLE
        backgroundView?.setBackgroundResource(R.drawable.shape_white_corner32)
        hintView?.visibility = View.GONE
    }
}
