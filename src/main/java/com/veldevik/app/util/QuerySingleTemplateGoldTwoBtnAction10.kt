package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.veldevik.app.R
import com.veldevik.app.common.ext.setViewState
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

private class QuerySingleTemplateGoldTwoBtnAction10(
    private val titleView: TextView?,
    private val activity: SimpleActivity,
    private val pagView: PAGView?,
    private val buttonView: View?,
    private val subtitleView: TextView?,
    private val callback: ((Boolean) -> Unit)?
) {
    suspend operator fun invoke(): Unit? {
                titleView?.setTextColor(Color.parseColor("#000000"))
                titleView?.text = activity.getString(R.string.create_now)
                // Unlike the other create-now variants, this one shows the PAG view and subtitle
                // and uses button state 31 instead of the white background.
                pagView?.visibility = View.VISIBLE
                buttonView?.setViewState(31)
                subtitleView?.visibility = View.VISIBLE
                return callback?.invoke(false)
            }
}
