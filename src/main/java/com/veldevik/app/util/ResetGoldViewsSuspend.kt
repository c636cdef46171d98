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

/**
 * Puts the gold button back to its plain "create now" look and hides the gold animations.
 * Yields null when there is no background view.
 */
internal class ResetGoldViewsSuspend(
    private val titleView: TextView?,
    private val iconView: ImageView?,
    private val lottieView: LottieAnimationView?,
    private val pagView: PAGView?,
    private val activity: SimpleActivity,
    private val subTextView: TextView?,
    private val backgroundView: View?
) : suspend (CoroutineScope) -> Unit? {

    /**
     * Every view is optional and a missing one is skipped. The result is null only when
     * backgroundView is null, because it comes from the safe call on the last line.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        titleView?.setTextColor(Color.parseColor("#000000"))
        // Passing 0 for all four slots removes any drawable left on the title by the gold state.
        titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        iconView?.visibility = View.GONE
        lottieView?.visibility = View.GONE
        pagView?.visibility = View.GONE
        titleView?.text = activity.getString(R.string.create_now)
        subTextView?.visibility = View.GONE
        return backgroundView?.setBackgroundResource(R.drawable.shape_white_corner32)
    }
}
