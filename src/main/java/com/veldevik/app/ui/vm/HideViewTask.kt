package com.veldevik.app.ui.vm

import android.view.View

class HideViewTask(
    private val view: View?
) {
    fun run() {
        // GONE, not INVISIBLE, so the view gives up its layout space.
        view?.visibility = View.GONE
    }
}
