package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.veldevik.app.R
import com.veldevik.app.ui.SimpleActivity

private class QueryGoldTwoBtnAction9(
    private val titleView: TextView?,
    private val activity: SimpleActivity,
    private val buttonView: View?,
    private val subtitleView: TextView?,
    private val extraView: TextView?,
    private val callback: ((Boolean) -> Unit)?
) {
    /**
     * Returns the callback's result, which is null when no callback is set. A null view skips only
     * its own step.
     */
    suspend operator fun invoke(): Unit? {
            // The title is forced to black so it reads on the white rounded background set below.
            titleView?.setTextColor(Color.parseColor("#000000"))
            titleView?.text = activity.getString(R.string.create_now)
            buttonView?.setBackgroundResource(R.drawable.shape_white_corner32)
            subtitleView?.visibility = View.GONE
            extraView?.visibility = View.GONE
            return callback?.invoke(false)
        }
}
