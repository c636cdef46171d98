package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.veldevik.app.R
import com.veldevik.app.ui.SimpleActivity

import kotlinx.coroutines.CoroutineScope

import org.libpag.PAGView

/** Shows the "create now" button style and hides the count, hint and PAG views. */
internal class ApplyCreateNowStyleSuspend(
    private val titleView: TextView?,
    private val activity: SimpleActivity,
    private val countView: TextView?,
    private val buttonView: View?,
    private val hintView: TextView?,
    private val pluginView: PAGView?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Unlike ResetGoldViewsSuspend, this keeps the title's compound drawables and the icon and
     * Lottie views as they are, and always returns Unit.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The colour is opaque black.
        titleView?.setTextColor(Color.parseColor("#000000"))
        titleView?.text = activity.getString(R.string.create_now)
        countView?.visibility = View.GONE
        buttonView?.setBackgroundResource(R.drawable.shape_white_corner32)
        hintView?.visibility = View.GONE
        pluginView?.visibility = View.GONE
    }
}
