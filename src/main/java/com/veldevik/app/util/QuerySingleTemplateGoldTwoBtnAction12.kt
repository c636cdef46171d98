package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.veldevik.app.R
import com.veldevik.app.ui.SimpleActivity

private class QuerySingleTemplateGoldTwoBtnAction12(
    private val titleView: TextView?,
    private val activity: SimpleActivity,
    private val subtitleView: TextView?,
    private val buttonView: View?,
    private val extraView: TextView?,
    private val callback: ((Boolean) -> Unit)?
) {
    /**
     * Same views and values as QueryGoldTwoBtnAction9, set in a different order. Returns null when
     * no callback is set.
     */
    suspend operator fun invoke(): Unit? {
            titleView?.setTextColor(Color.parseColor("#000000"))
            titleView?.text = activity.getString(R.string.create_now)
            subtitleView?.visibility = View.GONE
            buttonView?.setBackgroundResource(R.drawable.shape_white_corner32)
            extraView?.visibility = View.GONE
            return callback?.invoke(false)
        }
}
