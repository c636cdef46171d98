package com.veldevik.app.ui.vm

import android.view.View

import com.veldevik.app.view.CustomMakeButton

class ShowMakeButtonRootTask(
    private val button: CustomMakeButton?
) {
    fun run() {
        // Does nothing if the button, its binding or its root is null.
        button?.mBind?.root?.visibility = View.VISIBLE
    }
}
