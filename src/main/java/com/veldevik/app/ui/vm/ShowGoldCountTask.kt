package com.veldevik.app.ui.vm

import android.view.View
import android.widget.TextView

class ShowGoldCountTask(
    private val onResult: ((Boolean) -> Unit)?,
    private val goldView: TextView?,
    private val goldCount: Int
) {
    fun run() {
        // The callback gets true before the view changes, even when goldView is null.
        onResult?.invoke(true)
        goldView?.text = goldCount.toString()
        goldView?.visibility = View.VISIBLE
    }
}
