package com.veldevik.app.util

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veldevik.app.R
import com.veldevik.app.ui.SimpleActivity
import org.libpag.PAGView

private class QuerySingleTemplateGoldTwoBtnAction1(
    private val titleView: TextView?,
    private val iconView: ImageView?,
    private val pagView: PAGView?,
    private val lottieView: LottieAnimationView?,
    private val activity: SimpleActivity,
    private val subtitleView: TextView?,
    private val buttonView: View?,
    private val callback: ((Boolean) -> Unit)?
) {
    /**
     * Restores the plain create-now look by hiding the icon, PAG and Lottie views, then passes
     * false. The result is null without a callback.
     */
    suspend operator fun invoke(): Unit? {
                    titleView?.setTextColor(Color.parseColor("#000000"))
                    // Passing 0 for all four positions removes every compound drawable from the
                    // title.
                    titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    iconView?.visibility = View.GONE
                    pagView?.visibility = View.GONE
                    lottieView?.visibility = View.GONE
                    titleView?.text = activity.getString(R.string.create_now)
                    subtitleView?.visibility = View.GONE
                    buttonView?.setBackgroundResource(R.drawable.shape_white_corner32)
                    return callback?.invoke(false)
                }
}
