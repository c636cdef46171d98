package com.veldevik.app.ui.vm

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.veldevik.app.App
import com.veldevik.app.R

/**
 * A lighter reset than ResetButtonStyleTask that leaves icons, compound drawables and the count
 * untouched.
 */
class ResetTextStyleTask(
    private val titleView: TextView?,
    private val backgroundView: View?,
    private val firstHiddenView: TextView?,
    private val secondHiddenView: TextView?,
    private val onResult: ((Boolean) -> Unit)?
) {
    fun run() {
        titleView?.setTextColor(Color.parseColor("#000000"))
        titleView?.text = App.instance.getString(R.string.create_now)
        backgroundView?.setBackgroundResource(R.drawable.shape_white_corner32)
        firstHiddenView?.visibility = View.GONE
        secondHiddenView?.visibility = View.GONE
        // Reports false only after the views are reset.
        onResult?.invoke(false)
    }
}
